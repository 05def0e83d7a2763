/*
 * Represents one block of the home feed as a list row: a view type reported through IListShowData,
 * a list of news items, a list of link tiles and a sub address.
 */
package com.tornerex.dongqu.beans;

import com.tornerex.dongqu.ui.util.IListShowData;
import java.util.List;

/**
 * A block of the home feed (banner, express, popular, ...) holding its news or links.
 */
public class HomeListItem implements IListShowData {

    private int viewType;
    private List<NewsItem> newsItemList;
    /**
     * Both lists may be set on the same block; nothing here limits a block to one of them, and
     * either is null until set.
     */
    private List<LinkItem> linkItemList;
    private String subUrl;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<NewsItem> getNewsItemList() {
        return newsItemList;
    }

    public void setNewsItemList(List<NewsItem> newsItemList) {
        this.newsItemList = newsItemList;
    }

    public List<LinkItem> getLinkItemList() {
        return linkItemList;
    }

    public void setLinkItemList(List<LinkItem> linkItemList) {
        this.linkItemList = linkItemList;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }
}
