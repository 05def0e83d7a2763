/*
 * Renders a mixed list of topic rows in one RecyclerView. Each row's layout comes from the view
 * type its IListShowData item reports, or 1 for any other object. A second list, commentRows, is
 * kept the same length as data: it holds the FComment at comment rows and an empty FComment
 * elsewhere, and it is shared with every CLCommentHolder. setRows builds both lists together, so
 * new data must come in through setData. Binding checks both the holder class and the item class,
 * and a mismatched pair is left unbound.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FComment;
import com.tornerex.dongqu.beans.FTopic;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.Titles;
import com.tornerex.dongqu.ui.adapter.holder.CLCommentHolder;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The topic page's list by view type: 0 the topic header, 1 a news row, 4 a sub-programme row,
 * 2 the comments title, 3 a comment. News and sub-programme rows open their item; a comment's
 * reply goes to the listener of setItemInternalClick.
 */
public class TopicDeatilAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Never null after setRows, because a null input becomes an empty list.
     */
    private List<Object> data;
    /** One entry per row, the comment at comment rows, so CLCommentHolder can read neighbours. */
    private List<FComment> commentRows = new ArrayList<>();
    private OnItemInternalClick itemInternalClick;

    public TopicDeatilAdapter(Context context, List<Object> data) {
        this.context = context;
        setRows(data);
    }

    public void setItemInternalClick(OnItemInternalClick itemInternalClick) {
        this.itemInternalClick = itemInternalClick;
    }

    public void setData(List<Object> data) {
        setRows(data);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds commentRows in step with data. Example: [FTopic, Titles, FComment c] gives [empty,
     * empty, c]. Changing data without this call leaves the two lists misaligned.
     */
    private void setRows(List<Object> data) {
        this.data = data == null ? new ArrayList<Object>() : data;
        commentRows.clear();
        for (Object o : this.data) {
            commentRows.add(o instanceof FComment ? (FComment) o : new FComment());
        }
    }

    /**
     * Returns null for any out-of-range position, including -1.
     */
    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object o = data.get(position);
        // An object without IListShowData becomes type 1, the news layout.
        return o instanceof IListShowData ? ((IListShowData) o).getDataViewType() : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Types 1, 4 and any unlisted type fall through to default and share the news layout.
        switch (viewType) {
            case 0:
                return new HeadHolder(inflater.inflate(R.layout.item_topic_detail_head, parent, false));
            case 2:
                return new TitleHolder(inflater.inflate(R.layout.item_topic_detail_title, parent, false));
            case 3:
                // Every comment holder gets the same commentRows object. Because setRows clears
                // and refills it rather than replacing it, holders created earlier still see the
                // current rows.
                CLCommentHolder holder = new CLCommentHolder(context, commentRows, inflater.inflate(R.layout.item_comment, parent, false));
                // The wrapper reads itemInternalClick at click time, so a listener set after the
                // holder was created still gets the click. Without a listener, the click is
                // dropped.
                holder.setInternalClick(new OnItemInternalClick() {
                    @Override
                    public void onItemInternalClick(View itemView, View view, int position) {
                        if (itemInternalClick != null) {
                            itemInternalClick.onItemInternalClick(itemView, view, position);
                        }
                    }
                });
                return holder;
            default:
                return new NewsHolder(inflater.inflate(R.layout.topic_news_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object o = data.get(position);
        // Each branch needs the holder type and the item type to agree; if they don't, the row
        // keeps whatever its recycled holder showed.
        if (holder instanceof HeadHolder && o instanceof FTopic) {
            FTopic topic = (FTopic) o;
            ((HeadHolder) holder).title.setText(topic.getTopTitle());
            if (!TextUtils.isEmpty(topic.getTopImage())) {
                GlideUtil.getGlideWithLarge169Def(context, topic.getTopImage()).into(((HeadHolder) holder).img);
            }
        } else if (holder instanceof TitleHolder && o instanceof Titles) {
            ((TitleHolder) holder).title.setText(((Titles) o).getDateString());
        } else if (holder instanceof CLCommentHolder && o instanceof FComment) {
            ((CLCommentHolder) holder).setData((FComment) o);
        } else if (holder instanceof NewsHolder && o instanceof NewsItem) {
            final NewsItem item = (NewsItem) o;
            NewsHolder h = (NewsHolder) holder;
            h.title.setText(item.getNewsTitle());
            h.time.setText(DateUtils.formatDate(DateUtils.getDataDate(item), ""));
            // A sub-programme row shows no read count.
            h.count.setText(item.isSubTopic() ? "" : UIUtils.getReadingNumber(item.getReadCount()));
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item opens through SkipUtil with an empty map of extra parameters.
                    SkipUtil.skipWithNewsItem(context, item, new HashMap<String, String>());
                }
            });
        }
    }

    static class HeadHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;

        HeadHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_topic_head_img);
            title = (TextView) itemView.findViewById(R.id.item_topic_head_title);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView title;

        TitleHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_topic_title);
        }
    }

    static class NewsHolder extends RecyclerView.ViewHolder {
        /**
         * count shows the read count and stays empty on sub-programme rows.
         */
        TextView title, time, count;

        NewsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.news_title);
            time = (TextView) itemView.findViewById(R.id.news_time);
            count = (TextView) itemView.findViewById(R.id.newes_detail_click_count);
        }
    }
}
