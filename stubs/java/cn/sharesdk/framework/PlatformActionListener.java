package cn.sharesdk.framework;

// Stand-in for ShareSDK's PlatformActionListener: how a platform action (a share) ended.

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
