/*
 * Shows a camera preview through a TXLivePusher and lets the user start and stop pushing a live
 * stream to an address read from stored preferences, with buttons to mute and to switch camera.
 * onCreate reads the stored URL, layout flag and camera choice, then asks for the camera
 * permission. Only when it is granted does initView build the config and first pusher, start the
 * preview and lay out the buttons. Each start builds a fresh pusher that shares the same config
 * and view, and the isPush, isMute and forward fields carry the user's choices across these
 * pushers.
 */
package com.tornerex.dongqu.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.permissions.RxPermissions;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.utils.ShareUtils;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//直播推流页面
public class CameraPusherActivity extends BaseActivity {
    private String basePlayUrl;
    private String bsePushUrl;
    /**
     * Null until the camera permission is granted and initView runs; startPush replaces it with a
     * new instance, so later calls from the buttons act on that newest pusher.
     */
    private TXLivePusher mLivePusher;
    /**
     * Created once in initView and shared by every pusher; onOrientationChange edits its home
     * orientation and hands it back with setConfig.
     */
    private TXLivePushConfig mLivePushConfig;
    @BindView(R.id.pusher_tx_cloud_view)
    protected TXCloudVideoView mPusherView;

    @BindView(R.id.btn_start)
    protected ImageView btn_start;//开始推流

    @BindView(R.id.btn_voice)
    protected ImageView btn_voice;//静音

    @BindView(R.id.btn_switch_camera)
    protected ImageView btn_switch_camera;//切换摄像头

    @BindView(R.id.btn_tips)
    protected ImageView btn_tips;

    /**
     * Read from the "PushDomain" preference in initData and empty when nothing is stored;
     * startPush trims it before passing it to startPusher.
     */
    private String pushUrl;//直播推流地址
    private String playUrl;//直播播放地址
    private String urlNO;
    private String urlToken;

