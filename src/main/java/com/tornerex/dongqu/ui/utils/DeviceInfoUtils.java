/*
 * Keeps one app-wide instance that returns a uuid derived from the device's ANDROID_ID and stores
 * it in the device_info preferences, so later calls read the stored value back.
 */
package com.tornerex.dongqu.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A uuid for this device, made once from the ANDROID_ID and kept.
 */
public class DeviceInfoUtils {

    private static final String SP_NAME = "device_info";
    private static final String KEY_UUID = "uuid";

    private static DeviceInfoUtils instance;
    private final Context context;

    private DeviceInfoUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized stops two threads from creating two instances; the first caller's context is
     * the one kept.
     */
    public static synchronized DeviceInfoUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoUtils(context);
        }
        return instance;
    }

    /**
     * The kept uuid; "" when the device has no ANDROID_ID to make one from.
     */
    public String getDeviceUuid() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                // Nothing is stored in this case, so a later call reads ANDROID_ID again.
                return "";
            }
            // nameUUIDFromBytes gives the same uuid for the same ANDROID_ID, so clearing the
            // preferences yields the same value again.
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
            // apply writes in the background, so the value is returned before the write has
            // finished.
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
