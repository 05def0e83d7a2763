/*
 * Shows one NewsItem as a list row: title, source, read count, and an image sized to 16:9 at half
 * the screen width less a margin. It also reports row taps to the adapter. setData keeps the item,
 * and onClick tags the row view with it before calling the internal click callback with the
 * current adapter position.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;
import com.tornerex.dongqu.ui.widget.RoundCornerImageView;

public class MingshengFrgHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.item_common_frg_title)
    protected CustomFontTextView title;
    @BindView(R.id.item_common_frg_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_common_frg_img)
    protected RoundCornerImageView img;
    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView clickcount;

    private NewsItem mNewsItem;

    public MingshengFrgHolder(Context context, View itemView) {
        super(context, itemView);

        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * newsItem must not be null. A null or empty title shows as an empty string.
     */
    @Override
    public void setData(NewsItem newsItem) {
        this.mNewsItem = newsItem;
        //赋值.标题
        title.setText(TextUtils.isEmpty(newsItem.getNewsTitle()) ? "" : newsItem.getNewsTitle());
        //来源.  为空时隐藏.
        if (TextUtils.isEmpty(newsItem.getNewsSource())) {
            // The time view shows the source text and is hidden when the source is empty. The else
            // branch makes it visible again, so a recycled row does not stay hidden.
            time.setVisibility(View.GONE);
        } else {
            time.setText(newsItem.getNewsSource());
            time.setVisibility(View.VISIBLE);
        }

        clickcount.setText(UIUtils.getReadingNumber(newsItem.getReadCount()));
        //调整图片的比例.高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        //单张的宽度.
        width = (width - UIUtils.dip2px(context, 34)) / 2;
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        layoutParams.height = width * 9 / 16;
        img.setLayoutParams(layoutParams);
        GlideUtil.loadImgSmall169Def(context, newsItem.getNewsImage(), img);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped when no internal click callback is set. The item is tagged first so the
        // callback can read it from itemView.
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, mNewsItem);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
