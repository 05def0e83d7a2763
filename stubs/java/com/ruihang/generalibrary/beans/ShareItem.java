// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// one share target of a share grid: icon, name and a tag (the platform's name).
package com.ruihang.generalibrary.beans;

public class ShareItem {

    private int iconRes;
    private int nameRes;
    private String tag;

    public ShareItem(int iconRes, int nameRes) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getTag() {
        return tag;
    }

    /** Returns this, so it can follow the constructor. */
    public ShareItem setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
