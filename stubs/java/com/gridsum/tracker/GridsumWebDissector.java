package com.gridsum.tracker;

// Stand-in for the Gridsum tracker: every trackEvent is recorded (in memory, readable through
// getTrackedEvents) with the name of the page that sent it, and logged.

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GridsumWebDissector {

    private static final GridsumWebDissector INSTANCE = new GridsumWebDissector();
    private static final List<TrackedEvent> EVENTS = Collections.synchronizedList(new ArrayList<TrackedEvent>());

    /** One recorded event; page is the simple class name of the activity or fragment. */
    public static final class TrackedEvent {
        public final String page;
        public final String category;
        public final String action;
        public final String label;
        public final long value;
        public final Map<String, String> params;

        TrackedEvent(String page, String category, String action, String label, long value, Map<String, String> params) {
            this.page = page;
            this.category = category;
            this.action = action;
            this.label = label;
            this.value = value;
            this.params = params;
        }

        @Override
        public String toString() {
            return page + " [" + category + "|" + action + "|" + label + "|" + value + "] " + params;
        }
    }

    public static GridsumWebDissector getInstance() {
        return INSTANCE;
    }

    /** Everything recorded so far, oldest first. */
    public static List<TrackedEvent> getTrackedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public void trackEvent(Activity activity, String category, String action, String label, long value,
                           List<? extends Pair> params) {
        record(activity == null ? "" : activity.getClass().getSimpleName(), category, action, label, value, params);
    }

    public void trackEvent(Fragment fragment, String category, String action, String label, long value,
                           List<? extends Pair> params) {
        record(fragment == null ? "" : fragment.getClass().getSimpleName(), category, action, label, value, params);
    }

    private void record(String page, String category, String action, String label, long value,
                        List<? extends Pair> params) {
        Map<String, String> map = new LinkedHashMap<>();
        if (params != null) {
            for (Pair p : params) {
                if (p != null) {
                    map.put(String.valueOf(p.first), String.valueOf(p.second));
                }
            }
        }
        TrackedEvent event = new TrackedEvent(page, category, action, label, value, map);
        EVENTS.add(event);
        Log.i("GridsumWebDissector", "trackEvent " + event);
    }
}
