/*
 * Supplies a ViewPager with one ServiceColumnFragment per ServiceBean in the list. Each fragment
 * gets that bean's service data, the shared usage listener and its page index, and the bean's name
 * becomes the page title. Replacing the list through setServiceTypeList rebuilds every page,
 * because getItemPosition reports all existing fragments as gone.
 */
package com.tornerex.dongqu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.tornerex.dongqu.beans.ServiceBean;
import com.tornerex.dongqu.ui.fragment.ServiceColumnFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class ServicePagerAdapter extends FragmentStatePagerAdapter {
    private List<ServiceBean> serviceTypeList;
    private ServiceColumnFragment.OnServiceUsedListener listener;
    private SparseArray<WeakReference<ServiceColumnFragment>> fragmentWeaks;

    public ServicePagerAdapter(FragmentManager fm, List<ServiceBean> list,ServiceColumnFragment.OnServiceUsedListener listener) {
        super(fm);
        this.listener = listener;
        this.serviceTypeList = list;
        fragmentWeaks  = new SparseArray<WeakReference<ServiceColumnFragment>>();
    }


    public void setServiceTypeList(List<ServiceBean> list){
        this.serviceTypeList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and recreate
        // all pages, so no fragment built from an old list survives a list swap.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        ServiceColumnFragment fragment =  new ServiceColumnFragment();

        fragment.setServiceList(serviceTypeList.get(position).getServiceData());
        fragment.setServiceUsedListener(listener);
        fragment.setIndexInViewPager(position);
        // Keeps a weak reference keyed by page index, so this map never keeps a fragment alive
        // after the pager releases it; a recreated page overwrites the entry at its index.
        fragmentWeaks.put(position,new WeakReference<ServiceColumnFragment>(fragment));
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return serviceTypeList.get(position).getServiceName();
    }

    @Override
    public int getCount() {
        return serviceTypeList.size();
    }


}
