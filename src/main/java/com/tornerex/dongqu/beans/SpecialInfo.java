package com.tornerex.dongqu.beans;

/**
 * The announcement text of the home page.
 */
public class SpecialInfo {

    private String specialInfo;

    public String getSpecialInfo() {
        return specialInfo;
    }

    public void setSpecialInfo(String specialInfo) {
        this.specialInfo = specialInfo;
    }
}
