/*
 * Feeds a ViewPager with one fragment per CaliItem. Items of type TYPE_GROUP get a ShareFragment,
 * and every other type gets a CaligrapherSubFragment built with the item's tab list URL. The
 * adapter keeps its own copy of the items, and getTabView and getPageTitle both take the tab label
 * from each item's title. Calling setIs_calli before pages are created decides whether
 * ShareFragment pages receive the calligraphy flag and the channel id.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.CaliItem;
import com.tornerex.dongqu.ui.fragment.CaligrapherSubFragment;
import com.tornerex.dongqu.ui.fragment.ColumnBaseFragment;
import com.tornerex.dongqu.ui.fragment.ShareFragment;

import java.util.ArrayList;
import java.util.List;

public class CaligrapherPagerAdapter extends FragmentStatePagerAdapter {

    private List<CaliItem> dataList = new ArrayList<>();
    private Context context;
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_GROUP = 2;
    private boolean is_calli;

    public CaligrapherPagerAdapter(Context context, FragmentManager fm, List<CaliItem>
            CaliItem) {
        super(fm);
        // A null or empty list leaves the adapter with no pages; otherwise the items are copied,
        // so later changes to the caller's list do not alter the pages.
        if (CaliItem != null && CaliItem.size() > 0) {
            this.dataList.clear();
            this.dataList.addAll(CaliItem);
        }
        this.context = context;
    }

    public void setIs_calli(boolean is_calli) {
        this.is_calli = is_calli;
    }

    @Override
    public Fragment getItem(int position) {
        ColumnBaseFragment fragment;
        if (dataList.get(position).getType() != TYPE_GROUP) {
            fragment = new CaligrapherSubFragment();
            Bundle b = new Bundle();
            b.putString("channelurl", dataList.get(position).getTabListurl());
            fragment.setArguments(b);
        } else {
            fragment = new ShareFragment();
            Bundle b = new Bundle();
            // When the flag is off, the ShareFragment gets an empty Bundle with neither "is_calli"
            // nor "channelId".
            if (is_calli) {
                b.putBoolean("is_calli", is_calli);
                // The channel id is passed as a string, so an id of 42 arrives as "42".
                b.putString("channelId", String.valueOf(dataList.get(position).getChannelId()));
            }
            fragment.setArguments(b);
        }

        fragment.setIndexInViewPager(position);

        return fragment;

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    //设置TabLayout标签的内容
    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        ImageView img = (ImageView) v.findViewById(R.id.tab_img);
        TextView txt_title = (TextView) v.findViewById(R.id.tab_text);
        txt_title.setText(dataList.get(position).getTitle());
        return v;
    }

    public void setData(List<CaliItem> dataList) {
        // Only the first non-empty list is taken; once the adapter holds items, later calls change
        // nothing and do not notify the pager.
        if ((this.dataList == null || this.dataList.size() == 0) && dataList != null && dataList.size() > 0) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataList.get(position).getTitle();
    }
}
