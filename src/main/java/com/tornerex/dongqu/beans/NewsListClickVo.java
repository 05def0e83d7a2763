/*
 * What getViewsList parses the answer into; result stays null when the JSON has no result key.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * The read-count answer.
 */
public class NewsListClickVo {

    private List<NewsClickCountBean> result;

    public List<NewsClickCountBean> getResult() {
        return result;
    }

    public void setResult(List<NewsClickCountBean> result) {
        this.result = result;
    }
}
