/*
 * Fills a topic search result row from a TopicItem and opens TopicDetailActivity with the item's
 * news URL when the row is tapped. setData first runs the base class's setData, keeps the item for
 * onClick, and then fills the type, title, time and image views. A tap before any setData would
 * find topicItem null.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.TopicItem;
import com.tornerex.dongqu.ui.activities.TopicDetailActivity;
import com.tornerex.dongqu.ui.utils.GlideUtil;

public class SearchMoreResultTopicHolder extends BaseSearchReultHolder<TopicItem> implements View.OnClickListener {
    @BindView(R.id.item_top_detail_sub_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_top_detail_sub_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_top_detail_sub_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_top_detail_sub_type)
    protected CustomFontTextView type;
    public SearchMoreResultTopicHolder(Context context, View view) {
        super(context, view);
        view.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }
    private TopicItem topicItem;
    @Override
    public void setData(TopicItem data) {
        super.setData(data);
        topicItem = data;
        // Every topic row shows the same fixed type label, whatever the item holds.
        type.setText("专题");
        if (!TextUtils.isEmpty(data.getNewsTitle())){
            title.setText(data.getNewsTitle());
        }else {
            title.setText("");
        }
        // Time is shown only when getPubTime is non-empty, but the text comes from
        // DateUtils.getDataDate(data), not from the pub-time string itself. An empty pub time
        // clears the field.
        if (!TextUtils.isEmpty(data.getPubTime())){
            time.setText(DateUtils.formatDate(DateUtils.getDataDate(data),""));
        }else {
            time.setText("");
        }
        // With an empty image URL no load starts and img is left as it was.
        if (!TextUtils.isEmpty(data.getNewsImage()))
            GlideUtil.getGlideWithLarge169Def(context,data.getNewsImage())
                    .into(img);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("ex_url",topicItem.getNewsUrl());
        context.startActivity(intent);
    }
}
