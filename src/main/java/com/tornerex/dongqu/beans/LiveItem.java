/*
 * Holds one live or past broadcast with its id, title, channel name, picture, content address,
 * live flag and time. It serves two list contracts: IListShowData through its view type and
 * IListData through its time. The time lives in one string, pubTime, which setPubTime, setDataDate
 * and getDataTime all share.
 */
package com.tornerex.dongqu.beans;

import com.ruihang.generalibrary.ui.util.IListData;
import com.tornerex.dongqu.ui.util.IListShowData;
import java.util.Date;

/**
 * A live or reviewed broadcast.
 */
public class LiveItem implements IListData, IListShowData {

    private int viewType;
    private String liveId;
    private String title;
    private String channelName;
    private String liveImg;
    private String liveContentUrl;
    /**
     * living is a primitive, so an item reads as not live until set.
     */
    private boolean living;
    private String pubTime;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getLiveContentUrl() {
        return liveContentUrl;
    }

    public void setLiveContentUrl(String liveContentUrl) {
        this.liveContentUrl = liveContentUrl;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    /** Sets the broadcast's time. */
    public void setDataDate(Date date) {
        // Stores the date as its epoch milliseconds in decimal, so a Date 1500 ms after the epoch
        // becomes "1500", and a null date sets pubTime to null. This overwrites whatever format
        // setPubTime put there.
        pubTime = date == null ? null : String.valueOf(date.getTime());
    }

    @Override
    public String getDataTime() {
        return pubTime;
    }
}
