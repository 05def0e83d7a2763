package com.tornerex.dongqu.beans;

/**
 * A news id and its type, as the read-count request sends it.
 */
public class NewsIdBean {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
