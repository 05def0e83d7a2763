/*
 * Shows a four-column grid of links fetched from the URL passed in the GOV_CENTER_URL extra, under
 * a fixed title. onRefresh clears dataList and requests the link array; the success callback
 * appends the results and hands them to the adapter, and onEnd resets the loading flag and the
 * refresh indicator. Tapping an item opens H5NormalActivity with that link's name and address.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.LinkItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.GovernmentCenterAdapter;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class GovernmentCenterActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener {


    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    private boolean mIsLoading = false;
    private GovernmentCenterAdapter mAdapter;
    private List<LinkItem> dataList = new ArrayList<>();
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("政务大厅").setBackVisible(true);
        url = getIntent().getStringExtra(GOV_CENTER_URL);
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_government_hall);
        ButterKnife.bind(this);
    }


    private void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(manager);
        // Created with no data; the first successful load fills it through setData.
        mAdapter = new GovernmentCenterAdapter<>(this, null);
        mAdapter.setItemInternalClick(itemClick);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onRefresh() {
        // mIsLoading prevents a second request while one is in flight; onNetFinish clears it.
        if (mIsLoading) {
            return;
        }
        // The list is cleared before the request, so a failed refresh leaves it empty.
        dataList.clear();
        mIsLoading = true;
        getLinkArray(url);
    }

    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View view2, int position) {
            // Checks the position against dataList, so a tap outside the loaded range does
            // nothing.
            if (ListUtils.isListValued(dataList) && dataList.size() > position) {
                Intent intent = new Intent(GovernmentCenterActivity.this, H5NormalActivity.class);
                intent.putExtra("ex_title", dataList.get(position).getName());
                intent.putExtra("ex_html", dataList.get(position).getLink());
                startActivity(intent);
            }

        }
    };

    private void getLinkArray(String url) {
        NetUtils.getNetAdapter().getLinkArray(getOwnerName(), url, new AbsListNetCallback<LinkItem>(ListTypeUtils.LinkItem(), 0) {

            @Override
            public void onSuc(List<LinkItem> bean) {
                if (ListUtils.isListValued(bean)) {
                    dataList.addAll(bean);
                }
                // setData runs even for an empty result, so a refresh that returns nothing clears
                // the grid.
                mAdapter.setData(dataList);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // onEnd is where the loading flag and the refresh indicator are reset.
                onNetFinish();
            }

        });
    }

    private synchronized void onNetFinish() {
        mRefreshLayout.refreshComplete();
        mIsLoading = false;
    }

    /**
     * Intent extra key under which callers pass the URL that getLinkArray loads.
     */
    public static final String GOV_CENTER_URL = "GOV_CENTER_URL";

}
