/*
 * Lists the browsing history stored locally as FHistory records in a pull-to-refresh list, twenty
 * rows per page ordered by the historyTime column, and lets the user delete all of it. initView
 * counts the stored records into size, shows the clear button only when there are any, and starts
 * the first load through the refresh layout. onRefresh and onLoadMore both go through
 * getHistoryList, whose asynchronous callback records the offset, toggles the empty panel and
 * load-more, and passes the rows to getHistories. getHistories either replaces or appends the
 * adapter's data. Tapping a row turns the stored record into a NewsItem and opens it through
 * SkipUtil.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.db.DBUtils;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DensityUtil;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FHistory;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.adapter.HistoriesAdapter;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.TitleUtils;

import java.util.HashMap;
import java.util.List;

/**
 * HistoriesActivity
 * 类描述：历史记录
 */
public class HistoriesActivity extends BaseActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.title_top_edit)
    protected CustomFontTextView mBtnClear;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.histories_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.my_history_no)
    protected LinearLayout no_history;
    private HistoriesAdapter mAdapter;
    private List<FHistory> list = null;
    /**
     * Offset of the first row of the page last requested; 0 means the first page, which replaces
     * the list instead of appending to it.
     */
    private int currentNum;//当前起始位置
    /**
     * Page size, and also the step onLoadMore adds to currentNum.
     */
    private int limit_number = 20;//每页显示条数
    /**
     * Total record count, read once in initView and compared with offsets to decide whether
     * another page exists.
     */
    private int size;//总条数
    // 新闻条目点击事件
    private OnItemInternalClick historiesItemClick = new OnItemInternalClick() {

        @Override
        public void onItemInternalClick(View root, View v, int _position) {
            // Both branches read the record from the row root's tag under adapter_item_data_key,
            // so the result is the same whether or not a child view was tapped.
            FHistory history = null;
            if (v == null) {
                history = (FHistory) root.getTag(R.id.adapter_item_data_key);
            } else {
                history = (FHistory) root.getTag(R.id.adapter_item_data_key);
            }
            if (history != null) {
                //跳转到相应的新闻页面
                NewsItem item = new NewsItem();
                item.setNewsId(history.getNewsId());
                item.setFocusNews(history.isFocusNews());
                item.setNewsImage(history.getNewsImage());
                item.setNewsMediaLength(history.getNewsMediaLength());
                item.setNewsTitle(history.getNewsTitle());
                item.setNewsType(history.getNewsType());
                item.setNewsUrl(history.getNewsUrl());
                item.setPubTime(history.getPubTime());
                item.setSkipType(history.getSkipType());
                item.setLable(history.getLable());
                SkipUtil.skipWithNewsItem(HistoriesActivity.this, item, new HashMap<>());//进入新闻页面
            } else {
                // Reached when the row has no FHistory in its tag.
                toast("数据错误");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("历史记录");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initInject() {
        // initView uses the bound fields, so the layout must be set and bound before it runs.
        this.setContentView(R.layout.activity_histories);
        ButterKnife.bind(this);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a loaded page shows that more rows remain (see
        // getHistoryList).
        refreshLayout.setLoadMoreEnabled(false);
        mBtnClear.setText(getString(R.string.setting_clear));
        mBtnClear.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.colorItemListDivider)));
        try {
            // If counting fails, size keeps its default of 0 and the clear button keeps whatever
            // visibility the layout gave it.
            size = DBUtils.getInstance().findAll(FHistory.class).size();
            if (size == 0) {
                mBtnClear.setVisibility(View.GONE);
            } else {
                mBtnClear.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_top_edit:
                clearData();
                break;
        }
    }
    /**
     * A null or empty list changes nothing. At offset 0 the adapter is created on first use, or
     * its data is replaced; at any later offset the rows are appended.
     */
    private void getHistories(List<FHistory> list) {
        if (ListUtils.isListValued(list)) {
            if (currentNum == 0) {
                if (mAdapter == null) {
                    mAdapter = new HistoriesAdapter(this, list).setItemInternalClick(historiesItemClick);
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.setData(list);
                }
            } else {
                // Item count before the append. The row that was last before the new rows is
                // re-bound once they are added.
                int startlenght = mAdapter.getItemCount();
                mAdapter.addDatas(list);
                if (startlenght > 0) {
                    mAdapter.notifyItemChanged(startlenght - 1);
                }
            }
        }
    }

    private void clearData() {
        try {
            // A failed delete is ignored; the list and button are still cleared below.
            DBUtils.getInstance().deleteAll(FHistory.class);
        } catch (Exception e) {

        }
        if (mAdapter != null)
            mAdapter.clean();
        mBtnClear.setVisibility(View.GONE);
        // Reloading from offset 0 on an empty table makes the callback show the no-history panel.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // While a pull refresh is running, the load-more request is ended at once, so two queries
        // never race to set currentNum.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
        } else {
            // Example with size 45: offsets go 0, 20, 40; 40 <= 45 loads the last five rows.
            currentNum += limit_number;
            if (currentNum <= size) {
                getHistoryList(currentNum);
            }

        }
    }

    @Override
    public void onRefresh() {
        currentNum = 0;
        getHistoryList(currentNum);

    }

    private void getHistoryList(int number) {
        // The query runs asynchronously. The callback captures the requested offset and writes it
        // back into currentNum when the rows arrive.
        DBUtils.getInstance().findPageListByColumnAsycn(FHistory.class, null, null, null, "historyTime", number, limit_number, true, new DBUtils.DBListAsyncCallBack<FHistory>() {
            @Override
            public void findListInDB(List<FHistory> newList) {
                currentNum = number;
                if (ListUtils.isListValued(newList)) {
                    no_history.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Example with size 45: after offset 20, 20 + 20 = 40 < 45 keeps load-more on;
                    // after offset 40, 60 < 45 turns it off.
                    refreshLayout.setLoadMoreEnabled(currentNum + limit_number < size);
                    getHistories(newList);
                } else {
                    // An empty later page leaves the rows already shown; only an empty first page
                    // switches to the no-history panel.
                    if (currentNum == 0) {
                        no_history.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onEnd(String err) {
                super.onEnd(err);
                if (refreshLayout.isRefreshing())
                    refreshLayout.refreshComplete();
                if (refreshLayout.isLoading())
                    refreshLayout.loadMoreComplete();
            }
        });
    }
}
