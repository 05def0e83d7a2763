/*
 * Holds shared state for list holders whose data is an IListShowData. This covers the hosting
 * activity and fragment, tracking label pairs, an anchor id and an image click listener, each set
 * through its setter after construction.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.ArrayList;

public abstract class BaseAbsHolder<T extends IListShowData> extends BaseRecylerHolder<T> {

    /**
     * Mode codes for an item's place in a group: ordinary, first, last, or the only item.
     */
    public static final int ITEMMODE_NORMAL = 0;//普通的item
    public static final int ITEMMODE_FIRST = -10;//多个item中第一个item
    public static final int ITEMMODE_LAST = -11;//多个item中最后一个item
    public static final int ITEMMODE_SINGLE = -12;//只有一个item

    protected OnImageClickListener listener;

    public void setAnchorId(String id) {
        this.anchorId = id;
    }

    public void setItemMode(int mode) {

    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stores a copy of the given pairs, so later changes to the caller's list do not reach this
     * holder. A null argument leaves an empty list rather than null.
     */
    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = new ArrayList<>();
        if (pairs != null)
            this.pairs.addAll(pairs);
    }

    protected BaseActivity activity;

    protected BaseFragment fragment;

    protected ArrayList<Pair<String, String>> pairs;

    protected String anchorId;

    public interface OnImageClickListener {
        void onClick(String path);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public BaseAbsHolder(Context context, View itemView) {
        super(context, itemView);
    }

}
