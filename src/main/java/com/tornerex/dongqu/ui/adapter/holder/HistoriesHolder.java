/*
 * Binds one reading-history row from an FHistory: title, date, view count, an optional picture and
 * an icon chosen from the live flag and news type. A tap hands the stored history to the
 * internalClick listener as the row's tag, so setData must have run before any tap.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FHistory;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;

public class HistoriesHolder extends BaseRecylerHolder<FHistory> implements View.OnClickListener {

    private FHistory history;

    @BindView(R.id.item_histories_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_histories_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_histories_type)
    protected CustomFontTextView type;
    @BindView(R.id.item_histories_img)
    protected CustomEXImageView img;

    @BindView(R.id.newes_detail_click_count)
    protected CustomFontTextView clickcount;

    /**
     * Public, unlike the other views, and never set by this class, so whether the time heading
     * shows is decided outside it.
     */
    @BindView(R.id.item_histories_ll_time_title)
    public LinearLayout llTimeTitle;

    @BindView(R.id.item_histories_time_title)
    public CustomFontTextView tvTimeTitle;

    @BindView(R.id.item_news_type)
    protected ImageView news_type;

    @BindView(R.id.item_histories_img_layout)
    protected RelativeLayout item_histories_img_layout;

    public HistoriesHolder(Context context, View convertView) {
        super(context, convertView);
        convertView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FHistory fHistory) {
        history = fHistory;
        title.setText(fHistory.getNewsTitle());
        time.setText(DateUtils.formatDate(DateUtils.getDataDate(fHistory), ""));
        clickcount.setText(UIUtils.getReadingNumber(fHistory.getViews()));

        // setLines(3) fixes both the minimum and the maximum. The no-image branch therefore resets
        // the minimum to 0, or a reused row would keep the three-line minimum from an earlier
        // image row.
        if (!TextUtils.isEmpty(fHistory.getNewsImage())) {
            GlideUtil.getGlideWithSmall169Def(context, fHistory.getNewsImage()).into(img);
            item_histories_img_layout.setVisibility(View.VISIBLE);
            title.setLines(3);
        } else {
            // The default picture replaces any earlier one, even though the layout holding it is
            // hidden.
            img.setImageResource(R.mipmap.icon_def_16_9_s);
            item_histories_img_layout.setVisibility(View.GONE);
            title.setMinLines(0);
            title.setMaxLines(2);
        }

        // The label text is set, but this view is always hidden here.
        type.setText(fHistory.getLable());
        type.setVisibility(View.GONE);

        // The live flag is checked first, so a live item of type 2 gets the play icon, not the
        // voice one. Without the live flag, type 2 shows the voice icon and type 3 the play icon,
        // and any other type hides the icon.
        if (fHistory.isLiving()) {
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        } else if (fHistory.getNewsType() == 2) {
            news_type.setImageResource(R.mipmap.icon_home_voice);
            news_type.setVisibility(View.VISIBLE);
        } else if (fHistory.getNewsType() == 3) {
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        } else {
            news_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            itemView.setTag(R.id.adapter_item_data_key, history);
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

}
