/*
 * Fills a saved-item list row from an FCollect record: title, formatted time, read count, an
 * optional thumbnail, and a type icon. It reports row taps to the adapter. setData keeps the
 * record, and onClick tags the row view with it before calling the internal click callback with
 * the adapter position.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FCollect;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;

public class MyCollectionHolder extends BaseRecylerHolder<FCollect> implements View.OnClickListener {

	private FCollect mFCollect;

	@BindView(R.id.item_tv_title)
	protected CustomFontTextView tvTitle;
	@BindView(R.id.item_iv_img)
	protected CustomEXImageView ivImg;
	@BindView(R.id.item_tv_time)
	protected CustomFontTextView tvTime;
	@BindView(R.id.item_tv_type)
	protected CustomFontTextView tvType;
	@BindView(R.id.newes_detail_click_count)
	protected CustomFontTextView clickcount;
	@BindView(R.id.item_news_type)
	protected ImageView news_type;
	@BindView(R.id.item_video_play_length)
	protected CustomFontTextView play_length;
	@BindView(R.id.item_iv_img_layout)
	protected RelativeLayout item_iv_img_layout;

	public MyCollectionHolder(Context context,View itemView) {
		super(context,itemView);
		itemView.setOnClickListener(this);
	}

	@Override
	protected void initInject() {
		ButterKnife.bind(this, itemView);
	}


	@Override
	public void setData(FCollect fCollect) {
		this.mFCollect = fCollect;
		clickcount.setText(UIUtils.getReadingNumber(fCollect.getViews()));
		// 新闻标题
		tvTitle.setText(TextUtils.isEmpty(fCollect.getTitle()) ? "" : fCollect.getTitle());
		// 新闻发布时间

		tvTime.setText(TextUtils.isEmpty(fCollect.getTime()) ? "" : DateUtils.formatDate(DateUtils.getDataDate(fCollect), ""));

		tvType.setText(TextUtils.isEmpty(fCollect.getLable()) ? "" : fCollect.getLable());
		// 显示图片
		tvType.setVisibility(View.GONE);
		// Both branches set the title's line limits, so a recycled row never keeps limits from its
		// last record. setLines fixes three lines. The else branch resets the minimum to 0 and
		// caps the title at two lines.
		if (!TextUtils.isEmpty(fCollect.getImg())) {
			GlideUtil.loadImgSmall169Def(context, fCollect.getImg(), ivImg);
			item_iv_img_layout.setVisibility(View.VISIBLE);
			tvTitle.setLines(3);
		} else {
			// The placeholder replaces any image left from the row's last record, even though its
			// layout is then hidden.
			ivImg.setImageResource(R.mipmap.icon_def_16_9_s);
			item_iv_img_layout.setVisibility(View.GONE);
			tvTitle.setMinLines(0);
			tvTitle.setMaxLines(2);
		}

		// A data type of 2 shows the voice icon and 3 shows the play icon. Any other value hides
		// the icon.
		if (fCollect.getDataType() == 2) {
			news_type.setImageResource(R.mipmap.icon_home_voice);
			news_type.setVisibility(View.VISIBLE);
		} else if (fCollect.getDataType() == 3) {
			news_type.setImageResource(R.mipmap.icon_home_play);
			news_type.setVisibility(View.VISIBLE);
		} else {
			news_type.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored while no internal click callback is set.
		if (internalClick != null) {
			itemView.setTag(R.id.adapter_item_data_key,mFCollect);
			internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
		}
	}
}
