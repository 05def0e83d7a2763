package com.tornerex.dongqu.ui.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

/**
 * Full-screen button of a GSY player: turns the screen through the player's OrientationUtils when
 * it has one, else by setting the activity's orientation; leaving full screen also closes the
 * player's full-screen window.
 */
public class GSFPlayerScreenControllImp implements OnFullClick {

    private final WeakReference<Activity> activityWeak;
    private final OrientationUtils orientationUtils;

    public GSFPlayerScreenControllImp(Activity activity, OrientationUtils orientationUtils) {
        this.activityWeak = new WeakReference<>(activity);
        this.orientationUtils = orientationUtils;
    }

    @Override
    public void onFullClick(StandardGSYVideoPlayer player, boolean isFull) {
        Activity activity = activityWeak.get();
        if (activity == null) {
            return;
        }
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
        if (isFull) {
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            StandardGSYVideoPlayer.backFromWindowFull(activity);
        } else if (orientationUtils == null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
