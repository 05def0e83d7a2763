/*
 * Holds one county of a city, field for field like ChooseCityBean but with each name given a child
 * prefix: name, picture, H5 flag and url, sync flag, institution id, name and url, and domain
 * name. It has no list of its own, so the city-to-county tree is two levels deep.
 */
package com.tornerex.dongqu.beans;

/**
 * A county of a city in the city chooser.
 */
public class CountryBean {

    private String childCityName;
    private String childCityImage;
    /**
     * The field is named childIsH5, so bean naming gives the doubled accessor names isChildIsH5
     * and setChildIsH5.
     */
    private boolean childIsH5;
    /**
     * Stored as given; nothing here checks it against childIsH5.
     */
    private String childUrl;
    /**
     * Both booleans are false until set.
     */
    private boolean childIsSyncData;
    /**
     * The three institution fields are independent strings; nothing here keeps the id, name and
     * url consistent.
     */
    private String childInstitutionId;
    private String childInstitutionName;
    private String childInstitutionUrl;
    /**
     * The only field with no county-specific logic; it is null until set, like every string here.
     */
    private String childDomainName;

    public String getChildCityName() {
        return childCityName;
    }

    public void setChildCityName(String childCityName) {
        this.childCityName = childCityName;
    }

    public String getChildCityImage() {
        return childCityImage;
    }

    public void setChildCityImage(String childCityImage) {
        this.childCityImage = childCityImage;
    }

    public boolean isChildIsH5() {
        return childIsH5;
    }

    public void setChildIsH5(boolean childIsH5) {
        this.childIsH5 = childIsH5;
    }

    public String getChildUrl() {
        return childUrl;
    }

    public void setChildUrl(String childUrl) {
        this.childUrl = childUrl;
    }

    public boolean isChildIsSyncData() {
        return childIsSyncData;
    }

    public void setChildIsSyncData(boolean childIsSyncData) {
        this.childIsSyncData = childIsSyncData;
    }

    public String getChildInstitutionId() {
        return childInstitutionId;
    }

    public void setChildInstitutionId(String childInstitutionId) {
        this.childInstitutionId = childInstitutionId;
    }

    public String getChildInstitutionName() {
        return childInstitutionName;
    }

    public void setChildInstitutionName(String childInstitutionName) {
        this.childInstitutionName = childInstitutionName;
    }

    public String getChildInstitutionUrl() {
        return childInstitutionUrl;
    }

    public void setChildInstitutionUrl(String childInstitutionUrl) {
        this.childInstitutionUrl = childInstitutionUrl;
    }

    public String getChildDomainName() {
        return childDomainName;
    }

    public void setChildDomainName(String childDomainName) {
        this.childDomainName = childDomainName;
    }
}
