/*
 * Wraps the home feed's live block as a list row: its view type, reported through IListShowData,
 * and the LiveItem entries it shows.
 */
package com.tornerex.dongqu.beans;

import com.tornerex.dongqu.ui.util.IListShowData;
import java.util.List;

/**
 * The live block of the home feed.
 */
public class HomeLive implements IListShowData {

    private int viewType;
    /**
     * Null until set; each LiveItem also carries its own view type.
     */
    private List<LiveItem> liveList;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<LiveItem> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveItem> liveList) {
        this.liveList = liveList;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }
}
