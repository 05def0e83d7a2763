/*
 * Shows the departments of one node in a list that loads on the first show and on each pull. A
 * refresh posts node, site and current user id, refills the items list the adapter was given, and
 * redraws it. Clicks from the holders reach itemClick: a news slot opens that news with tracking
 * pairs, the row opens GovDetailActivity, and the status button runs subscribe, which needs a
 * logged-in user and flips the row's flag when the server answers.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FScribeState;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.GovBean;
import com.tornerex.dongqu.beans.GovItemBean;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.http.ParamsEditor;
import com.tornerex.dongqu.ui.activities.GovDetailActivity;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.adapter.holder.GovStuffHolder;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 部门: the departments of the column's node (argument "channelId"), each with its newest news;
 * a news opens itself, the row opens the department, the button subscribes or unsubscribes
 * (after logging in).
 */
public class GovStuffFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    /**
     * Passed to GovAdapter once; onRefresh changes it in place and notifies the adapter instead of
     * giving it a new list.
     */
    private final List<GovItemBean> items = new ArrayList<>();
    private GovAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_frg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new GovAdapter(getContext(), items);
        adapter.setItemInternalClick(itemClick);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean onFragmentShow(boolean isFirstShow, boolean fromHidden) {
        // Only the first show loads; later shows keep the list until the user pulls.
        if (isFirstShow) {
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isFirstShow, fromHidden);
    }

    @Override
    public void onRefresh() {
        // The argument "channelId" wins over setChannelId's value; an empty id ends the pull with
        // a toast and no request.
        String nodeId = getArguments() == null ? channelId : getArguments().getString("channelId", channelId);
        if (TextUtils.isEmpty(nodeId)) {
            toast("数据错误");
            refreshLayout.refreshComplete();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("siteNumber", "405");
        params.put("nodeId", nodeId);
        FUsers user = UserManager.getInstance().getUser();
        // A guest still gets the list, sent with an empty userId.
        params.put("userId", user == null ? "" : user.getUserId());
        NetUtils.getNetAdapter().getGovList(getOwnerName(), params, new AbsNetCallBack<GovBean>(GovBean.class) {
            @Override
            public void onSuc(GovBean bean) {
                // Cleared only on success, so a failed refresh keeps the rows already shown; a
                // null bean or list leaves the page empty.
                items.clear();
                if (bean != null && bean.getDataList() != null) {
                    items.addAll(bean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // refreshLayout is checked because the answer can arrive after the views are gone.
                if (refreshLayout != null) {
                    refreshLayout.refreshComplete();
                }
            }
        });
    }

    private final OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View clicked, View view, int position) {
            GovItemBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            int id = view.getId();
            // view is the clicked child: one of two news slots, the subscribe button or the whole
            // row; for the news slots, clicked carries the NewsItem under adapter_item_data_key.
            if (id == R.id.li_one || id == R.id.li_two) {
                HashMap<String, String> map = new HashMap<>();
                map.put("页面", "首页");
                map.put("栏目", tag == null ? "" : tag);
                // The 页面 and 栏目 pairs go with the opened news for tracking; a null column tag is
                // sent as an empty string.
                SkipUtil.skipWithNewsItem(getActivity(), (NewsItem) clicked.getTag(R.id.adapter_item_data_key), map);
            } else if (id == R.id.item_city_state_channel_status) {
                subscribe(item, position);
            } else if (id == R.id.li_all) {
                Intent intent = new Intent(getContext(), GovDetailActivity.class);
                // The whole department goes as extra "ex_data", which needs GovItemBean to be
                // Parcelable or Serializable.
                intent.putExtra("ex_data", item);
                startActivity(intent);
            }
        }
    };

    private void subscribe(final GovItemBean item, final int position) {
        FUsers user = UserManager.getInstance().getUser();
        if (user == null) {
            // With no user, only the login page opens and nothing is sent; the user has to tap
            // again after logging in.
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        ParamsEditor params = new ParamsEditor();
        params.put("institutionId", item.getInstitutionId());
        // type is 2 when the row is subscribed now and 1 when it is not, read from the row's
        // current flag.
        params.put("type", item.isSubscibe() ? 2 : 1);
        params.put("userId", user.getUserId());
        // The parameters are encrypted with the user's token before sending.
        NetUtils.getNetAdapter().getSubscribeState(getOwnerName(), params.getEncryptedParams(user.getToken()),
                new AbsNetCallBack<FScribeState>(FScribeState.class) {
                    @Override
                    public void onSuc(FScribeState state) {
                        // Any success flips the local flag without reading the returned state, and
                        // only that row is redrawn at the position captured on click.
                        item.setSubscibe(!item.isSubscibe());
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onError(Throwable ex, String msg) {
                        // The server's message is shown and the flag stays as it was.
                        toast(msg);
                    }
                });
    }

    /**
     * Only makes view holders; item storage and binding come from BaseHolderAbsAdapter.
     */
    private static class GovAdapter extends BaseHolderAbsAdapter<GovItemBean, GovStuffHolder> {

        GovAdapter(Context context, List<GovItemBean> data) {
            super(context, data);
        }

        @Override
        public GovStuffHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_gov_stuff, parent, false);
            GovStuffHolder holder = new GovStuffHolder(context, v);
            // The adapter is each holder's internal-click target, and passes clicks on to the
            // itemClick set in initViews.
            holder.setInternalClick(this);
            return holder;
        }
    }
}
