/*
 * Holds chat messages for the list and inflates every row from item_chat. setDatas replaces the
 * messages, and addDatasToTop puts a batch in front of them unchanged. addDatas inserts a batch
 * and then re-sorts everything by the date DateUtils reads from each message. The living flag
 * picks the sort direction at the moment addDatas runs, so setLiving should be called before
 * adding.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.ChatItem;
import com.tornerex.dongqu.ui.adapter.holder.ChatHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatRoomAdapter extends BaseHolderAbsAdapter<ChatItem, ChatHolder> {

    public ChatRoomAdapter(Context context, List<ChatItem> list) {
        super(context, list);
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat, parent, false);
        return new ChatHolder(context, view);
    }

    private boolean isLiving = false;

    public void setLiving(boolean living) {
        isLiving = living;
    }

    public void setDatas(List<ChatItem> list) {
        // Creates the backing list if the base adapter has none, so filling an adapter built with
        // a null list still works.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public void addDatas(List<ChatItem> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(0, list);
        Collections.sort(data, dyComparator);
        notifyDataSetChanged();
    }

    public void addDatasToTop(List<ChatItem> list) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(0, list);
        notifyDataSetChanged();
    }

    private Comparator<ChatItem> dyComparator = new Comparator<ChatItem>() {
        @Override
        public int compare(ChatItem o1, ChatItem o2) {
            if (o1 != null && o2 != null) {
                if (isLiving) {
                    // While living, newer dates sort first; otherwise older dates come first.
                    return DateUtils.getDataDate(o2).compareTo(DateUtils.getDataDate(o1));
                } else {
                    return DateUtils.getDataDate(o1).compareTo(DateUtils.getDataDate(o2));
                }
            }
            // A null message on either side compares as equal, so the sort does not reorder it
            // against the other item.
            return 0;
        }
    };
}
