package com.tornerex.dongqu.beans;

/**
 * Answer of a post or report: the id it got.
 */
public class RebllionCommitResult {

    private int infoId;

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }
}
