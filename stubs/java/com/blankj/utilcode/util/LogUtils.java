package com.blankj.utilcode.util;

// Stand-in for utilcode's LogUtils (the served 1.30.7 needs AndroidX): error logs through
// android.util.Log, tagged with the calling class's simple name.

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object... contents) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String tag = trace.length > 1 ? trace[1].getClassName() : "LogUtils";
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        if (tag.indexOf('$') > 0) {
            tag = tag.substring(0, tag.indexOf('$'));
        }
        StringBuilder msg = new StringBuilder();
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    msg.append('\n');
                }
                msg.append(contents[i]);
            }
        }
        Log.e(tag, msg.toString());
    }
}
