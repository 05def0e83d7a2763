/*
 * Shows a blank ad screen that closes either when its image is tapped or after a countdown driven
 * by a Timer.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.utils.TitleUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Describe 启动广告界面 ACTIITY
 */
public class AdBlankActivity extends AppCompatActivity {

    private TimerTask timerTask;
    private Timer timer;
    /**
     * Countdown ticks remaining, decremented once per timer run.
     */
    private int count = 3;//倒计时时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_blank);
        //标题栏设置
        new TitleUtils(this);
        findViewById(R.id.iv_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs at 0 ms and then every 1000 ms. With count 3 it drops to 2, 1 and
                // 0 on the first three runs and finishes on the fourth, about 3 seconds after
                // start.
                if (count > 0) {
                    count -= 1;
                } else {
                    timer.cancel();
                    timerTask.cancel();
                    finish();
                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }
}
