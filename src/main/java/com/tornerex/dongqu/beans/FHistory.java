/*
 * Records one viewed item with the news fields needed to show and reopen it (id, title, type, url,
 * image, media length, publish time, label, skip type, focus and live flags, views), plus
 * historyTime. Its IListData time is pubTime, not historyTime, so list code that calls getDataTime
 * sees when the news was published rather than when it was viewed.
 */
package com.tornerex.dongqu.beans;

import com.ruihang.generalibrary.ui.util.IListData;

/**
 * A viewed item, kept in the local database (ordered by historyTime).
 */
public class FHistory implements IListData {

    private String newsId;
    private String newsTitle;
    /**
     * newsType and skipType are ints that are stored unchanged; this class gives them no meaning.
     */
    private int newsType;
    private String newsUrl;
    private String newsImage;
    private String newsMediaLength;
    private String pubTime;
    private String lable;
    private int skipType;
    /**
     * focusNews and living are false until set.
     */
    private boolean focusNews;
    private boolean living;
    private int views;
    /**
     * A long rather than a string, so ordering compares numbers directly without parsing.
     */
    private long historyTime;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public String getNewsMediaLength() {
        return newsMediaLength;
    }

    public void setNewsMediaLength(String newsMediaLength) {
        this.newsMediaLength = newsMediaLength;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public boolean isFocusNews() {
        return focusNews;
    }

    public void setFocusNews(boolean focusNews) {
        this.focusNews = focusNews;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public long getHistoryTime() {
        return historyTime;
    }

    public void setHistoryTime(long historyTime) {
        this.historyTime = historyTime;
    }

    /**
     * Returns pubTime unchanged; historyTime is reachable only through its own getter.
     */
    @Override
    public String getDataTime() {
        return pubTime;
    }
}
