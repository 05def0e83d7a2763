/*
 * Shows one feed block of videos in a two-column grid nested inside the feed. setData stores the
 * block's sub URL for the "更多" button. On the first call it also creates the inner VideoAdapter;
 * later calls only hand that adapter the new list, so one adapter serves every rebind. Cell taps
 * pass through the adapter to itemClick. itemClick either hands the NewsItem to the external
 * listener or opens it through SkipUtil with a tracking map.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.HomeListItem;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.activities.ShortMoreActivity;
import com.tornerex.dongqu.ui.utils.SkipUtil;

import java.util.HashMap;
import java.util.List;

/**
 * The hot videos block of the feed: videos two by two; a tap goes to the listener when one is set
 * and opens the video otherwise; "更多" opens the block's full list (subUrl).
 */
public class HomeHotVideoHolder extends BaseAbsHolder<HomeListItem> {

    @BindView(R.id.item_only_title_title)
    protected CustomFontTextView title;
    @BindView(R.id.tv_more)
    protected TextView more;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    private final OnHotVideoSelectListener listener;
    private VideoAdapter adapter;
    /**
     * Sub URL of the block last bound, read when "更多" is tapped, so it always follows the current
     * data. When it is null or empty, the button is hidden and a tap does nothing.
     */
    private String moreUrl;

    public HomeHotVideoHolder(Context context, View itemView, OnHotVideoSelectListener listener) {
        super(context, itemView);
        this.listener = listener;
        title.setText(R.string.home_hot_video);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Nested scrolling is off, so the outer feed list does all the scrolling and the grid does
        // not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(moreUrl)) {
                    Intent intent = new Intent(HomeHotVideoHolder.this.context, ShortMoreActivity.class);
                    intent.putExtra("ex_url", moreUrl);
                    HomeHotVideoHolder.this.context.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        // ButterKnife.bind creates HomeHotVideoHolder_ViewBinding, which fills title, more and
        // recyclerView from itemView.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeListItem data) {
        moreUrl = data.getSubUrl();
        more.setVisibility(TextUtils.isEmpty(moreUrl) ? View.GONE : View.VISIBLE);
        // The adapter is made once per holder and the click hook is attached once. After that, a
        // recycled holder only gets its list replaced.
        if (adapter == null) {
            adapter = new VideoAdapter(context, data.getNewsItemList());
            adapter.setItemInternalClick(itemClick);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(data.getNewsItemList());
        }
    }

    /**
     * As a field initializer this exists before the constructor body runs. It reads adapter only
     * at click time, and clicks come only from cells the adapter created, so adapter is set by
     * then.
     */
    private final OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            NewsItem item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            // When a listener is set, the tap is fully delegated to it and no tracking map is
            // built.
            if (listener != null) {
                listener.OnHotVideoSelect(item);
                return;
            }
            // The holder's pairs go in first and 位置 = 热门视频 goes in last, so the fixed entry
            // replaces any pair with the same key.
            HashMap<String, String> map = new HashMap<>();
            if (pairs != null) {
                for (Pair<String, String> p : pairs) {
                    map.put(p.first, p.second);
                }
            }
            map.put("位置", "热门视频");
            SkipUtil.skipWithNewsItem(context, item, map);
        }
    };

    private static class VideoAdapter extends BaseHolderAbsAdapter<NewsItem, HomeHotVideoContentHolder> {

        VideoAdapter(Context context, List<NewsItem> data) {
            super(context, data);
        }

        @Override
        public HomeHotVideoContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_home_hot_video_content, parent, false);
            HomeHotVideoContentHolder holder = new HomeHotVideoContentHolder(context, v);
            // The adapter is passed as each cell's internal click handler. Cell taps reach the
            // handler the holder gave to setItemInternalClick by this route.
            holder.setInternalClick(this);
            return holder;
        }
    }

    public interface OnHotVideoSelectListener {
        void OnHotVideoSelect(NewsItem item);
    }
}
