/*
 * Lists cities loaded from a remote JSON config and, when a city or county is tapped, records the
 * choice in the shared Cache, sends a tracking event, opens the matching page and closes. The
 * header shows either an image or the current choice passed in the intent. City and county taps
 * follow one pattern: an H5 entry opens a web page, a synced entry stores its institution details,
 * and an entry that is neither opens a station home page. A dialog path offers to launch a
 * separate app by package name, or to download it when absent.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.ChooseCityBean;
import com.tornerex.dongqu.beans.ChooseCityVo;
import com.tornerex.dongqu.beans.CountryBean;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.ChooseCityAdapter;
import com.tornerex.dongqu.ui.dialog.ChooseCityFuncFragment;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity implements ChooseCityAdapter.OnItemClickListener,
        ChooseCityAdapter.OnCountyItemClickListener {

    private ChooseCityAdapter adapter;
    private List<ChooseCityBean> citylist;
    /**
     * Created on first use in showChooseStartAPP and reused on later calls.
     */
    private ChooseCityFuncFragment arouseAppFuncFragment;
    /**
     * Created on first use in showInstallAPP and reused on later calls.
     */
    private ChooseCityFuncFragment toInstallFuncFragment;
    // 是否询问是否启动
    private static final String IS_START = "IS_START";
    public static final String TITLE_KEY = "title_key";
    /**
     * Used both as the tag for showing either dialog fragment and as the log tag.
     */
    public static final String NET_TAG = "chooseCityFuncFragment";
    @BindView(R.id.city_list)
    protected RecyclerView cityList;
    @BindView(R.id.title_name)
    protected CustomFontTextView titleName;
    @BindView(R.id.title)
    protected ImageView titleImg;
    @BindView(R.id.title_top_back)
    protected ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 退出当前页
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getIntent().getStringExtra(TITLE_KEY);
        // An empty or missing title shows the image header; otherwise the bold text header shows
        // the current choice.
        if (TextUtils.isEmpty(title)) {
            titleImg.setVisibility(View.VISIBLE);
            titleName.setVisibility(View.GONE);
        } else {
            titleImg.setVisibility(View.GONE);
            titleName.setVisibility(View.VISIBLE);
            titleName.setText("当前选择：" + title);
            titleName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // The same list object is filled by the network callback and handed to the adapter.
        citylist = new ArrayList<>();
        getCityData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        cityList.setLayoutManager(layoutManager);
        adapter = new ChooseCityAdapter(this, citylist, title);
        cityList.setAdapter(adapter);
        adapter.setOnSubscribeClick(this, this);
    }

    @Override
    protected void initInject() {
        // Sets the layout and binds the views, so the fields used in onCreate are ready.
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);
    }

    private void getCityData() {
        // Requests the city config by its JSON path. A reply with a non-empty list is appended and
        // given to the adapter; a null or empty reply leaves the list as it was, and errors go
        // only to the base callback.
        NetUtils.getNetAdapter().getCityList(getOwnerName(),"sctv/cityConfig.json",
                new AbsNetCallBack<ChooseCityVo>(ChooseCityVo.class) {
            @Override
            public void onSuc(ChooseCityVo vo) {
                if(vo!=null&&vo.getCitylist()!=null&&vo.getCitylist().size()>0){
                    citylist.addAll(vo.getCitylist());
                    adapter.setCityList(citylist);
                }
            }

            @Override
            public void onError(Throwable e, String errMsg) {
                super.onError(e, errMsg);

            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });
    }

    @Override
    public void onCityItemClick(ChooseCityBean cityBean) {
        // Marks the result OK and sends a tracking event named after the city before deciding
        // where to go.
        setResult(RESULT_OK);
        List<Pair<String, String>> paramsPair = new ArrayList<>();
        paramsPair.add(new Pair<String, String>("页面", "选择市州"));
        GridsumWebDissector.getInstance().trackEvent(this, "", cityBean.getCityName(), "", 200, paramsPair);
        // A name containing either fixed string clears the chosen city and hides the city display,
        // and the page simply closes without opening anything.
        if (cityBean.getCityName().contains("四川观察") || cityBean.getCityName().contains("成都")) {
            Cache.getInstance().setChoosedCity("");
            Cache.getInstance().setCityShow(false);
        } else {
            // 记录选择的市
            Cache.getInstance().setChoosedCity(cityBean.getCityName());
            // 对启动标识进行赋值
            Cache.getInstance().setStarted(false);
            // H5 and synced are checked separately, so an entry that is both opens the web page
            // and also stores its institution details.
            if (cityBean.isH5()) {
                Intent intent = new Intent(this, CityH5Activity.class);
                intent.putExtra("ex_html", cityBean.getUrl());
                startActivity(intent);
            }
            if (cityBean.isSyncData()) {
                Cache.getInstance().setCityShow(true);
                Cache.getInstance().setChoosedCityNewsUrl(cityBean.getInstitutionUrl());
                Cache.getInstance().setChoosedCityStUrl(cityBean.getDomainName());
                Cache.getInstance().setChoosedCityTitle(cityBean.getInstitutionName());
                Cache.getInstance().setChoosedCityIcon(cityBean.getCityImage());
            } else {
                Cache.getInstance().setChoosedCityIcon("");
                Cache.getInstance().setChoosedCityTitle("");
                Cache.getInstance().setChoosedCityNewsUrl("");
                Cache.getInstance().setChoosedCityStUrl("");
                Cache.getInstance().setCityShow(false);
            }
            // Only an entry that is neither H5 nor synced opens the station home page, passing its
            // institution id, name and URL with fixed subscribe and hot_tag extras.
            if (!cityBean.isH5() && !cityBean.isSyncData()) {
                Cache.getInstance().setCityShow(false);
                Cache.getInstance().setChoosedCity(cityBean.getCityName());
                Intent intent = new Intent(this, CityStaHomepageActivity.class);
                intent.putExtra("ex_id", cityBean.getInstitutionId());
                intent.putExtra("ex_title", cityBean.getInstitutionName());
                intent.putExtra("init_isSubscribe", true);
                intent.putExtra("hot_tag", 1);
                intent.putExtra("ex_url", cityBean.getInstitutionUrl());
                startActivity(intent);
            }
        }
        // Every path ends here, so the page closes after any tap.
        finish();
    }

    @Override
    public void onCountyItemClick(CountryBean countryBean) {
        setResult(RESULT_OK);
        List<Pair<String, String>> paramsPair = new ArrayList<>();
        paramsPair.add(new Pair<String, String>("页面", "选择区县"));
        GridsumWebDissector.getInstance().trackEvent(this, "", countryBean.getChildCityName(), "", 200, paramsPair);
        // 记录选择的区县
        Cache.getInstance().setChoosedCity(countryBean.getChildCityName());
        // 对启动标识进行赋值
        Cache.getInstance().setStarted(false);
        if (countryBean.isChildIsH5()) {
            Intent intent = new Intent(this, CityH5Activity.class);
            intent.putExtra("ex_html", countryBean.getChildUrl());
            startActivity(intent);
        }
        if (countryBean.isChildIsSyncData()) {
            Cache.getInstance().setCityShow(true);
            Cache.getInstance().setChoosedCityTitle(countryBean.getChildInstitutionName());
            Cache.getInstance().setChoosedCityNewsUrl(countryBean.getChildInstitutionUrl());
            Cache.getInstance().setChoosedCityStUrl(countryBean.getChildDomainName());
            Cache.getInstance().setChoosedCityIcon(countryBean.getChildCityImage());
        } else {
            Cache.getInstance().setChoosedCityIcon("");
            Cache.getInstance().setChoosedCityTitle("");
            Cache.getInstance().setChoosedCityNewsUrl("");
            Cache.getInstance().setChoosedCityStUrl("");
            Cache.getInstance().setCityShow(false);
        }
        if (!countryBean.isChildIsH5() && !countryBean.isChildIsSyncData()) {
            Cache.getInstance().setCityShow(false);
            Cache.getInstance().setChoosedCity(countryBean.getChildCityName());
            Intent intent = new Intent(this, CityStaHomepageActivity.class);
            intent.putExtra("ex_id", countryBean.getChildInstitutionId());
            intent.putExtra("ex_title", countryBean.getChildInstitutionName());
            intent.putExtra("init_isSubscribe", true);
            intent.putExtra("hot_tag", 1);
            intent.putExtra("ex_url", countryBean.getChildInstitutionUrl());
            startActivity(intent);
        }
        finish();
    }

    /**
     * 是否启动“直播泸州”进行提示
     */
    private void showChooseStartAPP() {
        // 如果呼起过app就不再进行启动app的询问
        if (Cache.getInstance().isStarted()) {
            finish();
            return;
        }
        if (arouseAppFuncFragment == null) {
            arouseAppFuncFragment = new ChooseCityFuncFragment();
        }
        // The dialog text and buttons are set on every show, along with the launch callback.
        arouseAppFuncFragment.setDialogText("", "是否立即唤起“直播泸州APP”？");
        arouseAppFuncFragment.setDialogBtnText("暂不唤起", "唤起");
        arouseAppFuncFragment.setCallBack(chooseCallBack);
        arouseAppFuncFragment.show(getSupportFragmentManager(), NET_TAG);
    }

    /**
     * 唤起app询问的回调
     */
    BaseDialogFragment.ICallBack chooseCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialog, Message msg) {
            // msg.obj is unboxed to boolean, so a null obj would throw here; what 101 is the
            // cancel button and 202 the confirm button.
            boolean remind = (boolean) msg.obj;
            // 取消按钮
            if (msg.what == 101) {
                JLog.e(NET_TAG, "---取消");
                if (remind) {
                    SharedPreferencesUtil.setParam(ChooseCityActivity.this, IS_START, 1);
                }
                finish();
            } else if (msg.what == 202) {
                if (remind) {
                    SharedPreferencesUtil.setParam(ChooseCityActivity.this, IS_START, 2);
                }
                // 启动app
                doStartApplicationWithPackageName();
            }
        }
    };


    /**
     * 启动app
     */
    private void doStartApplicationWithPackageName() {
        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            // NameNotFoundException only prints a trace and leaves packageinfo null, which leads
            // to the install prompt.
            packageinfo = getPackageManager().getPackageInfo("com.letv.app.ljodfh", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            // 询问下载
            showInstallAPP();
            return;
        }
        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = getPackageManager().getLaunchIntentForPackage("com.letv.app.ljodfh");

        // The launch is recorded in Cache so showChooseStartAPP skips the dialog on later calls.
        startActivity(resolveIntent);
        // 启动，记录
        Cache.getInstance().setStarted(true);
        finish();
    }

    /**
     * 是否下载直播泸州APP提示
     */
    private void showInstallAPP() {
        // Shown only when the package lookup finds nothing.
        if (toInstallFuncFragment == null) {
            toInstallFuncFragment = new ChooseCityFuncFragment();
        }
        toInstallFuncFragment.setDialogText("", "当前手机未安装，是否立即下载“直播泸州APP”？");
        toInstallFuncFragment.setDialogBtnText("暂不安装", "下载");
        // 不显示不在提醒
        toInstallFuncFragment.setDialogNotShowRemind();
        toInstallFuncFragment.setCallBack(netinstallCallBack);
        toInstallFuncFragment.show(getSupportFragmentManager(), NET_TAG);
    }

    /**
     * 下载，或者取消
     */
    BaseDialogFragment.ICallBack netinstallCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dialog, Message msg) {
            boolean remind = (boolean) msg.obj;
            // 取消按钮
            if (msg.what == 101) {
                // Cancelling closes the page without launching anything or writing any preference.
                finish();
            } else if (msg.what == 202) {
                // 下载直播泸州app
                Intent intent = new Intent();
                // Opens a fixed download address with a view intent, leaving it to whichever app
                // handles it, then closes this page.
                intent.setAction("android.intent.action.VIEW");
                //promote对应的第三方的app下载链接
                Uri content_url = Uri.parse("http://imtt.dd.qq.com/16891/570AE512DA7AB67640A39172ECA57E4D.apk?fsname=com.letv.app.ljodfh_2.1.0_202.apk&csr=1bbd");
                intent.setData(content_url);
                startActivity(intent);
                finish();
            }
        }
    };

}
