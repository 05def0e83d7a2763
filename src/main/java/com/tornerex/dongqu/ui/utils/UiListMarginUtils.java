/*
 * Keeps one spacing decoration per helper and applies pixel intervals, read from dimension
 * resources, to a RecyclerView. The first call of any setter creates the decoration and adds it to
 * the list. Later calls only change its intervals, so one helper should serve one RecyclerView.
 * Every setter also trims the list's right margin by the leading interval, and each returns the
 * helper so calls can be chained.
 */
package com.tornerex.dongqu.ui.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.widget.IntervalDecoration;

public class UiListMarginUtils {

    /**
     * Created lazily by the first setter and reused afterwards; using the same helper on a second
     * RecyclerView would change the decoration already attached to the first one.
     */
    private IntervalDecoration decoration;

    /**
     * startPadding and padding are dimension resource ids, not pixel values; both are converted to
     * pixel offsets before they reach the decoration or the margin calculation.
     */
    public UiListMarginUtils setMargin(Context context, RecyclerView recyclerView, int startPadding, int padding) {
        if (decoration != null) {
            int startPaddingPX = context.getResources().getDimensionPixelOffset(startPadding);
            int paddingPX = context.getResources().getDimensionPixelOffset(padding);
            decoration.setInterval(startPaddingPX, paddingPX);
            setFilterRightMagin(startPaddingPX, recyclerView);
        } else {
            int startPaddingPX = context.getResources().getDimensionPixelOffset(startPadding);
            int paddingPX = context.getResources().getDimensionPixelOffset(padding);
            // setIgnorFarRight(false) is applied only when this setter creates the decoration, not
            // in the horizontal or vertical setters.
            decoration = new IntervalDecoration(startPaddingPX, paddingPX).setIgnorFarRight(false);
            setFilterRightMagin(startPaddingPX, recyclerView);
            recyclerView.addItemDecoration(decoration);
        }
        return this;
    }


    public UiListMarginUtils setHorMargin(Context context, RecyclerView recyclerView, int intervalDimen) {
        if (decoration != null) {
            int intervalDimenPX = context.getResources().getDimensionPixelOffset(intervalDimen);
            decoration.setInterval(intervalDimenPX, 0);
            setFilterRightMagin(intervalDimenPX, recyclerView);
        } else {
            int intervalDimenPX = context.getResources().getDimensionPixelOffset(intervalDimen);
            decoration = new IntervalDecoration(intervalDimenPX, 0);
            setFilterRightMagin(intervalDimenPX, recyclerView);
            recyclerView.addItemDecoration(decoration);
        }
        return this;
    }

    public UiListMarginUtils setVerticalMargin(Context context, RecyclerView recyclerView, int intervalDimen) {
        if (decoration != null) {
            int intervalDimenPX = context.getResources().getDimensionPixelOffset(intervalDimen);
            decoration.setInterval(0, intervalDimenPX);
            setFilterRightMagin(0, recyclerView);
        } else {
            int intervalDimenPX = context.getResources().getDimensionPixelOffset(intervalDimen);
            decoration = new IntervalDecoration(0, intervalDimenPX);
            setFilterRightMagin(0, recyclerView);
            recyclerView.addItemDecoration(decoration);
        }
        return this;
    }

    /**
     * Sets rightMargin to leftMargin minus the offset, clamped at zero. For example, leftMargin
     * 30px with offset 10px gives 20px, and offset 40px gives 0. The list's layout params must be
     * MarginLayoutParams, or the cast throws.
     */
    private void setFilterRightMagin(int marginPixelOffset, RecyclerView recyclerView) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        marginLayoutParams.rightMargin = marginLayoutParams.leftMargin - marginPixelOffset;
        if (marginLayoutParams.rightMargin < 0) {
            marginLayoutParams.rightMargin = 0;
        }
        // Setting the params again makes the view take up the changed margin.
        recyclerView.setLayoutParams(marginLayoutParams);
    }
}
