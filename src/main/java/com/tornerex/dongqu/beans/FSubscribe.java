/*
 * Holds one upcoming live broadcast as a list row: its title, picture, start time, address and
 * whether the user has subscribed. getDataTime hands the start time to anything that reads the row
 * through IListData.
 */
package com.tornerex.dongqu.beans;

import com.ruihang.generalibrary.ui.util.IListData;

/**
 * A coming live broadcast the user can subscribe to.
 */
public class FSubscribe implements IListData {

    private String liveTitle;
    private String liveImage;
    private String liveTime;
    private String liveUrl;
    /**
     * Per-row subscription flag; it is a primitive, so it reads false until set.
     */
    private boolean subscribe;

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public String getDataTime() {
        // The row's IListData time is the start time itself, not a separate field, so setLiveTime
        // changes both getters.
        return liveTime;
    }
}
