/*
 * Binds a news row whose look the owner sets beforehand. setType picks the large or small picture
 * style, and setAct hides the read count for activity rows. Both values stay on the holder, so
 * they must be set before setData and remain in force for later binds until changed. Taps go only
 * to the inherited internalClick.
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
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.adapter.CaliNewsListAdapter;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;

/**
 * A news row of a column list: title, picture (small beside the title, or large under it), time
 * and read count. Activity rows show no read count. A tap on the row goes to internalClick.
 */
public class CommonFrgHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.item_common_frg_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_common_frg_img)
    protected CustomEXImageView img;
    @BindView(R.id.item_common_frg_time)
    protected CustomFontTextView time;
    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView readCount;

    /**
     * Defaults to false, so the read count shows unless setAct(true) was called.
     */
    private boolean isAct;
    /**
     * 0 by default; any value other than VIEW_TYPE_LARGE is loaded in the small style.
     */
    private int type;

    public CommonFrgHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    public void setAct(boolean act) {
        isAct = act;
    }

    /** CaliNewsListAdapter.VIEW_TYPE_SMALL or VIEW_TYPE_LARGE. */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setData(NewsItem item) {
        title.setText(TextUtils.isEmpty(item.getNewsTitle()) ? "" : item.getNewsTitle());
        // Large rows prefer the large image and fall back to the news image when it is empty.
        // Small rows always use the news image.
        String image = type == CaliNewsListAdapter.VIEW_TYPE_LARGE && !TextUtils.isEmpty(item.getLargeImage())
                ? item.getLargeImage() : item.getNewsImage();
        if (TextUtils.isEmpty(image)) {
            // With no picture at all the view is set to GONE, so no stale picture from a recycled
            // row stays visible.
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            if (type == CaliNewsListAdapter.VIEW_TYPE_LARGE) {
                GlideUtil.loadImgLarge169Def(context, image, img);
            } else {
                GlideUtil.getGlideWithSmall169Def(context, image).into(img);
            }
        }
        // A relative time computed from the whole item through DateUtils.getDataDate.
        time.setText(DateUtils.timeAgo(DateUtils.getDataDate(item)));
        if (isAct) {
            readCount.setVisibility(View.GONE);
        } else {
            readCount.setVisibility(View.VISIBLE);
            // The count is formatted by UIUtils.getReadingNumber, then 阅读 is appended.
            readCount.setText(UIUtils.getReadingNumber(item.getReadCount()) + "阅读");
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no internalClick is set.
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
