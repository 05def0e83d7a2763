package com.tornerex.dongqu.beans;

/**
 * A search word (hot word or history).
 */
public class SearchKeyWords {

    private String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
