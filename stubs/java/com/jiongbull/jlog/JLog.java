package com.jiongbull.jlog;

// Stand-in for JLog: the overloads the app calls, written to android.util.Log. Without a tag the
// calling class's simple name is the tag, as in JLog.

import android.util.Log;

public final class JLog {

    private JLog() {
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String name = trace.length > 2 ? trace[2].getClassName() : JLog.class.getName();
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void e(String msg) {
        Log.e(callerTag(), text(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, text(msg));
    }

    public static void d(String msg) {
        Log.d(callerTag(), text(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, text(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, text(msg));
    }
}
