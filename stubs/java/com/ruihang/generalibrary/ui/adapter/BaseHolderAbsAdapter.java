// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the RecyclerView adapter the app's list adapters extend.
package com.ruihang.generalibrary.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.IAndroidLittleLife;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list (data, may be null until set), binds each row through its holder's
 * setData(item, position, isSelected) and passes row clicks on: holders get the adapter itself as
 * their OnItemInternalClick, and the adapter hands each click to the listener set with
 * setItemInternalClick.
 */
public abstract class BaseHolderAbsAdapter<T, H extends BaseRecylerHolder<T>> extends RecyclerView.Adapter<H>
        implements OnItemInternalClick {

    protected Context context;
    protected List<T> data;
    protected OnItemInternalClick itemInternalClick;
    /** When true, a row's itemView is setSelected() by isSelected, for state-list backgrounds. */
    protected boolean canSelector;

    public BaseHolderAbsAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        T item = getItem(position);
        boolean selected = isSelected(item, position);
        if (canSelector) {
            holder.itemView.setSelected(selected);
        }
        holder.setData(item, position, selected);
        if (holder instanceof IAndroidLittleLife && !((IAndroidLittleLife) holder).hasInManager()) {
            addLife((IAndroidLittleLife) holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(H holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetached();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** The item at position, or null when there is none. */
    public T getItem(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    /** Whether the row shows as selected; none is by default. */
    protected boolean isSelected(T t, int position) {
        return false;
    }

    public void setCanSelector(boolean canSelector) {
        this.canSelector = canSelector;
    }

    /** The listener that gets the clicks of every row. */
    public BaseHolderAbsAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        this.itemInternalClick = itemInternalClick;
        return this;
    }

    /** A row's click, handed on to the listener of setItemInternalClick. */
    @Override
    public void onItemInternalClick(View itemView, View view, int position) {
        if (itemInternalClick != null) {
            itemInternalClick.onItemInternalClick(itemView, view, position);
        }
    }

    /** Shows a copy of the list given, so later changes to the caller's list do not reach it. */
    public void setData(List<T> list) {
        this.data = list == null ? null : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** Appends the items; null or empty adds nothing. */
    public void addDatas(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Inserts the item at pos (kept within 0..size) and returns the index it got, or -1 for a
     * null item.
     */
    public int addData(T item, int pos) {
        if (item == null) {
            return -1;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        if (pos < 0) {
            pos = 0;
        } else if (pos > data.size()) {
            pos = data.size();
        }
        data.add(pos, item);
        notifyItemInserted(pos);
        return pos;
    }

    /**
     * Replaces the item at pos and returns pos. A pos outside the list appends the item when
     * addIfOut is true (returning its index) and otherwise changes nothing and returns -1.
     */
    public int setDataInPos(T item, int pos, boolean addIfOut) {
        if (data != null && pos >= 0 && pos < data.size()) {
            data.set(pos, item);
            notifyItemChanged(pos);
            return pos;
        }
        if (addIfOut) {
            return addData(item, getItemCount());
        }
        return -1;
    }

    /** Removes the item at pos; false when pos is outside the list. */
    public boolean removeByPostion(int pos) {
        if (data == null || pos < 0 || pos >= data.size()) {
            return false;
        }
        data.remove(pos);
        notifyItemRemoved(pos);
        return true;
    }

    /** Removes every item from index from to the end. */
    public void removeFrom(int from) {
        if (data == null || from < 0 || from >= data.size()) {
            return;
        }
        int count = data.size() - from;
        data.subList(from, data.size()).clear();
        notifyItemRangeRemoved(from, count);
    }

    /** Empties the list. */
    public void clean() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    /** A bound row that follows the host's lifecycle; adapters with a LittleLifeManager keep it. */
    protected void addLife(IAndroidLittleLife life) {
    }

    /** The host resumed; adapters that keep lifecycle rows pass it on. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
    }
}
