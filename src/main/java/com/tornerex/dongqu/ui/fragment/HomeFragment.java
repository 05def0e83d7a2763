/*
 * Runs the home screen: it fetches the channel list, takes special channel types out into static
 * fields, and shows the remaining channels as ViewPager pages with a sliding tab bar. Saved
 * institution entries from shared preferences are added as type "14" tabs, both on first load and
 * when the column editor returns. Page and tab selection keep Cache's current channel id in step
 * and send visit or click statistics. Apart from that, it locates the device, with up to three
 * tries per round and at most one round an hour, then queries a forecast for the district to fill
 * the weather text and icon. A static instance and static URL fields let other screens read what
 * was loaded.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.GovItemBean;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.ChooseCityActivity;
import com.tornerex.dongqu.ui.activities.ColumnEditActivity;
import com.tornerex.dongqu.ui.activities.LookBackActivity;
import com.tornerex.dongqu.ui.activities.SearchActivity;
import com.tornerex.dongqu.ui.adapter.HomePagerAdapter;
import com.tornerex.dongqu.ui.dialog.ChooseCityFuncFragment;
import com.tornerex.dongqu.ui.utils.DateUtils;
import com.tornerex.dongqu.ui.utils.WeatherUtils;
import com.tornerex.dongqu.utils.GaoDeLocationUtil;
import com.tornerex.dongqu.utils.UserManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnTabSelectListener, WeatherSearch.OnWeatherSearchListener, GaoDeLocationUtil.LocationChangeListener {
    private String cityCode = "";
    public static final int REQUEST_CODE = 1;
    public static final String NET_TAG = "chooseCityFuncFragment";
    /**
     * Returns null until a HomeFragment has finished onViewCreated. After that it holds the most
     * recently created one, until that one is destroyed.
     */
    public static HomeFragment getInstance() {
        return instance;
    }

    /**
     * Clears the static instance only if it still points at this fragment, so destroying an older
     * fragment never wipes a newer one.
     */
    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private static HomeFragment instance;
    private static final String LOCATION_CITY = "LOCATION_CITY";
    private static final String IS_EXHCNAGE = "IS_EXCHANGE";
    private static final String IS_START = "IS_START";
    public static final String COLUMN_DATA = "column_data";
    public static final String COLUMN_LIST = "column_list";


    @BindView(R.id.lz_title_top_logo)
    protected ImageView lzhomeLog;

    @BindView(R.id.lz_title_left_logo)
    protected ImageView lzLeftLogo;

    @BindView(R.id.title_top_logo)
    protected ImageView homeLog;

    @BindView(R.id.title_top_logo_dingwei)
    protected ImageView homeLogD;

    @BindView(R.id.home_add_iv)
    protected ImageView add_column;

    @BindView(R.id.home_no_data_ct)
    protected CustomFontTextView no_data;

    @BindView(R.id.home_content_ll)
    protected LinearLayout content_ll;

    private Gson gson;
    private HomePagerAdapter homePagerAdapter;
    @BindView(R.id.home_content_vp)
    protected ViewPager home_content_vp;
    @BindView(R.id.home_tablay)
    protected SlidingTabLayout home_tablay;
    @BindView(R.id.title_txt)
    protected
    CustomFontTextView titleTxt;

    private final String ColumnUrl = "sctv/index.json";

    @BindView(R.id.lz_home_top)
    protected RelativeLayout lzTitle;
    @BindView(R.id.normal_home_top)
    protected LinearLayout normalTitle;
    @BindView(R.id.weather_temp)
    protected CustomFontTextView weatherTemp;
    @BindView(R.id.weather_icon)
    protected ImageView weatherIcon;

    private String playBackUrl;
    private String searchUrl;
    private String contributeUrl;
    /**
     * tab栏容器
     */
    @BindView(R.id.home_top_lay_tab)
    protected ViewGroup tabLay;
    @BindView(R.id.home_top)
    protected ViewGroup topLay;

    private boolean isShowLZ = false;

    private boolean isShowCityFunc = false;

    private String lastColumnId = "";

    /**
     * Binds the views and keeps the child fragment manager in a field for the child dialog
     * fragments.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, result);
        fragmentManager = getChildFragmentManager();
        return result;
    }

    /**
     * Starts the channel fetch and a location round before publishing this fragment as the static
     * instance, so getInstance stays null while the view is being set up.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getColumn();
        requestLocation();
        instance = this;
    }

    /**
     * Runs on every resume so a city chosen on another screen shows in the title: the chosen city
     * title if Cache says city display is on, otherwise the app name.
     */
    @Override
    public void onResume() {
        super.onResume();
        titleTxt.setText(Cache.getInstance().isCityShow() ? Cache.getInstance().getChoosedCityTitle() : getString(R.string.app_name));
    }

    /**
     * Keeps the current channel id per visibility state. On hide it saves Cache's id, and on show
     * it writes that id back, replacing any id another screen set in the meantime. Showing again
     * also starts a location round if the hourly throttle allows one. The current page is then
     * told about the new state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ColumnBaseFragment columnBaseFragment = getCurrentFragment();

        if (hidden) {
            lastColumnId = Cache.getInstance().getCurrentChannelId();
        } else {
            Cache.getInstance().setCurrentChannelId(lastColumnId);
        }

        requestLocation();

        if (columnBaseFragment != null) {
            columnBaseFragment.setParentShowing(!hidden);
            columnBaseFragment.onHiddenChanged(hidden);
        }
    }

    /**
     * Loads the channel list from the fixed index path; a page's own load indicator is closed on
     * either outcome.
     */
    private void getColumn() {
        NetUtils.getNetAdapter().getChannelArray(
                getOwnerName(),
                ColumnUrl,
                new AbsListNetCallback<FocusColumn>(null) {
                    // Success passes the list straight to setData, which handles the empty case
                    // itself.
                    @Override
                    public void onSuc(List<FocusColumn> result) {
                        closeProgress();
                        setData(result);
                    }

                    // On failure the no-data view replaces the content; tapping it reloads through
                    // OnClick.
                    @Override
                    public void onError(Throwable e, String erroMsg) {
                        super.onError(e, erroMsg);
                        closeProgress();
                        no_data.setVisibility(View.VISIBLE);
                        content_ll.setVisibility(View.GONE);
                    }
        });
    }

    /**
     * Splits the fetched channels into special entries and tab pages, then builds or updates the
     * pager. Each special type stores its URL or name in a field, and most are then removed from
     * the list, so they never become tabs. Each column needs a non-null channel type, because
     * equals is called on it. If the list is null or empty, only the no-data view is shown.
     */
    private void setData(List<FocusColumn> result) {
        if (ListUtils.isListValued(result)) {
            content_ll.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            // Cache gets this list reference before the loop below edits it in place.
            Cache.getInstance().setfChannels(result);


            // Removing an item and doing i-- keeps the index on the item that moved into its slot.
            // Example: [A(1), B(8), C(2)] at i=1 removes B, i becomes 0, the loop makes it 1, and
            // C is checked next.
            for (int i = 0; i < result.size(); i++) {
                FocusColumn focusColumn = result.get(i);
                String channelType = focusColumn.getChannelType();
                // Every column fetched here is marked as chosen, whatever its type.
                focusColumn.setChoice(true);
                if (channelType.equals("8")) {
                    searchUrl = focusColumn.getChannelUrl();
                    result.remove(focusColumn);
                    i--;
                } else if (channelType.equals("9")) {
                    playBackUrl = focusColumn.getChannelUrl();
                    result.remove(focusColumn);
                    i--;
                } else if (channelType.equals("10")) {
                    contributeUrl = focusColumn.getChannelUrl();
                    // The type "10" URL is also passed to setRebllionUrl, besides being stored in
                    // contributeUrl.
                    setRebllionUrl(contributeUrl);
                    result.remove(focusColumn);
                    i--;
                }
                if (channelType.equals("3")) {
                    result.remove(focusColumn);
                    setPlayUrl(focusColumn.getChannelUrl());
                    i--;
                }
                if (channelType.equals("13")) {
                    setBumenId(focusColumn.getChannelUrl());
                    setBumenName(focusColumn.getChannelName());
                    // Channel ids are ints, stored in Cache as strings.
                    Cache.getInstance().setGovId(focusColumn.getChannelId() + "");
                    result.remove(focusColumn);
                    i--;
                }
                if (channelType.equals("14")) {
                    setXiangzhengId(focusColumn.getChannelUrl());
                    setXiangzhengName(focusColumn.getChannelName());
                    Cache.getInstance().setCountyId(focusColumn.getChannelId() + "");
                    result.remove(focusColumn);
                    i--;
                }

                // Type "4" only records its URL; it is not removed, so it still becomes a tab.
                if (channelType.equals("4")) {
                    setZhibo_url(focusColumn.getChannelUrl());
                }
                if (channelType.equals("24")) {
                    setMingsheng_url(focusColumn.getChannelUrl());
                    setMingsheng_name(focusColumn.getChannelName());
                    result.remove(focusColumn);
                    i--;
                }

                if (channelType.equals("25")) {
                    setFuwu(focusColumn.getChannelUrl());
                    result.remove(focusColumn);
                    i--;
                }
                if (channelType.equals("26")) {
                    setZhiyuna_fuwu(focusColumn.getChannelUrl());
                    result.remove(focusColumn);
                    i--;
                }
                //网办生活
                if (channelType.equals("27")) {
                    setWangban_life(focusColumn.getChannelUrl());
                    result.remove(focusColumn);
                    i--;
                }
                if (channelType.equals("28")) {
                    setWenmingUrl(focusColumn.getChannelUrl());
                    result.remove(focusColumn);
                    i--;
                }
                if (channelType.equals("29")) {
                    setWangbanUrl(focusColumn.getChannelUrl());
                    result.remove(focusColumn);
                    i--;
                }
                // Type "33" columns move to Cache's wChannels list instead of becoming tabs.
                if (channelType.equals("33")) {
                    JLog.i("Log", "getChannelName---" + focusColumn.getChannelName());
                    Cache.getInstance().getwChannels().add(focusColumn);
                    result.remove(focusColumn);
                    i--;
                }
            }
            // The remaining list goes through HomePagerAdapter.handleColumn first, and then saved
            // institution columns are added at the end.
            result = HomePagerAdapter.handleColumn(result);
            result = checkSaveColumn(result);

            boolean hasChanged = false;
            // focusColumns grows with each setData call; refreshData later filters it against the
            // saved institutions.
            focusColumns.addAll(result);
            // thisColumnList mirrors the tab order for id lookups by position, and the first tab's
            // id becomes the current channel.
            if (ListUtils.isListValued(result)) {
                thisColumnList = new ArrayList<>();
                thisColumnList.addAll(result);
                String channelId = getCurrentColumnId(0);
                Cache.getInstance().setCurrentChannelId(channelId);
            }
            // The first load creates the adapter and wires pager and tabs. A later load, such as a
            // retry from the no-data view, only swaps the adapter's data.
            if (homePagerAdapter == null) {
                homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), result);
                home_content_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // Reports a visit for the newly selected page, with the phone number when a
                    // user is logged in and an empty string otherwise. The size check skips
                    // positions past the mirrored list.
                    @Override
                    public void onPageSelected(int position) {
                        if (thisColumnList.size() > position) {
                            String channelName = thisColumnList.get(position).getChannelName();
                            String channelId = thisColumnList.get(position).getChannelId() + "";
                            if (UserManager.isLoginS()) {
                                StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), channelId, channelName, "", "0");
                            } else {
                                StatisticsMainInit.newsInfoVisit("", channelId, channelName, "", "0");
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // The top height is set after a delay, because the header views may not be
                // measured yet.
                setAdapterTopHeiht(true);
                home_content_vp.setAdapter(homePagerAdapter);
                // Keeps one page on each side of the current page alive.
                home_content_vp.setOffscreenPageLimit(1);
                home_tablay.setViewPager(home_content_vp);
                // A new adapter with any pages counts as a change, so the tab padding gets set up.
                if (homePagerAdapter.getCount() != 0) {
                    hasChanged = true;
                }
            } else {
                // Holds the page count before setData; a different count afterwards marks the tabs
                // as changed.
                int color = homePagerAdapter.getCount();
                setAdapterTopHeiht(true);
                homePagerAdapter.setData(result);
                if (color != homePagerAdapter.getCount()) {
                    hasChanged = true;
                }
            }

            // Registered on every load, so onTabSelect keeps Cache's channel id current.
            home_tablay.setOnTabSelectListener(this);
            refreshColumnTab(hasChanged);

            // The first page gets no onPageSelected call, so its visit is reported here.
            if (thisColumnList != null && thisColumnList.size() > 0) {
                String channelName2 = thisColumnList.get(0).getChannelName();
                String channelId2 = thisColumnList.get(0).getChannelId() + "";
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), channelId2, channelName2, "", "0");
                } else {
                    StatisticsMainInit.newsInfoVisit("", channelId2, channelName2, "", "0");
                }
            }
            home_tablay.setTextUnselectColor(getResources().getColor(R.color.color_666666));//普通文本设置的颜色
            home_tablay.setTextSelectColor(getResources().getColor(R.color.colorBlack22));//选中文本设置的颜色
            home_tablay.setChangeSize(true);//选择文本变大
        } else {
            no_data.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null until the pager is bound and the adapter has pages; otherwise returns the
     * fragment at the pager's current item.
     */
    public ColumnBaseFragment getCurrentFragment() {
        if (home_content_vp == null || homePagerAdapter == null || homePagerAdapter.getCount() == 0) {
            return null;
        }

        ColumnBaseFragment columnBaseFragment = homePagerAdapter.getFragmentByPos(home_content_vp.getCurrentItem());
        JLog.e("ffsf " + columnBaseFragment);
        return columnBaseFragment;
    }

    /**
     * Rebuilds the tabs after the column editor returns. Columns whose id matches a saved
     * institution id are dropped from focusColumns, and then every saved institution is appended
     * as a type "14" column. This way a saved column is not shown twice. Example: saved ids ["12"]
     * and focusColumns [5, 12] give [5], and then [5, 12] with 12 as type "14".
     */
    private void refreshData() {
        ArrayList<GovItemBean> govItemBeanArrayList = new ArrayList<>();
        String gson_data = (String) SharedPreferencesUtil.getParam(getActivity(), COLUMN_LIST, "");
        // A missing or empty preference leaves the saved list empty, so focusColumns passes
        // through unchanged.
        if (!TextUtils.isEmpty(gson_data)) {
            Type type = new TypeToken<ArrayList<GovItemBean>>() {
            }.getType();
            govItemBeanArrayList = initGson().fromJson(gson_data, type);
        }

        for (int i = 0; i < govItemBeanArrayList.size(); i++) {
            for (int j = 0; j < focusColumns.size(); j++) {
                if (!TextUtils.isEmpty(govItemBeanArrayList.get(i).getInstitutionId()) && govItemBeanArrayList.get(i).getInstitutionId().equals(focusColumns.get(j).getChannelId() + "")) {
                    focusColumns.remove(j);
                }
            }
        }
        List<FocusColumn> result = new ArrayList<>(focusColumns);

        if (ListUtils.isListValued(govItemBeanArrayList)) {
            for (GovItemBean item : govItemBeanArrayList) {
                if (!TextUtils.isEmpty(item.getInstitutionId())) {
                    FocusColumn column = new FocusColumn();
                    // Institution ids must be numeric strings, since parseInt throws on anything
                    // else.
                    column.setChannelId(Integer.parseInt(item.getInstitutionId()));
                    column.setChannelName(item.getInstitutionName());
                    column.setChannelType(String.valueOf(14));
                    result.add(column);
                }
            }
        }
        // A new adapter is always created here, so refreshColumnTab is told the tabs changed.
        if (result.size() != 0) {
            if (ListUtils.isListValued(result)) {
                thisColumnList = new ArrayList<>();
                thisColumnList.addAll(result);
            }
            homePagerAdapter = new HomePagerAdapter(getChildFragmentManager(), result);
            setAdapterTopHeiht(true);
            home_content_vp.setAdapter(homePagerAdapter);
            home_content_vp.setOffscreenPageLimit(1);
            home_tablay.setViewPager(home_content_vp);
            refreshColumnTab(true);
        }
    }

    /**
     * Sets the tab padding from the page count and restores the last selected tab. Six or fewer
     * pages use the large padding, exactly seven the plain one, and eight or more the medium one;
     * for example, 5 pages use tab_home_padding_l. Without a change, or with no pages, nothing is
     * touched.
     */
    private void refreshColumnTab(boolean hasChange) {
        int count = homePagerAdapter.getCount();
        if (count == 0) {
            return;
        }

        if (hasChange) {
            home_tablay.setTabSpaceEqual(false);
            float padding = getResources().getDimension(R.dimen.tab_home_padding_m);
            if (count <= 6) {
                padding = getResources().getDimension(R.dimen.tab_home_padding_l);
            } else if (count == 7) {
                padding = getResources().getDimension(R.dimen.tab_home_padding);
            }
            home_tablay.setTabPaddingPx(padding);
            home_tablay.notifyDataSetChanged();

            // Clamps the remembered tab to the new count. Example: tab 4 with 3 pages becomes tab
            // 2, and a remembered tab of 0 stays 0.
            if (homePagerAdapter.getCount() > currentTabPosition) {
                home_tablay.setCurrentTab(currentTabPosition);
            } else {
                if (currentTabPosition > 0) {
                    currentTabPosition = homePagerAdapter.getCount() - 1;
                    home_tablay.setCurrentTab(currentTabPosition);
                } else {
                    home_tablay.setCurrentTab(0);
                }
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

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

        } else {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            }
        }
    }

    /**
     * True only while the current column page reports a player on screen.
     */
    @Override
    public boolean hasShowPlayer() {
        ColumnBaseFragment columnBaseFragment = getCurrentFragment();
        if (columnBaseFragment != null && columnBaseFragment.hasShowPlayer()) {
            return true;
        }
        return false;
    }

    /**
     * One handler covers both header variants, since each action has a normal view id and an lz_
     * one.
     */
    @OnClick({R.id.home_search_iv, R.id.home_look_back_tv, R.id.lz_home_look_back_tv, R.id.lz_home_search_iv, R.id.home_no_data_ct, R.id.home_add_iv, R.id.title_top_logo_dingwei})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.lz_home_search_iv:
            case R.id.home_search_iv:
                ColumnBaseFragment columnBaseFragment = getCurrentFragment();
                // A TvFragment page is told about the header tap before the search screen opens.
                if (columnBaseFragment instanceof TvFragment) {
                    ((TvFragment) columnBaseFragment).parentTitleClick();
                }
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.lz_home_look_back_tv:
            case R.id.home_look_back_tv:
                Intent playIntent = new Intent(getActivity(), LookBackActivity.class);
                // The look-back screen opens only with a URL that ends in ".json"; otherwise a
                // toast is shown.
                if (!TextUtils.isEmpty(playBackUrl) && playBackUrl.endsWith(".json")) {
                    playIntent.putExtra("ex_url", playBackUrl);
                    startActivity(playIntent);
                } else {
                    toast("数据错误");
                }
                break;
            // Retries the channel fetch from the no-data view; getColumn's callbacks close the
            // progress again.
            case R.id.home_no_data_ct:
                showProgress("数据正在加载中...");
                getColumn();
                break;
            case R.id.home_add_iv:
                Intent intent = new Intent(getActivity(), ColumnEditActivity.class);
                // Its result comes back through onActivityResult under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.title_top_logo_dingwei:
                startActivity(new Intent(getActivity(), ChooseCityActivity.class)
                        .putExtra(ChooseCityActivity.TITLE_KEY, Cache.getInstance().getChoosedCity()));
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on REQUEST_CODE with result code 2, and each such result rebuilds the tabs through
     * refreshData. A "select_pos" above 0 is selected after 200 ms, a delay posted after the pager
     * got its new adapter. Without that extra or data, the pager stays where the new adapter puts
     * it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == 2) {
            if (data != null) {
                final int pos = data.getIntExtra("select_pos", 0);
                if (pos > 0) {
                    refreshData();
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
                    refreshData();
                }
            } else {
                refreshData();
            }
        }
    }

    /**
     * The current column page gets the back press first, and this fragment's base handling runs
     * only if that page declines it.
     */
    @Override
    public boolean onBackPressed() {
        ColumnBaseFragment columnBaseFragment = getCurrentFragment();
        if (columnBaseFragment != null && columnBaseFragment.onBackPressed()) {
            return true;
        }

        return super.onBackPressed();
    }

    /**
     * Creates one Gson lazily and reuses it for both preference reads.
     */
    private Gson initGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }


    /**
     * Gives the adapter the combined height of the header and the tab bar. The delayed path waits
     * 500 ms, and reads the adapter field only then, so it reaches whichever adapter is current at
     * that time.
     */
    private void setAdapterTopHeiht(boolean isDelay) {
        if (isDelay) {
            topLay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    homePagerAdapter.setTopHeight(topLay.getHeight() + tabLay.getHeight());
                }
            }, 500);
        } else {
            homePagerAdapter.setTopHeight(topLay.getHeight() + tabLay.getHeight());
        }
    }

    public int getCurrentSelectedIndex() {
        return home_content_vp.getCurrentItem();
    }

    /**
     * These three methods jump to the first page of a given type ("2", "3" or "12") as the adapter
     * resolves it. A result of 0 or below leaves the pager where it is.
     */
    public void setCurrentSelectIndex() {
        int selectedIndex = homePagerAdapter.getPosCurrentPage(String.valueOf(2));
        if (selectedIndex > 0) {
            home_content_vp.setCurrentItem(selectedIndex);
        }
    }

    public void setCurrentTvAudioIndex() {
        int selectedIndex = homePagerAdapter.getPosCurrentPage(String.valueOf(3));
        if (selectedIndex > 0) {
            home_content_vp.setCurrentItem(selectedIndex);
        }
    }

    public void setCurrentSpecialIndex() {
        int selectedIndex = homePagerAdapter.getPosCurrentPage(String.valueOf(12));
        if (selectedIndex > 0) {
            home_content_vp.setCurrentItem(selectedIndex);
        }
    }

    /**
     * Appends every saved institution with a non-empty id to the given list as a type "14" column,
     * and returns that same list. A missing preference returns it unchanged.
     */
    private List<FocusColumn> checkSaveColumn(List<FocusColumn> result) {
        List<GovItemBean> list = new ArrayList<>();
        List<FocusColumn> columnList = new ArrayList<>();
        String gson_data = (String) SharedPreferencesUtil.getParam(getActivity(), COLUMN_LIST, "");
        if (!TextUtils.isEmpty(gson_data)) {
            Type type = new TypeToken<ArrayList<GovItemBean>>() {
            }.getType();
            list = initGson().fromJson(gson_data, type);
        }

        if (ListUtils.isListValued(list)) {
            for (GovItemBean item : list) {
                if (!TextUtils.isEmpty(item.getInstitutionId())) {
                    FocusColumn column = new FocusColumn();
                    column.setChannelId(Integer.parseInt(item.getInstitutionId()));
                    column.setChannelName(item.getInstitutionName());
                    column.setChannelType(String.valueOf(14));
                    columnList.add(column);
                }
            }
        }

        result.addAll(columnList);
        return result;
    }


    public boolean isShowLZ() {
        return isShowLZ;
    }


    /**
     * Records the tab for refreshColumnTab and makes its channel the current one in Cache. It also
     * sends a click event titled with the page title, so getPageTitle must not return null.
     */
    @Override
    public void onTabSelect(int position) {
        currentTabPosition = position;
        String channelId = getCurrentColumnId(position);
        Cache.getInstance().setCurrentChannelId(channelId);

        JLog.e("home_tablay onTabSelect", "id = " + channelId);
        JLog.e("onTabSelect ", "position=" + position);
        if (home_content_vp != null) {
            String title = home_content_vp.getAdapter().getPageTitle(position).toString();
            JLog.e("home_tablay onTabSelect", "title = " + title);

            List<Pair<String, String>> l = new ArrayList<>();
            l.add(new Pair<String, String>("页面", "首页"));
            l.add(new Pair<String, String>("行为类型", "点击"));
            GridsumWebDissector.getInstance().trackEvent(this, "", title, "", 200, l);
        }
    }


    /**
     * Last tab chosen by the user, restored or clamped by refreshColumnTab when the tabs are
     * rebuilt.
     */
    private int currentTabPosition = 0;

    @Override
    public void onTabReselect(int position) {
        currentTabPosition = position;
        String channelId = getCurrentColumnId(position);
        Cache.getInstance().setCurrentChannelId(channelId);
        JLog.e("home_tablay onTabReselect", "id = " + channelId);
    }


    /**
     * Scrolling to a tab also updates Cache's channel id, but it does not change
     * currentTabPosition.
     */
    @Override
    public void onTabScrollTo(int position) {
        String channelId = getCurrentColumnId(position);
        Cache.getInstance().setCurrentChannelId(channelId);
    }

    /**
     * Copy of the tab list in pager order, replaced whenever the tabs are built.
     */
    private ArrayList<FocusColumn> thisColumnList;

    /**
     * Returns "" before any tabs exist; otherwise position must be below the list size, or get
     * throws.
     */
    public String getCurrentColumnId(int position) {
        if (!ListUtils.isListValued(thisColumnList)) {
            return "";
        }
        return "" + thisColumnList.get(position).getChannelId();
    }

    /**
     * Stops locating with the view, so no location callback reaches this fragment after its views
     * are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
    }

    private String anouncementUrl;

    public String getAnouncementUrl() {
        return anouncementUrl;
    }

    public void setAnouncementUrl(String anouncementUrl) {
        this.anouncementUrl = anouncementUrl;
    }

    /**
     * Static fields like this one are set by setData from channel types, shared by all instances
     * and kept after the fragment is destroyed.
     */
    public static String playUrl;

    public static String getPlayUrl() {
        return playUrl;
    }

    public static void setPlayUrl(String playUrl) {
        HomeFragment.playUrl = playUrl;
    }

    private List<FocusColumn> ot_column;

    private List<FocusColumn> al_column;

    private ArrayList<FocusColumn> focusColumns = new ArrayList();

    private FragmentManager fragmentManager;

    private ChooseCityFuncFragment chooseCityFuncFragment;

    private ChooseCityFuncFragment toInstallFuncFragment;

    private ChooseCityFuncFragment arouseAppFuncFragment;

    private WeatherSearchQuery mquery = null;
    private WeatherSearch mweathersearch = null;

    /**
     * Starts an asynchronous forecast query for the given name, with a fresh search object each
     * time; the answer arrives in onWeatherForecastSearched.
     */
    private void requestWeather(String city) {
        mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_FORECAST);
        mweathersearch = new WeatherSearch(getContext());
        mweathersearch.setOnWeatherSearchListener(this);// 设置回调方法
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步查询
    }

    /**
     * Time of the last forecast that returned days; 0 means none yet, so the next requestLocation
     * goes ahead.
     */
    private long lastWeatherTime = 0;
    private static final long TIME_LONG = 60 * 60 * 1000;

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
    }

    /**
     * Only code 1000 is handled, and any other code changes nothing. On a result with days, the
     * icon comes from the day or night weather and the text reads night temp, then day temp.
     * Example: 12 and 25 give "12-25°C". An empty day list or a null result clears the throttle
     * and starts locating again.
     */
    @Override
    public void onWeatherForecastSearched(com.amap.api.services.weather.LocalWeatherForecastResult localWeatherForecastResult, int i) {
        JLog.e("Log", "onWeatherForecastSearched i" + i);
        if (i == 1000) {
            if (localWeatherForecastResult != null) {
                List<LocalDayWeatherForecast> list = localWeatherForecastResult.getForecastResult().getWeatherForecast();
                if (ListUtils.isListValued(list)) {
                    LocalDayWeatherForecast localDayWeatherForecast = list.get(0);
                    lastWeatherTime = System.currentTimeMillis();
                    String weatherImgNormal;
                    if (DateUtils.isDayOrNight()) {
                        weatherImgNormal = localDayWeatherForecast.getDayWeather();
                    } else {
                        weatherImgNormal = localDayWeatherForecast.getNightWeather();
                    }
                    String tempText = localDayWeatherForecast.getNightTemp() + "-" + localDayWeatherForecast.getDayTemp() + "°C";

                    weatherTemp.setText(tempText);
                    weatherIcon.setImageDrawable(WeatherUtils.getWeatherIcon(getContext(), weatherImgNormal));
                } else {
                    weatherIcon.setImageDrawable(WeatherUtils.getWeatherIcon(getContext(), ""));
                    lastWeatherTime = 0;
                    requestLocation();
                }
            } else {
                // With a null result, code 1008 keeps the current icon; any other code shows the
                // empty-weather icon.
                if (i != 1008) {
                    weatherIcon.setImageDrawable(WeatherUtils.getWeatherIcon(getContext(), ""));
                }
                lastWeatherTime = 0;
                requestLocation();
            }
        }
    }

    private AMapLocation location;

    /**
     * Attempts in the current location round; requestLocation resets it to 0.
     */
    private int requestLocationCount = 0;

    /**
     * Throttles locating to once per TIME_LONG, which is 60 * 60 * 1000 = 3,600,000 ms or one
     * hour, since the last good forecast. Setting lastWeatherTime to 0 forces the next call
     * through. The attempt counter is reset for each new round; the last good location is kept.
     */
    private void requestLocation() {
        if (System.currentTimeMillis() - lastWeatherTime >= TIME_LONG) {
            requestLocationCount = 0;
            GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
            GaoDeLocationUtil.getInstance().startLocate(getContext());
        }
    }

    /**
     * Each fix ends the current attempt by unregistering and stopping. A fix with a province
     * queries its district's weather. A failed fix retries while fewer than 3 attempts have been
     * made, so the third failure falls back. The fallback is the last good fix if there is one,
     * otherwise the fixed district name below.
     */
    @Override
    public void onLocationChange(AMapLocation aMapLocation) {
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        requestLocationCount++;
        if (aMapLocation != null &&
                !TextUtils.isEmpty(aMapLocation.getProvince())) {
            location = aMapLocation;
            String cityCode = aMapLocation.getCity() + aMapLocation.getDistrict();
            requestWeather(aMapLocation.getDistrict());
        } else if (requestLocationCount < 3) {
            GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
            GaoDeLocationUtil.getInstance().startLocate(getContext());
        } else if (location != null) {
            String cityCode = location.getCity() + location.getDistrict();
            requestWeather(location.getDistrict());
        } else {
            requestWeather("攀枝花东区");
        }
    }

    public static String getBumenId() {
        return bumenId;
    }

    public static void setBumenId(String bumenId) {
        HomeFragment.bumenId = bumenId;
    }

    public static String getXiangzhengId() {
        return xiangzhengId;
    }

    public static void setXiangzhengId(String xiangzhengId) {
        HomeFragment.xiangzhengId = xiangzhengId;
    }

    public static String getBumenName() {
        return bumenName;
    }

    public static void setBumenName(String bumenName) {
        HomeFragment.bumenName = bumenName;
    }

    public static String getXiangzhengName() {
        return xiangzhengName;
    }

    public static void setXiangzhengName(String xiangzhengName) {
        HomeFragment.xiangzhengName = xiangzhengName;
    }

    public static String getZhibo_url() {
        return zhibo_url;
    }

    public static void setZhibo_url(String zhibo_url) {
        HomeFragment.zhibo_url = zhibo_url;
    }

    /**
     * Set from type "13" channels in setData, along with bumenName.
     */
    public static String bumenId;
    public static String bumenName;

    /**
     * Set from type "14" channels in setData, along with xiangzhengName.
     */
    public static String xiangzhengId;
    public static String xiangzhengName;
    public static String zhibo_url;

    /**
     * Set from type "24" channels in setData, along with mingsheng_name.
     */
    public static String mingsheng_url;

    public static String getMingsheng_url() {
        return mingsheng_url;
    }

    public static void setMingsheng_url(String mingsheng_url) {
        HomeFragment.mingsheng_url = mingsheng_url;
    }

    public static String getMingsheng_name() {
        return mingsheng_name;
    }

    public static void setMingsheng_name(String mingsheng_name) {
        HomeFragment.mingsheng_name = mingsheng_name;
    }

    public static String mingsheng_name;

    /**
     * Set from the URL of type "25" channels in setData.
     */
    public static String fuwu;

    public static String getFuwu() {
        return fuwu;
    }

    public static void setFuwu(String fuwu) {
        HomeFragment.fuwu = fuwu;
    }


    public static String getZhiyuna_fuwu() {
        return zhiyuna_fuwu;
    }

    public static void setZhiyuna_fuwu(String zhiyuna_fuwu) {
        HomeFragment.zhiyuna_fuwu = zhiyuna_fuwu;
    }

    /**
     * Set from the URL of type "26" channels in setData.
     */
    public static String zhiyuna_fuwu;

    public static String getWangban_life() {
        return wangban_life;
    }

    public static void setWangban_life(String wangban_life) {
        HomeFragment.wangban_life = wangban_life;
    }

    //网办生活
    public static String wangban_life;

    public static String getWenmingUrl() {
        return wenmingUrl;
    }

    public static void setWenmingUrl(String wenmingUrl) {
        HomeFragment.wenmingUrl = wenmingUrl;
    }

    /**
     * Set from the URL of type "28" channels in setData.
     */
    public static String wenmingUrl;

    public static String getWangbanUrl() {
        return wangbanUrl;
    }

    public static void setWangbanUrl(String wangbanUrl) {
        HomeFragment.wangbanUrl = wangbanUrl;
    }

    //网办入口URL
    public static String wangbanUrl;

}
