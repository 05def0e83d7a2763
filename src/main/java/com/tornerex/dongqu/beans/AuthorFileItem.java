/*
 * Holds two anchor lists, each paired with a flag saying whether more entries exist, plus a view
 * type. getDataViewType reports that same viewType, so list code that goes through IListShowData
 * picks the row layout from whatever setViewType stored.
 */
package com.tornerex.dongqu.beans;

import com.tornerex.dongqu.ui.util.IListShowData;
import java.util.List;

/**
 * The anchor files section: the station's anchors and the other anchors.
 */
public class AuthorFileItem implements IListShowData {

    /**
     * Read by both getViewType and getDataViewType; it is 0 until set.
     */
    private int viewType;
    private List<AFileItem> sctvFileItem;
    /**
     * Nothing ties this flag to the size of sctvFileItem; it holds only what the setter was given,
     * and otherMore works the same way for otherFileItem.
     */
    private boolean sctvMore;
    private List<AFileItem> otherFileItem;
    private boolean otherMore;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<AFileItem> getSctvFileItem() {
        return sctvFileItem;
    }

    public void setSctvFileItem(List<AFileItem> sctvFileItem) {
        this.sctvFileItem = sctvFileItem;
    }

    public boolean isSctvMore() {
        return sctvMore;
    }

    public void setSctvMore(boolean sctvMore) {
        this.sctvMore = sctvMore;
    }

    public List<AFileItem> getOtherFileItem() {
        return otherFileItem;
    }

    public void setOtherFileItem(List<AFileItem> otherFileItem) {
        this.otherFileItem = otherFileItem;
    }

    public boolean isOtherMore() {
        return otherMore;
    }

    public void setOtherMore(boolean otherMore) {
        this.otherMore = otherMore;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }
}
