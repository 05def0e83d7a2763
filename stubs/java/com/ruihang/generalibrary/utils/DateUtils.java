// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// reading and showing the times of list items.
package com.ruihang.generalibrary.utils;

import android.text.TextUtils;

import com.ruihang.generalibrary.ui.util.IListData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Used by formatDate when the pattern is empty. */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"
    };

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The item's time (IListData.getDataTime) as a new java.sql.Date holding the full time in ms
     * (callers keep it as java.sql.Date or java.util.Date), or null when the item or its time is
     * missing or cannot be read. Each call returns its own Date, so callers may change it.
     */
    public static java.sql.Date getDataDate(IListData data) {
        if (data == null) {
            return null;
        }
        Date date = parseDate(data.getDataTime());
        return date == null ? null : new java.sql.Date(date.getTime());
    }

    private static Date parseDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        str = str.trim();
        if (str.matches("\\d{10,}")) {
            long value = Long.parseLong(str);
            // ten digits are seconds, more are milliseconds
            return new Date(str.length() <= 10 ? value * 1000 : value);
        }
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(str);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /** The date in the pattern (DEFAULT_PATTERN when empty); "" for a null date. */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The hour and minute of the date, "HH:mm"; "" for a null date. */
    public static String getDateHourString(Date date) {
        return formatDate(date, "HH:mm");
    }

    /**
     * How long ago the date was: 刚刚 under a minute (or in the future), N分钟前 under an hour,
     * N小时前 under a day, N天前 under a week, else the date as yyyy-MM-dd. "" for a null date.
     */
    public static String timeAgo(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return formatDate(date, "yyyy-MM-dd");
    }

    /** True in the day (06:00 to 17:59 local time), false at night. */
    public static boolean isDayOrNight() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }
}
