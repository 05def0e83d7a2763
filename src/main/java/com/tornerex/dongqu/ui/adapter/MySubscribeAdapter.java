package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FSubscribe;
import com.tornerex.dongqu.ui.adapter.holder.MySubscribeHolder;

import java.util.List;

/**
 * Coming lives with their booking button; a tap on the button goes to the listener of
 * setItemInternalClick (the picture opens the live itself).
 */
public class MySubscribeAdapter extends BaseHolderAbsAdapter<FSubscribe, MySubscribeHolder> {

    public MySubscribeAdapter(Context context, List<FSubscribe> list) {
        super(context, list);
    }

    @Override
    public MySubscribeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_subscribe, parent, false);
        return new MySubscribeHolder(context, view).setOnItemInternalClick(this);
    }
}
