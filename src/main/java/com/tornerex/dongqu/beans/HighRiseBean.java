/*
 * Holds the high-rise page as the server sends it: one banner picture address and the list of
 * HighRiseUser people shown under it.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * The high-rise page: banner picture and its people.
 */
public class HighRiseBean {

    private String image;
    private List<HighRiseUser> userList;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<HighRiseUser> getUserList() {
        return userList;
    }

    public void setUserList(List<HighRiseUser> userList) {
        this.userList = userList;
    }
}
