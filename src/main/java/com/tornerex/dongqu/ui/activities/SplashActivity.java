/*
 * Shows the start picture with a countdown, then opens the next screen once. The countDown
 * runnable runs on the main handler once a second and writes the remaining seconds to time_tv. At
 * zero, or when skip is tapped, toNext picks the next screen, starts it and finishes. hasExit
 * keeps toNext to one navigation, and the pending tick is removed both there and in onDestroy.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.manager.AdPictureManager;

import org.xutils.view.annotation.Event;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * 启动页：显示启动图并倒计时，之后首次启动进入引导页（SplashAdActivity），
 * 以后有本地广告图时进入广告页（AD_IMGS、AD_TIME），否则直接进入主页。
 */
public class SplashActivity extends BaseActivity {

    /** Seconds the start picture shows. */
    private static final int START_TIME = 2;

    @BindView(R.id.splash_img)
    protected ImageView img;
    @BindView(R.id.img_gif)
    protected GifImageView gifImg;
    @BindView(R.id.skip_cv)
    protected TextView skip_cv;
    @BindView(R.id.act_aplash)
    protected View vStart;
    @BindView(R.id.act_aplash_ad)
    protected View vAdStart;
    @BindView(R.id.splash_time)
    protected TextView time_tv;
    @BindView(R.id.splash_images)
    protected ConvenientBanner<Integer> splash_images;
    @BindView(R.id.rl_time)
    protected View vTime;

    private final Handler handler = new Handler();
    /**
     * Counts down from START_TIME; this is also the first number shown.
     */
    private int count = START_TIME;
    private boolean hasExit;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // With START_TIME 2, the first run shows 2 and the run one second later shows 1. The
            // run after that sees 0 and moves on, about two seconds in all.
            if (count <= 0) {
                toNext();
                return;
            }
            time_tv.setText(String.valueOf(count));
            count--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setThisImmersive(true);
        super.onCreate(savedInstanceState);
        vStart.setVisibility(View.VISIBLE);
        vAdStart.setVisibility(View.GONE);
        vTime.setVisibility(View.VISIBLE);
        // Uses post rather than postDelayed, so the first number shows at once.
        handler.post(countDown);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    @Event(R.id.skip_cv)
    private void onSkip(View view) {
        toNext();
    }

    /**
     * First start: the guide pages; later: the kept start ads, or the main screen when there are none.
     */
    private void toNext() {
        // Both the countdown and the skip button can reach this point; only the first call
        // navigates.
        if (hasExit) {
            return;
        }
        hasExit = true;
        handler.removeCallbacks(countDown);
        Intent intent;
        // A missing preference counts as a first start; the flag is only read here.
        boolean isFirstStart = (Boolean) SharedPreferencesUtil.getParam(this, SplashAdActivity.START_KEY, true);
        ArrayList<Integer> ads = AdPictureManager.getAdPics(this);
        if (isFirstStart) {
            intent = new Intent(this, SplashAdActivity.class);
        } else if (!ads.isEmpty()) {
            intent = new Intent(this, SplashAdActivity.class);
            intent.putIntegerArrayListExtra("AD_IMGS", ads);
            intent.putExtra("AD_TIME", AdPictureManager.AD_TIME);
        } else {
            intent = new Intent(this, MyMainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending tick so the countdown can't open the next screen after this one is
        // gone.
        handler.removeCallbacks(countDown);
        super.onDestroy();
    }
}
