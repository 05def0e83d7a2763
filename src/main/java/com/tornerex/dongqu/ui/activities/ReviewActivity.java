/*
 * Lists the episodes found at the address passed in "ex_id", using the home news adapter. The list
 * loads once when the screen opens and again on each pull to refresh. If the address is missing,
 * the screen shows an error and stops the spinner instead of sending a request. The empty-state
 * text depends only on the adapter's count after each request ends, so a failed refresh keeps the
 * earlier rows and their visibility.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.HomeTopNewsListAdapter;
import com.tornerex.dongqu.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 往期回顾: the episodes of an anchor's programme column ("ex_id", the column's list address), each
 * opened as a news item.
 */
public class ReviewActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener {

    private CanRefreshLayout refreshLayout;
    private CustomFontTextView noData;
    private HomeTopNewsListAdapter adapter;

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_common_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("往期回顾");
        refreshLayout = (CanRefreshLayout) findViewById(R.id.common_refresh);
        noData = (CustomFontTextView) findViewById(R.id.no_data);
        RecyclerView list = (RecyclerView) findViewById(R.id.can_content_view);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new HomeTopNewsListAdapter(this, new ArrayList<NewsItem>());
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // There is no paging: the whole list arrives in one request.
        refreshLayout.setLoadMoreEnabled(false);
        // The first load is started directly from onCreate.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The extra is read again on every refresh, so each load uses the address the screen was
        // opened with.
        String url = getIntent().getStringExtra("ex_id");
        if (TextUtils.isEmpty(url)) {
            toast(R.string.data_wrong);
            refreshLayout.refreshComplete();
            return;
        }
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), url, new AbsListNetCallback<NewsItem>(null) {
            @Override
            public void onSuc(List<NewsItem> list) {
                // The answer replaces the rows as a whole.
                adapter.setData(list);
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(TextUtils.isEmpty(msg) ? getString(R.string.data_wrong) : msg);
            }

            @Override
            public void onEnd() {
                refreshLayout.refreshComplete();
                // Evaluated after success and failure alike.
                noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
