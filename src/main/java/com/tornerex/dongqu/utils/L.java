/*
 * Routes log messages through android.util.Log under one fixed tag.
 */
package com.tornerex.dongqu.utils;

import android.util.Log;

public class L {
    public static final boolean DEBUG = true;
    public static final String TAG = "TencentCloudPush";

    public static void d(String s) {
        Log.d(TAG, s);
    }

    public static void i(String s) {
        Log.i(TAG, s);
    }

    public static void w(String s) {
        Log.w(TAG, s);
    }

    public static void e(String s) {
        Log.e(TAG, s);
    }

    public static void log_i(String s) {
        // Segments are 3 × 667 = 2001 characters less the 16-character tag, so 1985. A
        // 4000-character message logs as 1985, 1985 and 30 characters.
        int segmentSize = 3 * 667;
        int tagLen = TAG.length();
        int mLen = segmentSize - tagLen;
        while (s.length() > mLen) {
            Log.i(TAG, s.substring(0, mLen));
            s = s.substring(mLen);
        }
        Log.i(TAG, s);
    }
}
