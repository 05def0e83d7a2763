/*
 * Reads identifiers of this device: the Android id or a stored random one, the first non-loopback
 * IPv4 address of the network interfaces, and a meta-data value from the app's manifest. The
 * address and meta-data lookups give "" when nothing is found.
 */
package com.tornerex.dongqu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

/**
 * Identifiers of this device for the statistics service.
 */
public class DeviceIdUtil {

    private static final String SP_NAME = "device_id";
    private static final String KEY_ID = "id";

    /**
     * The ANDROID_ID; without one, a random id made once and kept.
     */
    public static String getId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The fallback id lives in its own preferences file, so it stays the same until the app's
        // data is cleared.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        id = sp.getString(KEY_ID, null);
        if (TextUtils.isEmpty(id)) {
            // A random UUID without its hyphens, 32 hex characters. apply writes it in the
            // background, while the in-memory preferences already return it to later calls.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    /**
     * The first IPv4 address that is not a loopback, or "".
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null, and then the loop is skipped. The first match
            // in enumeration order wins.
            while (nis != null && nis.hasMoreElements()) {
                Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress a = addrs.nextElement();
                    // IPv6 addresses are skipped.
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // no address to report
        }
        return "";
    }

    /**
     * A meta-data value of the application from the manifest, or "".
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // Any value type is turned into text, so an integer meta-data value gives its
                // decimal digits.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data
        }
        return "";
    }
}
