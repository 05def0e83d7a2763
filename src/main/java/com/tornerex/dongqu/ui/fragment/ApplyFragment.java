/*
 * Lists reports in a RecyclerView inside a refresh and load-more layout. onRefresh resets all
 * state. In public mode, getTopics then reads every topic page and puts a TopicListItem strip as
 * the first row, and getData appends report pages to the dataList the adapter shows. In "my" mode
 * the topics are skipped and only the user's reports are fetched. Choosing a topic keeps the strip
 * row and restarts paging for that topic. Row taps, the add button and DoUpEvents sent back from
 * the detail screen drive navigation and like updates.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.DoUpEvent;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.beans.TopicContent;
import com.tornerex.dongqu.beans.TopicListItem;
import com.tornerex.dongqu.beans.TopicVo;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.http.ParamsEditor;
import com.tornerex.dongqu.ui.activities.ApplyCommitActivity;
import com.tornerex.dongqu.ui.activities.ApplyDetailActivity;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.adapter.ApplyAdapter;
import com.tornerex.dongqu.ui.adapter.holder.TopicHolder;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.utils.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The livelihood reports (民声报料) by pages of 10 under their topic strip; with the argument "my"
 * only the user's own reports (我的诉求), without topics. A report can be liked, its video played and
 * it opens in ApplyDetailActivity; the add button writes a new one.
 */
public class ApplyFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, TopicHolder.OnTopicSelectListener {

    /**
     * Used as the page size for both topics and reports.
     */
    private static final int PAGE_SIZE = 10;

