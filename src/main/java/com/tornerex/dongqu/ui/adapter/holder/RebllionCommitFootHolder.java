/*
 * Variant of RebllionCommitHolder that declares its own image, delete icon and duration text
 * views. It passes each LocalMedia straight to the parent's setData and adds no display logic of
 * its own.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class RebllionCommitFootHolder extends RebllionCommitHolder {
    @BindView(R.id.item_pic_pic)
    public ImageView img;
    @BindView(R.id.item_pic_del_iv)
    public ImageView del_iv;

    @BindView(R.id.item_pic_duration_cv)
    public CustomFontTextView duration_cv;
    public RebllionCommitFootHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(LocalMedia media) {
        super.setData(media);

    }


}
