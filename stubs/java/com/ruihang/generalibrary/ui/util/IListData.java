// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// an item of a list that carries a time.
package com.ruihang.generalibrary.ui.util;

public interface IListData {
    /**
     * The item's time as the server sent it: "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
     * "yyyy-MM-dd" or milliseconds since 1970. DateUtils.getDataDate parses it.
     */
    String getDataTime();
}
