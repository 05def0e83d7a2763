/*
 * Reads and writes single string, int and boolean values in the private preferences file config.
 * It is separate from the my_sp file used by LocalSPUtils, so the two do not share keys.
 */
package com.tornerex.dongqu.utils;

import android.content.Context;

public class ShareUtils {
    public static final String NAME = "config";


    public static void putString(Context mContext, String key, String value) {
        // Each put opens an editor and commits at once, blocking until the write finishes. The
        // getters return the default when the key is absent.
        mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();

    }

    public static String getString(Context mContext, String key, String defaultValue) {
        return mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }


    public static void putInt(Context mContext, String key, int value) {
        mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * A key stored by putString cannot be read back here; SharedPreferences throws
     * ClassCastException for the mismatched type.
     */
    public static int getInt(Context mContext, String key, int defaultValue) {
        return mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putBoolean(Context mContext, String key, boolean value) {
        mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context mContext, String key, boolean defaultValue) {
        return mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void deleShare(Context mContext, String key) {
        // mContext.MODE_PRIVATE is the same static constant as Context.MODE_PRIVATE.
        mContext.getSharedPreferences(NAME, mContext.MODE_PRIVATE).edit().remove(key).commit();
    }

    public static void deleAll(Context mContext) {
        mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
