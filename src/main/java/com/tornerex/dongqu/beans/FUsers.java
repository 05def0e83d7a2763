/*
 * Holds the signed-in user's id, phone number, session token, nickname and avatar address as plain
 * strings, read and written only through getter and setter pairs.
 */
package com.tornerex.dongqu.beans;

/**
 * The logged-in user.
 */
public class FUsers {

    private String userId;
    private String phoneNumber;
    /**
     * The token is stored as given; nothing here checks, trims or expires it.
     */
    private String token;
    private String nickName;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
