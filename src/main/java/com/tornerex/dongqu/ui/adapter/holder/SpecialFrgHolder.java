/*
 * Shows one NewsItem as an image with a title and reports taps on the whole row. setData stores
 * the item and fills the views, and the constructor makes the holder the row's click listener.
 * onClick attaches the stored item to the row view, then forwards the tap with the adapter
 * position to the inherited internalClick listener.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.utils.GlideUtil;

public class SpecialFrgHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {
    @BindView(R.id.iv_item_special)
    protected CustomEXImageView img;
    @BindView(R.id.tv_item_special)
    protected CustomFontTextView title;
    /**
     * Item from the last setData call, read by onClick.
     */
    private NewsItem mNewsItem;

    public SpecialFrgHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem newsItem) {
        mNewsItem = newsItem;
        // An empty title shows as an empty string.
        title.setText(TextUtils.isEmpty(newsItem.getNewsTitle()) ? "" : newsItem.getNewsTitle());
        if (!TextUtils.isEmpty(newsItem.getLargeImage())) {
            GlideUtil.loadImgLarge169Def(context, newsItem.getLargeImage(), img);
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous item's image
            // when this item has no large image.
            img.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            // The item rides on the row view under adapter_item_data_key, so the listener can read
            // it from the view it receives; getAdapterPosition can be NO_POSITION (-1) while the
            // row is being removed or rebound.
            itemView.setTag(R.id.adapter_item_data_key, mNewsItem);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
