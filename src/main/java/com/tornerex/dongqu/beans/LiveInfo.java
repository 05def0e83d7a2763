package com.tornerex.dongqu.beans;

/**
 * The live shown by the player controllers.
 */
public class LiveInfo {

    private String liveTitle;

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }
}
