/*
 * Shows the feed's specials block as a horizontal strip of NewsItem cards drawn by
 * SpecialFrgAdapter. The adapter is created on the first setData and refilled after that. A card
 * tap reaches itemClick, which builds a tracking map from the holder's pairs plus 位置 = 专题 and
 * opens the item through SkipUtil. The "更多" button only calls the optional
 * OnSpecialSelectMoreListener; the holder itself navigates nowhere for it.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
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
import com.tornerex.dongqu.ui.utils.SkipUtil;

import java.util.HashMap;

/**
 * The specials block of the feed: a row of special cards that open their topic, and "更多" which
 * asks the listener to switch to the special column.
 */
public class HomeSpecialHolder extends BaseAbsHolder<HomeListItem> {

    @BindView(R.id.item_only_title_title)
    protected CustomFontTextView title;
    @BindView(R.id.tv_more)
    protected TextView more;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    private SpecialFrgAdapter<NewsItem> adapter;
    private final OnSpecialSelectMoreListener listener;

    public HomeSpecialHolder(Context context, View itemView, OnSpecialSelectMoreListener listener) {
        super(context, itemView);
        this.listener = listener;
        title.setText(R.string.home_special);
        // Lays the cards out side by side. Nested scrolling is not turned off here, as it is in
        // the vertical feed blocks.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the button does nothing.
                if (HomeSpecialHolder.this.listener != null) {
                    HomeSpecialHolder.this.listener.OnSpecialSelectMore();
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
        if (adapter == null) {
            // The adapter is created once with the third argument 0 as given. Rebinds only swap
            // its list, so itemClick stays attached.
            adapter = new SpecialFrgAdapter<>(context, data.getNewsItemList(), 0);
            adapter.setItemInternalClick(itemClick);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(data.getNewsItemList());
        }
    }

    private final OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            NewsItem item = adapter.getItem(position);
            // Pairs go in first, so the fixed 位置 entry wins when a pair uses the same key.
            HashMap<String, String> map = new HashMap<>();
            if (pairs != null) {
                for (Pair<String, String> p : pairs) {
                    map.put(p.first, p.second);
                }
            }
            map.put("位置", "专题");
            SkipUtil.skipWithNewsItem(context, item, map);
        }
    };

    public interface OnSpecialSelectMoreListener {
        void OnSpecialSelectMore();
    }
}
