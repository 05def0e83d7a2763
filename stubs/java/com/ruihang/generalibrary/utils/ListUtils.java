// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// small list helpers.
package com.ruihang.generalibrary.utils;

import java.util.List;

public class ListUtils {

    /** True when the list exists and holds at least one element. */
    public static boolean isListValued(List<?> list) {
        return list != null && list.size() > 0;
    }

    /** The sizes of both lists (a null list counts 0) plus adjust, e.g. -1 for a title row. */
    public static int getTotalSize(List<?> first, List<?> second, int adjust) {
        int size = first == null ? 0 : first.size();
        size += second == null ? 0 : second.size();
        return size + adjust;
    }
}
