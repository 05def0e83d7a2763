/*
 * Binds one ImageUr to the cell's CustomEXImageView, which ButterKnife fills in initInject, by
 * loading the image URL through GlideUtil.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.ImageUr;
import com.tornerex.dongqu.ui.utils.GlideUtil;

/**
 * A picture cell of a post's picture grid; the adapter sets the tap on img.
 */
public class HomePicHolder extends BaseRecylerHolder<ImageUr> {

    @BindView(R.id.home_anchor_pic_img)
    public CustomEXImageView img;

    public HomePicHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ImageUr url) {
        // A null item or an empty URL loads nothing, and img keeps whatever it showed last.
        if (url != null && !TextUtils.isEmpty(url.getImageUrl())) {
            GlideUtil.loadImgWith11Def(context, url.getImageUrl(), img);
        }
    }
}
