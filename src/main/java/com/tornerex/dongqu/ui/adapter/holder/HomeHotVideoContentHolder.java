/*
 * Binds one NewsItem into a hot-video row: its title, image, a type badge and a media length. Row
 * clicks are forwarded, with the adapter position, to internalClick when one is set.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.utils.TimeUtils;

public class HomeHotVideoContentHolder extends BaseRecylerHolder<NewsItem> implements View.OnClickListener {
    public HomeHotVideoContentHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row is the click target, registered before any data is bound.
        itemView.setOnClickListener(this);
    }

    @BindView(R.id.item_home_hot_video_con_time)
    protected CustomFontTextView time;

    @BindView(R.id.item_home_hot_video_con_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_home_hot_video_con_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_home_hot_video_con_type)
    protected ImageView type_iv;

    private CustomEXImageView.InternalRatio ratio;
    private boolean isOnly;

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
        if (internalClick != null) {
            // getAdapterPosition is read at click time, so it gives the row's current position and
            // can be RecyclerView.NO_POSITION while a layout update is pending.
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    @Override
    public void setData(NewsItem data) {
        // data must not be null; a null or empty title is shown as an empty string.
        title.setText((TextUtils.isEmpty(data.getNewsTitle())) ? "" : data.getNewsTitle());
        //图片
        if (!TextUtils.isEmpty(data.getNewsImage())) {
            // Without an image URL the bundled 16:9 default is shown and nothing is loaded.
            GlideUtil.getGlideWithLarge169Def(context, data.getNewsImage()).into(img);
        } else {
            img.setImageResource(R.mipmap.icon_def_16_9_s);
        }
        // Type 2 shows the voice badge and type 3 the play badge; any other type hides the badge.
        if (data.getNewsType() == 2) {
            type_iv.setImageResource(R.mipmap.icon_home_voice);
            type_iv.setVisibility(View.VISIBLE);
        } else if (data.getNewsType() == 3) {
            type_iv.setImageResource(R.mipmap.icon_home_play);
            type_iv.setVisibility(View.VISIBLE);
        } else {
            type_iv.setVisibility(View.GONE);
        }
        //时间
        if (!TextUtils.isEmpty(data.getNewsMediaLength())) {
            time.setVisibility(View.VISIBLE);
            time.setText(TimeUtils.formatTimeToHM(data.getNewsMediaLength()));
        } else {
            time.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the flag and returns this, so the call can be chained after construction.
     */
    public HomeHotVideoContentHolder setOnly(boolean isOnly) {
        this.isOnly = isOnly;
        return this;
    }
}
