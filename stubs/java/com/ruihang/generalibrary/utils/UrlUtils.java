// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// joins a base address and a path.
package com.ruihang.generalibrary.utils;

import android.text.TextUtils;

public class UrlUtils {

    /**
     * Joins base and path with exactly one slash between them. A path that is already an absolute
     * http(s) address is returned as it is; an empty path gives the base, an empty base the path.
     */
    public static String linkUrls(String base, String path) {
        if (TextUtils.isEmpty(path)) {
            return base == null ? "" : base;
        }
        String lower = path.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || TextUtils.isEmpty(base)) {
            return path;
        }
        int end = base.length();
        while (end > 0 && base.charAt(end - 1) == '/') {
            end--;
        }
        int start = 0;
        while (start < path.length() && path.charAt(start) == '/') {
            start++;
        }
        return base.substring(0, end) + "/" + path.substring(start);
    }
}
