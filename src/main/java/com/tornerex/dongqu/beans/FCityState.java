/*
 * An institution's id, name, image and url, with a mutable subscription flag so a toggle can be
 * recorded on the object in place.
 */
package com.tornerex.dongqu.beans;

/**
 * An institution of a city, with whether the user subscribed to it.
 */
public class FCityState {

    private String institutionId;
    private String institutionName;
    private String institutionImage;
    private String institutionUrl;
    /**
     * Spelled subscibe here and in its accessors isSubscibe and setSubscibe; the flag is false
     * until set.
     */
    private boolean subscibe;

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getInstitutionImage() {
        return institutionImage;
    }

    public void setInstitutionImage(String institutionImage) {
        this.institutionImage = institutionImage;
    }

    public String getInstitutionUrl() {
        return institutionUrl;
    }

    public void setInstitutionUrl(String institutionUrl) {
        this.institutionUrl = institutionUrl;
    }

    public boolean isSubscibe() {
        return subscibe;
    }

    public void setSubscibe(boolean subscibe) {
        this.subscibe = subscibe;
    }
}
