/*
 * Classifies the current local hour of the day into two ranges.
 */
package com.tornerex.dongqu.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static boolean isDayOrNight() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
        int timeNow = Integer.parseInt(dateFormat.format(new Date()));
        // True for hours 0 to 5 and 18 to 23, false for 6 to 17.
        if ((timeNow >= 0 && timeNow < 6) || (timeNow >= 18 && timeNow < 24))
            return true;
        else
            return false;
    }
}
