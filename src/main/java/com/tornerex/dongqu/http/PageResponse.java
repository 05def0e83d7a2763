package com.tornerex.dongqu.http;

import com.tornerex.dongqu.beans.NewsItem;

import java.util.ArrayList;

/**
 * The page envelope of a list answer: {"data": {"list": [...], "pageIndex": 0, "pageAll": 3, ...}}.
 * The list itself goes to the callback; the other fields of data are kept here.
 */
public class PageResponse {

    private Data data;

    public PageResponse() {
    }

    PageResponse(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int pageIndex;
        private int pageAll;
        private int template;
        private int totalCount;
        private String sharedUrl;
        private String specialId;
        private String topImage;
        private String topTitle;
        private ArrayList<NewsItem> subSpecialList;

        public int getPageIndex() {
            return pageIndex;
        }

        void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageAll() {
            return pageAll;
        }

        void setPageAll(int pageAll) {
            this.pageAll = pageAll;
        }

        public int getTemplate() {
            return template;
        }

        /**
         * The number of all items behind the paged list (comment lists send it).
         */
        public int getTotalCount() {
            return totalCount;
        }

        public String getSharedUrl() {
            return sharedUrl;
        }

        public String getSpecialId() {
            return specialId;
        }

        public String getTopImage() {
            return topImage;
        }

        public String getTopTitle() {
            return topTitle;
        }

        public ArrayList<NewsItem> getSubSpecialList() {
            return subSpecialList;
        }
    }
}
