/*
 * Shows one channel's institutions in a four-column grid and opens a detail screen when one is
 * tapped. Each time the fragment becomes visible, autoRefresh triggers onRefresh, which resets the
 * page number, marks loading and calls getData. The network callback fills the adapter, and
 * onNetFinish clears the loading flag and closes the refresh indicators. Load-more is disabled and
 * mPageNo is only ever set to 0, so each response replaces the grid's data.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FCityItem;
import com.tornerex.dongqu.beans.FCityNews;
import com.tornerex.dongqu.beans.FCityState;
import com.tornerex.dongqu.beans.GovItemBean;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.GovDetailActivity;
import com.tornerex.dongqu.ui.adapter.BumenSubFrgAdapter;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BumenSubFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    private BumenSubFrgAdapter mAdapter;
    private int mPageNo = 0;
    /**
     * Guards against overlapping requests: it is set before getData and cleared in onNetFinish
     * when a request ends or fails.
     */
    private boolean mIsLoading = false;
    private int mPageAll = 0;
    private List<NewsItem> newsItems;
    private List<IListShowData> commonList = new ArrayList<>();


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
        mRefreshLayout.setLoadMoreEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Four cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }
    @Override
    protected boolean onFragmentShow(boolean visiable, boolean firstVisible) {
        if(visiable){
            // Refreshes each time the page becomes visible, not only the first time.
            mRefreshLayout.autoRefresh();
        }
        return super.onFragmentShow(visiable, firstVisible);
    }


    @Override
    public void onRefresh() {
        // A refresh that arrives while a request is in flight is dropped; the running request's
        // onNetFinish still closes the indicator.
        if (mIsLoading)
            return;
        mPageNo = 0;
        mIsLoading = true;
        getData();
    }


    private void getData() {
        // Requests the institution list for this channel. A null response leaves the grid as it
        // was, and both onError and onEnd end the loading state.
        NetUtils.getNetAdapter().getStateList(getOwnerName(), channelUrl, new AbsNetCallBack<FCityItem>((Type) FCityNews.class) {
            @Override
            public void onSuc(FCityItem fCityItem) {
                if(fCityItem!=null){
                    initData(fCityItem.getInstitutionList(),0);
                }
            }

            @Override
            public void onError(Throwable ex, String errMessage) {

                super.onError(ex, errMessage);
                onNetFinish();
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });
    }

    private void initData(List<FCityState> citysList, int currentId) {
        if (mAdapter == null) {

            // The adapter is created once with no data and current id 0, then reused by later
            // responses.
            mAdapter = new BumenSubFrgAdapter(getActivity(), null, currentId).setItemInternalClick(itemClick);
            mRecyclerView.setAdapter(mAdapter);
        }


        mAdapter.setAct(isAct);
        // mPageNo is 0 here after every refresh, so setData replaces the list.
        if (mPageNo == 0) {
            mAdapter.setData(citysList);
        } else {
            mAdapter.addDatas(citysList);
        }


    }

    /**
     * Can run for both onError and onEnd of one request; repeating it only clears the same flag
     * and indicators again.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
    }
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View itemView, int position) {

            GovItemBean governmentItemBean = new GovItemBean();

            // The tapped item's FCityState comes from the clicked view's tag under
            // adapter_item_data_key. Only its id, image and name are copied into the GovItemBean
            // sent as "ex_data".
            FCityState fCityState = (FCityState) view.getTag(R.id.adapter_item_data_key);//决定跳转


            governmentItemBean.setInstitutionId(fCityState.getInstitutionId());
            governmentItemBean.setInstitutionImage(fCityState.getInstitutionImage());
            governmentItemBean.setInstitutionName(fCityState.getInstitutionName());
            Intent intent = new Intent(getActivity(), GovDetailActivity.class);
            intent.putExtra("ex_data", governmentItemBean);
            startActivity(intent);

        }
    };

}
