/*
 * Shows either a one-time guide or a timed run of ad pictures, then opens MyMainActivity. The
 * boolean stored under START_KEY picks the mode. On first start the four bundled guide images are
 * paged by hand, and a tap on the last one clears the flag. Otherwise the images and the seconds
 * per image come from the intent, the banner turns on its own, and CuntDownTask ticks on the main
 * Handler until every image has had its time. Flags in toMain and onCountDownFinish keep the main
 * screen from opening twice.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.mob.tools.utils.DeviceHelper;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.adapter.holder.AdInfoHolder;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.Event;

/**
 * Description：首次启动APP应有的页面
 * 支持XUtil框架开发
 * 支持广告界面
 */
public class SplashAdActivity extends BaseActivity {

    public static final String START_KEY = "START_PAGE_SETTING";
    /**
     * Guide pages; the array length also fixes which page onPageSelected treats as the last one.
     */
    private static Integer[] imgsRes = {
        R.drawable.app_guide_img_1,
        R.drawable.app_guide_img_2,
        R.drawable.app_guide_img_3,
        R.drawable.app_guide_img_4
    };
    @BindView(R.id.splash_images)
    protected ConvenientBanner<Integer> splash_images;
    @BindView(R.id.splash_time)
    protected TextView time_tv;
    @BindView(R.id.rl_time)
    protected View vTime;
    private List<Integer> pics;
    private CuntDownTask cuntDownRunable;
    /**
     * Seconds per ad image, taken from AD_TIME with a default of 3; it sets both the text
     * countdown and the banner's turning interval.
     */
    private int time;
    private Gson gson;
    private MyCountDownTimer myCountDownTimer;
    private Handler handler;
    private boolean hasCallFinish;
    private final String KEY_AD = "key_ad";
    private boolean isJump = false;
    boolean isFirstStart = false;
    private int adCount;
    boolean hasExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUser();
        isFirstStart = (Boolean) SharedPreferencesUtil.getParam(this, START_KEY, true);
        pics = new ArrayList<>();
        // The bound views are used right after super.onCreate, so the binding in initInject must
        // have happened by then.
        splash_images.setIs169(false);
        if (!isFirstStart) {
            // A missing AD_IMGS extra gives null, which setAdPic skips, so in that case no
            // pictures or countdown appear.
            pics = (List<Integer>) getIntent().getIntegerArrayListExtra("AD_IMGS");
            time = getIntent().getIntExtra("AD_TIME", 3);
            vTime.setVisibility(View.VISIBLE);
        } else {
            splash_images.stopTurning();
            pics = Arrays.asList(imgsRes);
            vTime.setVisibility(View.GONE);
        }

        splash_images.setCanLoop(false);
        handler = new Handler();
        splash_images.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With four guide images the last index is 3; a tap leaves the guide only while
                // that page is selected.
                if (position == imgsRes.length - 1) {
                    isJump = true;
                } else {
                    isJump = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setAdPic(pics);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_splash_ad);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    /**
     * Logs out a cached user once after each upgrade. The app version is compared with
     * versionTemp, whose default of 0 makes a first install count too. When the app version is
     * higher, a logged-in user is cleared and the new version is stored, so later launches skip
     * this step.
     */
    private void initUser() {
        UserManager.init(this);
        int v = DeviceHelper.getInstance(this).getAppVersion();
        int s = SharedPreferencesUtil.getSharedPreferenceInstance(this).getInt("versionTemp", 0);
        if (v > s) {
            if (UserManager.isLoginS()) {
                UserManager.getInstance().setUser(this, null);
                UserManager.getInstance().delUserCache(this);
            }
            SharedPreferencesUtil.setParams(this, "versionTemp", v);
        }
    }

    /**
     * hasExit turns repeat calls from the countdown, the skip view or the guide tap into no-ops.
     */
    private void toMain() {
        if (hasExit) {
            return;
        }
        if (myCountDownTimer != null) {
            myCountDownTimer = null;
        }
        Intent intent = new Intent(SplashAdActivity.this, MyMainActivity.class);
        startActivity(intent);
        hasExit = true;
        finish();
    }

