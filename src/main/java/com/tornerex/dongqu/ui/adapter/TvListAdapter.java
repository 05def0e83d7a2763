/*
 * Lists channels as RadioLivingHolder rows inflated from item_tv_living, each holder getting the
 * shared click listener and this adapter as its internal-click target. Which row looks on air is
 * decided only by isSelected comparing positions with selectPos, so callers change it through
 * setSelectPos.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FChannel;
import com.tornerex.dongqu.ui.adapter.holder.RadioLivingHolder;

import java.util.List;

/**
 * TV or radio channel rows; the row at the selected position shows as on air.
 */
public class TvListAdapter extends BaseHolderAbsAdapter<FChannel, RadioLivingHolder> {

    private final RadioLivingHolder.OnItemClickListener clickListener;
    /**
     * -1 matches no position, so no row starts selected. setSelectPos only stores the value, so
     * rows already bound keep their look until they are bound again.
     */
    private int selectPos = -1;

    public TvListAdapter(Context context, List<FChannel> list, RadioLivingHolder.OnItemClickListener clickListener) {
        super(context, list);
        this.clickListener = clickListener;
    }

    @Override
    public RadioLivingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_living, parent, false);
        return new RadioLivingHolder(context, view, clickListener).setInternalClick(this);
    }

    @Override
    protected boolean isSelected(FChannel channel, int position) {
        return position == selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public TvListAdapter setItemInternalClick(OnItemInternalClick click) {
        super.setItemInternalClick(click);
        return this;
    }
}
