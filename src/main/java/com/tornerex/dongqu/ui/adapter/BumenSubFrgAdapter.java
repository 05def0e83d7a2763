/*
 * Builds list rows for FCityState items from the bumen_sub_item layout, and every row uses the
 * single small view type. Each new BumenFrgHolder gets the adapter as its internal click handler
 * and the current act flag, so setAct must be called before rows are created if it is to affect
 * them.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FCityState;
import com.tornerex.dongqu.ui.adapter.holder.BumenFrgHolder;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.List;

public class BumenSubFrgAdapter<T extends IListShowData> extends BaseHolderAbsAdapter<FCityState, BumenFrgHolder> {

    public static final int VIEW_TYPE_SMALL = 0;
    private int mTemplate;
    private boolean isAct=false;
    public void setAct(boolean act) {
        isAct=act;
    }
    public BumenSubFrgAdapter(Context context, List<FCityState> list, int template) {
        super(context, list);
        mTemplate = template;
    }


    @Override
    public BumenFrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.bumen_sub_item, parent, false);
        BumenFrgHolder holder = new BumenFrgHolder(context, view);
        holder.setAct(isAct);
        holder.setType(viewType);
        // Clicks from the holder come back through the adapter, which passes them to the listener
        // set with setItemInternalClick.
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public BumenSubFrgAdapter setItemInternalClick(OnItemInternalClick click) {
        super.setItemInternalClick(click);
        return this;
    }


    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_SMALL;
    }


}
