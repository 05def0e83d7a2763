/*
 * Wraps one picture address as a list row whose view type is reported through IListShowData.
 */
package com.tornerex.dongqu.beans;

import com.tornerex.dongqu.ui.util.IListShowData;

/**
 * A picture row (the prize picture) of the interaction list.
 */
public class ImageInfo implements IListShowData {

    /**
     * getViewType and getDataViewType both read this field; it is 0 until set.
     */
    private int viewType;
    private String imageUrl;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }
}
