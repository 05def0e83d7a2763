package com.tornerex.dongqu.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.ui.fragment.ApplyFragment;
import com.tornerex.dongqu.ui.fragment.ColumnBaseFragment;
import com.tornerex.dongqu.ui.fragment.ShareHudongFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The report pages by channel type: "2" the shared posts (ShareHudongFragment), "5" the user's own
 * reports (ApplyFragment "my"), any other the livelihood reports (ApplyFragment). With setIs_mine
 * the posts page shows only the user's posts too.
 */
public class PlateFormPagerAdapter extends FragmentStatePagerAdapter {

    private List<FocusColumn> list;
    private final SparseArray<WeakReference<ColumnBaseFragment>> fragmentWeaks = new SparseArray<>();
    private int topHeight;
    private boolean is_mine;

    public PlateFormPagerAdapter(FragmentManager fm, List<FocusColumn> list) {
        super(fm);
        this.list = list;
    }

    public void setIs_mine(boolean is_mine) {
        this.is_mine = is_mine;
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBaseFragment frg;
        Bundle bundle = new Bundle();
        String type = list.get(position).getChannelType();
        if ("2".equals(type)) {
            bundle.putBoolean("is_mine", is_mine);
            frg = new ShareHudongFragment();
        } else {
            if ("5".equals(type)) {
                bundle.putString("my", "my");
            }
            frg = new ApplyFragment();
        }
        frg.setArguments(bundle);
        frg.setChannelUrl(list.get(position).getChannelUrl());
        frg.setIndexInViewPager(position);
        fragmentWeaks.put(position, new WeakReference<>(frg));
        return frg;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getChannelName();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setData(List<FocusColumn> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** The page made for position, or null when none was made or it is gone. */
    public ColumnBaseFragment getFragmentByPos(int position) {
        WeakReference<ColumnBaseFragment> ref = fragmentWeaks.get(position);
        return ref == null ? null : ref.get();
    }

    /** The height of the tab bar above the pages. */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }
}
