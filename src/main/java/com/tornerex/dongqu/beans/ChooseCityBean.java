/*
 * Describes one chooser city: its name and picture, an H5 flag with a url, a sync flag, the
 * institution it maps to, a domain name and its counties. CountryBean repeats these fields with a
 * child prefix, so a city and each of its counties carry the same kinds of values.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * A city of the city chooser with its counties (childs).
 */
public class ChooseCityBean {

    private String cityName;
    private String cityImage;
    /**
     * Both boolean fields, h5 and syncData, are false until set.
     */
    private boolean h5;
    /**
     * Stored as given; nothing here checks it against the h5 flag.
     */
    private String url;
    private boolean syncData;
    /**
     * The institution id, name and url are separate strings; nothing here keeps them consistent
     * with each other.
     */
    private String institutionId;
    private String institutionName;
    private String institutionUrl;
    private String domainName;
    /**
     * The stored list itself, returned by reference; it is null when no counties were set, so
     * loops over it need a null check.
     */
    private List<CountryBean> childs;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityImage() {
        return cityImage;
    }

    public void setCityImage(String cityImage) {
        this.cityImage = cityImage;
    }

    public boolean isH5() {
        return h5;
    }

    public void setH5(boolean h5) {
        this.h5 = h5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSyncData() {
        return syncData;
    }

    public void setSyncData(boolean syncData) {
        this.syncData = syncData;
    }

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

    public String getInstitutionUrl() {
        return institutionUrl;
    }

    public void setInstitutionUrl(String institutionUrl) {
        this.institutionUrl = institutionUrl;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public List<CountryBean> getChilds() {
        return childs;
    }

    public void setChilds(List<CountryBean> childs) {
        this.childs = childs;
    }
}
