/*
 * Describes one pager tab: a title, a numeric type, a list address and a channel id, all set at
 * once by the constructor. The setters allow each value to change later.
 */
package com.tornerex.dongqu.beans;

/**
 * A tab of the calligrapher and huacheng pagers: a news list (type 1) or a group page (type 2).
 */
public class CaliItem {

    private String title;
    /**
     * Stored as given; nothing here checks it against the two values the class comment names, so
     * any int is accepted.
     */
    private int type;
    private String tabListurl;
    private String channelId;

    public CaliItem(String title, int type, String tabListurl, String channelId) {
        this.title = title;
        this.type = type;
        this.tabListurl = tabListurl;
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTabListurl() {
        return tabListurl;
    }

    public void setTabListurl(String tabListurl) {
        this.tabListurl = tabListurl;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
