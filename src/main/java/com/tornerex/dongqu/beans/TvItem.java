/*
 * One tab of the TV page, filled entirely by its constructor: a title, the type code from the
 * class comment, two int image references for the selected and normal states, a channel list and a
 * url. Nothing here checks that the type matches whichever of channel and url is filled, so code
 * reading a tab should branch on getType.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * A tab of the TV page: 1 TV channels, 2 radio channels, 3 playback (url).
 */
public class TvItem {

    private String title;
    private int type;
    /**
     * selectImg and normalImg are plain ints; which one applies depends on whether the tab is
     * selected.
     */
    private int selectImg;
    private int normalImg;
    private List<FChannel> channel;
    private String url;

    public TvItem(String title, int type, int selectImg, int normalImg, List<FChannel> channel, String url) {
        this.title = title;
        this.type = type;
        this.selectImg = selectImg;
        this.normalImg = normalImg;
        this.channel = channel;
        this.url = url;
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

    public int getSelectImg() {
        return selectImg;
    }

    public void setSelectImg(int selectImg) {
        this.selectImg = selectImg;
    }

    public int getNormalImg() {
        return normalImg;
    }

    public void setNormalImg(int normalImg) {
        this.normalImg = normalImg;
    }

    public List<FChannel> getChannel() {
        return channel;
    }

    public void setChannel(List<FChannel> channel) {
        this.channel = channel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
