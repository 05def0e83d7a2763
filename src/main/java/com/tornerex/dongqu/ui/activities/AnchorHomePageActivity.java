/*
 * Builds an anchor's page from up to two independent requests: the hosted programme columns from
 * "ex_url", and the first page of posts for anchor "ex_id". Each request fills its own staging
 * list, and pending counts the requests still running. Only when the last one ends does onNetEnd
 * copy the columns and then the posts into rows, the list the adapter shows, and stop the refresh
 * indicator. Each row carries its own view type. HomeAdapter uses it to pick the holder and, for
 * posts, to mark where a run of posts begins and ends.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.ADynamicsItem;
import com.tornerex.dongqu.beans.FProgramme;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.Titles;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.holder.AnchorCircleHolder;
import com.tornerex.dongqu.ui.adapter.holder.AnchorColumnHolder;
import com.tornerex.dongqu.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.dongqu.ui.adapter.holder.OnlyTitleNoneMoreHolder;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An anchor's page (title "ex_title"): the programme columns they host ("ex_url", each opening its
 * past episodes) and their posts (the timeline of anchor "ex_id").
 */
public class AnchorHomePageActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener {

    /**
     * View types are stored on each row through setViewType and read back by getItemViewType.
     * TYPE_TITLE's holder is also used for any other value.
     */
    private static final int TYPE_COLUMN = 2;
    private static final int TYPE_DYNAMIC = 3;
    private static final int TYPE_TITLE = 8;

    private CanRefreshLayout refreshLayout;
    /**
     * Staging lists: each is rewritten by its own request and copied into rows only in onNetEnd,
     * so the adapter is refreshed with both sections at once.
     */
    private final List<IListShowData> columns = new ArrayList<>();
    private final List<IListShowData> dynamics = new ArrayList<>();
    private final List<IListShowData> rows = new ArrayList<>();
    private HomeAdapter adapter;
    /**
     * The number of requests started by onRefresh whose onEnd has not yet run: 0, 1 or 2 for one
     * refresh.
     */
    private int pending;

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_anchor_home_page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("ex_title");
        new TitleUtils(this).useAndSetTxTitle(TextUtils.isEmpty(title) ? "主播" : title);
        refreshLayout = (CanRefreshLayout) findViewById(R.id.anchor_home_refresh);
        RecyclerView list = (RecyclerView) findViewById(R.id.can_content_view);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new HomeAdapter(this, rows);
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        String url = getIntent().getStringExtra("ex_url");
        String anchorId = getIntent().getStringExtra("ex_id");
        // With neither extra there is nothing to load and no callback will stop the indicator, so
        // it is stopped here.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(anchorId)) {
            toast(R.string.data_wrong);
            refreshLayout.refreshComplete();
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // The counter is raised once per request sent, matching the one onNetEnd call that
            // request's onEnd makes. Example: with both extras present, pending is 2; the first
            // onEnd leaves 1 and returns, and the second reaches 0 and rebuilds rows.
            pending++;
            getColumns(url);
        }
        if (!TextUtils.isEmpty(anchorId)) {
            pending++;
            getDynamics(anchorId);
        }
    }

    private void getColumns(String url) {
        NetUtils.getNetAdapter().getProgrammeArray(getOwnerName(), url, new AbsListNetCallback<FProgramme>(null) {
            @Override
            public void onSuc(List<FProgramme> list) {
                // A null or empty result leaves no column rows at all, not even the "主持栏目" header.
                columns.clear();
                if (list != null && !list.isEmpty()) {
                    Titles title = new Titles();
                    title.setTitle("主持栏目");
                    title.setViewType(TYPE_TITLE);
                    columns.add(title);
                    for (FProgramme programme : list) {
                        // Tagging each programme makes HomeAdapter build an AnchorColumnHolder for
                        // it.
                        programme.setViewType(TYPE_COLUMN);
                        columns.add(programme);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(TextUtils.isEmpty(msg) ? getString(R.string.data_wrong) : msg);
            }

            @Override
            public void onEnd() {
                onNetEnd();
            }
        });
    }

    private void getDynamics(String anchorId) {
        FUsers user = UserManager.getInstance().getUser();
        // Asks for the first 20 posts, starting at index 0. A logged-out user is sent with an
        // empty userId.
        Map<String, Object> params = new HashMap<>();
        params.put("anchorId", anchorId);
        params.put("capacity", 20);
        params.put("index", 0);
        params.put("requestType", 1);
        params.put("siteNumber", "405");
        params.put("userId", user == null ? "" : user.getUserId());
        NetUtils.getNetAdapter().getTimelineList(getOwnerName(), params, new AbsListNetCallback<ADynamicsItem>(null) {
            @Override
            public void onSuc(List<ADynamicsItem> list) {
                // A null list leaves the post section empty rather than keeping the old posts.
                dynamics.clear();
                if (list != null) {
                    for (ADynamicsItem item : list) {
                        item.setViewType(TYPE_DYNAMIC);
                        dynamics.add(item);
                    }
                }
            }

            @Override
            public void onEnd() {
                onNetEnd();
            }
        });
    }

    /**
     * Runs from each request's onEnd. It returns while another request is still pending. Otherwise
     * it rebuilds rows with the columns first and the posts after, notifies the adapter and stops
     * the refresh indicator.
     */
    private void onNetEnd() {
        if (--pending > 0) {
            return;
        }
        rows.clear();
        rows.addAll(columns);
        rows.addAll(dynamics);
        adapter.notifyDataSetChanged();
        refreshLayout.refreshComplete();
    }

    private class HomeAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {

        /**
         * Holds one ("页面", "主播") pair, handed to every holder this adapter creates.
         */
        private final ArrayList<Pair<String, String>> pairs = new ArrayList<>();

        HomeAdapter(Context context, List<IListShowData> list) {
            super(context, list);
            pairs.add(new Pair<>("页面", "主播"));
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the row's own type, so the order of the rows decides which holder each
            // position gets.
            return getItem(position).getDataViewType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            BaseAbsHolder holder;
            if (viewType == TYPE_COLUMN) {
                holder = new AnchorColumnHolder(context, inflater.inflate(R.layout.item_anchor_column, parent, false));
            } else if (viewType == TYPE_DYNAMIC) {
                holder = new AnchorCircleHolder(context, inflater.inflate(R.layout.item_anchor_circle, parent, false));
            } else {
                holder = new OnlyTitleNoneMoreHolder(context, inflater.inflate(R.layout.item_live_title_none_more, parent, false));
            }
            // Every holder gets this activity and the shared pairs list, whatever its type.
            holder.setActivity(AnchorHomePageActivity.this);
            holder.setPairs(pairs);
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
            super.onBindViewHolder(holder, position);
            // Posts follow the columns as one run, and each post's mode depends on whether its
            // neighbours are posts. Example: rows [title, column, post, post, post] give FIRST,
            // NORMAL and LAST to the posts at 2, 3 and 4. A lone post gets SINGLE.
            if (getItemViewType(position) == TYPE_DYNAMIC) {
                boolean first = position == 0 || rows.get(position - 1).getDataViewType() != TYPE_DYNAMIC;
                boolean last = position == rows.size() - 1 || rows.get(position + 1).getDataViewType() != TYPE_DYNAMIC;
                holder.setItemMode(first && last ? BaseAbsHolder.ITEMMODE_SINGLE : first ? BaseAbsHolder.ITEMMODE_FIRST
                        : last ? BaseAbsHolder.ITEMMODE_LAST : BaseAbsHolder.ITEMMODE_NORMAL);
            }
        }
    }
}
