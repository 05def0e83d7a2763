// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the click a list row hands on for a view inside it.
package com.ruihang.generalibrary.ui.util;

import android.view.View;

public interface OnItemInternalClick {
    /**
     * @param itemView the row (its tag may carry the row's data)
     * @param view     the view that was clicked, the row itself or a child of it
     * @param position the adapter position of the row
     */
    void onItemInternalClick(View itemView, View view, int position);
}
