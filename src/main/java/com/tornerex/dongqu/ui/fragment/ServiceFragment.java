/*
 * Drives the life services screen: a weather header for the device's district, a strip of recently
 * used services, and a tabbed pager of service columns fetched from the network. Each time the
 * view is created or the fragment is shown again, it asks the location helper for a position,
 * turns the district into a live weather query, and reloads the columns. Taps on column pages open
 * the service's web page and are recorded in shared preferences, which the recent strip is always
 * redrawn from. Taps on the strip itself open the page without recording it.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.beans.ServiceBean;
import com.tornerex.dongqu.beans.ServiceDataBean;
import com.tornerex.dongqu.beans.ServiceVo;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.H5NormalActivity;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.adapter.ServicePagerAdapter;
import com.tornerex.dongqu.ui.adapter.ServiceRecentlyUsedServiceAdapter;
import com.tornerex.dongqu.ui.utils.WeatherUtils;
import com.tornerex.dongqu.utils.GaoDeLocationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 生活栏目
 */
public class ServiceFragment extends BaseFragment implements
        OnTabSelectListener,
        WeatherSearch.OnWeatherSearchListener,
        GaoDeLocationUtil.LocationChangeListener,
        ServiceRecentlyUsedServiceAdapter.OnServiceItemClickListener,
        ServiceColumnFragment.OnServiceUsedListener {


    //切换城市
    private static final int TO_EXCHANGE_CITY=1;
    //登录
    private static final int CODE_REQUEST_LOGIN=2;
    //经常使用的服务Key
    private static final String RECENTLY_USED_SERVICE="recently_used_service";

    @BindView(R.id.weather_icon) protected ImageView weatherIcon;
    @BindView(R.id.weather_num) protected CustomFontTextView weahterTemperature;
    //天气
    @BindView(R.id.weather) protected CustomFontTextView weather;

    //风向
    @BindView(R.id.wind_direction) protected CustomFontTextView windDirection;
    //风力
    @BindView(R.id.wind_power) protected CustomFontTextView windPower;
    @BindView(R.id.humidity_tip) protected CustomFontTextView humidityTip;
    @BindView(R.id.humidity) protected CustomFontTextView humidity;
    //地址
    @BindView(R.id.local_address) protected CustomFontTextView localAddress;
    @BindView(R.id.service_tablay) protected SlidingTabLayout serviceTab;
    @BindView(R.id.service_content_vp)protected ViewPager serviceContentVp;
    @BindView(R.id.recently_used_layout) protected LinearLayout recentlyLayout;
    @BindView(R.id.recently_used_list) protected RecyclerView recentlyList;

    //服务大栏目适配器
    private ServicePagerAdapter pagerAdapter;
    //大栏目
    private List<ServiceBean> localServiceList;

    //查询条件
    private WeatherSearchQuery mquery = null;
    //搜索对象
    private WeatherSearch mweathersearch = null;

    //一小时的时间
    private static final long TIME_LONG =60*60*1000;
    //最近的请求时间
    private long lastWeatherTime=0;
    //定位次数的统计
    private int requestLocationCount=0;
    /**
     * The last fix that had a province; it is reused when three attempts in a row fail.
     */
    private AMapLocation location;

    private ServiceRecentlyUsedServiceAdapter recentlyAdapter;
    //经常使用的服务
    private List<ServiceDataBean> recentlyUsedServices;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        ButterKnife.bind(this, view);
        Cache.getInstance().setCurrentChannelId("");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRecentlyView runs first so the recent list and its adapter exist before columns
        // arrive and taps can be recorded.
        initRecentlyView();
        requestLocation();
        requestService();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only on becoming visible. Location is still throttled by requestLocation, so
        // within an hour of the last successful weather only the columns are fetched again.
        if(!hidden){
            Cache.getInstance().setCurrentChannelId("");
            requestLocation();
            requestService();
        }
    }

    /**
     * 初始化经常使用的服务
     */
    private void initRecentlyView() {
        // The in-memory list is seeded from preferences only here. saveRecentlyUsedService then
        // edits it and writes it back, so it holds the order that is kept.
        recentlyUsedServices=new ArrayList<>();
        List<ServiceDataBean> serviceDataBeans=getRecentlyUsedService();
        if(ListUtils.isListValued(serviceDataBeans)){
            recentlyUsedServices.addAll(serviceDataBeans);
        }
        GridLayoutManager verticalGridLayoutManager=new GridLayoutManager(getContext(),4);
        recentlyList.setLayoutManager(verticalGridLayoutManager);
        recentlyAdapter=new ServiceRecentlyUsedServiceAdapter();
        recentlyAdapter.setServiceItemClickListener(this);
        recentlyList.setAdapter(recentlyAdapter);
        refreshRecentLyService();
    }

    /**
     * 刷新经常使用的服务
     */
    private void refreshRecentLyService(){
        // This reads preferences rather than recentlyUsedServices, so the strip shows what was
        // last saved. With nothing saved, the whole block is hidden.
        List<ServiceDataBean> serviceDataBeans=getRecentlyUsedService();
        if(ListUtils.isListValued(serviceDataBeans)){
            recentlyLayout.setVisibility(View.VISIBLE);
            recentlyAdapter.setData(serviceDataBeans);
        }else{
            recentlyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 重新获取定位
     * 获取位置
     */
    private void requestLocation(){
        // lastWeatherTime moves only on a successful weather result, so a failed lookup leaves the
        // next call free to locate again. It starts at 0, so the first call always passes.
        // Example: a success 30 minutes ago gives 1,800,000, below 3,600,000, so nothing is
        // requested.
        long time=System.currentTimeMillis()-lastWeatherTime;
        if(time>=TIME_LONG){
            requestLocationCount=0;
            GaoDeLocationUtil.getInstance().registerOnLocatedListener(ServiceFragment.this);
            GaoDeLocationUtil.getInstance().startLocate(getContext());
        }
    }

    @Override
    public void onLocationChange(AMapLocation aMapLocation) {
        //停止定位
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        // The helper is stopped before the attempt is counted, so each retry below starts a fresh
        // single locate.
        requestLocationCount++;
        //地址名称有值
        if(aMapLocation!=null &&!TextUtils.isEmpty(aMapLocation.getProvince())){
            location=aMapLocation;
            String address= aMapLocation.getCity()+aMapLocation.getDistrict();
            requestWeather(aMapLocation.getDistrict());
            localAddress.setText(address);
        }else{
            // The count starts at 0 after requestLocation. Failures one and two make it 1 and 2
            // and retry; the third makes it 3 and falls through, so at most three attempts are
            // made per request.
            if(requestLocationCount<3){//重新定位
                GaoDeLocationUtil.getInstance().registerOnLocatedListener(ServiceFragment.this);
                GaoDeLocationUtil.getInstance().startLocate(getContext());
            }else{
                if(location!=null){//如果之前缓存的有，这返回之前缓存的位置信息
                    String address=location.getCity()+location.getDistrict();
                    requestWeather(location.getDistrict());
                    localAddress.setText(address);
                }else{//默认
                    String address="四川省威远县";
                    requestWeather("威远县");
                    localAddress.setText(address);
                }
            }
        }
    }

    /**
     * Builds a new query and search object on each call. The result arrives asynchronously in
     * onWeatherLiveSearched.
     */
    private void requestWeather(String address){
        mquery = new WeatherSearchQuery(address, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch=new WeatherSearch(getContext());
        mweathersearch.setOnWeatherSearchListener(ServiceFragment.this);
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // Only code 1000 is treated as success. Any other code, or success without a live result,
        // shows the icon WeatherUtils gives for an empty weather name plus a toast.
        if(rCode==1000){
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                // The time is recorded even if the weather text turns out empty, which still holds
                // off relocation for an hour. The labels are rewritten only when that text is
                // present.
                lastWeatherTime=System.currentTimeMillis();
                LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                if (!TextUtils.isEmpty(weatherlive.getWeather())) {
                    weather.setText(weatherlive.getWeather());
                    weahterTemperature.setText(weatherlive.getTemperature());
                    windDirection.setText(weatherlive.getWindDirection()+"风");
                    windPower.setText(weatherlive.getWindPower()+"级");
                    humidityTip.setText("湿度");
                    humidity.setText( weatherlive.getHumidity() + "%");
                    weatherIcon.setImageDrawable(WeatherUtils.getWeatherIcon(getContext(), weatherlive.getWeather()));
                }
            }else{
                weatherIcon.setImageDrawable(WeatherUtils.getWeatherIcon(getContext(), ""));
                Toast.makeText(getContext(), "未获取到天气", Toast.LENGTH_LONG).show();
            }
        }else{
            weatherIcon.setImageDrawable(WeatherUtils.getWeatherIcon(getContext(), ""));
            Toast.makeText(getContext(), "未获取到天气", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int rCode) {

    }

    /**
     * 请求服务 大栏目
     */
    private void requestService() {
        ArrayMap<String,Object> param=new ArrayMap<>();
        param.put("1","1");
        NetUtils.getNetAdapter().getServiceData(getOwnerName(), param, new AbsNetCallBack<ServiceVo>(ServiceVo.class) {
            @Override
            public void onSuc(ServiceVo response) {
                // A null list leaves the current pager untouched.
                if(response.getServiceList()!=null){
                    localServiceList=response.getServiceList();
                    initServicePager(response.getServiceList());
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int errorCode) {
                super.onError(ex, errorMsg, errorCode);
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });
    }

    /**
     * 初始化大栏目
     * @param list 大栏目数据
     */
    private void initServicePager(List<ServiceBean> list){
        // The adapter and the tab wiring are created once. Later fetches, such as after
        // onHiddenChanged, only swap the list in the existing adapter.
        if(pagerAdapter==null){
            pagerAdapter=new ServicePagerAdapter(getChildFragmentManager(), list, this);
            serviceContentVp.setAdapter(pagerAdapter);
            serviceContentVp.setOffscreenPageLimit(1);
            serviceTab.setViewPager(serviceContentVp);
            serviceTab.setChangeSize(true);
        }else{
            pagerAdapter.setServiceTypeList(list);
        }
        // The listener and padding are reapplied on every fetch, so the tab spacing follows the
        // new column count.
        serviceTab.setOnTabSelectListener(this);
        refreshColumnTab();
    }



    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabScrollTo(int position) {

    }

    /**
     * 常用服务点击事件
     */
    @Override
    public void onServiceItemClick(ServiceDataBean dataBean) {
        // Opening from the recent strip does not call saveRecentlyUsedService, so taps on the
        // strip never reorder it.
        Intent intent=new Intent(getContext(), H5NormalActivity.class);
        intent.putExtra("ex_title",dataBean.getCommName());
        intent.putExtra("ex_html",dataBean.getCommH5Url());
        startActivity(intent);
    }

    /**
     * 大栏目的常用服务点击事件
     */
    @Override
    public void onUsedService(ServiceDataBean dataBean) {
        // Uses the same extras as onServiceItemClick: ex_title carries the service name and
        // ex_html its H5 address for H5NormalActivity.
        Intent intent=new Intent(getContext(), H5NormalActivity.class);
        intent.putExtra("ex_title",dataBean.getCommName());
        intent.putExtra("ex_html",dataBean.getCommH5Url());
        startActivity(intent);
        saveRecentlyUsedService(dataBean);
    }

    /**
     * 调整大栏目
     */
    private void refreshColumnTab(){
        // pagerAdapter must already exist, and initServicePager, the only caller, sets it first.
        // Tab padding follows the column count: up to 6 tabs get tab_home_padding_l, exactly 7 get
        // tab_home_padding, and 8 or more keep tab_home_padding_m. For example, 5 columns get the
        // _l size; with 0 columns nothing changes.
        int count=pagerAdapter.getCount();
        if(count==0){
            return ;
        }
        float padding=getResources().getDimension(R.dimen.tab_home_padding_m);
        if(count<=6){
            padding=getResources().getDimension(R.dimen.tab_home_padding_l);
        }else if(count==7){
            padding=getResources().getDimension(R.dimen.tab_home_padding);
        }
        serviceTab.setTabPaddingPx(padding);
        serviceTab.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 进入登录页
     */
    protected void toLogin(){
        startActivityForResult(new Intent(getContext(), LoginActivity.class),CODE_REQUEST_LOGIN);
    }

    /**
     * 获取本地缓存的常用的服务
     */
    private List<ServiceDataBean> getRecentlyUsedService(){
        // A missing key yields the default "0000", which, like an empty string, means nothing is
        // saved and returns null. Otherwise the stored JSON array is parsed back into beans.
        String json = (String)SharedPreferencesUtil.getParam(getContext(),RECENTLY_USED_SERVICE,"0000");
        if(TextUtils.isEmpty(json) ||"0000".equalsIgnoreCase(json)){
            return null;
        }
        List<ServiceDataBean> serviceDataBeanList=new Gson().fromJson(json,new TypeToken<List<ServiceDataBean>>(){}.getType());
        return serviceDataBeanList;
    }

    /**
     * 保存最近经常使用的服务，最多保存四个
     * @param serviceDataBean 被点击的对象
     */
    private void saveRecentlyUsedService(ServiceDataBean serviceDataBean){
        if(recentlyUsedServices==null ||serviceDataBean==null){
            return ;
        }
        // A service already present, matched by name ignoring case, is removed so it moves to the
        // end instead of appearing twice.
        for(int i=0;i<recentlyUsedServices.size();i++){
            if(serviceDataBean.getCommName().equalsIgnoreCase(recentlyUsedServices.get(i).getCommName())){
                recentlyUsedServices.remove(i);
                break;
            }
        }
        // The list is kept oldest first with at most four entries. Example: with [A,B,C,D], a tap
        // on B removes B, leaving three, and appends it to give [A,C,D,B]; a tap on new E finds no
        // match, drops A as oldest, and gives [B,C,D,E].
        if(recentlyUsedServices.size()>=4){
            recentlyUsedServices.remove(0);
        }
        recentlyUsedServices.add(serviceDataBean);
        Gson gson=new Gson();
        // The whole list is written back as JSON, and the strip is then redrawn from that saved
        // copy.
        String json=gson.toJson(recentlyUsedServices);
        SharedPreferencesUtil.setParam(getContext(),RECENTLY_USED_SERVICE,json);
        refreshRecentLyService();
    }

}
