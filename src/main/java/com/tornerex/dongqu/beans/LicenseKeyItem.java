/*
 * Carries the live pusher's license key as one string, read and written through its accessor pair.
 */
package com.tornerex.dongqu.beans;

/**
 * The live pusher's license key.
 */
public class LicenseKeyItem {

    private String licenseKey;

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }
}
