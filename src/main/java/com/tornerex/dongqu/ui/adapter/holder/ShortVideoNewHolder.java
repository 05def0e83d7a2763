/*
 * Holds one short-video grid cell: a layout, title, CustomEXImageView image, digg count and top
 * divider, looked up once in the constructor.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class ShortVideoNewHolder extends RecyclerView.ViewHolder {

    public LinearLayout videoLayout;
    public CustomFontTextView title;
    public CustomEXImageView img;
    public CustomFontTextView digg;
    public View topDivider;

    public ShortVideoNewHolder(View itemView) {
        super(itemView);
        videoLayout = (LinearLayout) itemView.findViewById(R.id.video_layout);
        title = (CustomFontTextView) itemView.findViewById(R.id.short_video_title);
        // The image must be a CustomEXImageView in this layout, or the cast throws
        // ClassCastException.
        img = (CustomEXImageView) itemView.findViewById(R.id.iv_short_img);
        digg = (CustomFontTextView) itemView.findViewById(R.id.short_video_digg);
        topDivider = itemView.findViewById(R.id.top_divider);
    }
}
