package com.tencent.rtmp;

// Stand-in for Tencent LiteAV's TXLivePushConfig: keeps the settings the app makes.

public class TXLivePushConfig {

    private int homeOrientation = 1;

    /** 0 home button on the right (landscape), 1 home button below (portrait, the default). */
    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public int getHomeOrientation() {
        return homeOrientation;
    }
}
