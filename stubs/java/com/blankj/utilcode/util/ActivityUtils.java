package com.blankj.utilcode.util;

// Stand-in for utilcode's ActivityUtils (the served 1.30.7 needs AndroidX): starts an activity of
// this app from the application context.

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<? extends Activity> clz) {
        Context context = currentApplication();
        Intent intent = new Intent(context, clz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The running application, as utilcode finds it: through ActivityThread. */
    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot find the application", e);
        }
        throw new IllegalStateException("no application is running");
    }
}
