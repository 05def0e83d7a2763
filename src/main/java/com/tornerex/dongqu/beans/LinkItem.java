/*
 * Holds one link tile: its caption, target link and picture address, all plain strings with no
 * validation.
 */
package com.tornerex.dongqu.beans;

/**
 * A link tile (government services).
 */
public class LinkItem {

    private String name;
    private String link;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
