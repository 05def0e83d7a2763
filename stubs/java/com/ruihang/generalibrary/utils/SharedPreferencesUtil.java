// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// typed values in the app's default preferences file.
package com.ruihang.generalibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtil {

    /** The app's default preferences (file "<package>_preferences"). */
    @SuppressWarnings("deprecation")
    public static SharedPreferences getSharedPreferenceInstance(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * The value stored under key, read with the type of defaultObject (String, Integer, Boolean,
     * Float or Long); defaultObject when the key is unset. A null default reads a String.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferenceInstance(context);
        if (!sp.contains(key)) {
            return defaultObject;
        }
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /** Stores the value with its own type (see getParam), written in the background. */
    public static void setParam(Context context, String key, Object object) {
        put(getSharedPreferenceInstance(context).edit(), key, object).apply();
    }

    /** Like setParam, but written to the file before it returns; true when that worked. */
    public static boolean setParams(Context context, String key, Object object) {
        return put(getSharedPreferenceInstance(context).edit(), key, object).commit();
    }

    private static SharedPreferences.Editor put(SharedPreferences.Editor editor, String key, Object object) {
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        return editor;
    }
}
