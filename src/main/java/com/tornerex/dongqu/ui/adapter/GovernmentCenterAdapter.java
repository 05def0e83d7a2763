/*
 * Makes one GovernmentHolder per link tile and sets this adapter as the target of its internal
 * clicks; filling the tile is left to the holder.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.LinkItem;
import com.tornerex.dongqu.ui.adapter.holder.GovernmentHolder;

import java.util.List;

/**
 * The link tiles of the government hall (政务大厅): a round picture over the link's name.
 */
public class GovernmentCenterAdapter<T> extends BaseHolderAbsAdapter<LinkItem, GovernmentHolder> {

    public GovernmentCenterAdapter(Context context, List<LinkItem> list) {
        super(context, list);
    }

    @Override
    public GovernmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_government, parent, false);
        GovernmentHolder holder = new GovernmentHolder(context, view);
        // Tile taps reach the adapter's internal-click listener through this link.
        holder.setInternalClick(this);
        return holder;
    }
}
