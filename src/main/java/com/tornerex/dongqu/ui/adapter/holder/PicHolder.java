/*
 * Shows one image in a list cell, loading the ImageUr's URL through GlideUtil's 1:1 default loader
 * into the bound view.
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

public class PicHolder extends BaseRecylerHolder<ImageUr> {
    @BindView(R.id.item_pic_pic)
    public CustomEXImageView img;

    public PicHolder(Context context, View itemView) {
        super(context, itemView);

    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void setData(ImageUr url) {
        // Loads only when the URL is non-empty; otherwise the image view keeps whatever it already
        // showed.
        if (!TextUtils.isEmpty(url.getImageUrl())) {
            GlideUtil.loadImgWith11Def(context, url.getImageUrl(), img);
        }
    }
}
