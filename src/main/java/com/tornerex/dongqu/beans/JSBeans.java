package com.tornerex.dongqu.beans;

/**
 * The message an H5 page passes to the app's "bridge" object: the method and its activity id.
 */
public class JSBeans {

    private String method;
    private String actId;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }
}
