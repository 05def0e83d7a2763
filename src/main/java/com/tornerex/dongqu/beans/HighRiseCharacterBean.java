/*
 * Holds one person card for a list: an id, name, icon, post, two text blocks, a list of
 * HighRiseNewsInfo rows and a list of HighRiseTypeBean categories. It reports viewType through
 * IListShowData. Unlike HighRiseUser, whose news is a plain NewsItem list, this card's rows are
 * HighRiseNewsInfo, so news rows and a "more" row can sit in the same list.
 */
package com.tornerex.dongqu.beans;

import com.tornerex.dongqu.ui.util.IListShowData;
import java.util.List;

/**
 * A person card of the high-rise page with news rows and special categories.
 */
public class HighRiseCharacterBean implements IListShowData {

    /**
     * Read by both getViewType and getDataViewType; an unset value is 0.
     */
    private int viewType;
    private String id;
    private String name;
    private String icon;
    private String post;
    /**
     * introJson and tempSpecialJson are stored as raw strings; nothing in this class parses them.
     */
    private String introJson;
    private String tempSpecialJson;
    private List<HighRiseNewsInfo> newsList;
    /**
     * newsTypeList is independent of newsList; setting one does not touch the other.
     */
    private List<HighRiseTypeBean> newsTypeList;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getIntroJson() {
        return introJson;
    }

    public void setIntroJson(String introJson) {
        this.introJson = introJson;
    }

    public String getTempSpecialJson() {
        return tempSpecialJson;
    }

    public void setTempSpecialJson(String tempSpecialJson) {
        this.tempSpecialJson = tempSpecialJson;
    }

    public List<HighRiseNewsInfo> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<HighRiseNewsInfo> newsList) {
        this.newsList = newsList;
    }

    public List<HighRiseTypeBean> getNewsTypeList() {
        return newsTypeList;
    }

    public void setNewsTypeList(List<HighRiseTypeBean> newsTypeList) {
        this.newsTypeList = newsTypeList;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }
}
