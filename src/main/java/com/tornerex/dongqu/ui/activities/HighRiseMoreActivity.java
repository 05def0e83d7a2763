/*
 * Shows a vertical list of news loaded from an address passed in the HIGH_RISE_MORE extra, with
 * pull-to-refresh on and load-more turned off. initView binds the adapter to a shared list and
 * calls autoRefresh. onRefresh clears that list, and requestData fetches NewsItem entries, wraps
 * each as a HighRiseNewsInfo and appends it. When the request ends, the refresh indicator is
 * stopped, and either the list or the empty-data view is shown depending on whether any item
 * arrived.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.HighRiseNewsInfo;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.HighRiseNewsListAdapter;
import com.tornerex.dongqu.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多新闻列表页
 */
public class HighRiseMoreActivity extends BaseActivity implements
        CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.can_content_view) protected RecyclerView mRecyclerView;

    @BindView(R.id.high_rise_refresh) protected CanRefreshLayout refreshLayout;

    @BindView(R.id.title_top_edit) protected CustomFontTextView edit;

    @BindView(R.id.hr_news_no) protected LinearLayout no_data;

    private HighRiseNewsListAdapter mAdapter;

    /**
     * Backing list shared with the adapter. onRefresh empties it, and each successful response
     * appends to it.
     */
    private List<HighRiseNewsInfo> list;

    public static final String HIGH_RISE_MORE = "more_high_rise_news";

    private int currentNum;

    /**
     * Request address from the intent. When it is empty, requestData only shows an error toast.
     */
    private String dataUrl;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        initView();
    }

    @Override protected void initInject() {
        setContentView(R.layout.activity_high_rise_more);
        ButterKnife.bind(this);
    }

    private void  initView(){
        list = new ArrayList<>();
        dataUrl = getIntent().getStringExtra(HIGH_RISE_MORE);
        edit.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more is disabled here, so new data only arrives through a full refresh.
        refreshLayout.setLoadMoreEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // mAdapter is null when the activity is first created, so the adapter is built around
        // list; the else branch only rebinds list.
        if(mAdapter == null){
            mAdapter = new HighRiseNewsListAdapter(this,list);
            mRecyclerView.setAdapter(mAdapter);
        }else{
            mAdapter.setDataList(list);
        }

        // Triggers a refresh at start. onRefresh is where the list is cleared and requestData
        // runs.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        // A load-more that arrives during a running refresh is ended at once, so the two requests
        // do not both append to list.
        if(refreshLayout.isRefreshing()){
            refreshLayout.loadMoreComplete();
        }else{
            requestData();
        }

    }

    @Override
    public void onRefresh() {
        // Clearing before the request makes a refresh replace the items rather than add duplicates
        // of them.
        list.clear();
        requestData();
    }

    private void requestData(){
        if(TextUtils.isEmpty(dataUrl)){
            Toast.makeText(this,"数据错误",Toast.LENGTH_LONG).show();
            return;
        }

        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), dataUrl,
                new AbsListNetCallback<NewsItem>(NewsItem.class) {
                    @Override public void onSuc(List<NewsItem> data) {
                        // Each item is wrapped with the same fixed arguments 1 and "" plus the
                        // NewsItem. A null or empty response adds nothing.
                        if(data != null && data.size() > 0){
                            for(int i=0;i<data.size();i++){
                                HighRiseNewsInfo newsInfo = new HighRiseNewsInfo(1,"",data.get(i));
                                list.add(newsInfo);
                            }
                        }
                    }

                    @Override public void onError(Throwable e, String message) {
                        Toast.makeText(HighRiseMoreActivity.this,"请求失败",Toast.LENGTH_LONG).show();
                    }

                    // Chooses the visible view by list size. After a refresh that returned 3
                    // items, the list is shown and no_data is hidden. With 0 items, refreshLayout
                    // is hidden and no_data is shown.
                    @Override public void onEnd() {
                        onNetFinish();
                        if(list != null && list.size() > 0){
                            mAdapter.setDataList(list);
                            refreshLayout.setVisibility(View.VISIBLE);
                            no_data.setVisibility(View.GONE);
                        }else{
                            refreshLayout.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Completes the refresh indicator only while a refresh is running.
     */
    private synchronized void onNetFinish() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }
}
