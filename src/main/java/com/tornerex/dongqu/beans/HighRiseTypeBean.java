/*
 * Holds one category of a person card: its type code, display name and address, all as strings.
 */
package com.tornerex.dongqu.beans;

/**
 * A special category of a person card.
 */
public class HighRiseTypeBean {

    /**
     * type is a String here, unlike the int type of HighRiseNewsInfo, so it is compared with
     * equals.
     */
    private String type;
    private String typeName;
    private String typeUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }
}
