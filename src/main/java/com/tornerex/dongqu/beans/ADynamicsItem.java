/*
 * Holds one timeline entry for the list adapters. Its view type feeds IListShowData and IListData,
 * and its publish time feeds IListData. The sticky and dynamics flags and the countDigg and isDigg
 * pair can be changed through this class; every other field has only a getter.
 */
package com.tornerex.dongqu.beans;

import com.ruihang.generalibrary.ui.util.IListData;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.List;

/**
 * A timeline (anchor dynamics) entry; the newest one is pinned on the home feed.
 */
public class ADynamicsItem implements IListShowData, IListData {

    /**
     * Set by the code that builds the list and returned by getDataViewType. It is 0 until set.
     */
    private int viewType;
    private boolean dynamics;
    private boolean sticky;
    private String dynamicId;
    private String anchorId;
    private String anchorName;
    private String anchorAvatar;
    private String content;
    /**
     * Not initialised, so it stays null unless filled; read it with a null check.
     */
    private List<ImageUr> images;
    private String videoUrl;
    private String coverImage;
    private String pubTime;
    /**
     * countDigg and isDigg are kept apart. setDigg does not touch the count, so callers must
     * update both together.
     */
    private int countDigg;
    private boolean isDigg;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isDynamics() {
        return dynamics;
    }

    public void setDynamics(boolean dynamics) {
        this.dynamics = dynamics;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getContent() {
        return content;
    }

    public List<ImageUr> getImages() {
        return images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getCountDigg() {
        return countDigg;
    }

    public void setCountDigg(int countDigg) {
        this.countDigg = countDigg;
    }

    public boolean isDigg() {
        return isDigg;
    }

    public void setDigg(boolean digg) {
        isDigg = digg;
    }

    /**
     * Returns pubTime unchanged, so the list's time is the raw publish time string.
     */
    @Override
    public String getDataTime() {
        return pubTime;
    }
}
