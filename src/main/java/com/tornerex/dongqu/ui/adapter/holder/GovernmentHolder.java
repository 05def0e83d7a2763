/*
 * Shows one LinkItem as a round image with its name and reports taps on the whole row to the
 * internalClick listener.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.LinkItem;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;

public class GovernmentHolder extends BaseRecylerHolder<LinkItem> implements View.OnClickListener {
    private LinkItem mNewsItem;

    @BindView(R.id.circle_title)
    protected CustomFontTextView title;

    @BindView(R.id.circle_img)
    protected ImageView circleImg;


    public GovernmentHolder(Context context, View convertView) {
        super(context, convertView);
        convertView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null or empty name shows as blank text. The image is loaded through getDynamicGlid with
     * the true flag, skips Glide's disk cache and is cropped to a circle. The image value is
     * passed on unchanged, even when empty.
     */
    @Override
    public void setData(final LinkItem item) {
        mNewsItem = item;
        title.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        String imgurl = item.getImage();
        String resName = imgurl;
        GlideUtil.getDynamicGlid(context, resName, true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(context))
                .into(circleImg);
    }

    /**
     * Unlike the other holders, this one sets no tag, so the listener gets only the views and the
     * adapter position.
     */
    @Override
    public void onClick(View view) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

}
