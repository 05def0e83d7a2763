package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.adapter.holder.MingshengFrgHolder;

import java.util.List;

/**
 * Cards of the 服务 grids and their "more" lists: every NewsItem in an item_mingsheng_frg row
 * (picture, title, source and read count); a tap goes to the listener of setItemInternalClick.
 */
public class MingshengFrgAdapter extends BaseHolderAbsAdapter<NewsItem, MingshengFrgHolder> {

    private int mTemplate;
    private boolean isAct = false;

    public MingshengFrgAdapter(Context context, List<NewsItem> list, int template) {
        super(context, list);
        mTemplate = template;
    }

    public void setAct(boolean act) {
        isAct = act;
    }

    @Override
    public MingshengFrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mingsheng_frg, parent, false);
        MingshengFrgHolder holder = new MingshengFrgHolder(context, view);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public MingshengFrgAdapter setItemInternalClick(OnItemInternalClick click) {
        super.setItemInternalClick(click);
        return this;
    }
}
