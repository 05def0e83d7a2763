/*
 * Fills a live-stream search result row from a LiveItem and opens LivingActivity when the row is
 * tapped. setData stores the item in liveItem and fills the mode, title, date, channel and image
 * views. onClick reads liveItem, so setData must run before the row can be tapped. initInject
 * binds the views.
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
import com.tornerex.dongqu.beans.LiveItem;
import com.tornerex.dongqu.ui.activities.LivingActivity;
import com.tornerex.dongqu.ui.utils.GlideUtil;

public class SearchMoreResultLiveHolder extends BaseSearchReultHolder<LiveItem> implements View.OnClickListener {
    @BindView(R.id.item_live_item_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_live_list_mode)
    protected CustomFontTextView mode;

    @BindView(R.id.item_live_item_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_live_label_date)
    protected CustomFontTextView date;
    @BindView(R.id.item_live_label_channel)
    protected CustomFontTextView channel;
    public SearchMoreResultLiveHolder(Context context, View view) {
        super(context, view);
        view.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    /**
     * Written by setData and read by onClick; it is null until the first setData.
     */
    private LiveItem liveItem;
    @Override
    public void setData(LiveItem data) {
        liveItem = data;
        // The mode badge gets the living or review drawable and text according to isLiving, but
        // the step after the branch sets it to GONE in both cases.
        if (liveItem.isLiving()) {
            mode.setBackgroundResource(R.drawable.living_bg);
            mode.setText(R.string.livinging);
        }else {
            mode.setBackgroundResource(R.drawable.live_review_bg);
            mode.setText(R.string.retrospect);
        }
        mode.setVisibility(View.GONE);
        title.setText(data.getTitle());
        // The date text comes from DateUtils.getDataDate applied to the whole item, then formatted
        // by DateUtils.formatDate.
        date.setText(DateUtils.formatDate(DateUtils.getDataDate(data),""));
        channel.setText(data.getChannelName());
        // No image load is started when the image URL is empty; the row's picture is cleared.
        if (!TextUtils.isEmpty(data.getLiveImg())){
            GlideUtil.loadImgLarge169Def(context,data.getLiveImg(),img);
        } else {
            img.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View view) {
        // The content URL goes under the extra key "ex_url" and the image URL under "ex_data";
        // these key strings must match the ones LivingActivity reads.
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("ex_url",liveItem.getLiveContentUrl());
        intent.putExtra("ex_data", liveItem.getLiveImg());
        context.startActivity(intent);
    }
}
