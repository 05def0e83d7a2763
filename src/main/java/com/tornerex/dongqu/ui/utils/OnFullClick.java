package com.tornerex.dongqu.ui.utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player's full-screen button was tapped; isFull tells whether it is full screen now.
 */
public interface OnFullClick {

    void onFullClick(StandardGSYVideoPlayer player, boolean isFull);
}
