/*
 * Shows a horizontal row of anchor cards through a SpecialFrgAdapter. The adapter is made on the
 * first bind and reused after that, with only its data replaced. A card tap looks up the item at
 * the tapped position and passes it to the item listener, and the more text calls the more
 * listener. Both listeners are fixed at construction and may be null.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.HomeListItem;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.adapter.SpecialFrgAdapter;

/**
 * The anchors block of the feed: a row of anchor cards; a card and "更多" go to their listeners.
 */
public class HomeAnchorHolder extends BaseAbsHolder<HomeListItem> {

    @BindView(R.id.item_only_title_title)
    protected CustomFontTextView title;
    @BindView(R.id.tv_more)
    protected TextView more;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    private final OnAnchorSelectMoreListener moreListener;
    private final OnAnchorSelectItemListener itemListener;
    /**
     * Created in setData, so it is null until the first bind.
     */
    private SpecialFrgAdapter<NewsItem> adapter;

    public HomeAnchorHolder(Context context, View itemView, OnAnchorSelectMoreListener moreListener,
                            OnAnchorSelectItemListener itemListener) {
        super(context, itemView);
        this.moreListener = moreListener;
        this.itemListener = itemListener;
        // The title and layout manager are set once here, because neither depends on the bound
        // item.
        title.setText(R.string.home_anchors);
        // Horizontal and not reversed, so cards run left to right in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the more tap do nothing.
                if (HomeAnchorHolder.this.moreListener != null) {
                    HomeAnchorHolder.this.moreListener.OnAnchorSelectMore();
                }
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeListItem data) {
        // The first bind builds the adapter and its click handler. Later binds only swap in the
        // new list.
        if (adapter == null) {
            adapter = new SpecialFrgAdapter<>(context, data.getNewsItemList(), 0);
            adapter.setItemInternalClick(new OnItemInternalClick() {
                @Override
                public void onItemInternalClick(View itemView, View view, int position) {
                    // The item is read by position at tap time, so it comes from the list of the
                    // latest bind. A null item is skipped.
                    if (itemListener != null && adapter.getItem(position) != null) {
                        itemListener.OnAnchorSelectItem(adapter.getItem(position));
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(data.getNewsItemList());
        }
    }

    public interface OnAnchorSelectMoreListener {
        void OnAnchorSelectMore();
    }

    public interface OnAnchorSelectItemListener {
        void OnAnchorSelectItem(NewsItem item);
    }
}
