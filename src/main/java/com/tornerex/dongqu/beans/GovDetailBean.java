/*
 * Holds one page of an institution's content: the institution's id, name, picture and share
 * address, the total page count, the page's items and its rolling pictures. Both lists hold
 * NewsItem, so the same item type backs the rows and the pictures.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * A page of an institution: its items, roll pictures and share address.
 */
public class GovDetailBean {

    private String institutionId;
    private String institutionName;
    private String institutionImage;
    private String shareUrl;
    /**
     * Total page count as an int; 0 when unset.
     */
    private int pageAll;
    private List<NewsItem> dataList;
    /**
     * rollImg is kept apart from dataList, so the rolling pictures do not appear among the page's
     * items unless the server sends them in both.
     */
    private List<NewsItem> rollImg;

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getInstitutionImage() {
        return institutionImage;
    }

    public void setInstitutionImage(String institutionImage) {
        this.institutionImage = institutionImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public List<NewsItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<NewsItem> dataList) {
        this.dataList = dataList;
    }

    public List<NewsItem> getRollImg() {
        return rollImg;
    }

    public void setRollImg(List<NewsItem> rollImg) {
        this.rollImg = rollImg;
    }
}
