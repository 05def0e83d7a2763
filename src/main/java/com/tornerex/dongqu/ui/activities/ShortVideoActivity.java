/*
 * Shows a two-column grid of short videos fetched page by page: pull-to-refresh reloads page 0,
 * and scrolling near the end fetches the next page. Each request bumps a sequence number, and only
 * the response matching the latest one may update the list, the page counters and the loading
 * flag, so a stale reply cannot overwrite newer data. onNetFinish resets the refresh widgets and
 * switches between the grid and the empty view. The activity swaps the cache's current channel id
 * on create and restores the saved one on destroy.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.ShortVideoAdapter;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.ListTypeUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe:短视频页面
 */
public class ShortVideoActivity extends BaseActivity implements
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener,
        ShortVideoAdapter.OnVideoClickListener {

    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    protected CustomFontTextView noDataView;

    private ShortVideoAdapter mAdapter;
    private List<NewsItem> newsList = new ArrayList<>();
    /**
     * Blocks loadMore from starting overlapping requests; it is set when a request starts and
     * cleared only in onNetFinish.
     */
    private boolean isLoading = false;
    private int requestSeq = 0;
    /**
     * Channel id that was active before this screen opened, put back in onDestroy.
     */
    private String lastChannelId = "";
    //分页数据
    private int currentPage = 0;
    /**
     * pageAll is the page count from the server; currentPage is the last page index loaded, or
     * equal to pageAll once loadMore has run past the end.
     */
    private int pageAll = 0;
    /**
     * Last visible position that triggered a load, so repeated scroll events at the same position
     * do not fire again.
     */
    private int lastLoadMoreIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("短视频");
        lastChannelId = Cache.getInstance().getCurrentChannelId();
        String channelId = Cache.getInstance().getCurrentColumnId("精选", "精选");
        Cache.getInstance().setCurrentChannelId(channelId);
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_short_video);
        ButterKnife.bind(this);
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The scroll listener below casts this manager to LinearLayoutManager, which
        // GridLayoutManager extends.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));
        mAdapter = new ShortVideoAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.autoRefresh();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                layout.findFirstVisibleItemPosition();
                int lastVisibleItem = layout.findLastVisibleItemPosition();
                // Only downward scrolls trigger paging. Example: with 20 items loaded, reaching
                // position 17 or later requests the next page, at most once per distinct
                // last-visible position.
                if (dy > 0) {
                    if (lastVisibleItem >= (newsList.size() - 3) && lastVisibleItem != lastLoadMoreIndex) {
                        lastLoadMoreIndex = lastVisibleItem;
                        loadMore(0);
                    }
                }
            }
        });
    }

    /**
     * The library's own load-more trigger only closes its indicator; paging is actually driven by
     * the scroll listener.
     */
    @Override
    public void onLoadMore() {
        mRefreshLayout.loadMoreComplete();
    }

    /**
     * msgType 1 shows a toast when no pages remain, and the scroll listener passes 0. The next page
     * is checked first. Example: pageAll 3, currentPage 2 becomes 3, no request is made, and
     * onNetFinish turns load more off.
     */
    private void loadMore(int msgType) {
        if (!isLoading) {
            if (currentPage + 1 < pageAll) {
                getHotVideoList(currentPage + 1);
            } else {
                currentPage++;
                onNetFinish();
                if (msgType == 1) {
                    Toast.makeText(this, "没有更多视频了", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Not gated by isLoading; the sequence check lets this newer request win over any request
     * still in flight.
     */
    @Override
    public void onRefresh() {
        getHotVideoList(0);
    }

    /**
     * 短视频列表
     *
     * @param page
     */
    private void getHotVideoList(final int page) {
        isLoading = true;
        final int seq = ++requestSeq;
        Map<String, Object> parms = new ArrayMap<>();
        parms.put("siteNumber", "405");
        parms.put("page", page);
        parms.put("size", 10);

        // A missing user or empty user id still sends the userId key, with an empty value.
        FUsers fUsers = UserManager.getInstance().getUser();
        if(fUsers != null && !TextUtils.isEmpty(fUsers.getUserId())) {
            parms.put("userId", fUsers.getUserId());
        } else {
            parms.put("userId", "");
        }

        NetUtils.getNetAdapter().getShortVideos(getOwnerName(), parms, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), page) {
            @Override
            public void onSuc(List<NewsItem> list) {
                // An empty or null page, or the answer to an earlier request, changes neither the
                // list nor the paging state.
                if (seq == requestSeq && ListUtils.isListValued(list)) {
                    // Paging comes from the server's page data, not from the page number that was
                    // requested.
                    pageAll = getPageResponse().getData().getPageAll();
                    currentPage = getPageResponse().getData().getPageIndex();
                    // Page 0 replaces the list and passes the response list itself to the adapter;
                    // later pages append and hand the adapter newsList.
                    if (currentPage == 0) {
                        newsList.clear();
                        newsList.addAll(list);
                        mAdapter.setData(list);
                    } else {
                        newsList.addAll(list);
                        mAdapter.setData(newsList);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, String content) {
                super.onError(ex, content);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // A superseded request never clears isLoading; the newer request does when it
                // ends.
                if (seq == requestSeq) {
                    onNetFinish();
                }
            }
        });
    }

    /**
     * Example: pageAll 3 with currentPage 2 keeps load more on, and once loadMore bumps
     * currentPage to 3 it turns off. The empty view shows only when currentPage is 0 and nothing
     * is loaded.
     */
    private synchronized void onNetFinish() {
        isLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        mRefreshLayout.setLoadMoreEnabled(currentPage < pageAll);
        if (currentPage == 0 && newsList.size() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * The player receives the list through the cache, along with the tapped position and the
     * paging counters; a tap is ignored while newsList is empty.
     */
    @Override
    public void OnVideoClick(int position) {
        if (ListUtils.isListValued(newsList)) {
            Cache.getInstance().setShortVideonList(newsList);
            Intent i = new Intent(ShortVideoActivity.this, VideoPlayViewActivity.class);
            i.putExtra("jump_into_index", position);
            i.putExtra("jump_into_page_index", currentPage);
            i.putExtra("jump_into_pageAll_index", pageAll);
            startActivity(i);
        }
    }

    @Override
    protected void onDestroy() {
        // Restores the channel id saved in onCreate before the base teardown.
        Cache.getInstance().setCurrentChannelId(lastChannelId);
        super.onDestroy();
        mRecyclerView =  null;
    }
}
