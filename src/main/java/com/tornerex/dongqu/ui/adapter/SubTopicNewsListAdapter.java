/*
 * Lists topic news items as rows showing a title, a formatted read count and a publication time,
 * and opens a tapped item through SkipUtil. The adapter keeps the list it is given as the same
 * reference. setDataList swaps that list and refreshes every row, and a null list counts as zero
 * rows.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubTopicNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context ctx;
    private List<NewsItem> dataList = new ArrayList<>();


    public SubTopicNewsListAdapter(Context ctx, List<NewsItem> dataList) {
        this.ctx = ctx;
        this.dataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {

        // Uses the default type, so every row shares one view type and the single topic_news_item
        // layout.
        return super.getItemViewType(position);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.topic_news_item, parent, false);
        return new TopicNewsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If the list shrank or became null without a refresh, binding is skipped and the holder
        // keeps its previous contents.
        if (dataList!=null && dataList.size() > position) {
            final NewsItem data = dataList.get(position);
            TopicNewsViewHolder newsHolder  = (TopicNewsViewHolder) holder;
            newsHolder.newsTitle.setText(data.getNewsTitle());
            newsHolder.clickcount.setText(UIUtils.getReadingNumber(data.getReadCount()));
            newsHolder.newsTime.setText( DateUtils.formatDate(DateUtils.getDataDate(data),""));
            newsHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new empty map is passed on every tap, so the navigation carries no extra
                    // parameters.
                    Map<String,String> map = new HashMap<>();
                    SkipUtil.skipWithNewsItem(ctx, data , map);
                }
            });
        }
    }

    public void setDataList(List<NewsItem> dataList){
        this.dataList =dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, which both the constructor and setDataList accept, counts as empty instead
        // of throwing.
        if (dataList!=null){
            return dataList.size();
        }else{
            return 0;
        }
    }

    /**
     * Casts each lookup to the widget class expected in topic_news_item, so a layout with
     * different view types would throw ClassCastException when the holder is created.
     */
    static class TopicNewsViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout;
        CustomFontTextView newsTitle,newsTime,clickcount;

        public TopicNewsViewHolder(View itemView) {
            super(itemView);

            layout = (LinearLayout) itemView.findViewById(R.id.news_item_layout);
            newsTitle = (CustomFontTextView) itemView.findViewById(R.id.news_title);
            newsTime = (CustomFontTextView) itemView.findViewById(R.id.news_time);
            clickcount = (CustomFontTextView)itemView.findViewById(R.id.newes_detail_click_count);
        }
    }

}
