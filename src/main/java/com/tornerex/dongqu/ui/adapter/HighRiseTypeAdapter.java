/*
 * Shows one row per category with its name. A tap starts HighRiseMoreActivity, carrying the
 * category's address under HIGH_RISE_MORE. A category with a null or empty address ignores the
 * tap. setDataList swaps the list reference and redraws all rows.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.HighRiseTypeBean;
import com.tornerex.dongqu.ui.activities.HighRiseMoreActivity;

import java.util.List;

/**
 * The special categories of a person; a tap lists the category's news in HighRiseMoreActivity.
 */
public class HighRiseTypeAdapter extends RecyclerView.Adapter<HighRiseTypeAdapter.TypeHolder> {

    private Context ctx;
    private List<HighRiseTypeBean> dataList;

    public HighRiseTypeAdapter(Context ctx, List<HighRiseTypeBean> dataList) {
        this.ctx = ctx;
        this.dataList = dataList;
    }

    public void setDataList(List<HighRiseTypeBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one kind of row, so viewType is not read.
        return new TypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_rise_type, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        final HighRiseTypeBean type = dataList.get(position);
        holder.name.setText(type.getTypeName());
        // Each bind sets a new listener that captures this row's category, so a recycled holder
        // opens the category it was bound to last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a category without an address still shows its row but
                // the tap does nothing.
                if (TextUtils.isEmpty(type.getTypeUrl())) {
                    return;
                }
                Intent intent = new Intent(ctx, HighRiseMoreActivity.class);
                intent.putExtra(HighRiseMoreActivity.HIGH_RISE_MORE, type.getTypeUrl());
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, e.g. after setDataList(null), shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        CustomFontTextView name;

        TypeHolder(View itemView) {
            super(itemView);
            name = (CustomFontTextView) itemView.findViewById(R.id.high_rise_type_name);
        }
    }
}
