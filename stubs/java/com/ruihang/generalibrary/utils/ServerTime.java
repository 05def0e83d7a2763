// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the server's clock, carried forward with the device's elapsed real time.
package com.ruihang.generalibrary.utils;

import android.os.SystemClock;

public class ServerTime {

    private static ServerTime instance;

    private long serverTimeMil;
    private long elapsedAtSet;
    private boolean hasServerTime;

    private ServerTime() {
    }

    /**
     * The one instance. A serverTimeMil above 0 (the server's time in ms, e.g. from a response)
     * sets the clock to it now; 0 only reads the instance.
     */
    public static synchronized ServerTime getInstance(long serverTimeMil) {
        if (instance == null) {
            instance = new ServerTime();
        }
        if (serverTimeMil > 0) {
            instance.serverTimeMil = serverTimeMil;
            instance.elapsedAtSet = SystemClock.elapsedRealtime();
            instance.hasServerTime = true;
        }
        return instance;
    }

    /**
     * The server's time now: the last server time given plus the real time elapsed since then,
     * so changing the device clock does not move it. Before any server time is known it is the
     * device's own time.
     */
    public long getServerRealTimeMilByEla() {
        if (!hasServerTime) {
            return System.currentTimeMillis();
        }
        return serverTimeMil + (SystemClock.elapsedRealtime() - elapsedAtSet);
    }
}
