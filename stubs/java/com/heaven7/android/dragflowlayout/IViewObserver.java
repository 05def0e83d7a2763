package com.heaven7.android.dragflowlayout;

// Stand-in for heaven7's IViewObserver: told of every item view added to or removed from a
// DragFlowLayout; a drag shows as a remove at the old index followed by an add at the new one.

import android.view.View;

public interface IViewObserver {
    void onAddView(View child, int index);

    void onRemoveView(View child, int index);
}
