package com.tornerex.dongqu.beans;

/**
 * Answer of addAddrInfo: whether the address was stored and the id it got.
 */
public class AddrInfoItem {

    private boolean success;
    private String addrId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }
}
