/*
 * One element of NewsListClickVo.result, pairing a requested id with the views count the server
 * returned for it.
 */
package com.tornerex.dongqu.beans;

/**
 * The read count of one news id.
 */
public class NewsClickCountBean {

    private String id;
    private int views;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
