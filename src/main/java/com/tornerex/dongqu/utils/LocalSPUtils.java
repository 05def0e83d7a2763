/*
 * Stores and reads single values in the private preferences file my_sp, which is separate from the
 * config file used by ShareUtils. Each value uses the typed SharedPreferences call chosen from the
 * runtime class of the value or default. Every write opens a fresh editor and commits it
 * synchronously before returning.
 */
package com.tornerex.dongqu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class LocalSPUtils {
    public static final String FILE_NAME = "my_sp";

    /**
     * PUT
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (value instanceof Boolean) {
            edit.putBoolean(key,(Boolean) value);
        } else if(value instanceof Float){
            edit.putFloat(key,(Float) value);
        } else if(value instanceof Integer){
            edit.putInt(key,(Integer) value);
        } else if(value instanceof Long){
            edit.putLong(key,(Long) value);
        }else{
            edit.putString(key,(String) value);
        }
        edit.commit();
    }

    /**
     * Get
     */
    public static Object get(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The type read is chosen by defValue, so it must match what was stored. A key written
        // with put(ctx, k, 5) holds an int, and reading it with 5L as the default throws
        // ClassCastException. A null or unsupported default returns null.
        if (defValue instanceof Boolean) {
           return sp.getBoolean(key,(Boolean) defValue);
        } else if(defValue instanceof Float){
            return sp.getFloat(key,(Float) defValue);
        } else if(defValue instanceof Integer){
            return sp.getInt(key,(Integer) defValue);
        } else if(defValue instanceof Long){
            return sp.getLong(key,(Long) defValue);
        }else if(defValue instanceof String){
            return sp.getString(key,(String) defValue);
        }else {
            return null;
        }
    }

    /**
     * Remove
     */
    public static void remove(Context context,String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        edit.commit();
    }

    /**
     * GetAll
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }
    /**
     * Clear
     */
    public static void clear(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * Check If Key Exists
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }
}
