/*
 * Fills one related-news row from a NewsItem: title, label, thumbnail loaded through GlideUtil, an
 * optional media length, and an icon chosen by news type. The view fields are filled by
 * ButterKnife.bind in initInject. The holder registers itself as the click listener of the whole
 * row and forwards each click to the inherited doInternalClick.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.utils.GlideUtil;

public class RelateHolder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.item_relate_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_relate_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_relate_state)
    protected CustomFontTextView state;

    /**
     * Despite its name, this field shows the item's media length text and is bound to
     * item_relate_time.
     */
    @BindView(R.id.item_relate_time)
    protected CustomFontTextView play_length;

    @BindView(R.id.item_reate_img_media)
    protected ImageView news_type;

    public RelateHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row is clickable, not just individual child views.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(NewsItem item) {
        title.setText(item.getNewsTitle());
        state.setText(item.getLable());
        GlideUtil.loadImgSmall169Def(context, item.getNewsImage(), img);
        // TextUtils.isEmpty treats both null and "" as empty. Each branch sets visibility
        // explicitly, so a recycled row never keeps the state it had for an earlier item.
        if (!TextUtils.isEmpty(item.getNewsMediaLength())) {
            play_length.setVisibility(View.VISIBLE);
            play_length.setText(item.getNewsMediaLength());
        } else {
            // GONE rather than INVISIBLE, so the empty field takes no space in the row.
            play_length.setVisibility(View.GONE);
        }
        // news type 2 shows the voice icon, type 3 the play icon
        if (item.getNewsType() == 2) {
            news_type.setImageResource(R.mipmap.icon_home_voice);
            news_type.setVisibility(View.VISIBLE);
        } else if (item.getNewsType() == 3) {
            news_type.setImageResource(R.mipmap.icon_home_play);
            news_type.setVisibility(View.VISIBLE);
        } else {
            // Any other type, for example 1, hides the icon. Resetting the visibility here keeps a
            // recycled row from showing an earlier item's icon.
            news_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Row clicks are handled by the base class's doInternalClick, with the clicked view passed
        // along.
        doInternalClick(v);
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }
}
