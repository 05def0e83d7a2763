package cn.jpush.android.api;

// Stand-in for JPush's JPushInterface. No push service is reachable here; the calls keep their
// state (started, stopped, alias) in the app's SharedPreferences file "jpush_state", so it holds
// across restarts, and log what they did.

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_state";
    private static final String KEY_STOPPED = "push_stopped";
    private static final String KEY_ALIAS = "alias";

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        Log.i(TAG, "init, push " + (isPushStopped(context) ? "stopped" : "running"));
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
        Log.i(TAG, "push stopped");
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
        Log.i(TAG, "push resumed");
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /** sequence identifies the call in JPush's callbacks; the alias is kept under "alias". */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        Log.i(TAG, "alias set to " + alias + " (sequence " + sequence + ")");
    }
}
