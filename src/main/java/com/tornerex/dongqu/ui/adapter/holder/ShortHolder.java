/*
 * Holder for a home-list row that shows a two-column grid of short videos with a bold fixed title
 * and a "more" link. setData passes the row's news list and page count to init, which sets up the
 * grid's layout manager, spacing decoration and adapter. Tapping a video puts the whole list in
 * the Cache singleton and opens VideoPlayViewActivity at that index. Tapping "more" opens
 * ShortMoreActivity.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.beans.LiveHomeAdvance;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.activities.ShortMoreActivity;
import com.tornerex.dongqu.ui.activities.VideoPlayViewActivity;
import com.tornerex.dongqu.ui.adapter.ShortVideoNewAdapter;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;

import java.util.List;

public class ShortHolder extends BaseAbsHolder<LiveHomeAdvance> {
    /**
     * ButterKnife fills these fields when initInject runs, so they must not be private.
     */
    @BindView(R.id.item_only_title_title)
    protected CustomFontTextView title;    @BindView(R.id.tv_more)
    protected TextView tv_more;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    /**
     * Replaced with a new adapter each time setData runs.
     */
    private ShortVideoNewAdapter mAdapter;

    public ShortHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LiveHomeAdvance data) {
        // Runs on every bind, so the grid gets a fresh layout manager and adapter for each
        // LiveHomeAdvance shown.
        init(data.getNewsList(), data.getPageAll());
        String temp = "微视频";
        Spannable spannable = new SpannableString(temp);
        // The span runs from 0 to the full length, so the whole title is bold; INCLUSIVE_INCLUSIVE
        // also extends it to text inserted at either end.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText(spannable);
    }

    private void init(final List<NewsItem> list, final int pageAll) {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager linearLayoutManager = new GridLayoutManager(
                context, 2);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(0));
        // The listener captures the list and pageAll of this call, so a tap always opens the data
        // bound last time init ran for this adapter.
        mAdapter = new ShortVideoNewAdapter(context, new ShortVideoNewAdapter.OnVideoClickListener() {
            @Override
            public void OnVideoClick(int index) {
                // Only when ListUtils.isListValued accepts the list; otherwise the tap does
                // nothing.
                if(ListUtils.isListValued(list)){
                    // The player reads the list from the Cache singleton, not from the intent, so
                    // it must be stored before startActivity; the extras carry only the tapped
                    // index, a page index of 0 and pageAll.
                    Cache.getInstance().setShortVideonList(list);
                    Intent intent = new Intent(context,VideoPlayViewActivity.class);
                    intent.putExtra("jump_into_index", index);
                    intent.putExtra("jump_into_page_index", 0);
                    intent.putExtra("jump_into_pageAll_index", pageAll);
                    context.startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The adapter gets the list after it is attached, and notifyDataSetChanged makes the grid
        // draw it.
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ShortMoreActivity.class);
                context.startActivity(intent);
            }
        });

    }


}
