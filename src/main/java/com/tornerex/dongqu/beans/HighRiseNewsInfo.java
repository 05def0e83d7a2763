/*
 * Pairs a row type and title with an optional NewsItem and an address that is set separately;
 * instances are built only through the three-argument constructor.
 */
package com.tornerex.dongqu.beans;

/**
 * A row under a person card: type 1 a news item, type 2 the "more" row with moreUrl.
 */
public class HighRiseNewsInfo {

    private int type;
    private String title;
    private NewsItem newsItem;
    private String moreUrl;

    /**
     * There is no no-argument constructor and moreUrl is not a parameter, so a "more" row needs
     * setMoreUrl after construction; nothing stops newsItem from being null.
     */
    public HighRiseNewsInfo(int type, String title, NewsItem newsItem) {
        this.type = type;
        this.title = title;
        this.newsItem = newsItem;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public NewsItem getNewsItem() {
        return newsItem;
    }

    public void setNewsItem(NewsItem newsItem) {
        this.newsItem = newsItem;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }
}
