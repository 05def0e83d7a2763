package com.tornerex.dongqu.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.ui.fragment.ColumnBaseFragment;
import com.tornerex.dongqu.ui.fragment.HuachengFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The pages of 爱花城: every column is a channel list (a banner column and news columns), shown
 * as a banner over a tab pager. Keeps weak references to the pages by position.
 */
public class LoveFlowerPagerAdapter extends FragmentStatePagerAdapter {

    private List<FocusColumn> list;
    private SparseArray<WeakReference<ColumnBaseFragment>> fragmentWeaks = new SparseArray<>();

    public LoveFlowerPagerAdapter(FragmentManager fm, List<FocusColumn> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        FocusColumn column = list.get(position);
        ColumnBaseFragment fragment = new HuachengFragment();
        Bundle args = new Bundle();
        args.putString("channelId", String.valueOf(column.getChannelId()));
        fragment.setArguments(args);
        fragment.setTag(column.getChannelName());
        fragment.setChannelUrl(column.getChannelUrl());
        fragment.setIndexInViewPager(position);
        fragmentWeaks.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    /** Pages are made anew on every setData. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getChannelName();
    }

    public void setData(List<FocusColumn> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** Null when the page at pos was not made yet or is gone. */
    public ColumnBaseFragment getFragmentByPos(int pos) {
        WeakReference<ColumnBaseFragment> reference = fragmentWeaks.get(pos);
        return reference == null ? null : reference.get();
    }
}
