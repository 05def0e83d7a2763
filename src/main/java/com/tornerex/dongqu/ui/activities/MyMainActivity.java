/*
 * Hosts the main screen: a bar of five tabs whose clicks go through tabClick to onTabChanged,
 * which restyles the tabs, shows the matching fragment through addFragment and sends two analytics
 * events. On creation it also sets up push, starts a handler-driven ad picture request, loads the
 * logged-in user's data and, unless the cache is read-only, checks the coarse-location permission.
 * Location results feed onLocationChange, which stores a city|district string and sends the
 * app-start statistics event. The back key goes through exit(), which needs two presses within two
 * seconds and then ends the process.
 */
package com.tornerex.dongqu.ui.activities;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.utils.NetModeUtil;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.beans.ServiceCityListVo;
import com.tornerex.dongqu.beans.UserInfoBean;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.fragment.GreatestFragment;
import com.tornerex.dongqu.ui.fragment.HomeFragment;
import com.tornerex.dongqu.ui.fragment.MineFragment;
import com.tornerex.dongqu.ui.fragment.MoreCountryFragment;
import com.tornerex.dongqu.ui.fragment.PlatFormFragment;
import com.tornerex.dongqu.ui.fragment.ServiceFragment;
import com.tornerex.dongqu.ui.fragment.ShareHudongFragment;
import com.tornerex.dongqu.ui.fragment.ShareMingshengFragment;
import com.tornerex.dongqu.ui.fragment.ShortVideoFragment;
import com.tornerex.dongqu.ui.manager.AdPictureManager;
import com.tornerex.dongqu.ui.utils.PermissionUtils;
import com.tornerex.dongqu.ui.utils.UIUtils;
import com.tornerex.dongqu.utils.DeviceIdUtil;
import com.tornerex.dongqu.utils.GaoDeLocationUtil;
import com.tornerex.dongqu.utils.LocalSPUtils;
import com.tornerex.dongqu.utils.UserManager;
import com.tornerex.dongqu.utils.VersionUtil;

import java.util.ArrayList;

/**
 * 主页
 */

public class MyMainActivity extends BaseActivity implements GaoDeLocationUtil.LocationChangeListener {

    /**
     * Holder layout; addFragment adds every tab fragment into it by this id.
     */
    @BindView(R.id.container) protected FrameLayout container;

    @BindView(R.id.tab_1) protected TextView tab1;//首页
    @BindView(R.id.tab_2) protected TextView tab2;//爱花城
    @BindView(R.id.tab_6) protected TextView tab6;//民声互动

    //短视频按钮
    @BindView(R.id.short_btn) protected RelativeLayout shortVideoBtn;
    @BindView(R.id.short_icon) protected ImageView shortVideoBtnIcon;
    @BindView(R.id.short_name) protected TextView shortVideoBtnName;

    @BindView(R.id.tab_3) protected TextView tab3;//服务
    @BindView(R.id.tab_4) protected TextView tab4;//我的

    //fragment
    private BaseFragment currentFragment;//当前显示的fragment

    /**
     * Starts at -1 so the first onTabChanged(0) from onCreate is not skipped by the same-tab
     * check.
     */
    private int currentTabIndex = -1;//当前tab

    /**
     * Time of the last back press that showed the exit toast; it is 0 until then, so the first
     * press always takes the toast branch.
     */
    private long mExitTime;

    private  AdPictureManager adPicManager;//广告图片
    /**
     * Message code handed to the ad manager together with the handler; handleMessage maps it back
     * to requestAd().
     */
    private static final int GET_AD_IMG = 0x0;
    private static final int TO_PLAY_VIDEO = 1001;


    private PermissionUtils mPermissionUtils;
    /**
     * Created in onCreate and also used by exit() to schedule the process kill, so exit() relies
     * on onCreate having run.
     */
    private Handler handler;
    /**
     * Key/value pairs attached to every tab trackEvent call; filled once in onCreate.
     */
    ArrayList<Pair<String, String>> pairs = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so the flag is already set while the base class runs its
        // setup.
        setThisImmersive(true);
        super.onCreate(savedInstanceState);
        pairs.add(new Pair("页面", "导航"));
        pairs.add(new Pair("行为类型", "点击"));
        // Resets the floating ad flag to true on each creation; onDestroy writes the same value.
        SharedPreferencesUtil.setParam(MyMainActivity.this,GreatestFragment.FLOAT_AD_SHOW,true);

