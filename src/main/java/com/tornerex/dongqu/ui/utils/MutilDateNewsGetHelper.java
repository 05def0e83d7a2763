package com.tornerex.dongqu.ui.utils;

import com.ruihang.generalibrary.ui.fragment.BaseGeneraFragment;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.beans.NewsDate;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.Titles;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.utils.ListTypeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pages through the news of several days (each NewsDate a list of its own) as one list: a page
 * takes the next count news, crossing into the following days as needed, with a date title before
 * each day (none for the pinned "isStick" day). The first title is a VIEWTYPE_TITLE_24 row (7),
 * the later ones VIEWTYPE_TITLE_24_CONTINUE rows (6). The callback's calledIndex is the page
 * number since the last reset; one load runs at a time.
 */
public class MutilDateNewsGetHelper {

    private static final String STICK = "isStick";

    private final String ownerName;
    private List<NewsDate> dates;
    /** True: a day's title is set after its list came back with news, so empty days get none. */
    private boolean shouldSetTitleAfter;
    private int dateIndex;
    private int itemIndex;
    /** The news of dates[dateIndex], null until loaded. */
    private List<NewsItem> current;
    private int page = -1;
    private int titleCount;
    private boolean isGetting;

    public MutilDateNewsGetHelper(BaseGeneraFragment fragment) {
        ownerName = "" + fragment;
    }

    public void setShouldSetTitleAfter(boolean shouldSetTitleAfter) {
        this.shouldSetTitleAfter = shouldSetTitleAfter;
    }

    public void setDates(List<NewsDate> dates) {
        this.dates = dates;
        reset();
    }

    public boolean hasValuedDate() {
        return ListUtils.isListValued(dates);
    }

    /** Every day has been read to its end (or there are none). */
    public boolean hasGetAll() {
        return dates == null || dateIndex >= dates.size();
    }

    /**
     * Loads the next count news (from the first day when reset) and hands them with their titles
     * to callback.onSuc, then onEnd. A call while a load runs only gets onError and onEnd.
     */
    public void getNewsList(int count, boolean reset, AbsListNetCallback<IListShowData> callback) {
        if (isGetting) {
            callback.onError(null, "this is in getting");
            callback.onEnd();
            return;
        }
        if (reset) {
            reset();
        }
        isGetting = true;
        page++;
        callback.setCalledIndex(page);
        collect(count, new ArrayList<IListShowData>(), callback);
    }

    private void reset() {
        dateIndex = 0;
        itemIndex = 0;
        current = null;
        page = -1;
        titleCount = 0;
        isGetting = false;
    }

    private void collect(final int count, final List<IListShowData> out, final AbsListNetCallback<IListShowData> callback) {
        while (dates != null && dateIndex < dates.size() && newsCount(out) < count) {
            NewsDate date = dates.get(dateIndex);
            if (current == null) {
                if (!shouldSetTitleAfter) {
                    addTitle(date, out);
                }
                NetUtils.getNetAdapter().getNewsArray(ownerName, date.getNewsListUrl(),
                        new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {
                            @Override
                            public void onSuc(List<NewsItem> list) {
                                current = list == null ? new ArrayList<NewsItem>() : list;
                            }

                            @Override
                            public void onError(Throwable ex, String msg) {
                                current = new ArrayList<>();
                            }

                            @Override
                            public void onEnd() {
                                if (current == null) {
                                    current = new ArrayList<>();
                                }
                                collect(count, out, callback);
                            }
                        });
                return;
            }
            if (itemIndex == 0 && shouldSetTitleAfter && !current.isEmpty()) {
                addTitle(date, out);
            }
            while (itemIndex < current.size() && newsCount(out) < count) {
                out.add(current.get(itemIndex++));
            }
            if (itemIndex >= current.size()) {
                dateIndex++;
                itemIndex = 0;
                current = null;
            }
        }
        isGetting = false;
        callback.onSuc(callback.doInBackground(out));
        callback.onEnd();
    }

    private void addTitle(NewsDate date, List<IListShowData> out) {
        if (STICK.equalsIgnoreCase(date.getNewsDate())) {
            return;
        }
        Titles title = new Titles();
        title.setDateString(formatDate(date.getNewsDate()));
        title.setViewType(titleCount == 0 ? 7 : 6);
        titleCount++;
        out.add(title);
    }

    private static int newsCount(List<IListShowData> list) {
        int n = 0;
        for (IListShowData d : list) {
            if (!(d instanceof Titles)) {
                n++;
            }
        }
        return n;
    }

    /** "2024-05-12" as "05月12日"; a date in another form is shown as it is. */
    private static String formatDate(String newsDate) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(in.parse(newsDate));
        } catch (ParseException | NullPointerException e) {
            return newsDate == null ? "" : newsDate;
        }
    }
}
