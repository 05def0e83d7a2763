package com.tornerex.dongqu.beans;

/**
 * A day of the 24-hour news: its date ("isStick" for the pinned entry) and list address.
 */
public class NewsDate {

    private String newsDate;
    private String newsListUrl;

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsListUrl() {
        return newsListUrl;
    }

    public void setNewsListUrl(String newsListUrl) {
        this.newsListUrl = newsListUrl;
    }
}
