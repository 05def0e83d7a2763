package com.tornerex.dongqu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.beans.FUsers;

/**
 * The logged-in user. It is kept as JSON in SharedPreferences, so a login survives a restart.
 */
public class UserManager {

    private static final String SP_NAME = "user_manager";
    private static final String KEY_USER = "user";

    private static UserManager instance;

    private FUsers user;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Reads the stored user, if any.
     */
    public static void init(Context context) {
        getInstance().load(context);
    }

    public static boolean isLoginS() {
        return getInstance().isLogin();
    }

    private synchronized void load(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            user = null;
            return;
        }
        try {
            user = new Gson().fromJson(json, FUsers.class);
        } catch (JsonSyntaxException e) {
            user = null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public synchronized FUsers getUser() {
        return user;
    }

    /**
     * The user's token, or "" when nobody is logged in.
     */
    public synchronized String getToken() {
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    public synchronized boolean isLogin() {
        return user != null;
    }

    /**
     * Sets the user and stores it; null logs out and removes the stored user. When the user
     * changes, the previous user's cached info is dropped.
     */
    public synchronized void setUser(Context context, FUsers user) {
        if (this.user == null || user == null || !TextUtils.equals(this.user.getUserId(), user.getUserId())) {
            Cache.getInstance().setUserInfo(null);
        }
        this.user = user;
        if (user == null) {
            delUserCache(context);
        } else {
            prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).commit();
        }
    }

    /**
     * Removes the stored user; the one in memory stays until setUser changes it.
     */
    public void delUserCache(Context context) {
        prefs(context).edit().remove(KEY_USER).commit();
    }
}
