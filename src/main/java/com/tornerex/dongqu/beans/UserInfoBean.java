package com.tornerex.dongqu.beans;

/**
 * The user's account data (points).
 */
public class UserInfoBean {

    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
