/*
 * Describes one column of a column list by its id, name, type, address, sub-type and a selected
 * flag, and is Serializable so it can be passed along as a whole object.
 */
package com.tornerex.dongqu.beans;

import java.io.Serializable;

/**
 * A column (channel) of a column list; channelType picks the page, subChannelType the block.
 */
public class FocusColumn implements Serializable {

    /**
     * Fixed serial id; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int channelId;
    private String channelName;
    /**
     * channelType is a String while subChannelType is an int, so code matching on them must use
     * equals for one and == for the other.
     */
    private String channelType;
    private String channelUrl;
    private int subChannelType;
    private boolean choice;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public int getSubChannelType() {
        return subChannelType;
    }

    public void setSubChannelType(int subChannelType) {
        this.subChannelType = subChannelType;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    /**
     * Returns channelName; it is a plain method, not an override, since the class implements only
     * Serializable.
     */
    public String getDataTitle() {
        return channelName;
    }
}
