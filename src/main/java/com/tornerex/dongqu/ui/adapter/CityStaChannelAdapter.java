/*
 * Lists FCityState channels using item_city_state_channel rows. Each holder gets the adapter as
 * its internal click handler and, separately, the subscribe click listener current at creation.
 * setOnSubscribeClick therefore has to be called before rows are created for the listener to reach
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
import com.tornerex.dongqu.ui.adapter.holder.CityStaChannelHolder;

import java.util.List;

public class CityStaChannelAdapter extends BaseHolderAbsAdapter<FCityState, CityStaChannelHolder> {

    private OnItemInternalClick onSubscribeClick;


    public OnItemInternalClick getOnSubscribeClick() {
        return onSubscribeClick;
    }

    public void setOnSubscribeClick(OnItemInternalClick onSubscribeClick) {
        this.onSubscribeClick = onSubscribeClick;
    }

    public CityStaChannelAdapter(Context context, List<FCityState> list) {
        super(context, list);
    }

    @Override
    public CityStaChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_state_channel, parent, false);
        CityStaChannelHolder holder = new CityStaChannelHolder(context, view);
        holder.setInternalClick(this);
        holder.setOnItemInternalClick(onSubscribeClick);
        return holder;
    }

    @Override
    public CityStaChannelAdapter setItemInternalClick(OnItemInternalClick click) {
        super.setItemInternalClick(click);
        return this;
    }
}