    /**
     * Set from startPusher's return code and cleared by stopPush; the start button reads it to
     * choose between starting and stopping.
     */
    private boolean isPush = false;//默认未直播
    /**
     * Toggled by the voice button and reapplied in startPush, so a mute chosen before a push
     * carries over to the new pusher.
     */
    private boolean isMute = false;//静音状态
    /**
     * Read from the "heng" preference, default true; true selects the rotated button layout, home
     * orientation 0 and render rotation 90.
     */
    private boolean heng = true;//是否横屏
    /**
     * Read from the "forward" preference, default true; false makes initView and startPush call
     * switchCamera once right after the preview starts.
     */
    private boolean forward = true;//默认前向摄像头
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setThisImmersive(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_pusher);
        ButterKnife.bind(this);
        // initData runs before the permission request because initView, reached from the grant
        // callback, reads heng and forward.
        initData();
        rxPermissions = new RxPermissions(this);
        // The pusher and preview exist only after the user grants the camera; until then
        // mLivePusher stays null.
        onTakePhoto();


    }

    @SuppressLint("ResourceType")
    protected void initView() {
        // Reached only from the permission grant; it creates the one config and the first pusher
        // that the rest of the page works on.
        mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);


        btn_start.setBackgroundResource(R.mipmap.icon_video_record);
        btn_voice.setBackgroundResource(R.mipmap.live_icon_voice_on);

        // The preview starts before switchCamera and onOrientationChange, both of which act on
        // this running pusher.
        mLivePusher.startCameraPreview(mPusherView);


        if (!forward) {
            switchCamera();
        }

        // Rotated layout: the views are turned 90 degrees and the voice and camera buttons, each
        // 30 dp square, are pinned bottom-right at 20 dp and 70 dp from the bottom, so the camera
        // button sits above the voice button.
        if (heng) {
            btn_start.setRotation(90);
            onOrientationChange(false);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            params2.bottomMargin = dpTopx(this, 20);
            params2.rightMargin = dpTopx(this, 20);
            params2.width = dpTopx(this, 30);
            params2.height = dpTopx(this, 30);
            btn_voice.setLayoutParams(params2);
            btn_voice.setRotation(90);
            //切换摄像头

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            params3.bottomMargin = dpTopx(this, 70);
            params3.rightMargin = dpTopx(this, 20);
            params3.width = dpTopx(this, 30);
            params3.height = dpTopx(this, 30);
            btn_switch_camera.setLayoutParams(params3);
            btn_switch_camera.setRotation(90);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The negative margin sets the tips image 20 dp below the parent's bottom edge.
            params1.bottomMargin = -dpTopx(this, 20);
            btn_tips.setBackgroundResource(R.mipmap.frame_vertical_bg);

            btn_tips.setLayoutParams(params1);
            btn_tips.setRotation(90);
        } else {
            // Unrotated layout: the voice and camera buttons keep their layout positions and only
            // the tips image is re-centered 20 dp above the bottom with the other background.
            btn_start.setRotation(0);
            onOrientationChange(true);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params3.bottomMargin = dpTopx(this, 20);
            btn_tips.setBackgroundResource(R.mipmap.frame_horizontal_bg);
            btn_tips.setLayoutParams(params3);
            btn_tips.setRotation(0);
        }

    }

    //dp转px
    private int dpTopx(Context context, float dpValue) {
        // Multiplies by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel: 30 dp at density 2.75 is 82.5, plus 0.5 is 83.0, cast to 83.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private RxPermissions rxPermissions;

    /**
     * Requests only the camera permission: a grant runs initView, while a refusal shows a message
     * and closes the page. onError and onComplete are empty, so an error from the request leaves
     * the page open with no pusher.
     */
    public void onTakePhoto() {
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            initView();
                        } else {
                            toast(getString(R.string.picture_camera));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * With nothing stored, the push URL is empty and both flags are true, so the rotated layout
     * and unswitched camera are used.
     */
    protected void initData() {


        pushUrl = ShareUtils.getString(this, "PushDomain", "");
        heng = ShareUtils.getBoolean(this, "heng", true);
        forward = ShareUtils.getBoolean(this, "forward", true);

    }

    /**
     * Replaces the pusher built in initView with a new one, after stopping the old one's preview.
     * Config, mute, preview, camera and orientation are applied again before startPusher, so the
     * push starts with these settings.
     */
    private void startPush() {
        // Stops the old pusher's preview before the field is overwritten, since after that line
        // the old pusher can no longer be reached.
        mLivePusher.stopCameraPreview(true);

        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.setMute(isMute);

        mLivePusher.startCameraPreview(mPusherView);

        if (!forward) {
            switchCamera();
        }

        if (heng) {
            onOrientationChange(false);
        } else {
            onOrientationChange(true);
        }

        // Only ret 0 is a started push; any other code leaves the page in its stopped state.
        int ret = mLivePusher.startPusher(pushUrl.trim());
        i("ret：" + ret);
        isPush = ret == 0;

        // -5 is only logged; like any other non-zero code it leaves isPush false.
        if (ret == -5) {
            i("startRTMPPush: license 校验失败");
        }
        i(String.format("拉流地址：%s%s", basePlayUrl, urlNO));
        if (!isPush) {
            return;
        }

        // The tips image is hidden only for a started push; stopPush shows it again.
        btn_tips.setVisibility(View.GONE);


    }

    /**
     * Logs at info level under one fixed tag, used for the push return code and the play address.
     */
    public static void i(String msg) {
        Log.i("sakura", msg);
    }

    //暂停推流
    private void stopPush() {

        // Only stopPusher is called here; the preview keeps running until startPush or onDestroy
        // stops it.
        mLivePusher.stopPusher();
        isPush = false;
        toast("已停止直播");
        btn_tips.setVisibility(View.VISIBLE);


    }

    private void switchCamera() {
        // Toggles the current pusher's camera and shows a message; this method does not touch
        // forward, so callers keep that field in step themselves.
        mLivePusher.switchCamera();
        toast("已切换摄像头");
    }


    /**
     * true sets home orientation 1 with render rotation 0; false sets home orientation 0 with
     * render rotation 90. The edited config is passed back to the pusher each time.
     */
    private void onOrientationChange(boolean orientation) {

        if (orientation) {
            mLivePushConfig.setHomeOrientation(1);
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.setRenderRotation(0);
        } else {
            mLivePushConfig.setHomeOrientation(0);
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.setRenderRotation(90);
        }


    }

    @OnClick({R.id.btn_voice, R.id.btn_start, R.id.btn_switch_camera})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_voice:
                // Keeps isMute, the icon and the current pusher's mute in step; startPush reads
                // isMute for the next pusher.
                if (isMute) {
                    btn_voice.setBackgroundResource(R.mipmap.live_icon_voice_on);
                    isMute = false;

                    mLivePusher.setMute(false);
                } else {
                    btn_voice.setBackgroundResource(R.mipmap.live_icon_voice_off);
                    isMute = true;

                    mLivePusher.setMute(true);
                }
                break;
            case R.id.btn_start:
                // The icon changes only after startPush or stopPush returns, and only to a push
                // that started.
                if (!isPush) {
                    toast("开始直播");
                    startPush();
                    if (isPush)
                        btn_start.setBackgroundResource(R.mipmap.icon_video_recording);
                } else {

                    stopPush();
                    btn_start.setBackgroundResource(R.mipmap.icon_video_record);
                }
                break;
            case R.id.btn_switch_camera:
                // Recorded, so a pusher made by startPush opens the camera the user chose.
                forward = !forward;
                switchCamera();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 未获得相机权限时推流器尚未创建
        if (mLivePusher != null) {
            // Runs whenever a pusher exists, even if no push was ever started, and releases the
            // camera.
            stopPush();
            mLivePusher.stopCameraPreview(true);
        }
        toast("已停止直播");
        super.onDestroy();

    }

}
