// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// fixed gaps between the items of a RecyclerView.
package com.ruihang.generalibrary.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts horInterval to the right of each item and verInterval below it. With ignorFarRight the
 * items of the last column (the last item of a horizontal list) get no right gap.
 */
public class IntervalDecoration extends RecyclerView.ItemDecoration {

    private int horInterval;
    private int verInterval;
    private boolean ignorFarRight;

    public IntervalDecoration(int horInterval, int verInterval) {
        this.horInterval = horInterval;
        this.verInterval = verInterval;
    }

    public IntervalDecoration setIgnorFarRight(boolean ignorFarRight) {
        this.ignorFarRight = ignorFarRight;
        return this;
    }

    public void setInterval(int horInterval, int verInterval) {
        this.horInterval = horInterval;
        this.verInterval = verInterval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, horInterval, verInterval);
        if (ignorFarRight && isFarRight(parent.getChildAdapterPosition(view), parent, state)) {
            outRect.right = 0;
        }
    }

    private boolean isFarRight(int position, RecyclerView parent, RecyclerView.State state) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int span = grid.getSpanCount();
            return grid.getSpanSizeLookup().getSpanIndex(position, span)
                    + grid.getSpanSizeLookup().getSpanSize(position) == span;
        }
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            return position == state.getItemCount() - 1;
        }
        return true;
    }
}
