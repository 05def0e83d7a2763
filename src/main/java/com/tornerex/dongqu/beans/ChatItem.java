/*
 * One chat message with sender name, icon, text and time, which takes part in IListData by
 * offering pubTime as its data time.
 */
package com.tornerex.dongqu.beans;

import com.ruihang.generalibrary.ui.util.IListData;

/**
 * A message of a live chat room.
 */
public class ChatItem implements IListData {

    private String userName;
    private String userIcon;
    private String chatContent;
    private String pubTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    /**
     * Returns pubTime unchanged, so a null or oddly formatted time from setPubTime goes straight
     * to any list code that reads the data time.
     */
    @Override
    public String getDataTime() {
        return pubTime;
    }
}
