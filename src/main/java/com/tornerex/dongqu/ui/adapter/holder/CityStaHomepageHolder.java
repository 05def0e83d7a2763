/*
 * Shows one news item of a city station's homepage. A tap anywhere on the row opens that item
 * through SkipUtil, along with a parameter map naming the page.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;

import java.util.HashMap;

/**
 * One news row of a city station's homepage: picture and title; a tap opens the item.
 */
public class CityStaHomepageHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {
    protected CustomEXImageView img;
    protected CustomFontTextView title;
    /**
     * Kept from setData, so a click opens the item the row currently shows.
     */
    private NewsItem item;

    public CityStaHomepageHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        img = (CustomEXImageView) itemView.findViewById(R.id.item_city_state_news_img);
        title = (CustomFontTextView) itemView.findViewById(R.id.item_city_state_news_title);
    }

    @Override
    public void setData(NewsItem data) {
        item = data;
        title.setText(data.getNewsTitle());
        if (!TextUtils.isEmpty(data.getNewsImage())) {
            GlideUtil.loadImgLarge169Def(context, data.getNewsImage(), img);
        } else {
            // A placeholder drawable stands in when the item has no image, so the recycled picture
            // is replaced.
            img.setImageResource(R.drawable.ph_img);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap before the first bind does nothing.
        if (item == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // A fixed single entry, key 页面 with value 城市台, goes with every item opened from this row.
        params.put("页面", "城市台");
        SkipUtil.skipWithNewsItem(context, item, params);
    }
}
