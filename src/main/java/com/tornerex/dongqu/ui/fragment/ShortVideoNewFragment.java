/*
 * Shows the same paged short-video grid as ShortVideoFragment, inflated from its own layout.
 * Pull-to-refresh asks for page 0, and scrolling close to the bottom asks for the page after
 * currentPage. getHotVideoList issues each request with a fresh requestId. Its callback ignores
 * every response except the newest, then replaces newsList for page 0 or appends to it. The end of
 * the newest request goes through onNetFinish, which updates the indicators and the empty state. A
 * tapped item hands the list and paging state to the video player, and the cache's current channel
 * is swapped for a fixed column while the view is alive.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.VideoPlayViewActivity;
import com.tornerex.dongqu.ui.adapter.ShortVideoAdapter;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;
import com.tornerex.dongqu.utils.ListTypeUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShortVideoNewFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, ShortVideoAdapter.OnVideoClickListener {

    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;

    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.no_data)
    protected CustomFontTextView noDataView;

    private ShortVideoAdapter mAdapter;

    private List<NewsItem> newsList = new ArrayList<>();

    /**
     * While this is true, scroll-triggered loading is skipped, but onRefresh does not check it.
     */
    private boolean isLoading = false;//网络接口是否工作

    /**
     * Holds the cache's channel from before this view existed and is restored in onDestroyView.
     */
    private String lastChannelId = "";

    /**
     * Zero-based. After every non-empty response to the latest request it is replaced by the
     * server's page index.
     */
    private int currentPage = 0;//当前获取的页数
    private int pageAll = 0;//视频总页数

    /**
     * The last item position that triggered loading; the same position showing again does not
     * start a second request.
     */
    private int lastLoadMoreIndex = 0;//记录上次滚动到自动加载的位置

    /**
     * Number of the latest request; each callback compares its captured requestId against it.
     */
    private int requestSeq = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_short_new_video, container, false);

        ButterKnife.bind(this, view);

        lastChannelId = Cache.getInstance().getCurrentChannelId();

        // The looked-up column becomes the cache's current channel for as long as this view lives.
        String channelId = Cache.getInstance().getCurrentColumnId("精选", "精选");
        Cache.getInstance().setCurrentChannelId(channelId);


        initView();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));
        mAdapter = new ShortVideoAdapter(getContext(), this);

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

                // Works because GridLayoutManager is a subclass of LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager.findFirstVisibleItemPosition();
                //获取最后一个可见view的位置
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                // For example, 12 loaded items with last visible position 9 triggers, since 9 >=
                // 12 - 3, while scrolling up (dy <= 0) never does.
                if (dy > 0
                        && lastItemPosition >= newsList.size() - 3
                        && lastItemPosition != lastLoadMoreIndex) {

                    lastLoadMoreIndex = lastItemPosition;
                    loadMore(0);
                }

            }
        });
    }

    @Override
    public void onLoadMore() {
        // The pull-up gesture fetches nothing and just closes its indicator, leaving paging to the
        // scroll listener.
        mRefreshLayout.loadMoreComplete();
    }


    /**
     * Called with 0 from the scroll listener; only hint 1 shows the no-more-videos toast.
     */
    private void loadMore(int hint) {
        if (isLoading) {
            return;
        }

        // The next page is requested only while it is below pageAll. For example, with pageAll 3
        // after page 2, it becomes 3 and nothing is fetched.
        if (currentPage + 1 < pageAll) {
            getHotVideoList(currentPage + 1);
        } else {
            // Stepping past the last page makes currentPage equal pageAll, which onNetFinish uses
            // to turn load-more off.
            currentPage++;
            onNetFinish();
            if (hint == 1)
                Toast.makeText(getContext(), "没有更多视频了", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onRefresh() {

        // Starts a new request even while one is running; the older request's callbacks then find
        // a newer requestSeq and do nothing.
        getHotVideoList(0);
    }

    /**
     * @Title: getHotVideoList
     * @Description: 获取视频列表
     */
    private void getHotVideoList(final int currentPage) {
        // Marked busy before the call. onEnd of the latest request clears it through onNetFinish.
        isLoading = true;
        // For example, a page 1 load numbered 5 followed by a refresh numbered 6 means the page 1
        // response is discarded and only request 6 can clear isLoading.
        final int requestId = ++requestSeq;

        Map<String, Object> params = new ArrayMap<>();
        params.put("siteNumber", "405");
        // This is the method parameter, which shadows the field; the callback sets the field
        // through ShortVideoNewFragment.this.
        params.put("page", currentPage);
        params.put("size", 10);
        FUsers user = UserManager.getInstance().getUser();
        // A missing user or an empty id sends userId as an empty string.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            params.put("userId", user.getUserId());
        } else {
            params.put("userId", "");
        }

        NetUtils.getNetAdapter().getShortVideos(getOwnerName(), params, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), currentPage) {
            @Override
            public void onSuc(List<NewsItem> result) {
                // Superseded responses are dropped before they touch the list or the paging
                // fields.
                if (requestId != requestSeq) {
                    return;
                }
                // With an empty result, pageAll, currentPage and the list all stay unchanged.
                if (ListUtils.isListValued(result)) {
                    pageAll = getPageResponse().getData().getPageAll();
                    ShortVideoNewFragment.this.currentPage = getPageResponse().getData().getPageIndex();
                    // Page 0 resets the list to the result; other pages are appended, and the
                    // adapter then gets the whole accumulated list.
                    if (ShortVideoNewFragment.this.currentPage == 0) {
                        newsList.clear();
                        newsList.addAll(result);
                        mAdapter.setData(result);
                    } else {
                        newsList.addAll(result);
                        mAdapter.setData(newsList);
                    }
                }

            }

            @Override
            public void onError(Throwable error, String message) {
                super.onError(error, message);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Only the newest request reaches onNetFinish, so an older one ending cannot mark
                // loading done while the newer one is pending.
                if (requestId == requestSeq) {
                    onNetFinish();
                }
            }
        });

    }

    /**
     * Runs after the latest request and whenever no more pages remain. Load-more stays enabled only
     * while currentPage < pageAll.
     */
    private synchronized void onNetFinish() {

        isLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        mRefreshLayout.setLoadMoreEnabled(currentPage < pageAll);

        // The no-data view replaces the grid only on page 0 with an empty list; a later page keeps
        // the grid visible.
        if (currentPage == 0 && newsList.size() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnVideoClick(int index) {

        // Taps before any video has loaded are ignored. The list goes through Cache, and the
        // index, page and page count go as extras.
        if (ListUtils.isListValued(newsList)) {
            Cache.getInstance().setShortVideonList(newsList);
            Intent intent = new Intent(getContext(), VideoPlayViewActivity.class);
            intent.putExtra("jump_into_index", index);
            intent.putExtra("jump_into_page_index", currentPage);
            intent.putExtra("jump_into_pageAll_index", pageAll);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroyView() {
        // Done before super.onDestroyView so the previous channel is back once this view is gone.
        Cache.getInstance().setCurrentChannelId(lastChannelId);
        super.onDestroyView();
        mRecyclerView = null;
    }
}
