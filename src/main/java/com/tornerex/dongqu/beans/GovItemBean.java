/*
 * Describes one government institution by its id, name, picture, address, kind, subscription and
 * mailbox flags and a preview list of its news items. It is Serializable, so a whole institution
 * can be handed on as one object.
 */
package com.tornerex.dongqu.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A government institution (department or county); type 1 department, 2 county.
 */
public class GovItemBean implements Serializable {

    /**
     * Fixed serial id that keeps serialized copies readable across builds of the class.
     */
    private static final long serialVersionUID = 1L;

    private String institutionId;
    private String institutionName;
    private String institutionImage;
    private String institutionUrl;
    /**
     * type is a bare int; values other than the two documented ones are stored without any check.
     */
    private int type;
    /**
     * subscibe and mailBox are primitives, so both read false until set.
     */
    private boolean subscibe;
    private boolean mailBox;
    /**
     * infoList holds NewsItem entries; NewsItem must itself be Serializable for an instance with a
     * non-null list to serialize.
     */
    private List<NewsItem> infoList;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSubscibe() {
        return subscibe;
    }

    public void setSubscibe(boolean subscibe) {
        this.subscibe = subscibe;
    }

    public boolean isMailBox() {
        return mailBox;
    }

    public void setMailBox(boolean mailBox) {
        this.mailBox = mailBox;
    }

    public List<NewsItem> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<NewsItem> infoList) {
        this.infoList = infoList;
    }
}
