/*
 * Builds one SubTopicNewsListFragment per TopicSubBean and uses each bean's title as the tab
 * label. Fragments are created fresh on demand and get their bean through setTopicData.
 */
package com.tornerex.dongqu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tornerex.dongqu.beans.TopicSubBean;
import com.tornerex.dongqu.ui.fragment.SubTopicNewsListFragment;

import java.util.List;

/**
 * A page per tab of a topic (the topic itself, then its sub-programmes), each the tab's news list.
 */
public class TopicNewDetailAdapter extends FragmentStatePagerAdapter {

    private List<TopicSubBean> subTopicList;

    public TopicNewDetailAdapter(FragmentManager fm, List<TopicSubBean> subTopicList) {
        super(fm);
        this.subTopicList = subTopicList;
    }

    /**
     * Notifies at once, so the pager recounts its pages and titles from the new list.
     */
    public void setSubTopicList(List<TopicSubBean> subTopicList) {
        this.subTopicList = subTopicList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        SubTopicNewsListFragment fragment = new SubTopicNewsListFragment();
        fragment.setTopicData(subTopicList.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem and getPageTitle are only asked for positions
        // below this count.
        return subTopicList == null ? 0 : subTopicList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page after notifyDataSetChanged, so
        // the tabs follow the new list.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subTopicList.get(position).getTitle();
    }
}
