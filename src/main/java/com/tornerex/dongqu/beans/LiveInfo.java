package com.tornerex.dongqu.beans;

/**
 * A live's detail document (LiveItem.liveContentUrl, FSubscribe.liveUrl): what the live room and
 * the player controllers show, and the stream address.
 */
public class LiveInfo {

    private String liveId;
    private String liveTitle;
    private String liveImage;
    /** The stream (relative to the media host or absolute). */
    private String liveUrl;
    private boolean living;
    private String liveTime;
    private String liveIntro;
    private String anchorName;
    private String sharedUrl;

    public String getLiveId() {
        return liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public boolean isLiving() {
        return living;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getLiveIntro() {
        return liveIntro;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }
}
