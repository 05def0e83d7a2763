/*
 * Holds one person of the high-rise page in the shape the server sends: id, name, picture,
 * position, two text fields, an address for more news and that person's news items. Every field is
 * a string except newsList, and all of them are set and read through plain accessors.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * A person of the high-rise page as the server sends it.
 */
public class HighRiseUser {

    private String userId;
    private String userName;
    private String picture;
    private String position;
    /**
     * personInfo and specialInfo are kept as received; no parsing happens here.
     */
    private String personInfo;
    private String specialInfo;
    /**
     * moreNewsUrl is held apart from newsList; a null or empty list says nothing about whether
     * this address is set.
     */
    private String moreNewsUrl;
    private List<NewsItem> newsList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(String personInfo) {
        this.personInfo = personInfo;
    }

    public String getSpecialInfo() {
        return specialInfo;
    }

    public void setSpecialInfo(String specialInfo) {
        this.specialInfo = specialInfo;
    }

    public String getMoreNewsUrl() {
        return moreNewsUrl;
    }

    public void setMoreNewsUrl(String moreNewsUrl) {
        this.moreNewsUrl = moreNewsUrl;
    }

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsItem> newsList) {
        this.newsList = newsList;
    }
}
