package com.tornerex.dongqu.beans;

/**
 * The prize picture of the reward mode.
 */
public class PrizeImage {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
