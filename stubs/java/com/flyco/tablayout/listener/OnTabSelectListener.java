package com.flyco.tablayout.listener;

// Stand-in for FlycoTabLayout's OnTabSelectListener.

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    /** The strip scrolled so that the tab at position shows. */
    default void onTabScrollTo(int position) {
    }
}
