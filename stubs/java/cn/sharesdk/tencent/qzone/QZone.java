package cn.sharesdk.tencent.qzone;

// Stand-in for ShareSDK's QZone platform.

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
