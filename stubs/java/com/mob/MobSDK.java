package com.mob;

// Stand-in for MobSDK: keeps the application context that init is given.

import android.content.Context;

public final class MobSDK {

    private static Context context;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The context from init, or null before init. */
    public static Context getContext() {
        return context;
    }
}
