package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * The popular (hot video) block: its news and the "more" list address.
 */
public class HomePopular {

    private List<NewsItem> newsList;
    private String moreList;

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsItem> newsList) {
        this.newsList = newsList;
    }

    public String getMoreList() {
        return moreList;
    }

    public void setMoreList(String moreList) {
        this.moreList = moreList;
    }
}
