/*
 * A recorded programme's id, title, url, image, publish time and data type, offered to list code
 * through IListData with pubTime as its time.
 */
package com.tornerex.dongqu.beans;

import com.ruihang.generalibrary.ui.util.IListData;

/**
 * A recorded programme that the TV page plays back.
 */
public class FProgram implements IListData {

    private String programmeId;
    private String programmeTitle;
    private String programmeUrl;
    private String programmeImage;
    private String pubTime;
    /**
     * An int stored unchanged and 0 until set; this class does not interpret it.
     */
    private int dataType;

    public String getProgrammeId() {
        return programmeId;
    }

    public void setProgrammeId(String programmeId) {
        this.programmeId = programmeId;
    }

    public String getProgrammeTitle() {
        return programmeTitle;
    }

    public void setProgrammeTitle(String programmeTitle) {
        this.programmeTitle = programmeTitle;
    }

    public String getProgrammeUrl() {
        return programmeUrl;
    }

    public void setProgrammeUrl(String programmeUrl) {
        this.programmeUrl = programmeUrl;
    }

    public String getProgrammeImage() {
        return programmeImage;
    }

    public void setProgrammeImage(String programmeImage) {
        this.programmeImage = programmeImage;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Returns the raw pubTime string; no parsing or formatting happens here.
     */
    @Override
    public String getDataTime() {
        return pubTime;
    }
}
