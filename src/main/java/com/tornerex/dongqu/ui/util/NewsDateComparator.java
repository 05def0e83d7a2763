package com.tornerex.dongqu.ui.util;

import com.tornerex.dongqu.beans.NewsDate;

import java.util.Comparator;

/**
 * Orders the days of the 24-hour news newest first (dates as yyyy-MM-dd); days without a date
 * go last.
 */
public class NewsDateComparator implements Comparator<NewsDate> {

    @Override
    public int compare(NewsDate o1, NewsDate o2) {
        String d1 = o1.getNewsDate();
        String d2 = o2.getNewsDate();
        if (d1 == null || d2 == null) {
            return d1 == null ? (d2 == null ? 0 : 1) : -1;
        }
        return d2.compareTo(d1);
    }
}
