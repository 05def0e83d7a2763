package com.shuyu.gsyvideoplayer.utils;

// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity between portrait and landscape
// on a click, and with the device's rotation while enabled.

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener orientationListener;
    private boolean enable = true;
    private boolean landscape;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!enable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if ((rotation <= 30 || rotation >= 330) && landscape) {
                    setLandscape(false);
                } else if (rotation >= 230 && rotation <= 310 && !landscape) {
                    setLandscape(true);
                }
            }
        };
        orientationListener.enable();
    }

    private void setLandscape(boolean toLandscape) {
        landscape = toLandscape;
        activity.setRequestedOrientation(toLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Switches to landscape, or back to portrait when already landscape. */
    public void resolveByClick() {
        setLandscape(!landscape);
    }

    /** Back to portrait if landscape. */
    public void backToProtVideo() {
        if (landscape) {
            setLandscape(false);
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    /** The device's rotation turns the screen (while enabled). */
    public boolean isRotateWithSystem() {
        return true;
    }

    /** Stops following the device's rotation for good. */
    public void releaseListener() {
        orientationListener.disable();
    }
}
