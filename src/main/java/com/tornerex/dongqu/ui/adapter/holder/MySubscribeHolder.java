/*
 * Shows one FSubscribe live entry as a row with image, title, start time, and a subscribe button.
 * A tap on the button goes to an optional OnItemInternalClick, and a tap on the image opens
 * LivingActivity for that live entry. Clicks on both views reach subscribeClick through the
 * @OnClick binding made in initInject. The callback is held in this class, not the base holder's,
 * and is set with a setter that returns the holder for chaining.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FSubscribe;
import com.tornerex.dongqu.ui.activities.LivingActivity;
import com.tornerex.dongqu.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MySubscribeHolder extends BaseRecylerHolder<FSubscribe> {

	@BindView(R.id.item_live_item_img)
	protected CustomEXImageView subscribe_img;

	@BindView(R.id.item_mysubscribe_title)
	protected CustomFontTextView subscribe_title;

	@BindView(R.id.item_item_mysubscribe_time)
	protected CustomFontTextView subscribe_time;

	@BindView(R.id.item_item_mysubscribe_status)
	protected CustomFontTextView subscribe_status;

	/**
	 * Label pairs copied into the map sent with the LivingActivity intent.
	 */
	protected ArrayList<Pair<String,String>> pairs = new ArrayList<>();

	private OnItemInternalClick onItemInternalClick;
	private FSubscribe subscribe;

	public MySubscribeHolder(Context context,View itemView) {
		super(context,itemView);
	}

	@Override
	protected void initInject() {
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void setData(FSubscribe fSubscribe) {
		this.subscribe = fSubscribe;
		// When the image URL is empty, no image is loaded.
		if (!TextUtils.isEmpty(fSubscribe.getLiveImage()))
			GlideUtil.loadImgLarge169Def(context, fSubscribe.getLiveImage(), subscribe_img);
		subscribe_title.setText(TextUtils.isEmpty(fSubscribe.getLiveTitle())? "" : fSubscribe.getLiveTitle());

		// An example output of the pattern is 03-07 19:30. The date is read through
		// DateUtils.getDataDate on the whole record.
		subscribe_time.setText(TextUtils.isEmpty(fSubscribe.getLiveTime())? "" : DateUtils.formatDate(DateUtils.getDataDate(fSubscribe), "MM-dd HH:mm"));

		// The background and the text both follow isSubscribe: gray with the already-subscribed
		// text when true, red with the subscribe text when false.
		subscribe_status.setBackgroundResource(fSubscribe.isSubscribe()? R.drawable.bg_subscribe_bt_gray : R.drawable.bg_subscribe_bt_red);

		subscribe_status.setText(fSubscribe.isSubscribe()? context.getString(R.string.already_subscribe) : context.getString(R.string.subscribe));

	}

	@OnClick({R.id.item_item_mysubscribe_status, R.id.item_live_item_img})
	public void subscribeClick(View view) {
		// Only the status view and the image view are bound to this method, so these two branches
		// cover every call.
		if (view.getId() == R.id.item_item_mysubscribe_status) {
			if (onItemInternalClick != null) {
				// The record is tagged first so the callback can read it from itemView.
				itemView.setTag(R.id.adapter_item_data_key,subscribe);
				onItemInternalClick.onItemInternalClick(itemView,view,getAdapterPosition());
			}
		} else if (view.getId() == R.id.item_live_item_img) {
			// Requires setData to have run, since subscribe would otherwise be null. The extras
			// pass the URL, image, title and start time, with advance_type set to true.
			Intent intent = new Intent(context, LivingActivity.class);
			intent.putExtra("ex_url",subscribe.getLiveUrl());
			intent.putExtra("ex_data",subscribe.getLiveImage());
			intent.putExtra("advance_type", true);
			intent.putExtra("advance_title", subscribe.getLiveTitle());
			intent.putExtra("advance_image_url", subscribe.getLiveImage());
			intent.putExtra("advance_start_time", subscribe.getLiveTime());
			pairs.add(new Pair("位置", "直播预约"));
			HashMap map = new HashMap();
			// Equal keys collapse in the map, and the last pair added wins.
			for(Pair pair : pairs) {
				map.put(pair.first, pair.second);
			}
			// HashMap is Serializable, so it travels as a serializable extra under TAG.
			intent.putExtra("TAG", map);
			context.startActivity(intent);
		}
	}

	public OnItemInternalClick getOnItemInternalClick() {
		return onItemInternalClick;
	}

	/**
	 * Returns this so the call can be chained after constructing the holder.
	 */
	public MySubscribeHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
		this.onItemInternalClick = onItemInternalClick;
		return this;
	}
}
