/*
 * Supplies the home screen's pager with one fragment per column in a FocusColumn list, choosing
 * the fragment class from the column's channelType string. handleColumn is meant to run on the
 * list first, trimming it to the channel types that getItem maps explicitly. getItem builds each
 * page, gives it the column's URL and its pager index, and records it under its position in a map
 * of weak references so getFragmentByPos can hand back a live page later. setData swaps the list
 * and, because getItemPosition always answers POSITION_NONE, makes the pager rebuild every page
 * from the new list.
 */
package com.tornerex.dongqu.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.ui.fragment.BAFragment;
import com.tornerex.dongqu.ui.fragment.CalligrapherFragment;
import com.tornerex.dongqu.ui.fragment.CivilServiceFragment;
import com.tornerex.dongqu.ui.fragment.ColumnBaseFragment;
import com.tornerex.dongqu.ui.fragment.CommonFragment;
import com.tornerex.dongqu.ui.fragment.CountyListFragment;
import com.tornerex.dongqu.ui.fragment.CultureTravelFragment;
import com.tornerex.dongqu.ui.fragment.GovStuffFragment;
import com.tornerex.dongqu.ui.fragment.GreatestFragment;
import com.tornerex.dongqu.ui.fragment.HighRiseFragment;
import com.tornerex.dongqu.ui.fragment.HuachengFragment;
import com.tornerex.dongqu.ui.fragment.LiveFragment;
import com.tornerex.dongqu.ui.fragment.NewsListFragment;
import com.tornerex.dongqu.ui.fragment.SpecialFragment;
import com.tornerex.dongqu.ui.fragment.TvFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Each value equals a channelType string that handleColumn keeps and getItem maps, such as 0
     * for "0" and 117 for "117"; the adapter's own switches compare the strings and never read
     * these ints.
     */
    public static final int TYPE_HIGH_RISE = 0;
    public static final int TYPE_SIFT = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_BTV = 3;
    public static final int TYPE_LIVE = 4;
    public static final int TYPE_COMMON = 7;
    public static final int TYPE_CITY = 13;
    public static final int TYPE_WY = 34;
    public static final int TYPE_COUNTRY = 14;
    public static final int TYPE_CULTURE = 15;
    public static final int TYPE_SPECIAL = 12;
    public static final int TYPE_ACT = 11;
    public static final int TYPE_HUACHENG_CULTRUE = 22;
    public static final int TYPE_GOVERNMENT = 21;
    public static final int TYPE_CALLIGRAPHER = 117;


    /**
     * Held by reference, not copied, so edits the caller makes to this list show through getCount,
     * getPageTitle and getItem.
     */
    private List<FocusColumn> list;
    /**
     * Maps a pager position to the fragment getItem last built there; the references are weak so
     * this map does not keep pages alive after the state pager releases them.
     */
    private SparseArray<WeakReference<ColumnBaseFragment>> fragmentWeaks;
    private TvFragment tv;
    private int topHeight;

    public HomePagerAdapter(FragmentManager fm, List<FocusColumn> list) {
        super(fm);
        this.list = list;
        fragmentWeaks = new SparseArray<>();
    }

    /**
     * Removes, in place, every column whose channelType is not one of the fifteen mapped types,
     * and returns the same list object. After a removal, i is stepped back so that the element
     * which slid into slot i is checked next. For types ["1", "99", "2"], "99" is dropped at i =
     * 1, i goes back to 0, the loop moves on to 1 and keeps "2", leaving ["1", "2"]. A list that
     * ListUtils.isListValued rejects is returned untouched.
     */
    public static List<FocusColumn> handleColumn(List<FocusColumn> columns) {
        if (ListUtils.isListValued(columns)) {
            for (int i = 0; i < columns.size(); i++) {
                String channelType = columns.get(i).getChannelType();
                switch (channelType) {
                    case "0":
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "7":
                    case "11":
                    case "12":
                    case "13":
                    case "14":
                    case "15":
                    case "21":
                    case "22":
                    case "34":
                    case "117":
                        break;
                    default:
                        columns.remove(i);
                        i--;
                }
            }
        }
        return columns;
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBaseFragment fragment;
        // Types 7, 11, 12, 14, 22 and 117 tag the page with the channel name. Types 13, 14, 22 and
        // 117 receive the channel id as a string in a "channelId" argument bundle, while type 34
        // gets it through setChannelId instead.
        switch (list.get(position).getChannelType()) {
            case "0"://高台图
                fragment = new HighRiseFragment();
                break;
            case "1"://精选
                fragment = new GreatestFragment();
                break;
            case "2"://新闻
                fragment = new NewsListFragment();
                break;
            case "3"://电视
                fragment = new TvFragment();
                break;
            case "4"://直播
                fragment = new LiveFragment();
                break;
            case"7": {
                fragment = new CommonFragment();
                fragment.setTag(list.get(position).getChannelName());
                break;
            }
            // Activity columns reuse CommonFragment and differ from type 7 only by setAct(true).
            case "11": {//活动
                fragment = new CommonFragment();
                fragment.setAct(true);
                fragment.setTag(list.get(position).getChannelName());
                break;
            }
            case "12"://专题
                fragment = new SpecialFragment();
                fragment.setTag(list.get(position).getChannelName());
                break;
            case "13"://城市
            {
                Bundle args = new Bundle();
                args.putString("channelId", String.valueOf(list.get(position).getChannelId()));
                fragment = new GovStuffFragment();
                fragment.setArguments(args);
                break;
            }

            case "14": {//县区
                Bundle args = new Bundle();
                args.putString("channelId", String.valueOf(list.get(position).getChannelId()));
                fragment = new CountyListFragment();
                fragment.setTag(list.get(position).getChannelName());
                fragment.setArguments(args);
                break;
            }
            case "15":
                fragment = new CultureTravelFragment();
                break;
            case "21": {//政务
                fragment = new CivilServiceFragment();
                break;
            }
            case "22": {//华诚文化
                Bundle args = new Bundle();
                args.putString("channelId", String.valueOf(list.get(position).getChannelId()));
                fragment = new HuachengFragment();
                fragment.setTag(list.get(position).getChannelName());
                fragment.setArguments(args);
                break;
            }
            case "34": {//文艺
                fragment = new BAFragment();
                fragment.setChannelId(String.valueOf(list.get(position).getChannelId()));
                break;
            }
            case "117": {//书法家
                Bundle args = new Bundle();
                args.putString("channelId", String.valueOf(list.get(position).getChannelId()));
                fragment = new CalligrapherFragment();
                fragment.setTag(list.get(position).getChannelName());
                fragment.setArguments(args);
                break;
            }
            // Reached only for lists not filtered by handleColumn; an unknown type then shows as a
            // plain CommonFragment with no tag.
            default:
                fragment = new CommonFragment();
                break;
        }
        // Every branch ends here, so each page gets its column URL and its own position; the new
        // weak entry overwrites any older page recorded at this position.
        fragment.setChannelUrl(list.get(position).getChannelUrl());
        fragment.setIndexInViewPager(position);
        fragmentWeaks.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getChannelName();
    }

    /**
     * Replaces the list reference without running handleColumn, so unmapped types in the new list
     * reach getItem's default branch unless the caller filtered them first.
     */
    public void setData(List<FocusColumn> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns null when no page was ever built at pos, or when the fragment built there has
     * already been garbage collected.
     */
    public ColumnBaseFragment getFragmentByPos(int pos) {

        WeakReference<ColumnBaseFragment> reference = fragmentWeaks.get(pos);

        if (reference != null)
            return reference.get();
        return null;
    }

    /**
     * Returns the first position whose column has exactly the given channelType, or -1 when the
     * list is empty or nothing matches; with types ["1", "2", "2"] and the query "2", the answer
     * is 1.
     */
    public int getPosCurrentPage(String channelType) {
        if (getCount() == 0)
            return -1;
        int index = -1;
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getChannelType().equals(channelType)) {
                index = i;
                break;
            }
        }
        return index;
    }


    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

}
