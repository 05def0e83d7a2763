/*
 * Carries one anchor's name, avatar, intro, info page address and current work for a list row. The
 * row kind comes from viewType.
 */
package com.tornerex.dongqu.beans;

import com.tornerex.dongqu.ui.util.IListShowData;

/**
 * One anchor of the anchor files list.
 */
public class AFileItem implements IListShowData {

    /**
     * Returned by getDataViewType. It defaults to 0, so an item built without setViewType reports
     * kind 0.
     */
    private int viewType;
    private String anchorId;
    private String anchorName;
    private String anchorAvatar;
    private String anchorIntro;
    private String anchorInfoUrl;
    private String currentWork;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getAnchorIntro() {
        return anchorIntro;
    }

    public void setAnchorIntro(String anchorIntro) {
        this.anchorIntro = anchorIntro;
    }

    public String getAnchorInfoUrl() {
        return anchorInfoUrl;
    }

    public void setAnchorInfoUrl(String anchorInfoUrl) {
        this.anchorInfoUrl = anchorInfoUrl;
    }

    public String getCurrentWork() {
        return currentWork;
    }

    public void setCurrentWork(String currentWork) {
        this.currentWork = currentWork;
    }

    /**
     * The adapter-facing view type is exactly the stored viewType; nothing is derived.
     */
    @Override
    public int getDataViewType() {
        return viewType;
    }
}
