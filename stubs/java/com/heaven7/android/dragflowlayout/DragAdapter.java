package com.heaven7.android.dragflowlayout;

// Stand-in for heaven7's DragAdapter: the layout of an item view, how an item is shown in it, and
// how the item is read back from it.

import android.support.annotation.NonNull;
import android.view.View;

public abstract class DragAdapter<T> {

    public abstract int getItemLayoutId();

    /** position is the item's index in the layout when it is bound. */
    public abstract void onBindData(View itemView, int position, T data);

    @NonNull
    public abstract T getData(View itemView);
}
