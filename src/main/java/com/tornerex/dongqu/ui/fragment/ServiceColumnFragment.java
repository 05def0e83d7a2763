/*
 * Shows one service column as a four-column grid and passes item taps upward. A parent hands in
 * the column's services through setServiceList, which may run before or after the view exists. The
 * list is kept in a field and reaches the adapter in one of two ways: when onCreateView builds the
 * grid, or at once if the adapter already exists. Taps come from the adapter through
 * onServiceItemClick and go on to whatever OnServiceUsedListener was registered.
 */
package com.tornerex.dongqu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.ServiceDataBean;
import com.tornerex.dongqu.ui.adapter.ServiceRecentlyUsedServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceColumnFragment extends ColumnBaseFragment implements ServiceRecentlyUsedServiceAdapter.OnServiceItemClickListener {

    @BindView(R.id.service_list)protected RecyclerView recyclerView;
    /**
     * Private copy of the last non-empty list handed in. It stays null until setServiceList first
     * gets data, so a grid built earlier is given null.
     */
    private List<ServiceDataBean> serviceList;


    private ServiceRecentlyUsedServiceAdapter adapter;

    public ServiceColumnFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_pager, container, false);
        ButterKnife.bind(this, view);
        initRecentlyView();
        return view;
    }

    private void initRecentlyView() {
        GridLayoutManager verticalGridLayoutManager=new GridLayoutManager(getContext(),4);
        recyclerView.setLayoutManager(verticalGridLayoutManager);
        adapter=new ServiceRecentlyUsedServiceAdapter();
        adapter.setServiceItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setData(serviceList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Empty or null input is ignored, so the items already shown stay. Otherwise the contents are
     * copied into the own list, reused after clear, so later changes to the caller's list do not
     * reach the grid.
     */
    public void setServiceList(List<ServiceDataBean> serviceList) {
        if(ListUtils.isListValued(serviceList)){
            if(this.serviceList!=null){
                this.serviceList.clear();
            }else{
                this.serviceList=new ArrayList<>();
            }
            this.serviceList.addAll(serviceList);
            if(adapter!=null){
                adapter.setData(this.serviceList);
            }
        }
    }

    @Override
    public void onServiceItemClick(ServiceDataBean service) {
        // Without a registered listener a tap is dropped.
        if(serviceUsedListener!=null){
            serviceUsedListener.onUsedService(service);
        }
    }

    public interface OnServiceUsedListener{
        void onUsedService(ServiceDataBean service);
    }

    private  OnServiceUsedListener serviceUsedListener;

    public void setServiceUsedListener(OnServiceUsedListener serviceUsedListener) {
        this.serviceUsedListener = serviceUsedListener;
    }
}
