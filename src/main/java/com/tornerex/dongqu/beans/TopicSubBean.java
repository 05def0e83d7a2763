/*
 * One tab of a topic page, built by the constructor from an id, a title and the tab's subTopicUrl;
 * the setters can replace each value later, and the class has no no-argument constructor.
 */
package com.tornerex.dongqu.beans;

/**
 * A tab of a topic page: the topic or one of its sub programmes.
 */
public class TopicSubBean {

    private String id;
    private String title;
    private String subTopicUrl;

    public TopicSubBean(String id, String title, String subTopicUrl) {
        this.id = id;
        this.title = title;
        this.subTopicUrl = subTopicUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTopicUrl() {
        return subTopicUrl;
    }

    public void setSubTopicUrl(String subTopicUrl) {
        this.subTopicUrl = subTopicUrl;
    }
}
