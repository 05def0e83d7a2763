package com.shuyu.gsyvideoplayer.listener;

// Stand-in for GSYVideoPlayer's StandardVideoAllCallBack, with the events this stand-in player
// reports. objects holds the title given to setUp.

public interface StandardVideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
