/*
 * Answer of getTopicList: one page of TopicContent entries plus pageAll, the server's total page
 * count, which is 0 when the key is missing.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * A page of topics.
 */
public class TopicVo {

    private int pageAll;
    private List<TopicContent> topicList;

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public List<TopicContent> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicContent> topicList) {
        this.topicList = topicList;
    }
}
