package cn.sharesdk.wechat.friends;

// Stand-in for ShareSDK's Wechat platform.

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
