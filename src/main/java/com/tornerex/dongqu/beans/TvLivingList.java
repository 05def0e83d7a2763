/*
 * Answer of getTvLivingList: channel holds the TV channels, audioChannel the radio ones, and
 * lookbackUrl the address getProgramArray reads the recorded programmes from; each is null when
 * its key is missing.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * The TV page's data: TV and radio channels and the playback list address.
 */
public class TvLivingList {

    private List<FChannel> channel;
    private List<FChannel> audioChannel;
    private String lookbackUrl;

    public List<FChannel> getChannel() {
        return channel;
    }

    public void setChannel(List<FChannel> channel) {
        this.channel = channel;
    }

    public List<FChannel> getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(List<FChannel> audioChannel) {
        this.audioChannel = audioChannel;
    }

    public String getLookbackUrl() {
        return lookbackUrl;
    }

    public void setLookbackUrl(String lookbackUrl) {
        this.lookbackUrl = lookbackUrl;
    }
}
