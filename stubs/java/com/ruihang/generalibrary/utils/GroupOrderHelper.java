// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// counts the requests of one refresh that are still running.
package com.ruihang.generalibrary.utils;

public class GroupOrderHelper {

    private int count;

    /** One more request started. */
    public synchronized void addOne() {
        count++;
    }

    /** One request ended; true when it was the last one still running. */
    public synchronized boolean removeOne() {
        if (count > 0) {
            count--;
        }
        return count == 0;
    }
}
