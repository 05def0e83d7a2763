/*
 * A topic as TopicVo and TopicListItem carry it; it is Serializable with a fixed serialVersionUID,
 * so a topic can be written and read back by Java serialization.
 */
package com.tornerex.dongqu.beans;

import java.io.Serializable;

/**
 * A topic (hash tag); id -1 is "#全部#".
 */
public class TopicContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String topicContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }
}
