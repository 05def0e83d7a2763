/*
 * Carries the header data of a topic page: its id, title, picture, share address, publication
 * time, media length, label and read count. It reports viewType through IListShowData, so whatever
 * reads it as IListShowData gets the row's view type. Every field is a plain value set and read
 * through its accessor pair, with no logic between them.
 */
package com.tornerex.dongqu.beans;

import com.tornerex.dongqu.ui.util.IListShowData;

/**
 * The header of a topic (special) page, also what its share and collect use.
 */
public class FTopic implements IListShowData {

    /**
     * Both getViewType and getDataViewType read this field, so changing it changes how the row is
     * typed; it is 0 until set.
     */
    private int viewType;
    private String specialId;
    private String topTitle;
    private String topImage;
    private String sharedUrl;
    private String pubTime;
    private String newsMediaLength;
    private String lable;
    /**
     * readCount is an int, while the other values, including the time and the media length, are
     * kept as strings.
     */
    private int readCount;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getTopImage() {
        return topImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getNewsMediaLength() {
        return newsMediaLength;
    }

    public void setNewsMediaLength(String newsMediaLength) {
        this.newsMediaLength = newsMediaLength;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }
}
