/*
 * Holds one live setting, which is a named address, a rate, or a width and height. It is
 * Serializable so it can be passed whole, and toString prints every field.
 */
package com.tornerex.dongqu.beans;

import java.io.Serializable;

/**
 * A live setting: a channel (name, address), a rate or a resolution; -1 means not chosen.
 */
public class LiveAdvanceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String address;
    /**
     * These are field initializers, so a 0 read later was set explicitly and is not a default.
     */
    private int rate = -1;
    private int width = -1;
    private int height = -1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        // String concatenation prints null for a missing name or address rather than throwing.
        return "LiveAdvanceInfo{name=" + name + ", address=" + address + ", rate=" + rate
                + ", width=" + width + ", height=" + height + "}";
    }
}
