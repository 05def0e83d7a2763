/*
 * Request body that lists the ids to count; as JSON it is one object with a newsIds array of
 * id/type pairs.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * The read-count request body.
 */
public class NewsListClickRequestBean {

    private List<NewsIdBean> newsIds;

    public List<NewsIdBean> getNewsIds() {
        return newsIds;
    }

    public void setNewsIds(List<NewsIdBean> newsIds) {
        this.newsIds = newsIds;
    }
}
