/*
 * Builds the holders of the report list. Items of view type 1 get the topic strip, which reports
 * topic choices to the listener given at construction. The rest get a ReportHolder or an
 * ApplyHolder, depending on the my flag. Each holder is given this adapter as its internal-click
 * target.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.adapter.holder.ApplyHolder;
import com.tornerex.dongqu.ui.adapter.holder.BaseRebllionHolder;
import com.tornerex.dongqu.ui.adapter.holder.ReportHolder;
import com.tornerex.dongqu.ui.adapter.holder.TopicHolder;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.List;

/**
 * The report list: the topic strip (view type 1) and the reports, as the user's own reports
 * (ReportHolder) when setMy(true). Row clicks go to the listener of setItemInternalClick.
 */
public class ApplyAdapter extends BaseHolderAbsAdapter<IListShowData, BaseRebllionHolder> {

    private final TopicHolder.OnTopicSelectListener listener;
    /**
     * Read only when holders are made, so set it before the list first lays out; holders already
     * made keep their type when reused.
     */
    private boolean my;

    public ApplyAdapter(Context context, List<IListShowData> data, TopicHolder.OnTopicSelectListener listener) {
        super(context, data);
        this.listener = listener;
    }

    public void setMy(boolean my) {
        this.my = my;
    }

    @Override
    public ApplyAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item chooses its own view type; only 1 is singled out, and every other value falls
        // to the report holders.
        return data.get(position).getDataViewType();
    }

    @Override
    public BaseRebllionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseRebllionHolder holder;
        if (viewType == 1) {
            holder = new TopicHolder(context, inflater.inflate(R.layout.item_topic, parent, false), listener);
        } else if (my) {
            holder = new ReportHolder(context, inflater.inflate(R.layout.item_report, parent, false));
        } else {
            holder = new ApplyHolder(context, inflater.inflate(R.layout.item_apply, parent, false));
        }
        holder.setInternalClick(this);
        return holder;
    }
}
