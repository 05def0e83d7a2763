/*
 * One page of the message center as postGetMessageList parses it: Gson fills pageIndex, pageAll
 * and msgList from the JSON keys of the same names.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * A page of the message center.
 */
public class MessageListVo {

    private int pageIndex;
    private int pageAll;
    /**
     * Null when the answer has no msgList key, so check it before iterating.
     */
    private List<MessageInfo> msgList;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public List<MessageInfo> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MessageInfo> msgList) {
        this.msgList = msgList;
    }
}
