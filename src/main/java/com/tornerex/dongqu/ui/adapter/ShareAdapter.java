/*
 * Builds list rows for IListShowData items and picks the holder from each item's own view type.
 * Type 1 gives a topic row wired to the topic-select listener, type 2 gives an image row, and any
 * other value gives a share row that receives the current reward value. Every holder reports
 * internal clicks back to this adapter, which passes them to the OnItemInternalClick last
 * registered through setItemInternalClick.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.ui.adapter.holder.BaseRebllionHolder;
import com.tornerex.dongqu.ui.adapter.holder.ImgHolder;
import com.tornerex.dongqu.ui.adapter.holder.ShareHolder;
import com.tornerex.dongqu.ui.adapter.holder.TopicHolder;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.List;

public class ShareAdapter extends BaseHolderAbsAdapter<IListShowData, BaseRebllionHolder> implements OnItemInternalClick {

    private OnItemInternalClick onItemInternalClick;
    private TopicHolder.OnTopicSelectListener listener;

    public static final int VIEW_TYPE_COMPLAIN = 690;

    /**
     * Passed to a share holder only when onCreateViewHolder creates it, so a later setReward
     * reaches only holders created after that call.
     */
    private int reward = 0;


    public int isReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public ShareAdapter(Context context, List<IListShowData> data, TopicHolder.OnTopicSelectListener listener) {
        super(context, data);
        this.listener = listener;
    }

    public ShareAdapter(Context context, List<IListShowData> data) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public BaseRebllionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseRebllionHolder holder = null;
        if (viewType == 1) {
            holder = new TopicHolder(context, inflater.inflate(R.layout.item_topic, parent, false), listener);
            holder.setInternalClick(this);
        } else if (viewType == 2) {
            holder = new ImgHolder(context, inflater.inflate(R.layout.item_img, parent, false));
            holder.setInternalClick(this);
        } else {
            holder = new ShareHolder(context, inflater.inflate(R.layout.item_share_plate, parent, false));
            holder.setInternalClick(this);
            ((ShareHolder) holder).setReward(reward);
        }
        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        // The item decides its own view type, and onCreateViewHolder maps it to a holder class;
        // any value other than 1 or 2 falls through to the share row.
        return data.get(position).getDataViewType();
    }

    @Override
    public void onItemInternalClick(View parent, View view, int position) {

        // Single relay between all holders and the outside: when no listener is registered, the
        // click is dropped.
        if (onItemInternalClick != null) {
            onItemInternalClick.onItemInternalClick(parent, view, position);
        }

    }

    @Override
    public ShareAdapter setItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
        return this;
    }


    public interface OnVideoClickListener{
        void onVideoClick(View parent, View view, FRebellion fRebellion);
    }

    private OnVideoClickListener mListener;

    public void setOnVideoClickListener(OnVideoClickListener listener){
        this.mListener = listener;
    }

}
