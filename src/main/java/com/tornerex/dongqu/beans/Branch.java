package com.tornerex.dongqu.beans;

/**
 * A department a report can be sent to.
 */
public class Branch {

    private int branchId;
    private String branchName;

    public int getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }
}
