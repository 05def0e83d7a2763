/*
 * Read-only record of one redemption: goods name and image, the points spent, receiver, address,
 * time and status. With no setters and no constructor arguments, an instance made with new keeps
 * null strings and 0 points.
 */
package com.tornerex.dongqu.beans;

/**
 * A record of the points store's redemptions.
 */
public class ConvertRecordBean {

    private String goodsName;
    private String goodsImage;
    /**
     * Kept as an int, while time and status stay strings that are returned as stored.
     */
    private int integral;
    private String receiver;
    private String address;
    private String time;
    private String status;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public int getIntegral() {
        return integral;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
