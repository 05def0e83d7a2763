/*
 * Holds one picture address of a post and is Serializable with a fixed serial id, so it can be
 * serialized along with whatever holds it.
 */
package com.tornerex.dongqu.beans;

import java.io.Serializable;

/**
 * A picture of a post.
 */
public class ImageUr implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
