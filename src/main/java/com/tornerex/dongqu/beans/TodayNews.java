package com.tornerex.dongqu.beans;

/**
 * Today's news H5 page address.
 */
public class TodayNews {

    private String h5Url;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
