package com.tornerex.dongqu.ui.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests a set of runtime permissions for a screen. Requests use code 1000; the
 * screen hands the result back through recheckPermissions(grantResults, message).
 */
public class PermissionUtils {

    public static final int REQUEST_CODE = 1000;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public void addPermission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
    }

    /**
     * True when every added permission is granted.
     */
    public boolean checkPermissions() {
        return missing().isEmpty();
    }

    /**
     * Asks the user for the permissions not granted yet.
     */
    public void recheckPermissions() {
        List<String> missing = missing();
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }

    /**
     * After a request: if any permission was refused, explains why it is needed and offers the
     * app's settings page.
     */
    public void recheckPermissions(int[] grantResults, String message) {
        boolean denied = false;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                break;
            }
        }
        if (!denied || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }
}
