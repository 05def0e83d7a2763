package com.tornerex.dongqu.beans;

/**
 * What the share dialog shares from an H5 page: its title and address.
 */
public class FNews {

    private String newsTitle;
    private String newsShareUrl;

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsShareUrl() {
        return newsShareUrl;
    }

    public void setNewsShareUrl(String newsShareUrl) {
        this.newsShareUrl = newsShareUrl;
    }
}
