package com.tencent.rtmp;

// Stand-in for Tencent LiteAV's TXLivePusher: keeps the preview (until stopped), camera, rotation and mute state;
// pushing stands behind the SDK's licence check, and no licence is ever set in this build, so
// startPusher answers -5 as the SDK does.

import android.content.Context;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private static final String TAG = "TXLivePusher";

    private final Context context;
    private TXLivePushConfig config;
    private TXCloudVideoView previewView;
    private boolean frontCamera = true;
    private boolean mute;
    private int renderRotation;
    private boolean pushing;

    public TXLivePusher(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        this.previewView = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        this.previewView = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    /** 0 when pushing started; -5 when the licence check fails, which it always does here. */
    public int startPusher(String url) {
        // The licence (TXLiveBase.setLicence in the SDK) is never set in this app, so the check fails.
        Log.e(TAG, "licence check failed for " + context.getPackageName() + ": no licence set, push to " + url + " refused");
        pushing = false;
        return -5;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }
}
