/*
 * Hosts a three-tab pager of report columns (public reports, news reports, my appeals) built from
 * a fixed list, and keeps it in step with login state, activity results and EventBus jump events.
 * onCreateView binds views and registers for events, and onViewCreated fills the list and builds
 * the adapter through initData and setData. onDestroyView and onDestroy undo the registration and
 * the static instance. The third tab needs a logged-in user: selecting it starts the login screen,
 * and on resume a logged-out user on that tab is sent back to the first. Back presses,
 * hidden-state changes and the player query are passed on to the currently shown child fragment.
 */
package com.tornerex.dongqu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.HomeEvent;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.adapter.PlateFormPagerAdapter;
import com.tornerex.dongqu.ui.dialog.ChooseCityFuncFragment;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlatFormFragment extends BaseFragment {


    @BindView(R.id.home_tablay)
    protected SlidingTabLayout home_tablay;
    @BindView(R.id.home_content_vp)
    protected ViewPager home_content_vp;

    private String contributeUrl;
    private Gson gson;
    @BindView(R.id.home_top_lay_tab)
    protected ViewGroup tabLay;
    private List<FocusColumn> ot_column;
    private List<FocusColumn> al_column;

    @BindView(R.id.home_no_data_ct)
    protected CustomFontTextView no_data;
    @BindView(R.id.home_content_ll)
    protected LinearLayout content_ll;
    @BindView(R.id.title_top_back)
    protected ImageView backImg;

    protected static final int CODE_REQUEST_LOGIN = 303;
    public static final String NET_TAG = "chooseCityFuncFragment";
    public static final String COLUMN_DATA = "column_data";
    public static final int REQUEST_CODE = 0x01;
    private final String ColumnUrl = "sctv/index.json";
    private FragmentManager fragmentManager;
    private PlateFormPagerAdapter homePagerAdapter;
    private String searchUrl;
    private String playBackUrl;
    /**
     * Holds the fixed columns added by initData; the adapter, the page-selection listener and
     * onjump all index into it, so positions 0 to 2 match the tabs.
     */
    private ArrayList<FocusColumn> list = new ArrayList<>();
    /**
     * Replaced by refreshData with the chosen columns from an activity result.
     */
    private ArrayList<FocusColumn> thisColumnList = new ArrayList<>();
    private ChooseCityFuncFragment arouseAppFuncFragment, chooseCityFuncFragment, toInstallFuncFragment;
    private boolean isShowLZ = false;
    private boolean isShowCityFunc = false;
    private String lastColumnId = "";
    /**
     * Points at the most recently created view's fragment; null until onViewCreated first runs
     * and again once that fragment is destroyed.
     */
    private static PlatFormFragment instance;


    public static PlatFormFragment getInstance() {
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_platform, container, false);
        // Binding must come before event registration and initData, because setData and onjump use
        // the bound views.
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBus.getDefault().register(this);
        fragmentManager = getChildFragmentManager();
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initViews();
        // The instance is published only after the pager is set up, so callers of getInstance see
        // a fragment whose adapter exists.
        instance = this;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        backImg.setVisibility(View.GONE);
    }


    private String cityCode = "";

    @Override
    public void onResume() {
        super.onResume();
        // Position 2 is the login-only "my appeals" tab; if login did not happen, the user is
        // moved back to the first tab.
        if (home_content_vp.getCurrentItem() == 2 && !UserManager.isLoginS()) {
            home_content_vp.setCurrentItem(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The current child is taken before the hidden check so that both the shown and the hidden
        // case forward to the same child.
        ColumnBaseFragment currentFragment = getCurrentFragment();
        if (!hidden) {
            // When the fragment is shown, the cached column id for this section becomes the
            // current channel id.
            String currentChannelId = Cache.getInstance().getCurrentColumnId("报料", "微平台");
            Cache.getInstance().setCurrentChannelId(currentChannelId);
        }
        if (currentFragment != null) {
            // The current child page is told whether its parent is showing, then receives the same
            // hidden-state callback.
            currentFragment.setParentShowing(!hidden);
            currentFragment.onHiddenChanged(hidden);
        }
    }

    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // The result comes back through onActivityResult under CODE_REQUEST_LOGIN.
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    /**
     * Builds the three fixed columns with channel types 0, 2 and 5 in tab order. It passes the
     * list field itself to setData, so there datas and list are the same object.
     */
    private void initData() {
        FocusColumn fouces8 = new FocusColumn();
        fouces8.setChannelName("民声报料");
        fouces8.setChannelType(String.valueOf(0));

        FocusColumn focusColumn = new FocusColumn();
        focusColumn.setChannelName("新闻报料");
        focusColumn.setChannelType(String.valueOf(2));

        FocusColumn fouces12 = new FocusColumn();
        fouces12.setChannelName("我的诉求");
        fouces12.setChannelType(String.valueOf(5));

        list.add(fouces8);
        list.add(focusColumn);
        list.add(fouces12);

        setData(list);
    }

    private void setData(List<FocusColumn> datas) {
        // Only the emptiness of datas decides visibility; everything after this check uses the
        // list field.
        if (ListUtils.isListValued(datas)) {
            content_ll.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
        } else {
            // With no columns, the no-data text is shown, the content is hidden, and the method
            // returns before any adapter is created.
            no_data.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.GONE);
            home_tablay.notifyDataSetChanged();
            home_tablay.setTabPadding(0);
            home_tablay.setTabSpaceEqual(true);
            return;
        }

        boolean isChange = false;
        // On the first call, the adapter is created with the child fragment manager, so the pages
        // are children of this fragment, and the tabs are wired to the pager. Later calls only
        // reload the data.
        if (homePagerAdapter == null) {
            homePagerAdapter = new PlateFormPagerAdapter(getChildFragmentManager(), list);
            // This must run before setAdapter so the adapter already has the tab bar height, which
            // is whatever layout has measured for tabLay at this moment.
            setAdapterTopHeiht(true);
            home_content_vp.setAdapter(homePagerAdapter);
            // Keeps one page on each side alive, so with three tabs the neighbouring pages stay
            // created.
            home_content_vp.setOffscreenPageLimit(1);
            home_content_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Selecting the third tab while logged out opens the login screen; the page
                    // stays selected until onResume or the login result moves it.
                    if (position == 2 && !UserManager.isLoginS()) {
                        toLogin();
                    }
                    // The bounds check keeps currentIndex within the column list.
                    if (list.size() > position) {
                        currentIndex = position;
                        String cid = list.get(position).getChannelName();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            home_tablay.setViewPager(home_content_vp);
            // Both branches set true, so the first build always counts as a change.
            if (homePagerAdapter.getCount() == 0) {
                isChange = true;
            } else {
                isChange = true;
            }
        } else {
            int childCount = homePagerAdapter.getCount();
            setAdapterTopHeiht(true);
            homePagerAdapter.setData(list);
            int newChildCount = homePagerAdapter.getCount();
            // For example, 3 tabs before and 3 after gives false, while any change in the count
            // gives true.
            if (childCount != newChildCount) {
                isChange = true;
            } else {
                isChange = false;
            }
        }

        refreshColumnTab(isChange);
        // The first tab becomes current after every successful call.
        if (list.size() > 0) {
            currentIndex = 0;
            String channelName = list.get(0).getChannelName();
        }
        home_tablay.setTextUnselectColor(getResources().getColor(R.color.color_666666));
        home_tablay.setTextSelectColor(getResources().getColor(R.color.colorBlack22));
        home_tablay.setChangeSize(true);
        home_tablay.notifyDataSetChanged();
        home_tablay.setTabPadding(0);
        home_tablay.setTabSpaceEqual(true);
    }

    private int currentIndex = 0;

    public ColumnBaseFragment getCurrentFragment() {
        // Returns null before views are bound, when there is no adapter, or when the adapter has
        // no pages; callers null-check the result.
        if (home_content_vp == null || homePagerAdapter == null || homePagerAdapter.getCount() == 0) {
            return null;
        }
        int index = home_content_vp.getCurrentItem();
        ColumnBaseFragment fragmentByPos = homePagerAdapter.getFragmentByPos(index);
        JLog.e("ffsf " + fragmentByPos);
        return fragmentByPos;
    }

    private void refreshData(Intent data) {
        // Reads the "column" list from the result and strips unchosen entries in place. If any
        // remain and the adapter exists, they are loaded into the adapter and tabs.
        ArrayList<FocusColumn> column = (ArrayList<FocusColumn>) data.getSerializableExtra("column");
        // Decrementing i after a removal re-checks the entry that slid into that slot; for
        // example, [A chosen, B not, C not] removes B at i=1, then C at i=1 again, leaving [A].
        for (int i = 0; i < column.size(); i++) {
            if (!column.get(i).isChoice()) {
                column.remove(i);
                i--;
            }
        }
        // An empty selection or a missing adapter leaves the tabs unchanged.
        if (column.size() == 0 || homePagerAdapter == null) {
            return;
        }
        boolean isRootChange = false;
        if (ListUtils.isListValued(column)) {
            thisColumnList = new ArrayList<>();
            thisColumnList.addAll(column);
        }
        int childCount = homePagerAdapter.getCount();
        homePagerAdapter.setData(column);
        home_tablay.notifyDataSetChanged();
        int newChildCount = homePagerAdapter.getCount();
        if (childCount != newChildCount) {
            isRootChange = true;
        }
        refreshColumnTab(isRootChange);
    }

    /**
     * 判断是否位置发生了变化
     *
     * @param isRootChange
     */
    private void refreshColumnTab(boolean isRootChange) {
        if (homePagerAdapter.getCount() == 0) {

        } else {
            if (isRootChange) {
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }
    }

    @Override
    public boolean hasShowPlayer() {
        // True only when a current child page exists and reports that it is showing a player.
        BaseFragment currentFragment = getCurrentFragment();
        return currentFragment != null && currentFragment.hasShowPlayer();
    }

    @OnClick({R.id.home_no_data_ct})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.home_no_data_ct:
                // Tapping the no-data text only shows the loading progress message.
                showProgress("数据正在加载中...");
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_REQUEST_LOGIN:
                    // After a successful login, the pager returns to the first tab.
                    home_content_vp.setCurrentItem(0);
                    break;
            }
        }
        // A null result stops here; any non-null result, including a login result, goes on to the
        // select_pos check.
        if (data == null) {
            return;
        }
        final int pos = data.getIntExtra("select_pos", 0);
        // A positive select_pos reloads the columns, then after 200 ms moves to that position.
        // Both branches of the runnable land on pos, since currentPos equals pos in the else
        // branch.
        if (pos > 0) { //位置可能发生了变化，此处跳转到选择的位置
            refreshData(data);
            final int currentPos = home_content_vp.getCurrentItem();
            home_content_vp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentPos != pos) {
                        home_content_vp.setCurrentItem(pos);
                    } else {
                        home_content_vp.setCurrentItem(currentPos);
                    }
                }
            }, 200);
        } else {
            refreshData(data);
        }
    }

    @Override
    public boolean onBackPressed() {
        ColumnBaseFragment baseFragment = getCurrentFragment();
        // The child page gets the first chance to consume the back press; otherwise the base class
        // handles it.
        if (baseFragment != null && baseFragment.onBackPressed()) {
            return true;
        }
        return super.onBackPressed();
    }

    private Gson initGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    private void setAdapterTopHeiht(boolean b) {
        if (b) {
            // The top height comes from the tab bar's measured height at call time.
            homePagerAdapter.setTopHeight(tabLay.getHeight());
        }
    }


    private static final String LOCATION_CITY = "LOCATION_CITY";


    @Override
    public void onDestroyView() {
        // Unregisters before super, mirroring onCreateView, so a recreated view can register
        // again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if no newer fragment has replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private static final String IS_START = "IS_START";
    private static final String IS_EXHCNAGE = "IS_EXCHANGE";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onjump(HomeEvent Event) {
        if (Event != null) {
            if (currentIndex == Event.getPosition() && list.size() > Event.getPosition()) {
                String channelName = list.get(Event.getPosition()).getChannelName();
            }
            // Delivered on the main thread, so the pager can be changed directly. Only positions 0
            // and 1 switch pages; any other position, including the login-only tab, leaves the
            // pager where it is.
            if (Event.getPosition() == 0) {
                //民声报料
                home_content_vp.setCurrentItem(0);
            } else if (Event.getPosition() == 1) {
                //新闻报料
                home_content_vp.setCurrentItem(1);
            }
        }
    }

}
