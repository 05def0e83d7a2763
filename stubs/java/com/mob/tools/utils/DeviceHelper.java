package com.mob.tools.utils;

// Stand-in for MobTools' DeviceHelper: facts about this app read from the PackageManager.

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceHelper {

    private final Context context;

    private DeviceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A helper for the given context's application (not cached, so it never outlives it). */
    public static DeviceHelper getInstance(Context context) {
        return new DeviceHelper(context);
    }

    /** This app's versionCode, or 0 if it cannot be read. */
    @SuppressWarnings("deprecation")
    public int getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
