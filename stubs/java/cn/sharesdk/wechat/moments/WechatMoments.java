package cn.sharesdk.wechat.moments;

// Stand-in for ShareSDK's WechatMoments platform.

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
