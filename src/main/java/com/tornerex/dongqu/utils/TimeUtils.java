/*
 * Turns an "h:m:s" duration string into a minutes-and-seconds label such as 65'30".
 */
package com.tornerex.dongqu.utils;

import android.text.TextUtils;

public class TimeUtils {
    public static String formatTimeToHM(String textview) {
        if (TextUtils.isEmpty(textview)) {
            return "";
        }
        String timeStr = "";
        String[] da = textview.split(":");

        // Fewer than three parts, for example "05:30", yields an empty string. Parts that are not
        // numbers throw NumberFormatException.
        if (da.length > 2) {
            String h = da[0];
            String m = da[1];
            String s = da[2];
            // "hour" ends up holding the total minutes
            int hour = 0;
            int second = 0;
            if (h != null) {
                int hT = Integer.parseInt(h);
                if (hT != 0) {
                    hour = hT * 60;
                }
            }
            // Example "01:05:30.7": 1 × 60 + 5 = 65 minutes, and seconds truncate to 30, giving
            // 65'30". Zero parts print as 00 and other values are not padded, so "0:3:7" gives
            // 3'7".
            hour += Integer.parseInt(m);

            if (!TextUtils.isEmpty(s)) {
                second = (int) Float.parseFloat(s);

            }
            if (hour == 0) {
                timeStr += ("00'");
            } else {
                timeStr += (String.valueOf(hour) + "'");
            }
            if (second == 0) {
                timeStr += ("00\"");
            } else {
                timeStr += (String.valueOf(second) + "\"");
            }
        }
        return timeStr;
    }
}
