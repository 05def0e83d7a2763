package com.mob.tools.utils;

// Stand-in for MobTools' ResHelper: resource ids by name in the app's own package.

import android.content.Context;

public final class ResHelper {

    private ResHelper() {
    }

    /** The id of the string resource with this name, or 0 when there is none. */
    public static int getStringRes(Context context, String name) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
