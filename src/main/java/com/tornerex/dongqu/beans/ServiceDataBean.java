/*
 * One cell of the service grid as Gson reads it from ServiceBean.serviceData: a display name, an
 * icon address and the address of the service's H5 page, each a plain string with a getter and
 * setter.
 */
package com.tornerex.dongqu.beans;

/**
 * A service (an H5 page) of the service grid.
 */
public class ServiceDataBean {

    private String commName;
    private String commIcon;
    private String commH5Url;

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getCommIcon() {
        return commIcon;
    }

    public void setCommIcon(String commIcon) {
        this.commIcon = commIcon;
    }

    public String getCommH5Url() {
        return commH5Url;
    }

    public void setCommH5Url(String commH5Url) {
        this.commH5Url = commH5Url;
    }
}
