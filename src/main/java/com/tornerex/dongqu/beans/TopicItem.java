/*
 * A search-result topic row that Gson fills from the answer and list adapters read through
 * IListData and IListShowData; getDataViewType, getDataTitle and getDataTime return viewType,
 * newsTitle and pubTime unchanged. search() yields these when its callback's element type is
 * TopicItem, since the callback alone fixes the parse type.
 */
package com.tornerex.dongqu.beans;

import com.ruihang.generalibrary.ui.util.IListData;
import com.tornerex.dongqu.ui.util.IListShowData;

/**
 * A topic of the search results.
 */
public class TopicItem implements IListData, IListShowData {

    private int viewType;
    private String newsTitle;
    private String newsImage;
    /**
     * newsUrl and newsImage have no getData alias, so code that only sees the interfaces cannot
     * reach them.
     */
    private String newsUrl;
    private String pubTime;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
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

    @Override
    public String getDataTitle() {
        return newsTitle;
    }

    @Override
    public String getDataTime() {
        return pubTime;
    }
}