    private CanRefreshLayout refreshLayout;
    private RecyclerView list;
    private ApplyAdapter adapter;
    /**
     * The same list the adapter shows, so rows are changed in place and the adapter is then
     * notified.
     */
    private final List<IListShowData> dataList = new ArrayList<>();
    /**
     * Starts with the made-up "#全部#" entry (id -1); the same list feeds the strip and the commit
     * screen.
     */
    private final ArrayList<TopicContent> topics = new ArrayList<>();
    /**
     * null, or the id -1, means no topic filter.
     */
    private TopicContent tp;
    private boolean my;
    /**
     * Set by onRefresh and cleared in getData's onEnd, so a second refresh cannot start while one
     * is running.
     */
    private boolean loading;
    /**
     * pageNo is the zero-based page requested next; pageAll is the page count from the last report
     * response.
     */
    private int pageNo;
    private int pageAll;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_apply, container, false);
        refreshLayout = (CanRefreshLayout) root.findViewById(R.id.rebllion_refresh);
        list = (RecyclerView) root.findViewById(R.id.can_content_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response shows there are more pages.
        refreshLayout.setLoadMoreEnabled(false);
        root.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.isLoginS()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getContext(), ApplyCommitActivity.class);
                // Passes a copy, so the commit screen gets a snapshot of the topics, including the
                // "#全部#" entry.
                intent.putExtra(ApplyCommitActivity.VALS, new ArrayList<>(topics));
                startActivity(intent);
            }
        });
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before onRefresh, which branches on it.
        my = getArguments() != null && "my".equals(getArguments().getString("my"));
        adapter = new ApplyAdapter(getContext(), dataList, this).setItemInternalClick(itemClick);
        adapter.setMy(my);
        list.setAdapter(adapter);
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** A like made in ApplyDetailActivity, for the row it was opened from. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent event) {
        // The position is the row whose report the event is about; -1 or a row that is not a
        // report is ignored.
        if (event.getPosition() > -1 && adapter.getItem(event.getPosition()) instanceof FRebellion) {
            FRebellion report = (FRebellion) adapter.getItem(event.getPosition());
            report.setIsDigg(event.isDigg());
            report.setCountDigg(event.getCountDigg());
            adapter.notifyItemChanged(event.getPosition());
        }
    }

    @Override
    public void onRefresh() {
        // A refresh that starts while one is running is dropped.
        if (loading) {
            return;
        }
        loading = true;
        pageNo = 0;
        // A refresh drops the topic filter, so the reloaded list is unfiltered.
        tp = null;
        dataList.clear();
        topics.clear();
        // Rebuilt on every refresh because topics was just cleared.
        TopicContent all = new TopicContent();
        all.setId(-1);
        all.setTopicContent("#全部#");
        topics.add(all);
        // "my" mode has no strip; public mode adds it only after the topics have arrived.
        if (my) {
            getData();
        } else {
            getTopics(0);
        }
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void OnTopicSelected(Integer id, TopicContent topic) {
        tp = topic;
        pageNo = 0;
        // The first row is kept only if it is the topic strip, so the strip stays on top while the
        // reports below it are replaced.
        IListShowData strip = dataList.isEmpty() ? null : dataList.get(0);
        dataList.clear();
        if (strip instanceof TopicListItem) {
            dataList.add(strip);
        }
        // Fetches page 0 for the chosen topic.
        getData();
    }

    /** Reads the report topics page after page, then shows their strip and the first reports. */
    private void getTopics(final int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        params.put("topicType", 1);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(), params, new AbsNetCallBack<TopicVo>(TopicVo.class) {
            @Override
            public void onSuc(TopicVo vo) {
                // Pages are read one after another: with pageAll 3, pages 0, 1 and 2 are requested
                // and then the strip is shown. An empty page ends the chain early with whatever
                // has been collected.
                if (vo.getTopicList() != null && !vo.getTopicList().isEmpty()) {
                    topics.addAll(vo.getTopicList());
                    if (page + 1 < vo.getPageAll()) {
                        getTopics(page + 1);
                        return;
                    }
                }
                showTopicsAndLoad();
            }

            @Override
            public void onError(Throwable ex, String msg) {
                // A failure still shows the strip and loads reports, using the topics collected so
                // far.
                showTopicsAndLoad();
            }
        });
    }

    private void showTopicsAndLoad() {
        TopicListItem strip = new TopicListItem();
        // The strip holds the live topics list, not a copy.
        strip.setTopicList(topics);
        strip.setViewType(1);
        dataList.add(strip);
        getData();
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        // currPage is the zero-based page and offset is the page size; e.g. the third load sends
        // currPage 2 and offset 10.
        params.put("currPage", pageNo);
        params.put("offset", PAGE_SIZE);
        FUsers user = UserManager.getInstance().getUser();
        // A signed-out user, or one without an id, sends an empty userId.
        params.put("userId", user == null || TextUtils.isEmpty(user.getUserId()) ? "" : user.getUserId());
        // true in public mode; false limits the results to the user's own reports.
        params.put("isAll", !my);
        // Only a real topic id filters the list; "#全部#" (-1) or no topic sends an empty topicId.
        params.put("topicId", tp != null && tp.getId() > -1 ? String.valueOf(tp.getId()) : "");
        params.put("topicType", 1);
        NetUtils.getNetAdapter().getWenzheng(getOwnerName(), params, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> reports) {
                // Read from the paged response before pageNo advances, and used in onEnd to decide
                // about load-more.
                pageAll = getPageResponse().getData().getPageAll();
                if (reports != null) {
                    dataList.addAll(reports);
                }
                // pageNo advances even when the page brought no reports.
                pageNo++;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, String msg) {
                // An error leaves the list and pageNo as they are.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Clears the refresh guard and stops both spinners. Load-more stays on while pages
                // remain: pageNo 2 with pageAll 5 allows more, pageNo 5 does not.
                loading = false;
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                refreshLayout.setLoadMoreEnabled(pageNo < pageAll);
            }
        });
    }

    private final OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View item, View target, int position) {
            // The strip row, and any other row that is not a report, ignores taps.
            if (!(adapter.getItem(position) instanceof FRebellion)) {
                return;
            }
            FRebellion report = (FRebellion) adapter.getItem(position);
            switch (target.getId()) {
                case R.id.item_rebllion_video_play:
                    // The video path is joined to a fixed base address, and the saved play
                    // position, the row index and the cover go with it.
                    SkipUtil.skipToVideoPlayWithCover(ApplyFragment.this, UrlUtils.linkUrls("http://file.media.example/",
                            report.getDiscloseVideo()), report.getPlayedPos(), position, report.getCoverImage());
                    break;
                case R.id.tv_anchor_comment:
                    Intent intent = new Intent(getContext(), ApplyDetailActivity.class);
                    intent.putExtra("ex_data", report);
                    // The row position goes along as "do_up_pos"; handlerDoup updates the row at
                    // the position a DoUpEvent carries.
                    intent.putExtra("ex_comment_type", 4);
                    intent.putExtra("do_up_pos", position);
                    startActivity(intent);
                    break;
                case R.id.tv_anchor_up_apply:
                    // Liking needs a login; a signed-out user is sent to the login screen instead.
                    if (!UserManager.isLoginS()) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        return;
                    }
                    doUp(report, position);
                    break;
            }
        }
    };

    private void doUp(final FRebellion report, final int position) {
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", report.getInfoId());
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        editor.put("fType", Integer.valueOf(101));
        // The parameters are encrypted with the user's token by ParamsEditor.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        // A successful reply toggles the like locally: a liked report with 5 likes
                        // becomes unliked with 4, and an unliked one with 5 becomes liked with 6.
                        if (result != null && result.isSuccess()) {
                            report.setIsDigg(!report.getIsDigg());
                            report.setCountDigg(report.getCountDigg() + (report.getIsDigg() ? 1 : -1));
                            if (report.getIsDigg()) {
                                // Only a new like calls addInvitation(9); removing a like does
                                // not.
                                addInvitation(9);
                            }
                            // Only the tapped row is redrawn.
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
    }
}
