/*
 * Lists a person's news with two kinds of row, chosen by each item's type: 2 gives a "more" row
 * and any other value a news row. A news row shows the wrapped NewsItem's title and publish time,
 * or the item's own title when no NewsItem is wrapped. It opens the item through SkipUtil with
 * page and column tags. The more row shows its title, or 查看更多, and starts HighRiseMoreActivity
 * with its more-news address; it does nothing when that address is empty.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.HighRiseNewsInfo;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.activities.HighRiseMoreActivity;
import com.tornerex.dongqu.ui.utils.SkipUtil;

import java.util.HashMap;
import java.util.List;

/**
 * The news of a person: type 1 rows open their item, the type 2 row ("查看更多") opens
 * HighRiseMoreActivity with its more-news address.
 */
public class HighRiseNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_MORE = 2;

    private Context ctx;
    private List<HighRiseNewsInfo> dataList;

    public HighRiseNewsListAdapter(Context ctx, List<HighRiseNewsInfo> dataList) {
        this.ctx = ctx;
        this.dataList = dataList;
    }

    public void setDataList(List<HighRiseNewsInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 2, including 1, is shown as a news row.
        return dataList.get(position).getType() == TYPE_MORE ? TYPE_MORE : TYPE_NEWS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; ctx is kept for starting activities from taps.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MORE) {
            return new MoreHolder(inflater.inflate(R.layout.item_high_rise_more, parent, false));
        }
        return new NewsHolder(inflater.inflate(R.layout.item_high_rise_news, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HighRiseNewsInfo info = dataList.get(position);
        // Checked by holder class rather than by view type; the two agree because the more holder
        // is made only for type 2.
        if (holder instanceof MoreHolder) {
            ((MoreHolder) holder).title.setText(TextUtils.isEmpty(info.getTitle()) ? "查看更多" : info.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMore(info.getMoreUrl());
                }
            });
            // The more row has no news fields, so binding stops here.
            return;
        }
        final NewsItem item = info.getNewsItem();
        NewsHolder newsHolder = (NewsHolder) holder;
        // With no wrapped item the title comes from the info and the time stays empty; a null
        // publish time also shows as empty.
        newsHolder.title.setText(item == null ? info.getTitle() : item.getNewsTitle());
        newsHolder.time.setText(item == null || item.getPubTime() == null ? "" : item.getPubTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh map per tap tags the opening with page 首页 and column 高层 for SkipUtil.
                HashMap<String, String> params = new HashMap<>();
                params.put("页面", "首页");
                params.put("栏目", "高层");
                SkipUtil.skipWithNewsItem(ctx, item, params);
            }
        });
    }

    private void openMore(String url) {
        // A null or empty address makes the tap do nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(ctx, HighRiseMoreActivity.class);
        intent.putExtra(HighRiseMoreActivity.HIGH_RISE_MORE, url);
        ctx.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class NewsHolder extends RecyclerView.ViewHolder {
        CustomFontTextView title;
        CustomFontTextView time;

        NewsHolder(View itemView) {
            super(itemView);
            title = (CustomFontTextView) itemView.findViewById(R.id.high_rise_news_title);
            time = (CustomFontTextView) itemView.findViewById(R.id.high_rise_news_time);
        }
    }

    static class MoreHolder extends RecyclerView.ViewHolder {
        CustomFontTextView title;

        MoreHolder(View itemView) {
            super(itemView);
            title = (CustomFontTextView) itemView.findViewById(R.id.high_rise_more_title);
        }
    }
}
