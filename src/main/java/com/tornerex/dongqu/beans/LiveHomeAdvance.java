/*
 * Holds one block of the live page as a list row whose view type is reported through
 * IListShowData. It carries an FSubscribe list, a NewsItem list and a total page count, and a
 * given block fills only some of them.
 */
package com.tornerex.dongqu.beans;

import com.tornerex.dongqu.ui.util.IListShowData;
import java.util.List;

/**
 * A block of the live page: subscriptions (list), banner or short videos (newsList, pageAll).
 */
public class LiveHomeAdvance implements IListShowData {

    private int viewType;
    private List<FSubscribe> list;
    private List<NewsItem> newsList;
    /**
     * pageAll is an int total that stays 0 when not sent.
     */
    private int pageAll;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<FSubscribe> getList() {
        return list;
    }

    public void setList(List<FSubscribe> list) {
        this.list = list;
    }

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsItem> newsList) {
        this.newsList = newsList;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }
}
