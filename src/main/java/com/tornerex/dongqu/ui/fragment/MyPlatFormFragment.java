/*
 * Sets up a ViewPager whose two tabs are described by FocusColumn entries, each holding only a
 * name and a channel type. PlateFormPagerAdapter builds the pages through the child fragment
 * manager, and a SlidingTabLayout with equal-width tabs follows the pager. The is_mine argument is
 * read once, when the view is created, and passed to the adapter before the pager gets it.
 */
package com.tornerex.dongqu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.ui.adapter.PlateFormPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的主页's tabs: the user's own posts (我的投稿) and own reports (我的诉求); the argument
 * "is_mine" keeps the posts page to the user's.
 */
public class MyPlatFormFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_platform, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared title bar's back arrow is hidden here.
        view.findViewById(R.id.title_top_back).setVisibility(View.GONE);
        List<FocusColumn> tabs = new ArrayList<>();
        tabs.add(tab("我的投稿", "2"));
        tabs.add(tab("我的诉求", "5"));
        PlateFormPagerAdapter adapter = new PlateFormPagerAdapter(getChildFragmentManager(), tabs);
        // Missing arguments, or a missing key, give false.
        adapter.setIs_mine(getArguments() != null && getArguments().getBoolean("is_mine"));
        ViewPager pager = (ViewPager) view.findViewById(R.id.home_content_vp);
        pager.setAdapter(adapter);
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.home_tablay);
        // The tab layout is joined after the pager already has its adapter.
        tabLayout.setViewPager(pager);
        tabLayout.setTabSpaceEqual(true);
    }

    private static FocusColumn tab(String name, String type) {
        // Only the name and channel type are set; all other FocusColumn fields keep their
        // defaults.
        FocusColumn column = new FocusColumn();
        column.setChannelName(name);
        column.setChannelType(type);
        return column;
    }
}
