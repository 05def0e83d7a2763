package com.shuyu.gsyvideoplayer.listener;

// Stand-in for this app's GSYVideoPlayer hook: asked before a tap starts playback off Wi-Fi;
// returning false leaves the start to the app (for example after its own prompt).

public interface INetPromt {
    boolean onNetPromt();
}
