package com.tornerex.dongqu.beans;

import com.tornerex.dongqu.ui.util.IListShowData;

/**
 * A timeline (anchor dynamics) entry; the newest one is pinned on the home feed.
 */
public class ADynamicsItem implements IListShowData {

    private int viewType;
    private boolean dynamics;
    private boolean sticky;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isDynamics() {
        return dynamics;
    }

    public void setDynamics(boolean dynamics) {
        this.dynamics = dynamics;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }
}
