/*
 * One collected entry: id, url, title, image, a time string, data type, media length, label, share
 * address, view count and a long collection moment. getDataId, getDataTitle, getDataImg and
 * getDataTime give list code generic names for id, title, img and time. Only getDataTime carries
 * @Override, so only that one is shown to come from IListData.
 */
package com.tornerex.dongqu.beans;

import com.ruihang.generalibrary.ui.util.IListData;

/**
 * A collected (favourite) item, kept in the local database.
 */
public class FCollect implements IListData {

    private String id;
    private String url;
    private String title;
    private String img;
    private String time;
    /**
     * An int type code that is stored and returned unchanged; this class does not interpret it.
     */
    private int dataType;
    private String newsMediaLength;
    private String lable;
    private String sharedUrl;
    private int views;
    /**
     * A long kept apart from the time string; no method here reads it except its own getter.
     */
    private long collectionTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getNewsMediaLength() {
        return newsMediaLength;
    }

    public void setNewsMediaLength(String newsMediaLength) {
        this.newsMediaLength = newsMediaLength;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public long getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(long collectionTime) {
        this.collectionTime = collectionTime;
    }

    /**
     * Same value as getId, under the generic name used by list code.
     */
    public String getDataId() {
        return id;
    }

    public String getDataTitle() {
        return title;
    }

    public String getDataImg() {
        return img;
    }

    /**
     * Returns the time string, not collectionTime, so list code sees the item's own time rather
     * than the long saved here.
     */
    @Override
    public String getDataTime() {
        return time;
    }
}
