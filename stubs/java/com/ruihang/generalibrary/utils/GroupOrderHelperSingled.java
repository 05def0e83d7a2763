// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the running requests of one refresh, each kind at most once at a time.
package com.ruihang.generalibrary.utils;

import java.util.HashSet;
import java.util.Set;

public class GroupOrderHelperSingled {

    private final Set<Integer> running = new HashSet<>();

    /** Marks the request of this key as running; false when one with this key already runs. */
    public synchronized boolean addOne(int key) {
        return running.add(key);
    }

    /** The request of this key ended; true when no request is running any more. */
    public synchronized boolean removeOne(int key) {
        running.remove(key);
        return running.isEmpty();
    }

    public synchronized int getCount() {
        return running.size();
    }
}
