/*
 * Shows a column's news items in a paged two-column grid, fetched with getNewsPage using the
 * channel URL and a page counter. Pull-to-refresh resets the page to 0, while load-more keeps it.
 * Both set mIsLoading and call getData. A non-empty page goes to initData, which replaces the list
 * on page 0, appends otherwise, and advances mPageNo. The callback's onEnd runs onNetFinish, which
 * clears the flag and turns load-more on only while pages remain. Clicking an item sends a
 * tracking event and opens that item.
 */
package com.tornerex.dongqu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.SpecialFrgAdapter;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;
import com.tornerex.dongqu.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专栏
 */
public class SpecialFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    private SpecialFrgAdapter mAdapter;
    /**
     * Index of the next page to request. A value of 0 makes the next result replace the adapter's
     * list instead of appending to it, and it grows by one after each non-empty page.
     */
    private int mPageNo = 0;
    /**
     * Guard that drops refresh or load-more requests while one is already in flight. It is cleared
     * only in onNetFinish.
     */
    private boolean mIsLoading = false;
    /**
     * Total page count, 0 until the first non-empty response. After that it is never re-read, even
     * on refresh.
     */
    private int mPageAll = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_frg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The grid has two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));
    }

    @Override
    protected boolean onFragmentShow(boolean isShow, boolean isFirstVisible) {
        if(isShow)
        {
            // Each time the fragment becomes visible, a refresh is started, so the list reloads
            // from the first page.
            mRefreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isShow, isFirstVisible);
    }

    @Override
    public void onLoadMore() {
        if(mIsLoading)
            return;
        mIsLoading = true;
        getData();
    }

    @Override
    public void onRefresh() {
        if(mIsLoading)
            return;
        // The page is reset before the request so that initData replaces the old list rather than
        // appending to it.
        mPageNo = 0;
        mIsLoading = true;
        getData();
    }


    private void getData(){
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), channelUrl, mPageNo, new AbsListNetCallback<NewsItem>(null) {
            @Override
            public void onSuc(List<NewsItem> data) {
                // A null or empty page is routed to onError, which does nothing. mPageNo therefore
                // does not advance, and the next load-more asks for the same page.
                if(!ListUtils.isListValued(data)){
                    onError(null,null);
                    return;
                }
                if(mPageAll == 0)
                {
                    // If the first response reports 3 pages, loads of pages 0, 1 and 2 leave
                    // mPageNo at 3.
                    mPageAll = getPageResponse().getData().getPageAll();
                }
                initData(data,getPageResponse().getData().getTemplate());
            }

            @Override
            public void onError(Throwable e, String s) {
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }


    private void initData(List<NewsItem> data,int template) {
        if(mAdapter == null)
        {
            // The adapter is built on the first data, using that response's template. Templates in
            // later responses are not applied.
            mAdapter = new SpecialFrgAdapter<>(getActivity(), data,template).setItemInternalClick(itemClick);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setAct(isAct);

        if(mPageNo == 0)
            mAdapter.setData(data);
        else
            mAdapter.addDatas(data);
        mPageNo++;
    }

    private synchronized void onNetFinish()
    {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();

        // With mPageAll at 3, load-more stays on after pages 0 and 1 (mPageNo 1 and 2) and is
        // turned off once mPageNo reaches 3. While mPageAll is still 0, it is off.
        mRefreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }
    /**点击item*/
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View itemView, int position) {
            // The same label pairs go to the tracking event and, copied into a map, to SkipUtil
            // when the clicked item is opened.
            List<Pair<String,String>> pairs =  new ArrayList<>();
                pairs.add(new Pair<String, String>("页面","首页"));
                pairs.add(new Pair<String, String>("栏目",tag));
                pairs.add(new Pair<String, String>("行为类型","点击"));
                GridsumWebDissector.getInstance()
                        .trackEvent(SpecialFragment.this, "", ((NewsItem) mAdapter.getItem(position)).getNewsTitle(), "", 200, pairs);

            Map<String,String> temp = new HashMap<>();
            for(Pair<String,String> p : pairs)
            {
                temp.put(p.first,p.second);
            }
            SkipUtil.skipWithNewsItem(getActivity(), (NewsItem) mAdapter.getItem(position), temp);
        }
    };


}
