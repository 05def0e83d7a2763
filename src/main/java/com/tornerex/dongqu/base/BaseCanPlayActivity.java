package com.tornerex.dongqu.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.ruihang.generalibrary.ui.util.FloatVideoUtils2;

/**
 * A detail screen that can play video in a floating player: it follows the orientation changes
 * and tells the player and the screen about them.
 */
public class BaseCanPlayActivity extends BaseDetailActivity {

    /**
     * The floating player, once the screen has made one.
     */
    protected FloatVideoUtils2 floatVideoUtils;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onChangedToLandscape(newConfig);
        } else {
            onChangedToPortrait(newConfig);
        }
    }

    protected void onChangedToLandscape(Configuration configuration) {
        if (floatVideoUtils != null) {
            floatVideoUtils.onChangeToPortraitLandscape();
        }
    }

    protected void onChangedToPortrait(Configuration configuration) {
        if (floatVideoUtils != null) {
            floatVideoUtils.onChangeToPortrait();
        }
    }

    protected void actionToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (floatVideoUtils != null) {
            floatVideoUtils.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (floatVideoUtils != null) {
            floatVideoUtils.onDestory();
        }
        super.onDestroy();
    }
}
