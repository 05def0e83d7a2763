/*
 * Lets the user push the camera to a live channel. onCreate reads the channel settings and licence
 * key from the intent and shows the settings. It starts the preview once the camera permission is
 * held, and asks for the permission otherwise. The one button calls startBroadcast or
 * stopBroadcast according to the broadcasting flag. startBroadcast initialises the SDK once,
 * splits the push address into host, port, application and stream, and hands that config to a new
 * broadcast with this activity as its status callback. The SDK's status and error callbacks set
 * the flag and the button and status texts on the UI thread, and onDestroy ends the broadcast and
 * the preview.
 */
package com.tornerex.dongqu.ui.activities.wowza;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.lanteza.gocoder.sdk.api.WowzaGoCoder;
import com.lanteza.gocoder.sdk.api.broadcast.WZBroadcast;
import com.lanteza.gocoder.sdk.api.broadcast.WZBroadcastConfig;
import com.lanteza.gocoder.sdk.api.devices.WZCameraView;
import com.lanteza.gocoder.sdk.api.errors.WZError;
import com.lanteza.gocoder.sdk.api.status.WZStatus;
import com.lanteza.gocoder.sdk.api.status.WZStatusCallback;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.LiveAdvanceInfo;

/**
 * Pushes the camera to the chosen channel through the GoCoder SDK: shows the settings handed over
 * ("data": address, bit rate, resolution), previews the camera, and on start initialises the SDK
 * with the licence key handed over ("key") and starts the broadcast; a refusal is shown and logged.
 */
public class CameraActivity extends BaseActivity implements WZStatusCallback {

    /**
     * Request code of the camera permission prompt; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private static final int REQUEST_CAMERA = 71;
    /**
     * Port used when the push address names none, since Uri.getPort returns -1 then.
     */
    private static final int DEFAULT_PORT = 1935;

    private WZCameraView cameraView;
    private TextView status;
    private Button broadcastBtn;
    private LiveAdvanceInfo info;
    private String licenseKey;
    /**
     * Created by the first successful WowzaGoCoder.init and reused by later starts; it stays null
     * after a failed init, so the next tap tries the init again.
     */
    private WowzaGoCoder goCoder;
    /**
     * A new instance is made on every start and replaces the last one; it is non-null once any
     * start reached the config step, which is what onDestroy checks.
     */
    private WZBroadcast broadcast;
    /**
     * True only while the last reported state was RUNNING; stopBroadcast and onWZError clear it at
     * once. It decides whether the button stops or starts.
     */
    private boolean broadcasting;

    @Override
    protected void initInject() {
        // The view lookups in onCreate need this layout to be set before they run.
        setContentView(R.layout.activity_camera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraView = (WZCameraView) findViewById(R.id.camera_preview);
        status = (TextView) findViewById(R.id.camera_status);
        broadcastBtn = (Button) findViewById(R.id.camera_broadcast);
        info = (LiveAdvanceInfo) getIntent().getSerializableExtra("data");
        licenseKey = getIntent().getStringExtra("key");
        // Without a push address there is nothing to broadcast to, so the screen closes before the
        // button or the permission is set up.
        if (info == null || TextUtils.isEmpty(info.getAddress())) {
            toast(R.string.choice_live_channel);
            finish();
            return;
        }
        ((TextView) findViewById(R.id.camera_settings)).setText("推流地址：" + info.getAddress()
                + "\n码率：" + info.getRate() + "kbps\n分辨率：" + info.getWidth() + "×" + info.getHeight());
        broadcastBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (broadcasting) {
                    stopBroadcast();
                } else {
                    startBroadcast();
                }
            }
        });
        // The preview starts here only when the permission is already held; otherwise
        // onRequestPermissionsResult starts it after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraView.startPreview();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty result array counts as a refusal and closes the screen, like a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cameraView.startPreview();
        } else {
            toast(R.string.picture_camera);
            finish();
        }
    }

    private void startBroadcast() {
        if (goCoder == null) {
            goCoder = WowzaGoCoder.init(getApplicationContext(), licenseKey);
            if (goCoder == null) {
                showError(WowzaGoCoder.getLastError());
                return;
            }
        }
        // rtmp://host[:port]/application/stream
        Uri uri = Uri.parse(info.getAddress());
        String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
        int slash = path.indexOf('/');
        WZBroadcastConfig config = new WZBroadcastConfig();
        config.setHostAddress(uri.getHost());
        config.setPortNumber(uri.getPort() > 0 ? uri.getPort() : DEFAULT_PORT);
        config.setApplicationName(slash > 0 ? path.substring(0, slash) : path);
        config.setStreamName(slash > 0 ? path.substring(slash + 1) : "");
        config.setVideoBitRate(info.getRate());
        config.setVideoFrameSize(info.getWidth(), info.getHeight());
        // The preview view is the video source of the broadcast.
        config.setVideoBroadcaster(cameraView);
        broadcast = new WZBroadcast();
        status.setText("正在连接…");
        // Neither the flag nor the button label changes here; they follow the state reported back
        // through onWZStatus.
        broadcast.startBroadcast(config, this);
    }

    private void stopBroadcast() {
        if (broadcast != null) {
            broadcast.endBroadcast();
        }
        // The flag and texts are reset at once, without waiting for a status from the SDK.
        broadcasting = false;
        broadcastBtn.setText("开始推流");
        status.setText("已停止推流");
    }

    private void showError(WZError error) {
        // A null error shows 未知错误 instead of a description; the same text is logged, shown in the
        // status line and toasted.
        String msg = "推流失败：" + (error == null ? "未知错误" : error.getErrorDescription());
        JLog.e("CameraActivity", msg);
        status.setText(msg);
        toast(msg);
    }

    @Override
    public void onWZStatus(final WZStatus wzStatus) {
        // Posted to the UI thread because it changes views and the flag that the click handler
        // reads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any state other than RUNNING clears the flag, so the button offers 开始推流 again.
                broadcasting = wzStatus.getState() == WZStatus.RUNNING;
                broadcastBtn.setText(broadcasting ? "停止推流" : "开始推流");
                status.setText(broadcasting ? "直播中" : "未推流");
            }
        });
    }

    @Override
    public void onWZError(final WZStatus wzStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An error always clears the flag, so the next tap starts a new broadcast instead
                // of ending this one.
                broadcasting = false;
                broadcastBtn.setText("开始推流");
                showError(wzStatus.getLastError());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only a broadcast that was tried at least once is ended; this also keeps the stop texts
        // off a screen that never started.
        if (broadcast != null) {
            stopBroadcast();
        }
        if (cameraView != null) {
            cameraView.stopPreview();
        }
        super.onDestroy();
    }
}
