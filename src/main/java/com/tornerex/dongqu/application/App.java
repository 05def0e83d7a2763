package com.tornerex.dongqu.application;

import android.app.Application;

import com.tornerex.dongqu.utils.UserManager;

import org.xutils.x;

/**
 * The application: sets up xUtils (its view injection serves the @Event handlers) and restores
 * the logged-in user.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        UserManager.init(this);
    }
}
