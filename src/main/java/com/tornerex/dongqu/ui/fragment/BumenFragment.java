/*
 * Builds a two-tab pager from a department column and a township column, whose names and ids come
 * from HomeFragment's static getters, and keeps the current page in step with results and events.
 * onViewCreated reads the "ex_data" argument into the bumen flag. initData then turns each name
 * and id pair into a FocusColumn in the shared list, and setData either creates
 * BumenFormPagerAdapter and ties the SlidingTabLayout to the ViewPager or updates the existing
 * adapter, then picks the start page. Hiding, back presses and player checks are passed to the
 * page fragment now showing, found through getCurrentFragment. Activity results and EventBus
 * HomeEvent posts move the pager; EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.tornerex.dongqu.ui.adapter.BumenFormPagerAdapter;
import com.tornerex.dongqu.ui.dialog.ChooseCityFuncFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BumenFragment extends BaseFragment {
    public static final String COLUMN_DATA = "column_data";
    private static final String IS_EXHCNAGE = "IS_EXCHANGE";
    private static final String IS_START = "IS_START";
    private static final String LOCATION_CITY = "LOCATION_CITY";
    public static final int REQUEST_CODE = 1;
    private ChooseCityFuncFragment chooseCityFuncFragment;
    private ChooseCityFuncFragment arouseAppFuncFragment;
    private ChooseCityFuncFragment toInstallFuncFragment;
    public static final String NET_TAG = "chooseCityFuncFragment";
    @BindView(R.id.home_tablay)
    protected SlidingTabLayout home_tablay;
    @BindView(R.id.home_content_vp)
    protected ViewPager home_content_vp;
    @BindView(R.id.home_top_lay_tab)
    protected ViewGroup tabLay;
    @BindView(R.id.home_no_data_ct)
    protected CustomFontTextView no_data;
    @BindView(R.id.home_content_ll)
    protected LinearLayout content_ll;
    @BindView(R.id.title_top_back)
    protected ImageView backImg;

    private BumenFormPagerAdapter homePagerAdapter;
    private boolean isShowLZ = false;
    private Gson gson;
    private FragmentManager fragmentManager;
    private boolean isShowCityFunc = false;
    /**
     * True when the "ex_data" argument equals "bumen"; setData then opens page 0 instead of page
     * 1.
     */
    private boolean bumen;

    private String searchUrl;
    private String playBackUrl;
    private String contributeUrl;
    private String lastColumnId = "";  //上一次选中的栏目id
    /**
     * 城市编码
     */
    private String cityCode = "";
    /**
     * Set only at the end of onViewCreated, so getInstance returns null until the first view has
     * been created, and again once that fragment is destroyed.
     */
    private static BumenFragment instance;
    private final String ColumnUrl = "sctv/index.json";

    /**
     * @return the instance
     */
    public static BumenFragment getInstance() {
        return instance;
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only while it still points at this fragment, so a newer
        // instance that has already replaced it keeps its entry.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bumen, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so onjump receives HomeEvents only while
        // the pager view exists.
        EventBus.getDefault().register(this);
        fragmentManager = getChildFragmentManager();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            String str = getArguments().getString("ex_data");
            if (str.equals("bumen")) {
                bumen=true;
            }
        }
        // instance is assigned after the pager is built, so getInstance still returns null while
        // initData and setData run.
        initData();
        initViews();
        instance = this;
    }

    private void initViews() {
        backImg.setVisibility(View.GONE);


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ColumnBaseFragment frg = getCurrentFragment();
        if (!hidden) {
            // Each time this fragment becomes visible, the cached current channel id is reset to
            // the column id Cache looks up under these two name keys.
            Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料", "微平台"));
        }
        if (frg != null) {
            // The page fragment gets both the parent flag and the same hidden state, so it can
            // react to this fragment being shown or hidden.
            frg.setParentShowing(!hidden);
            frg.onHiddenChanged(hidden);
        }
    }

    /**
     * Request code used by toLogin; onActivityResult moves the pager back to page 0 when this
     * request returns with result code -1 (Activity.RESULT_OK).
     */
    protected static final int CODE_REQUEST_LOGIN = 303;

    protected void toLogin() {
        Intent it = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(it, CODE_REQUEST_LOGIN);
    }

    //判断栏目内是否有乡政和部门，有则加入栏目列表
    private void initData() {


        // A column is added only when both its name and its id are non-empty. The department
        // column gets channel type "0" and the township column gets "1", and each id is carried in
        // the channel URL field.
        if (!TextUtils.isEmpty(HomeFragment.getBumenName()) && !TextUtils.isEmpty(HomeFragment.getBumenId())) {
            FocusColumn bumen = new FocusColumn();
            bumen.setChannelName(HomeFragment.getBumenName());
            bumen.setChannelType(String.valueOf(0));
            bumen.setChannelUrl(HomeFragment.getBumenId());
            list.add(bumen);
        }
        if (!TextUtils.isEmpty(HomeFragment.getXiangzhengName()) && !TextUtils.isEmpty(HomeFragment.getXiangzhengId())) {
            FocusColumn xiangzheng = new FocusColumn();
            xiangzheng.setChannelName(HomeFragment.getXiangzhengName());
            xiangzheng.setChannelType(String.valueOf(1));
            xiangzheng.setChannelUrl(HomeFragment.getXiangzhengId());
            list.add(xiangzheng);
        }
        // If neither pair is set, list stays empty and setData is never called, so no adapter
        // exists and getCurrentFragment returns null.
        if (ListUtils.isListValued(list)) {
            setData(list);
        }

    }


    private List<FocusColumn> al_column;
    private List<FocusColumn> ot_column;

    /**
     * 设置需要显示的栏目
     */
    private void setData(List<FocusColumn> list) {
        if (ListUtils.isListValued(list)) {
            content_ll.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            boolean isRefresh;
            // On the first call the adapter is built over this.list and attached to the pager.
            // Later calls reuse it and compare the page counts before and after setData to decide
            // isRefresh.
            if (homePagerAdapter == null) {
                homePagerAdapter = new BumenFormPagerAdapter(getChildFragmentManager(), this.list);
                setAdapterTopHeiht(true);
                home_content_vp.setAdapter(homePagerAdapter);
                // A limit of 1 keeps one page on each side of the current one, so with two columns
                // both page fragments stay created.
                home_content_vp.setOffscreenPageLimit(1);
                home_content_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int arg0) {
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });


                // The tab strip builds its tabs from the pager's adapter, so it is bound only
                // after setAdapter.
                home_tablay.setViewPager(home_content_vp);
                homePagerAdapter.getCount();
                isRefresh = true;
            } else {
                int count = homePagerAdapter.getCount();//先暂存栏目数量
                setAdapterTopHeiht(true);
                homePagerAdapter.setData(this.list);
                // Example: two pages before and two after gives false; going from one page to two
                // gives true.
                if (count == homePagerAdapter.getCount()) {
                    isRefresh = false;
                } else {
                    isRefresh = true;
                }

            }
            refreshColumnTab(isRefresh);
            home_tablay.setTextUnselectColor(getResources().getColor(R.color.color_666666));
            home_tablay.setTextSelectColor(getResources().getColor(R.color.colorBlack22));
            home_tablay.setChangeSize(true);


        } else {
            no_data.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.GONE);
        }
        // ViewPager clamps an index past the last page, so with a single column the request for
        // page 1 lands on page 0; with no adapter the call does nothing.
        if (bumen) {
            home_content_vp.setCurrentItem(0);
        }else {
            home_content_vp.setCurrentItem(1);
        }
        // Rebuilds the tabs from the adapter's current pages so that they match any setData change
        // above.
        home_tablay.notifyDataSetChanged();
        home_tablay.setTabPadding(0);
        home_tablay.setTabSpaceEqual(true);
    }

    public ColumnBaseFragment getCurrentFragment() {
        // Returns null before any adapter exists or when it has no pages. Its callers in
        // onHiddenChanged, hasShowPlayer and onBackPressed all check for null.
        if (home_content_vp == null || homePagerAdapter == null || homePagerAdapter.getCount() == 0)
            return null;
        ColumnBaseFragment frg = homePagerAdapter.getFragmentByPos(home_content_vp.getCurrentItem());
        JLog.e("ffsf " + frg);
        return frg;
    }

    /**
     * Filled by initData and given to the adapter when it is first created; refreshData hands the
     * adapter a separate list and leaves this one unchanged.
     */
    private ArrayList<FocusColumn> list = new ArrayList<>();
    private ArrayList<FocusColumn> thisColumnList = new ArrayList<>();

    private void refreshData(Intent intent) {
        // The "column" extra is expected to hold an ArrayList of FocusColumn.
        ArrayList<FocusColumn> returnList = (ArrayList<FocusColumn>) intent.getSerializableExtra("column");
        //去掉未编辑的栏目
        for (int i = 0; i < returnList.size(); i++) {
            if (!returnList.get(i).isChoice()) {
                returnList.remove(i);
                // Stepping i back after a removal rechecks the element that moved into slot i.
                // Example: removing index 1 of [a, b, c] moves c to index 1, which is checked
                // next.
                i--;
            }

        }
        //退出编辑页面看栏目所有栏目是否都没有，话不说了直接返回
        if (returnList.size() == 0) return;
        if (homePagerAdapter != null) {
            boolean flag = false;

            if (ListUtils.isListValued(returnList)) {//如果返回栏目数据有数据

                thisColumnList = new ArrayList<FocusColumn>();
                thisColumnList.addAll(returnList);  //把返回栏目添加到thisColumnList

            }

            int count = homePagerAdapter.getCount();//先暂存栏目数量
            homePagerAdapter.setData(returnList);
            home_tablay.notifyDataSetChanged();
            // flag is true only when the number of pages changed, e.g. from 2 to 1.
            flag = count == homePagerAdapter.getCount() ? false : true;
            refreshColumnTab(flag);
        }
    }

    private void refreshColumnTab(boolean isRefresh) {
        if (homePagerAdapter.getCount() == 0 || !isRefresh) return;

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean hasShowPlayer() {
        BaseFragment frg = getCurrentFragment();
        // Reports a player only when a current page exists and that page reports one.
        return frg != null && frg.hasShowPlayer();
    }


    @OnClick({R.id.home_no_data_ct})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.home_no_data_ct://无数据点击
                // Tapping the no-data text calls showProgress with a loading message.
                showProgress("数据正在加载中...");
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK. This check runs before the null-data return, so a successful
        // login resets the page even when no Intent comes back.
        if (resultCode == -1 && requestCode == CODE_REQUEST_LOGIN) {
            home_content_vp.setCurrentItem(0);
        }


        if (data == null) return;
        int selectPos = data.getIntExtra("select_pos", 0);
        // "select_pos" defaults to 0. Any positive value also schedules a jump to that page after
        // the column list is refreshed.
        if (selectPos > 0) {
            refreshData(data);
            final int currentPos = home_content_vp.getCurrentItem();
            // The page switch is posted with a 200 ms delay and does not run at once. Both
            // branches land on selectPos, because the else branch runs only when currentPos equals
            // it.
            home_content_vp.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (currentPos != selectPos) {
                        home_content_vp.setCurrentItem(selectPos);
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
        ColumnBaseFragment frg = getCurrentFragment();
        // The current page may consume the back press first; only when it returns false does the
        // base class handle it.
        if (frg != null && frg.onBackPressed()) {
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

    /**
     * Passes the tab bar's current height to the adapter; every call in this class passes true.
     */
    private void setAdapterTopHeiht(boolean haHeight) {
        if (haHeight)
            homePagerAdapter.setTopHeight(tabLay.getHeight());
    }

    @Override
    public void onDestroyView() {

        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onjump(HomeEvent homeEvent) {
        if (homeEvent != null) {
            if (homeEvent.getPosition() == 0) {
                home_content_vp.setCurrentItem(0);
            } else if (homeEvent.getPosition() == 1) {
                home_content_vp.setCurrentItem(1);
            }
        }
    }

}
