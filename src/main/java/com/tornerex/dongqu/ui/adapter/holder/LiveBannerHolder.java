/*
 * Shows the first FSubscribe of a LiveHomeAdvance as a banner. setData picks that advance, hides
 * the whole item when there is none, and otherwise fills the title and picture. The chosen advance
 * stays in a field, so a tap opens the same live through LiveHomeCountDownHolder.advanceIntent.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FSubscribe;
import com.tornerex.dongqu.beans.LiveHomeAdvance;
import com.tornerex.dongqu.ui.utils.GlideUtil;

/**
 * The banner of the live list: the first advance's picture and title; a tap opens its live room.
 */
public class LiveBannerHolder extends BaseAbsHolder<LiveHomeAdvance> implements View.OnClickListener {

    private CustomEXImageView img;
    private CustomFontTextView title;
    /**
     * The advance currently shown, or null while the banner is hidden.
     */
    private FSubscribe advance;

    public LiveBannerHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        img = itemView.findViewById(R.id.iv_banner);
        title = itemView.findViewById(R.id.tv_banner_title);
    }

    @Override
    public void setData(LiveHomeAdvance data) {
        // Null data, or a list that ListUtils does not count as valued, leaves advance null. Only
        // index 0 is ever shown.
        advance = data != null && ListUtils.isListValued(data.getList()) ? data.getList().get(0) : null;
        if (advance == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back explicitly because a recycled holder may have been hidden by an
        // earlier empty bind.
        itemView.setVisibility(View.VISIBLE);
        title.setText(TextUtils.isEmpty(advance.getLiveTitle()) ? "" : advance.getLiveTitle());
        if (!TextUtils.isEmpty(advance.getLiveImage())) {
            GlideUtil.loadImgLarge169Def(context, advance.getLiveImage(), img);
        } else {
            // Clearing the drawable stops a recycled banner from keeping the previous picture.
            img.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Without an advance the banner is hidden and the tap does nothing.
        if (advance != null) {
            context.startActivity(LiveHomeCountDownHolder.advanceIntent(context, advance));
        }
    }
}
