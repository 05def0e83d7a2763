/*
 * Binds MessageInfo entries into item_message_list rows and passes taps to an optional listener.
 * Only status 1 counts as read, which hides the dot and greys the text; any other status shows the
 * dot and dark text. setData only swaps the list, so the caller must notify the adapter
 * afterwards.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.MessageInfo;

import java.util.List;

/**
 * The user's messages: the text, its date and a red dot while unread (status 0); a tap goes to
 * the OnItemClickListener.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageHolder> {

    public interface OnItemClickListener {
        void onItemClick(MessageInfo info);
    }

    private final Context context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<MessageInfo> data;
    private OnItemClickListener listener;

    public MessageListAdapter(Context context, List<MessageInfo> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * No notify call happens here, so the view keeps showing the old rows until the caller
     * triggers a refresh.
     */
    public void setData(List<MessageInfo> data) {
        this.data = data;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        final MessageInfo info = data.get(position);
        boolean read = info.getStatus() == 1;
        // INVISIBLE keeps the dot's space in the layout, so the text does not shift between read
        // and unread rows.
        holder.unread.setVisibility(read ? View.INVISIBLE : View.VISIBLE);
        holder.content.setText(info.getContent());
        holder.content.setTextColor(ContextCompat.getColor(context, read ? R.color.color_666666 : R.color.colorBlack22));
        holder.date.setText(info.getDate());
        // The listener is read at tap time, so one set after binding still receives the tap. The
        // captured info is the entry bound at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final View unread;
        final TextView content;
        final TextView date;

        MessageHolder(View itemView) {
            super(itemView);
            unread = itemView.findViewById(R.id.message_unread);
            content = (TextView) itemView.findViewById(R.id.message_content);
            date = (TextView) itemView.findViewById(R.id.message_date);
        }
    }
}
