/*
 * Supplies a ViewPager with one BumenSubFragment per FocusColumn in the list. Each fragment gets
 * its channel URL, its page index and a "bumen" flag chosen from the column's channel type. The
 * adapter keeps each fragment through a weak reference keyed by position, so getFragmentByPos can
 * reach a live page without keeping it alive. setData swaps the list, and because every page is
 * reported as gone, the pager rebuilds all pages through getItem.
 */
package com.tornerex.dongqu.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.ui.fragment.BumenSubFragment;
import com.tornerex.dongqu.ui.fragment.ColumnBaseFragment;
import com.tornerex.dongqu.ui.fragment.TvFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class BumenFormPagerAdapter extends FragmentStatePagerAdapter {
    private List<FocusColumn> list;
    private SparseArray<WeakReference<ColumnBaseFragment>> fragmentWeaks;
    private TvFragment tv;
    private FocusColumn anchor;
    private FocusColumn specail;
    private int topHeight;
    //是否包括“我的”元素
    private boolean is_mine;

    public boolean isIs_mine() {
        return is_mine;
    }

    public void setIs_mine(boolean is_mine) {
        this.is_mine = is_mine;
    }

    public BumenFormPagerAdapter(FragmentManager fm, List<FocusColumn> list) {
        super(fm);
        this.list = list;
        fragmentWeaks = new SparseArray<WeakReference<ColumnBaseFragment>>();

    }

    @Override
    public Fragment getItem(int position) {
        ColumnBaseFragment frg;
        // Channel type "1" is the only case that sets "bumen" to false; "0" and any other type,
        // including unknown ones, set it true.
        switch (list.get(position).getChannelType()) {
            case "0":
                Bundle bundle = new Bundle();
                bundle.putBoolean("bumen", true);
                frg = new BumenSubFragment();
                frg.setArguments(bundle);
                break;
            case "1":
                bundle = new Bundle();
                bundle.putBoolean("bumen", false);
                frg = new BumenSubFragment();
                frg.setArguments(bundle);
                break;
            default:
                bundle = new Bundle();
                bundle.putBoolean("bumen", true);
                frg = new BumenSubFragment();
                frg.setArguments(bundle);
                break;
        }
        frg.setChannelUrl(list.get(position).getChannelUrl());
        frg.setIndexInViewPager(position);
        // The entry for a position is overwritten each time its fragment is recreated, so the map
        // holds the latest instance.
        fragmentWeaks.put(position, new WeakReference<ColumnBaseFragment>(frg));
        return frg;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public CharSequence getPageTitle(int position) {
        return list.get(position).getChannelName();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes notifyDataSetChanged drop and recreate all
        // pages, so setData can show different columns at the same positions.
        return POSITION_NONE;
    }

    public void setData(List<FocusColumn> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ColumnBaseFragment getFragmentByPos(int position) {
        // Returns null both when no fragment was created for the position and when the weak
        // reference has been cleared.
        WeakReference<ColumnBaseFragment> fragmentWeak = fragmentWeaks.get(position);
        if (fragmentWeak != null) {
            return fragmentWeak.get();
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        super.destroyItem(container, position, object);
    }

    public static final int TYPE_APPLY = 0;
    public static final int TYPE_REWARD = 1;

    public int getPosCurrentPage(String type) {
        // Gives the index of the first column whose channel type equals the string, or -1 when the
        // list is empty or nothing matches; types ["1","0","0"] with "0" give 1.
        if (getCount() == 0) return -1;
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getChannelType().equals(type)) {
                return i;
            }
        }
        return -1;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;

    }
}
