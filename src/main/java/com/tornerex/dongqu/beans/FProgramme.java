/*
 * A programme column row: title, image, intro, total, play amount, update note, content url and
 * one NewsItem. Its viewType is handed to list code through getDataViewType so the adapter can
 * choose the row layout.
 */
package com.tornerex.dongqu.beans;

import com.tornerex.dongqu.ui.util.IListShowData;

/**
 * An anchor's programme column.
 */
public class FProgramme implements IListShowData {

    /**
     * 0 until set; both getViewType and getDataViewType return it.
     */
    private int viewType;
    private String programTitle;
    private String programImage;
    private String programIntro;
    /**
     * programTotal and playAmount are Strings shown as stored; doing arithmetic on them needs
     * parsing first.
     */
    private String programTotal;
    private String playAmount;
    private String updateInfo;
    /**
     * A separate field from the nested programme item; either one may be null.
     */
    private String contentUrl;
    /**
     * A single NewsItem held by reference, not a list.
     */
    private NewsItem programme;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public String getProgramImage() {
        return programImage;
    }

    public void setProgramImage(String programImage) {
        this.programImage = programImage;
    }

    public String getProgramIntro() {
        return programIntro;
    }

    public void setProgramIntro(String programIntro) {
        this.programIntro = programIntro;
    }

    public String getProgramTotal() {
        return programTotal;
    }

    public void setProgramTotal(String programTotal) {
        this.programTotal = programTotal;
    }

    public String getPlayAmount() {
        return playAmount;
    }

    public void setPlayAmount(String playAmount) {
        this.playAmount = playAmount;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public NewsItem getProgramme() {
        return programme;
    }

    public void setProgramme(NewsItem programme) {
        this.programme = programme;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }
}
