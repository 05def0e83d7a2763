package cn.sharesdk.system.email;

// Stand-in for ShareSDK's Email platform.

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
    public static final String NAME = "Email";

    @Override
    public String getName() {
        return NAME;
    }
}
