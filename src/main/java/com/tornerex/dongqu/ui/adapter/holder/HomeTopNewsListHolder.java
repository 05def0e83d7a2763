/*
 * Shows a head news block as a vertical list inside the feed, using HomeTopNewsListAdapter. The
 * adapter is created on the first setData and only given new lists after that. The value which is
 * fixed at construction and only decides whether the shared title is shown; the "更多" button is
 * always hidden.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.HomeListItem;
import com.tornerex.dongqu.ui.adapter.HomeTopNewsListAdapter;

/**
 * A head news block of the feed (top 1, 2 or 3 by which): the block's news as 24-hour rows, each
 * opening itself.
 */
public class HomeTopNewsListHolder extends BaseAbsHolder<HomeListItem> {

    @BindView(R.id.item_only_title_title)
    protected CustomFontTextView title;
    @BindView(R.id.tv_more)
    protected TextView more;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    private final int which;
    private HomeTopNewsListAdapter adapter;

    public HomeTopNewsListHolder(Context context, View itemView, int which) {
        super(context, itemView);
        this.which = which;
        // Only the first head block carries the header; the following ones continue it.
        title.setText(R.string.home_top_news);
        title.setVisibility(which == 1 ? View.VISIBLE : View.GONE);
        // This block offers no "更多" link for any value of which.
        more.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off, so the rows scroll with the outer feed.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeListItem data) {
        if (adapter == null) {
            // No internal click hook is set here; the adapter handles taps on its own rows.
            adapter = new HomeTopNewsListAdapter(context, data.getNewsItemList());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(data.getNewsItemList());
        }
    }
}