    /**
     * 加载广告图片
     */
    private void setAdPic(List<Integer> pics) {
        if (pics != null) {
            try {
                setBannerPic(pics);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes any pending task before posting a new one; in ad mode a fresh CuntDownTask covers
     * adCount images of time seconds each.
     */
    private synchronized void startCuntDown(int adCount, int time) {
        if (cuntDownRunable != null) {
            handler.removeCallbacks(cuntDownRunable);
        }
        if (!isFirstStart) {
            cuntDownRunable = new CuntDownTask(adCount, time);
        }
        handler.post(cuntDownRunable);
    }

    /**
     * 倒计时结束后需要的操作
     */
    private synchronized void onCountDownFinish(int adPos) {
        if (hasCallFinish) return;
        toMain();
        finish();
        hasCallFinish = true;
    }

    /**
     * Builds one AdInfoHolder page per resource id; an empty or null list returns before any
     * listener or countdown is set up.
     */
    private void setBannerPic(List<Integer> adLis) {
        if (adLis == null || adLis.size() <= 0) {
            return;
        }
        //设置图片加载器
        splash_images.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new AdInfoHolder();
            }
        }, adLis).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        //设置监听器
        splash_images.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isJump && isFirstStart) {
                    // Stores false so later launches take the ad path.
                    SharedPreferencesUtil.setParam(SplashAdActivity.this, START_KEY, false);
                    toMain();
                }
            }
        });
        splash_images.hideBottom(true);
        adCount = adLis.size();
        startCuntDown(adCount, time);
        // Ad mode turns pages every time seconds, the same period after which CuntDownTask resets,
        // so each image keeps its own countdown; a time of 3 gives 3000 ms.
        if (!splash_images.isTurning() && !isFirstStart) {
            splash_images.startTurning(time * 1000);
        }

    }

    @Event(R.id.skip_cv)
    private void onClick(View view) {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        onCountDownFinish(0);
    }

    @Override
    protected void onDestroy() {
        if (splash_images != null && splash_images.isTurning()) {
            splash_images.stopTurning();
        }
        // Removing the pending task keeps it from opening the main screen after this activity is
        // destroyed.
        if (cuntDownRunable != null) {
            handler.removeCallbacks(cuntDownRunable);
            cuntDownRunable = null;
        }
        super.onDestroy();
    }

    public class AdList {
        private int resId;

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }

    /**
     * Writes the whole seconds left into time_tv on each tick, and 0 at the end.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    倒计时毫秒数
         * @param countDownInterval 间隔毫秒数
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int time = (int) millisUntilFinished / 1000;
            time_tv.setText(time + "");
            JLog.e("-----time--" + time);
        }

        @Override
        public void onFinish() {

            time_tv.setText(0 + "");
        }
    }

    /**
     * count runs from showTime down to 1, one step per second. When it runs out, adPos drops by
     * one and count restarts, until adPos reaches 0 and onCountDownFinish runs.
     */
    private class CuntDownTask implements Runnable {
        private int showTime;
        private int count;
        private int adPos;

        public CuntDownTask(int showTime) {
            this.showTime = showTime;
        }

        public CuntDownTask(int adPos, int showTime) {
            Log.e("CuntDownTask", "adPos:" + adPos + " showTime:" + showTime);
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
        }

        public void setCountDownInfo(int adPos, int showTime) {
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
        }

        @Override
        public void run() {
            time_tv.setText(count + "");
            count--;
            if (count > 0) {
                handler.postDelayed(this, 1000);
            } else {
                adPos--;
                if (adPos <= 0) {
                    onCountDownFinish(adPos);
                }else {
                    count = showTime;
                    handler.postDelayed(this, 1000);
                }
            }
        }
    }

}
