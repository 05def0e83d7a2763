/*
 * Holds an institution's id, name, picture and share address along with its list of NewsItem
 * entries. Every member is a plain accessor, and the list is stored and returned by reference.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * An institution page as it is shared: its id, name, picture, share address and items.
 */
public class FOrganDetail {

    private String institutionId;
    private String institutionName;
    private String institutionImage;
    /**
     * A separate field from any url inside the NewsItem entries; this class does not derive one
     * from the other.
     */
    private String sharedUrl;
    /**
     * null until set, so callers that iterate over it need a null check.
     */
    private List<NewsItem> dynamicList;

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

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public List<NewsItem> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<NewsItem> dynamicList) {
        this.dynamicList = dynamicList;
    }
}
