/*
 * A list row that holds a whole strip of topics rather than one entry; the only IListShowData
 * method it overrides is getDataViewType, which returns viewType.
 */
package com.tornerex.dongqu.beans;

import com.tornerex.dongqu.ui.util.IListShowData;
import java.util.ArrayList;
import java.util.List;

/**
 * The topic strip row of the interaction and report lists.
 */
public class TopicListItem implements IListShowData {

    private int viewType;
    /**
     * Typed ArrayList rather than List, so the setter needs an ArrayList; the field is null until
     * set.
     */
    private ArrayList<TopicContent> topicList;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public ArrayList<TopicContent> getTopicList() {
        return topicList;
    }

    public void setTopicList(ArrayList<TopicContent> topicList) {
        this.topicList = topicList;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }
}