        //初始化fragment
        new HomeFragment();
        new PlatFormFragment();
        new ShortVideoFragment();
        new ServiceFragment();
        new MineFragment();

        // Selects the first tab; the tab views must already be bound here, because onTabChanged
        // restyles them.
        onTabChanged(0);

        initPush();

        adPicManager = new AdPictureManager(MyMainActivity.this);
        // Built with the no-argument constructor on the main thread, so its messages are handled
        // on the UI thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg == null){
                    return;
                }
                switch (msg.what){
                    case GET_AD_IMG:
                        requestAd();
                        break;
                }
            }
        };
        // Hands the handler and GET_AD_IMG to the ad manager; a message with that code reaching
        // handleMessage triggers requestAd().
        adPicManager.startAdService(handler,GET_AD_IMG);



        initUserData();
        SharedPreferencesUtil.setParam(this,"START_PAGE_SETTING",false);

        SharedPreferencesUtil.setParam(this, "APP_VERSION", VersionUtil.getVersionCode(this));//缓存App版本号

        // In read-only mode the method stops here, so no permission check, location lookup or
        // statistics SDK init happens.
        if(Cache.getInstance().isOnlyRead()){
            return;
        }
        initPermission();
    }

    /**
     * Only coarse location is requested. Both branches initialise the statistics SDK; with
     * permission, appStart is left to onLocationChange, and without it appStart is sent at once
     * with an empty address.
     */
    private void initPermission(){
        mPermissionUtils = new PermissionUtils(this);
        mPermissionUtils.addPermission("android.permission.ACCESS_COARSE_LOCATION");
        if (mPermissionUtils.checkPermissions()) {
            initLocation();
            StatisticsMainInit.SDKInit("0402", DeviceIdUtil.getId(this), UIUtils.getAppVersionName(this), DeviceIdUtil.getLocalIpAddress(), String.valueOf(NetModeUtil.GetNetype(this)));
        } else {
            StatisticsMainInit.SDKInit("0402", DeviceIdUtil.getId(this), UIUtils.getAppVersionName(this), DeviceIdUtil.getLocalIpAddress(), String.valueOf(NetModeUtil.GetNetype(this)));
            StatisticsMainInit.appStart(DeviceIdUtil.getAppMetaData(this, "UMENG_CHANNEL"),"");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StatisticsMainInit.SDKInit("0402",DeviceIdUtil.getId(this), UIUtils.getAppVersionName(this),DeviceIdUtil.getLocalIpAddress(), String.valueOf(NetModeUtil.GetNetype(this)));
        initLocation();
    }

    /**
     * The listener is registered before locating starts, so the first fix reaches
     * onLocationChange.
     */
    private void initLocation() {
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }

    @Override
    public void onLocationChange(AMapLocation location) {
        // Stops after the first fix, so appStart is sent once per location run.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        // If either part is empty, appStart still goes out, with an empty address.
        if (TextUtils.isEmpty(location.getCity()) || TextUtils.isEmpty(location.getDistrict())) {
            StatisticsMainInit.appStart(DeviceIdUtil.getAppMetaData(this, "UMENG_CHANNEL"), "");
            return;
        }
        JLog.e("OnLocated", "-R--location =" + location.getCity());

        // Builds city|district; for example, city X and district Y give "X|Y", and that string is
        // saved under "address" and passed to appStart.
        StringBuffer address = new StringBuffer();
        address.append(location.getCity()).append("|");
        address.append(location.getDistrict());
        LocalSPUtils.put(this, "address", address.toString());
        StatisticsMainInit.appStart(DeviceIdUtil.getAppMetaData(this, "UMENG_CHANNEL"), address.toString());
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
    }


    /**
     * Passes this activity's toString() text as the request's string argument.
     */
    private void requestAd(){
        adPicManager.requestAdPic(this + "");
    }


    /**
     * 初始化推送
     */
    private void initPush(){
        // A missing key counts as enabled, and the value is written back, so the setting is stored
        // from the first launch on.
        if((boolean) SharedPreferencesUtil.getParam(this,"PUSH_KEY",true)){//开启通知
            SharedPreferencesUtil.setParam(this,"PUSH_KEY",true);
            JPushInterface.resumePush(this);
            JPushInterface.setAlias(this, 0, "scgc2_0");
        }else{//关闭
            JPushInterface.stopPush(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }





    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_6})
    public void tabClick(View view) {
        switch (view.getId()) {
            case R.id.tab_1://首页
                onTabChanged(0);
                break;
            case R.id.tab_2://爱花城
                onTabChanged(1);
                break;
            case R.id.tab_6://民声互动
                onTabChanged(2);
                break;
            case R.id.tab_3://服务
                onTabChanged(3);
                break;
            case R.id.tab_4://我的
                onTabChanged(4);
                break;
          
        }

    }

    /**
     * 切换tab
     */
    public void onTabChanged(int index) {
        if (currentTabIndex == index) {
            return;
        }
        Drawable topDrawable;
        //切换默认
        topDrawable = getResources().getDrawable(R.mipmap.icon_home_unsel);
        tab1.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        tab1.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));

        topDrawable = getResources().getDrawable(R.mipmap.icon_home_weipingtai_unsel);
        tab2.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        tab2.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));



        topDrawable = getResources().getDrawable(R.mipmap.icon_home_service_unsel);
        tab3.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        tab3.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));

        topDrawable = getResources().getDrawable(R.mipmap.icon_home_mine_unsel);
        tab4.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        tab4.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));

        topDrawable = getResources().getDrawable(R.mipmap.all_icon_hudong_unsel);
        tab6.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        tab6.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));

        // The short-video button is restyled in this reset, and no case below changes it again.
        shortVideoBtnIcon.setImageResource(R.mipmap.all_icon_tabplay_pressed);
        shortVideoBtnName.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));




        switch (index) {
            case 0:
                addFragment("HomeFragment");
                // currentTabIndex is set only inside a matched case, so the same-tab check
                // compares against the last tab actually shown.
                currentTabIndex = index;
                //切换选择
                GridsumWebDissector.getInstance().trackEvent(MyMainActivity.this, "", "首页", "", 200, pairs);
                topDrawable = getResources().getDrawable(R.mipmap.icon_home_sel);
                tab1.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                tab1.setTextColor(getResources().getColor(R.color.colorBlack22));
                //统计
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "","首页", "", "0");
                } else {
                    StatisticsMainInit.newsInfoVisit("", "","首页", "", "0");
                }
                break;
            case 1:
                // Index 1 restyles the tab2 view and uses the "MoreCountryFragment" tag.
                addFragment("MoreCountryFragment");
                currentTabIndex = index;
                //切换选择
                GridsumWebDissector.getInstance().trackEvent(MyMainActivity.this, "", "微平台", "", 200, pairs);
                topDrawable = getResources().getDrawable(R.mipmap.icon_home_weipingtai_sel);
                tab2.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                tab2.setTextColor(getResources().getColor(R.color.colorBlack22));
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "爱花城", "", "0");
                } else {
                    StatisticsMainInit.newsInfoVisit("", "", "爱花城", "", "0");
                }
                break;
            case 2:
                // Index 2 restyles tab6 and uses the "ShortVideoFragment" tag, which addFragment
                // turns into a ShareHudongFragment.
                addFragment("ShortVideoFragment");
                currentTabIndex = index;
                //切换选择
                GridsumWebDissector.getInstance().trackEvent(MyMainActivity.this, "", "民生爆料", "", 200, pairs);
                topDrawable = getResources().getDrawable(R.mipmap.all_icon_hudong_sel);
                tab6.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                tab6.setTextColor(getResources().getColor(R.color.colorBlack22));
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "民声互动", "", "0");
                } else {
                    StatisticsMainInit.newsInfoVisit("", "", "民声互动", "", "0");
                }
                break;
            case 3:
                // addFragment builds the "ServiceFragment" tag as a ShareMingshengFragment.
                addFragment("ServiceFragment");
                currentTabIndex = index;
                //切换选择
                GridsumWebDissector.getInstance().trackEvent(MyMainActivity.this, "", "服务", "", 200, pairs);
                topDrawable = getResources().getDrawable(R.mipmap.icon_home_service_sel);
                tab3.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                tab3.setTextColor(getResources().getColor(R.color.colorBlack22));
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "服务", "", "0");
                } else {
                    StatisticsMainInit.newsInfoVisit("", "", "服务", "", "0");
                }
                break;
            case 4:
                addFragment("MineFragment");
                currentTabIndex = index;
                //切换选择
                GridsumWebDissector.getInstance().trackEvent(MyMainActivity.this, "", "我的", "", 200, pairs);
                topDrawable = getResources().getDrawable(R.mipmap.icon_home_mine_sel);
                tab4.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
                tab4.setTextColor(getResources().getColor(R.color.colorBlack22));
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), "", "我的", "", "0");
                } else {
                    StatisticsMainInit.newsInfoVisit("", "", "我的", "", "0");
                }
                break;
           
        }

    }

    /**
     * 添加并处理fragment
     */
    private void addFragment(String tag) {
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (fragment == null) {
            // First visit to this tab: build the fragment that matches the tag.
            if (tag.equals("HomeFragment")) {
                fragment = new HomeFragment();
            } else if (tag.equals("MoreCountryFragment")) {
                fragment = new MoreCountryFragment();
            } else if (tag.equals("ShortVideoFragment")) {
                // This tag builds a ShareHudongFragment whose arguments hold "hudong" under the
                // key "hudong".
                Bundle mBundle = new Bundle();
                mBundle.putString("hudong", "hudong");
                fragment = new ShareHudongFragment();
                fragment.setArguments(mBundle);
            }else if (tag.equals("ServiceFragment")) {

                fragment = new ShareMingshengFragment();
            } else if (tag.equals("MineFragment")) {
                fragment = new MineFragment();
            }
            // On this path only the fragment shown last is hidden.
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }

            ft.add(R.id.container, fragment, tag);
            // commitAllowingStateLoss lets the switch go through even after the activity state is
            // saved, but then the change is not kept if that state is restored.
            ft.commitAllowingStateLoss();
            currentFragment = fragment;
        } else {
            // For an existing fragment, every other tagged fragment found is hidden, not just
            // currentFragment, and then this one is shown.
            for (String t : new String[]{"HomeFragment", "MoreCountryFragment", "ShortVideoFragment", "ServiceFragment", "MineFragment"}) {
                BaseFragment other = (BaseFragment) getSupportFragmentManager().findFragmentByTag(t);
                if (other != null && other != fragment) {
                    ft.hide(other);
                }
            }
            ft.show(fragment);
            currentFragment = fragment;
            ft.commitAllowingStateLoss();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        exit();

    }

    public void exit() {
        // Two presses within 2000 ms exit. A press at 10000 ms is stored, and one at 11500 ms
        // gives 1500, which is not above 2000, so the else branch runs; a press at 12500 ms would
        // show the toast again and restart the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();

        } else {
            finish();
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            manager.restartPackage(getPackageName());
            // The process is killed 2000 ms after finish(), through the handler made in onCreate.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());    //结束当前进程
                    System.exit(0);   //返回值为0代表正常退出
                }
            }, 2000);

        }
    }

    /**
     * 获取服务城市列表
     */
    private void getCityList(String city) {
        if (TextUtils.isEmpty(city)) {
            return;
        }
        NetUtils.getNetAdapter().getServiceCityList(getOwnerName(), city, new AbsNetCallBack<ServiceCityListVo>(ServiceCityListVo.class) {

            @Override
            public void onSuc(ServiceCityListVo tBase) {
                if (tBase.getListInfo() != null) {
                    Cache.getInstance().setServiceCityList(tBase.getListInfo());
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable ex, String err) {
                super.onError(ex, err);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters in case no fix arrived and onLocationChange never removed the listener, then
        // sets the floating ad flag back to true.
        super.onDestroy();
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        SharedPreferencesUtil.setParam(MyMainActivity.this,GreatestFragment.FLOAT_AD_SHOW,true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs only for a logged-in user. It sends the phone number as userId plus the token, and on
     * success stores the returned info in Cache; errors only reach the base callback.
     */
    private void initUserData(){
        if(UserManager.getInstance().isLogin()){
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            map.put("token", UserManager.getInstance().getUser().getToken());
            NetUtils.getNetAdapter().postGetUserData(getOwnerName(), map, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
                @Override
                public void onSuc(UserInfoBean userInfoBean) {
                    Cache.getInstance().setUserInfo(userInfoBean);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                }

                @Override
                public void onError(Throwable ex, String err) {
                    super.onError(ex, err);
                }
            });
        }
    }
}
