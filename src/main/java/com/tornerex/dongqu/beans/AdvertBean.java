/*
 * Holds one advert's settings: where it shows, its kind, its image, linked news items, a product
 * target given as type, url and JSON text, and two int counters. Every accessor reads or writes
 * one field with no checks, so an unset int reads 0 and an unset reference reads null.
 */
package com.tornerex.dongqu.beans;

import java.io.Serializable;
import java.util.List;

/**
 * An advert of the home page: position 1 is the pop-up ad, 2 the bottom layer ad.
 */
public class AdvertBean implements Serializable {

    /**
     * Declared explicitly so Java serialization does not derive an id from the class shape;
     * changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int position;
    private int adType;
    private String imageUrl;
    /**
     * The setter stores the caller's list reference and the getter returns that same list, so
     * later changes by either side show through.
     */
    private List<NewsItem> newsUrlList;
    private String productType;
    private String productUrl;
    private String productJson;
    private int versionCode;
    private int showCount;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<NewsItem> getNewsUrlList() {
        return newsUrlList;
    }

    public void setNewsUrlList(List<NewsItem> newsUrlList) {
        this.newsUrlList = newsUrlList;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductJson() {
        return productJson;
    }

    public void setProductJson(String productJson) {
        this.productJson = productJson;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
