// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the RecyclerView row holder the app's holders extend.
package com.ruihang.generalibrary.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ruihang.generalibrary.ui.util.OnItemInternalClick;

import butterknife.ButterKnife;

public abstract class BaseRecylerHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;
    /** Where the row reports clicks on itself or its children; may be null. */
    protected OnItemInternalClick internalClick;

    /** Binds the row's views (initInject) before the subclass constructor goes on. */
    public BaseRecylerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        initInject();
    }

    /** Binds the fields of this holder to views of itemView. */
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /** Shows the item in the row. */
    public abstract void setData(T t);

    /**
     * Called by BaseHolderAbsAdapter for each bind with the position and whether the row is the
     * selected one; shows the item through setData(T).
     */
    public void setData(T t, int position, boolean isSelected) {
        setData(t);
    }

    /** The host is being destroyed; holders that hold resources release them. */
    public void onDestory() {
    }

    /** The row left the window (BaseHolderAbsAdapter.onViewDetachedFromWindow). */
    public void onDetached() {
    }

    public BaseRecylerHolder setInternalClick(OnItemInternalClick internalClick) {
        this.internalClick = internalClick;
        return this;
    }

    /** Hands a click on view inside this row on to the internal-click listener, if one is set. */
    protected void doInternalClick(View view) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }
}
