package com.tornerex.dongqu.beans;

import com.ruihang.generalibrary.ui.util.IListData;

/**
 * A TV or radio channel with its live stream.
 */
public class FChannel implements IListData {

    private String channelId;
    private String channelName;
    private String channelImage;
    private String liveUrl;
    private boolean choice;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    /** The picture shown for the channel. */
    public String getDataImg() {
        return channelImage;
    }

    /** A channel is live and has no time of its own. */
    @Override
    public String getDataTime() {
        return null;
    }
}
