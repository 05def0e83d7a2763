/*
 * Lists shared posts ten to a page with pull-to-refresh and load-more, and handles taps on a row's
 * play, like and comment views and on the add button. initViews reads the arguments, wires the
 * refresh layout and builds the adapter over dataList. onRefresh asks getData for page 0 and
 * onLoadMore for the next page; getData's callback replaces or extends dataList and updates pageNo
 * and pageAll. isLoading keeps a second request from starting while one is running. Liking and
 * posting first send a user who is not logged in to the login screen; opening the comments does
 * not.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.http.ParamsEditor;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.activities.ShareCommitActivity;
import com.tornerex.dongqu.ui.activities.ShareDetailActivity;
import com.tornerex.dongqu.ui.adapter.ShareAdapter;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A column page of shared posts, 10 a page. With "is_calli" the posts of the column
 * ("channelId", sent as townNodeId) are listed and a new post goes to that column.
 */
public class ShareFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;

    /**
     * The adapter is given this list at construction and after every load; page 0 clears it before
     * the new rows are added.
     */
    private final List<IListShowData> dataList = new ArrayList<>();
    private ShareAdapter adapter;
    /**
     * Read from the is_calli argument; when true, requests add townNodeId and a new post carries
     * the column.
     */
    private boolean isCalli;
    /**
     * True from the start of getData until its callback's onEnd.
     */
    private boolean isLoading;
    /**
     * The index of the last page loaded, with pageAll as the server's page count. With both at 0,
     * pageNo + 1 < pageAll is false, so load-more stays off until a reply reports more than one
     * page.
     */
    private int pageNo = 0;
    private int pageAll = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_sub, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // A missing key gives false here and an empty channelId below.
            isCalli = getArguments().getBoolean("is_calli");
            channelId = getArguments().getString("channelId", "");
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Stays off until onEnd finds that a later page exists.
        refreshLayout.setLoadMoreEnabled(false);
        // The content view consults this fragment's canScrollUp and canScrollDown.
        detail.setiScrollView(this);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShareAdapter(getContext(), dataList).setItemInternalClick(itemClick);
        rebllion_list.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        if (isLoading) {
            // A load is already running, so the spinner is stopped at once instead of starting a
            // second request.
            refreshLayout.refreshComplete();
            return;
        }
        getData(0);
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 of pageAll 3, page 2 is requested; after page 2, 2 + 1 >= 3 ends
        // load-more without a request.
        if (isLoading || pageNo + 1 >= pageAll) {
            refreshLayout.loadMoreComplete();
            return;
        }
        getData(pageNo + 1);
    }

    private void getData(final int page) {
        isLoading = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 10);
        // Guests send an empty userId.
        map.put("userId", UserManager.isLoginS() ? UserManager.getInstance().getUser().getUserId() : "");
        map.put("isAll", true);
        map.put("topicType", 0);
        map.put("topicId", "");
        // Only column pages filter by townNodeId; otherwise the key is left out of the request.
        if (isCalli) {
            map.put("townNodeId", channelId);
        }
        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), map, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> list) {
                // Without page data the result counts as one page, which turns load-more off in
                // onEnd.
                pageAll = getPageResponse() == null ? 1 : getPageResponse().getData().getPageAll();
                // pageNo moves only on success, so a failed load-more asks for the same page again
                // next time.
                pageNo = page;
                // Clearing happens only here, after a reply arrives, so the old rows stay on
                // screen while a refresh runs or when it fails.
                if (page == 0) {
                    dataList.clear();
                }
                // An empty or null page adds no rows but still updates pageAll and pageNo.
                if (ListUtils.isListValued(list)) {
                    dataList.addAll(list);
                }
                adapter.setData(dataList);
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Clears isLoading, stops both spinners and enables load-more only while a later
                // page exists; for example, pageNo 0 of pageAll 1 turns it off.
                isLoading = false;
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                refreshLayout.setLoadMoreEnabled(pageNo + 1 < pageAll);
            }
        });
    }

    private final OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View root, View target, int position) {
            // The list holds IListShowData, so any other kind of row, or a null item, is ignored.
            if (!(adapter.getItem(position) instanceof FRebellion)) {
                return;
            }
            FRebellion item = (FRebellion) adapter.getItem(position);
            switch (target.getId()) {
                case R.id.item_rebllion_video_play:
                    // The video path is joined to a fixed file base URL, and the item's saved play
                    // position, the row position and the cover image are passed along.
                    SkipUtil.skipToVideoPlayWithCover(ShareFragment.this, UrlUtils.linkUrls("http://files.example/",
                            item.getDiscloseVideo()), item.getPlayedPos(), position, item.getCoverImage());
                    break;
                case R.id.li_doup:
                    // Liking needs a logged-in user; a guest is sent to login and no like is sent.
                    if (!UserManager.isLoginS()) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        break;
                    }
                    doUp(item, position);
                    break;
                case R.id.tv_anchor_comment:
                    // Opens the post's detail screen with the post, a comment type and the row
                    // position.
                    Intent intent = new Intent(getActivity(), ShareDetailActivity.class);
                    intent.putExtra("ex_data", item);
                    intent.putExtra("ex_comment_type", 4);
                    intent.putExtra("do_up_pos", position);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /** The server toggles the like; the row follows when it answers. */
    private void doUp(final FRebellion item, final int position) {
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", item.getInfoId());
        // doUp is only reached after the login check in itemClick, so getUser is expected to
        // return a user here.
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        editor.put("fType", 2);
        // The parameters pass through getEncryptedParams with the user's token before the request
        // is sent.
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        // Only a successful reply changes the row; any other reply leaves it as it
                        // was.
                        if (result != null && result.isSuccess()) {
                            // Example: isDigg false with 5 likes becomes true with 6, and
                            // addInvitation(9) runs; unliking then goes back to 5 without that
                            // call.
                            boolean digg = !item.getIsDigg();
                            item.setIsDigg(digg);
                            item.setCountDigg(item.getCountDigg() + (digg ? 1 : -1));
                            if (digg) {
                                addInvitation(9);
                            }
                            // The position was captured at tap time; the row is redrawn from the
                            // changed item.
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
    }

    @OnClick(R.id.iv_add)
    public void onClick(View v) {
        if (!UserManager.isLoginS()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        Intent intent = new Intent(getContext(), ShareCommitActivity.class);
        // With isCalli, the post screen gets the flag as a String extra together with the column
        // id.
        if (isCalli) {
            intent.putExtra("is_calli", "is_calli");
            intent.putExtra("channelId", channelId);
        }
        startActivity(intent);
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // A negative direction asks whether the list can still scroll toward its top, and a
        // positive one toward its bottom.
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }
}
