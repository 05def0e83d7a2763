// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the kind of network the device is on, read from ConnectivityManager.
package com.ruihang.generalibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetModeUtil {

    public static final int NETTYPE_NONE = -1;
    public static final int NETTYPE_WIFI = 1;
    public static final int NETTYPE_MOBILE = 2;

    /**
     * NETTYPE_NONE (-1) without a connected network (or without a context), NETTYPE_WIFI (1) on
     * Wi-Fi or Ethernet, NETTYPE_MOBILE (2) on any other connected network (cellular data).
     */
    @SuppressWarnings("deprecation")
    public static int GetNetype(Context context) {
        if (context == null) {
            return NETTYPE_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETTYPE_NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETTYPE_NONE;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NETTYPE_WIFI;
        }
        return NETTYPE_MOBILE;
    }
}
