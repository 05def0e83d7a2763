/*
 * Hosts a pager of column pages, each a child fragment supplied by LoveFlowerPagerAdapter, with a
 * SlidingTabLayout as its tab strip. onCreateView binds the views and registers for EventBus
 * events, and onViewCreated builds a fixed three-column list and passes it to setData. setData
 * creates the adapter on its first call and wires it to the pager and tabs. getCurrentFragment
 * finds the page in view, and hidden changes, back presses and player queries are forwarded to
 * that child. HomeEvent posts switch pages, and onDestroyView unregisters from EventBus.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.HomeEvent;
import com.tornerex.dongqu.ui.adapter.LoveFlowerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 爱花页面
 */
public class MoreCountryFragment extends BaseFragment {
    public static final int REQUEST_CODE = 1;
    protected static final int CODE_REQUEST_LOGIN = 303;

    @BindView(R.id.flower_tablay)
    protected SlidingTabLayout tablay;
    @BindView(R.id.content_vp)
    protected ViewPager content_vp;
    @BindView(R.id.top_lay_tab)
    protected ViewGroup tabLay;
    @BindView(R.id.content_ll)
    protected LinearLayout content_ll;

    /**
     * setData creates this once and reuses it afterwards. It stays null until then, so
     * getCurrentFragment returns null before the first setData call.
     */
    private LoveFlowerPagerAdapter pagerAdapter;
    private Gson gson;
    /**
     * The adapter is built from this field, not from setData's argument, so the pages shown are
     * whatever this list holds.
     */
    private ArrayList<FocusColumn> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens here and unregistration in onDestroyView, so each created view
        // pairs with one unregister. EventBus throws if the same subscriber is registered twice
        // without an unregister in between.
        View view = inflater.inflate(R.layout.fragment_love_flower_city, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When this fragment becomes visible, the cached current channel id is updated first. The
     * current child then gets the parent's visibility and the same hidden flag, so it learns of
     * the change too.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ColumnBaseFragment fragment = getCurrentFragment();
        if (!hidden) {//显示爱花的时候保存值
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("爱花城", "微平台"));
        }
        if (fragment != null) {
            fragment.setParentShowing(!hidden);
            fragment.onHiddenChanged(hidden);
        }
    }

    /**
     * get data from local
     */
    private void initData() {
        // Three fixed columns, with types 0, 1 and 2, each with a channel id and a relative json
        // path. The order in which they are added is the tab order.
        FocusColumn focusColumn = new FocusColumn();
        focusColumn.setChannelName("游花城");
        focusColumn.setChannelType(String.valueOf(0));
        focusColumn.setChannelId(1975);
        focusColumn.setChannelUrl("/sctv/youhuacheng/index/youhuacheng.json");
        FocusColumn focusColumn2 = new FocusColumn();
        focusColumn2.setChannelName("享美食");
        focusColumn2.setChannelType(String.valueOf(1));
        focusColumn2.setChannelId(1978);
        focusColumn2.setChannelUrl("/sctv/xiangmeishi/index/xiangmeishi.json");
        FocusColumn focusColumn3 = new FocusColumn();
        focusColumn3.setChannelName("侃东区");
        focusColumn3.setChannelType(String.valueOf(2));
        focusColumn3.setChannelId(1979);
        focusColumn3.setChannelUrl("/sctv/kandongqu/index/kandongqu.json");
        list.add(focusColumn);
        list.add(focusColumn2);
        list.add(focusColumn3);
        setData(list);
    }

    /**
     * On the first call the adapter is created and attached, and the call counts as a fresh add.
     * Later calls push this.list into the existing adapter and count as new only if the page count
     * changed. For example, 3 pages before and 3 after gives addCate false.
     */
    private void setData(List<FocusColumn> channels) {
        //设置栏目
        if (ListUtils.isListValued(channels)) {
            content_ll.setVisibility(View.VISIBLE);
            boolean addCate = false;
            if (pagerAdapter == null) {
                pagerAdapter = new LoveFlowerPagerAdapter(getChildFragmentManager(), this.list);
                addCate = true;
                content_vp.setAdapter(pagerAdapter);
                // Keeps one page on each side of the current page alive.
                content_vp.setOffscreenPageLimit(1);
                // Must come after setAdapter, because the tab strip builds its tabs from the
                // adapter already set on the pager.
                tablay.setViewPager(content_vp);
                pagerAdapter.getCount();
            } else {
                int beforeCount = pagerAdapter.getCount();
                pagerAdapter.setData(this.list);
                addCate = beforeCount != pagerAdapter.getCount();
            }
            refreshColumnTab(addCate);
            tablay.setTextUnselectColor(getResources().getColor(R.color.colorGrayMain));
            tablay.setTextSelectColor(getResources().getColor(R.color.white));
            tablay.setChangeSize(true);
        }
        // These run even for an empty list: the tabs are redrawn, spaced evenly, and given no
        // padding.
        tablay.notifyDataSetChanged();
        tablay.setTabPadding(0f);
        tablay.setTabSpaceEqual(true);
    }

    /**
     * Returns null if the pager is not bound, no adapter exists yet, or the adapter has no pages.
     * Otherwise it returns the child at the pager's current index.
     */
    public ColumnBaseFragment getCurrentFragment() {
        if (content_vp != null && pagerAdapter != null && pagerAdapter.getCount() != 0) {
            ColumnBaseFragment fragment = pagerAdapter.getFragmentByPos(content_vp.getCurrentItem());
            JLog.e("ffsf "+fragment);
            return fragment;
        }
        return null;
    }


    /**
     * 刷新栏目和tab
     *
     * @param addCate      是否分类是重新添加的
     */
    private void refreshColumnTab(boolean addCate) {
        if (pagerAdapter.getCount() != 0) {
            if (!addCate) return;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if ( newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {//上下
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏

        }
    }

    /**
     * Asks the current child; returns false when there is no child.
     */
    @Override
    public boolean hasShowPlayer() {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            return fragment.hasShowPlayer();
        } else
            return false;
    }

    /**
     * The current child gets the first chance; the base class handles the press only if the child
     * does not consume it.
     */
    @Override
    public boolean onBackPressed() {
        ColumnBaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment.onBackPressed()) {//已经处理了
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Creates the Gson instance on the first call and reuses it on later calls.
     */
    private Gson initGson() {
        if (null == gson) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Unregisters before the base teardown so no events arrive while the view is being destroyed.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread because it changes the pager. Only positions 0 and 1 move the
     * pager; a null event or any other position, such as 2 for the third column, leaves it
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onjump(HomeEvent homeEvent) {
        if (null != homeEvent) {
            if (homeEvent.getPosition() == 0) {
                content_vp.setCurrentItem(0);
            } else if (homeEvent.getPosition() == 1) {
                content_vp.setCurrentItem(1);
            }
        }
    }
}
