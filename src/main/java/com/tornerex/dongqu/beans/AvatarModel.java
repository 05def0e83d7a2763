package com.tornerex.dongqu.beans;

/**
 * One selectable built-in avatar (a drawable resource id) and whether it is checked.
 */
public class AvatarModel {

    private int avatar;
    private boolean checked;

    public AvatarModel(int avatar, boolean checked) {
        this.avatar = avatar;
        this.checked = checked;
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
