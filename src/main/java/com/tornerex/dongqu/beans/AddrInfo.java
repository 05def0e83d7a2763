/*
 * Describes one delivery address with its receiver, phone, status and row type. It is
 * Serializable, so a whole address can go into a Bundle or Intent extra.
 */
package com.tornerex.dongqu.beans;

import java.io.Serializable;

/**
 * A delivery address of the logged-in user. Type 3 marks the "add address" row of the list.
 */
public class AddrInfo implements Serializable {

    /**
     * Fixed, so a serialized copy stays readable while the class's fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String addrId;
    private String receiver;
    private String phone;
    private String address;
    private int status;
    /**
     * The row kind, separate from status. It defaults to 0.
     */
    private int type;

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
