/*
 * Shows the paged news of the address passed as "ex_url" under the title passed as "ex_title".
 * Pull-to-refresh loads page 0 and replaces the list, and load-more asks for the next page only
 * while page + 1 is below the server's page count. Each request ends by closing both refresh
 * indicators, enabling load-more only if more pages remain, and showing the empty view when the
 * adapter holds nothing. page and pageAll are the state the listeners and the callbacks share.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.CityStaHomepageAdapter;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A city station's homepage: its name ("ex_title") and the paged news of its address ("ex_url").
 */
public class CityStaHomepageActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    private CanRefreshLayout refreshLayout;
    private View noData;
    private CityStaHomepageAdapter adapter;
    private String url;
    /**
     * Index of the last page loaded successfully, counting from 0.
     */
    private int page = 0;
    /**
     * Page count from the last successful response. It is 0 until one arrives, which keeps
     * load-more off.
     */
    private int pageAll = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("ex_title");
        new TitleUtils(this).useAndSetTxTitle(TextUtils.isEmpty(title) ? "" : title);
        url = getIntent().getStringExtra("ex_url");

        refreshLayout = (CanRefreshLayout) findViewById(R.id.common_refresh);
        noData = findViewById(R.id.no_data);
        RecyclerView list = (RecyclerView) findViewById(R.id.can_content_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityStaHomepageAdapter(this, new ArrayList<NewsItem>());
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response shows that more than one page exists.
        refreshLayout.setLoadMoreEnabled(false);
        // Without an address no request is made, the empty view shows, and the activity stays
        // open.
        if (TextUtils.isEmpty(url)) {
            toast(R.string.data_wrong);
            noData.setVisibility(View.VISIBLE);
            return;
        }
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_common_list);
    }

    @Override
    public void onRefresh() {
        getNews(0);
    }

    @Override
    public void onLoadMore() {
        // Example: after page 0 with pageAll 3, page + 1 = 1 < 3, so page 1 is fetched. At page 2,
        // 3 < 3 fails and the spinner just stops.
        if (page + 1 < pageAll) {
            getNews(page + 1);
        } else {
            refreshLayout.loadMoreComplete();
        }
    }

    private void getNews(final int index) {
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), url, index, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {
            @Override
            public void onSuc(List<NewsItem> list) {
                // With no page response the count is taken as 1, which turns load-more off after
                // page 0.
                pageAll = getPageResponse() == null ? 1 : getPageResponse().getData().getPageAll();
                // page changes only on success, so a failed load-more asks for the same index next
                // time.
                page = index;
                if (index == 0) {
                    // A refresh replaces the whole list, with an empty list when the response
                    // holds none, so old items go away.
                    adapter.setData(ListUtils.isListValued(list) ? list : new ArrayList<NewsItem>());
                } else {
                    adapter.addDatas(list);
                }
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(TextUtils.isEmpty(msg) ? getString(R.string.loading_no_data) : msg);
            }

            @Override
            public void onEnd() {
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                // Recomputed after every request, whether it succeeded or failed.
                refreshLayout.setLoadMoreEnabled(page + 1 < pageAll);
                noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
