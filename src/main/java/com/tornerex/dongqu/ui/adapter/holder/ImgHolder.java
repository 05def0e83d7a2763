/*
 * Loads the image URL of an ImageInfo row into item_pic_pic, which is found by id in the
 * constructor, through GlideUtil's large default request.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.ImageInfo;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.GlideUtil;

/**
 * A picture row (the prize picture of the reward list).
 */
public class ImgHolder extends BaseRebllionHolder {

    private ImageView img;

    public ImgHolder(Context context, View itemView) {
        super(context, itemView);
        img = (ImageView) itemView.findViewById(R.id.item_pic_pic);
    }

    @Override
    public void setData(IListShowData data) {
        // A row of another IListShowData type, or one with an empty URL, loads nothing, and the
        // ImageView keeps whatever it held before.
        if (data instanceof ImageInfo && !TextUtils.isEmpty(((ImageInfo) data).getImageUrl())) {
            GlideUtil.getGlideWithLarge169Def(context, ((ImageInfo) data).getImageUrl()).into(img);
        }
    }
}
