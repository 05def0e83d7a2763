/*
 * Describes the newest version the server offers: its number, display name and address.
 */
package com.tornerex.dongqu.beans;

/**
 * The newest app version the server offers.
 */
public class FVersionInfo {

    /**
     * versionCode is an int, so it can be compared numerically; versionName is text.
     */
    private int versionCode;
    private String versionName;
    private String address;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
