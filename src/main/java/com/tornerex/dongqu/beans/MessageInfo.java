/*
 * Holds one message-center entry that Gson fills by field name when a MessageListVo is parsed;
 * each field has a plain getter and setter.
 */
package com.tornerex.dongqu.beans;

/**
 * A message of the message center; status 1 is read.
 */
public class MessageInfo {

    private String msgId;
    private String content;
    private String date;
    /**
     * An int that stays 0 when the JSON lacks the key, so such a message does not count as read.
     */
    private int status;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
