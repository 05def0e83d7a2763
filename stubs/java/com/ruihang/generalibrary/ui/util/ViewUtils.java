// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// visibility shortcuts for several views at once.
package com.ruihang.generalibrary.ui.util;

import android.view.View;

public class ViewUtils {

    /** Makes the view VISIBLE; a null view is skipped. */
    public static void setViewVisible(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setViewsVisible(View... views) {
        setViews(View.VISIBLE, views);
    }

    public static void setViewsGone(View... views) {
        setViews(View.GONE, views);
    }

    private static void setViews(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View v : views) {
            if (v != null && v.getVisibility() != visibility) {
                v.setVisibility(visibility);
            }
        }
    }
}
