/*
 * Holds one short-video grid cell: a layout, title, round-cornered image, digg count and top
 * divider, looked up once in the constructor.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.widget.RoundCornerImageView;

public class ShortVideoHolder extends RecyclerView.ViewHolder {

    public LinearLayout videoLayout;
    public CustomFontTextView title;
    public RoundCornerImageView img;
    public CustomFontTextView digg;
    public View topDivider;

    public ShortVideoHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id missing from itemView, and the cast fails if the
        // view has another class.
        videoLayout = (LinearLayout) itemView.findViewById(R.id.video_layout);
        title = (CustomFontTextView) itemView.findViewById(R.id.short_video_title);
        img = (RoundCornerImageView) itemView.findViewById(R.id.iv_short_img);
        digg = (CustomFontTextView) itemView.findViewById(R.id.short_video_digg);
        topDivider = itemView.findViewById(R.id.top_divider);
    }
}
