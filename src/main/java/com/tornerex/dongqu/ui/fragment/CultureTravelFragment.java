/*
 * Builds the 文旅 page from a chain of requests. A refresh fetches the column's sub-columns and
 * takes the banner and news addresses from them, then loads the banner and then news page 0; each
 * step starts in the previous one's onEnd. dataAddHelper keeps the banner and news rows and makes
 * the adapter once there is data. isLoading guards the chain, and pageNo with pageAll decides
 * whether load more is offered.
 */
package com.tornerex.dongqu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.HomeListItem;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.CultureTravelAdapter;
import com.tornerex.dongqu.ui.utils.CultureTravelDataAddHelper;
import com.tornerex.dongqu.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文旅: the column's sub-columns give a banner (sub-channel type 1) and a news list (type 6);
 * the banner shows above the news, which pages on load more.
 */
public class CultureTravelFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    private static final int SUB_BANNER = 1;
    private static final int SUB_NEWS = 6;

    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    private final CultureTravelDataAddHelper dataAddHelper = new CultureTravelDataAddHelper();
    private String newsUrl;
    /**
     * Stays -1 until a news page with rows arrives; with pageAll still 0, 0 >= 0 keeps load more
     * off.
     */
    private int pageNo = -1;
    private int pageAll;
    /**
     * Set for the whole refresh chain or one load-more page, and cleared only in onNetFinish, so a
     * pull during either ends at once without a request.
     */
    private boolean isLoading;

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
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected boolean onFragmentShow(boolean isFirstShow, boolean fromHidden) {
        if (isFirstShow) {
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isFirstShow, fromHidden);
    }

    @Override
    public void onRefresh() {
        // A refresh already running ends the new pull without a message; only a missing column
        // address is reported.
        if (isLoading || TextUtils.isEmpty(channelUrl)) {
            if (!isLoading) {
                toast("数据错误");
            }
            refreshLayout.refreshComplete();
            return;
        }
        isLoading = true;
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), channelUrl, new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
            private String bannerUrl;

            @Override
            public void onSuc(List<FocusColumn> columns) {
                // Reset on each answer so a column list without a type 6 entry leaves getNews with
                // no address instead of an earlier one.
                newsUrl = null;
                for (FocusColumn c : columns) {
                    if (c.getSubChannelType() == SUB_BANNER) {
                        bannerUrl = c.getChannelUrl();
                    } else if (c.getSubChannelType() == SUB_NEWS && newsUrl == null) {
                        newsUrl = c.getChannelUrl();
                    }
                }
            }

            @Override
            public void onEnd() {
                // The chain goes on from onEnd; when onSuc found no banner, bannerUrl is null and
                // getBanner drops the banner row.
                getBanner(bannerUrl);
            }
        });
    }

    private void getBanner(String bannerUrl) {
        if (TextUtils.isEmpty(bannerUrl)) {
            dataAddHelper.removeUpItem(1);
            getNews(0);
            return;
        }
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), bannerUrl, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {
            @Override
            public void onSuc(List<NewsItem> list) {
                if (ListUtils.isListValued(list)) {
                    HomeListItem banner = new HomeListItem();
                    banner.setViewType(CultureTravelAdapter.VIEWTYPE_BANNER);
                    banner.setNewsItemList(list);
                    dataAddHelper.setUpDatas(getContext(), banner, 1);
                } else {
                    dataAddHelper.removeUpItem(1);
                }
            }

            @Override
            public void onEnd() {
                getNews(0);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Example: pageNo 2 and pageAll 3 give 3 >= 3, so no request is made and the footer just
        // closes.
        if (isLoading || pageNo + 1 >= pageAll) {
            refreshLayout.loadMoreComplete();
            return;
        }
        isLoading = true;
        getNews(pageNo + 1);
    }

    private void getNews(final int page) {
        // Without a news address, page 0 clears the old news rows; a later page only ends the
        // load.
        if (TextUtils.isEmpty(newsUrl)) {
            if (page == 0) {
                dataAddHelper.remove24data();
            }
            onNetFinish();
            return;
        }
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), newsUrl, page, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {
            @Override
            public void onSuc(List<NewsItem> list) {
                pageAll = getPageResponse().getData().getPageAll();
                if (ListUtils.isListValued(list)) {
                    // pageNo moves only when the page has rows, so an empty page is asked for
                    // again on the next load more.
                    pageNo = page;
                    // page == 0 replaces the news rows; later pages add to them.
                    dataAddHelper.addOrSet24Datass(getContext(), list, page == 0);
                } else if (page == 0) {
                    dataAddHelper.remove24data();
                }
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }

    private void onNetFinish() {
        isLoading = false;
        if (refreshLayout == null) {
            return;
        }
        // The adapter is set only once, on the first finish with data; later finishes leave it in
        // place.
        if (recyclerView.getAdapter() == null && dataAddHelper.hasDatas()) {
            CultureTravelAdapter adapter = dataAddHelper.getAdapter(getContext());
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair<>("页面", "首页"));
            pairs.add(new Pair<>("栏目", "文旅"));
            adapter.setPairs(pairs);
            recyclerView.setAdapter(adapter);
        }
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        // Example: after page 0 of pageAll 3, 1 < 3 keeps load more on; after page 2, 3 < 3 turns
        // it off.
        refreshLayout.setLoadMoreEnabled(pageNo + 1 < pageAll);
    }
}
