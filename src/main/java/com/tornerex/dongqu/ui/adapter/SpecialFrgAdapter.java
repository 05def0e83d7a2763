/*
 * Builds rows for NewsItem entries, creating one SpecialFrgHolder per inflated item_special view,
 * while BaseHolderAbsAdapter holds the data and binds the rows. Each holder sends its internal
 * clicks to this adapter. setItemInternalClick registers the outside listener through the
 * superclass.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.adapter.holder.SpecialFrgHolder;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.List;

public class SpecialFrgAdapter<T extends IListShowData> extends BaseHolderAbsAdapter<NewsItem, SpecialFrgHolder> {

    public SpecialFrgAdapter(Context context, List<NewsItem> data, int specialId) {
        super(context, data);

    }

    @Override
    public SpecialFrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_special, parent, false);
        SpecialFrgHolder holder = new SpecialFrgHolder(context, view);
        holder.setInternalClick(this);


        return holder;
    }

    @Override
    public SpecialFrgAdapter setItemInternalClick(OnItemInternalClick onItemInternalClick) {
        // Stores the listener through the superclass and narrows the return type, so chained calls
        // keep a SpecialFrgAdapter.
        super.setItemInternalClick(onItemInternalClick);
        return this;
    }

    public void setAct(boolean act){
    }

}
