package com.tornerex.dongqu.beans;

import android.text.TextUtils;
import com.tornerex.dongqu.ui.util.IListShowData;

/**
 * A title row of a list (date title, "living", "comments", ...).
 */
public class Titles implements IListShowData {

    private int viewType;
    private String title;
    private String dateString;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    /** The title, or the date string for a date title. */
    @Override
    public String getDataTitle() {
        return TextUtils.isEmpty(title) ? dateString : title;
    }
}
