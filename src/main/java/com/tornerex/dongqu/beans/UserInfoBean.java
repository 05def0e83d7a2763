package com.tornerex.dongqu.beans;

/**
 * The user's account data (points, and the daily sign-in: signed today, days in a row).
 */
public class UserInfoBean {

    private int integral;
    private boolean signedToday;
    private int signDays;

    public boolean isSignedToday() {
        return signedToday;
    }

    public int getSignDays() {
        return signDays;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
