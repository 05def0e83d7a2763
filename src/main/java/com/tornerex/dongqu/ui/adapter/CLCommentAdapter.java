package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FComment;
import com.tornerex.dongqu.ui.adapter.holder.CLCommentHolder;

import java.util.List;

/**
 * The comments of an item; a row's reply click goes to the listener of setItemInternalClick.
 * The holders index the same list, so change it in place (not through setData) and notify.
 */
public class CLCommentAdapter extends BaseHolderAbsAdapter<FComment, CLCommentHolder> {

    public CLCommentAdapter(Context context, List<FComment> data) {
        super(context, data);
    }

    @Override
    public CLCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CLCommentHolder holder = new CLCommentHolder(context, data,
                LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
        holder.setInternalClick(this);
        return holder;
    }
}
