/*
 * Shows FCollect rows through the holder base class. Taps go back through this adapter; long
 * presses go to a separately set OnItemInternalClick. Both setters return the adapter, so the
 * calls can be chained.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FCollect;
import com.tornerex.dongqu.ui.adapter.holder.MyCollectionHolder;

import java.util.List;

/**
 * The collected items; a tap goes to the listener of setItemInternalClick, a long press to the one
 * of setItemLongClick.
 */
public class MyCollectionAdapter extends BaseHolderAbsAdapter<FCollect, MyCollectionHolder> {

    /**
     * Optional. While it is null, long presses are not consumed.
     */
    private OnItemInternalClick itemLongClick;

    public MyCollectionAdapter(Context context, List<FCollect> list) {
        super(context, list);
    }

    public MyCollectionAdapter setItemLongClick(OnItemInternalClick itemLongClick) {
        this.itemLongClick = itemLongClick;
        return this;
    }

    @Override
    public MyCollectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_collection, parent, false);
        final MyCollectionHolder holder = new MyCollectionHolder(context, view);
        holder.setInternalClick(this);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClick == null) {
                    // Returning false leaves the long press unhandled, so the view's default
                    // long-click behaviour applies.
                    return false;
                }
                // The row view is passed as both the item view and the clicked view. The position
                // is read at press time, so it matches the row after earlier list changes.
                itemLongClick.onItemInternalClick(v, v, holder.getAdapterPosition());
                return true;
            }
        });
        return holder;
    }

    @Override
    public MyCollectionAdapter setItemInternalClick(OnItemInternalClick click) {
        super.setItemInternalClick(click);
        return this;
    }
}
