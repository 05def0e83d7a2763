/*
 * Lists the coming lives of a LiveHomeAdvance as rows inflated into a LinearLayout, rebuilt from
 * scratch on each setData. Each row keeps its FSubscribe as its tag. The tick runnable uses these
 * tags to refresh every row's count-down text once a second while the item is attached to a
 * window. The subscribe button flips the advance's flag, stores it under the live URL through
 * MySubscribeActivity and redraws itself. Tapping elsewhere in a row opens the live.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FSubscribe;
import com.tornerex.dongqu.beans.LiveHomeAdvance;
import com.tornerex.dongqu.ui.activities.MySubscribeActivity;
import com.tornerex.dongqu.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The block of coming lives: each with its start time, the time left and a subscribe button
 * (kept on the device through MySubscribeActivity); "更多" goes to the host (the subscribe page),
 * a row opens its live room.
 */
public class LiveHomeAdvanceHolder extends BaseAbsHolder<LiveHomeAdvance> {

    private LinearLayout listLay;
    /**
     * The rows now in listLay, in the same order. tick walks this list, so it must match what
     * setData last built.
     */
    private final List<View> rows = new ArrayList<>();

    /**
     * Rewrites each row's count-down from the live time of its tagged FSubscribe, then schedules
     * itself again after 1000 ms.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (View row : rows) {
                FSubscribe advance = (FSubscribe) row.getTag();
                ((CustomFontTextView) row.findViewById(R.id.item_live_count_down))
                        .setText(LiveHomeCountDownHolder.countDownText(advance.getLiveTime()));
            }
            // Removing pending copies first keeps a single tick queued, even when tick.run is
            // called directly on attach while a delayed run is still waiting.
            itemView.removeCallbacks(this);
            itemView.postDelayed(this, 1000);
        }
    };

    public LiveHomeAdvanceHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.findViewById(R.id.item_live_advance_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes to the internal click handler with this holder's itemView and
                // adapter position; with no handler set, nothing happens.
                if (internalClick != null) {
                    internalClick.onItemInternalClick(LiveHomeAdvanceHolder.this.itemView, v, getAdapterPosition());
                }
            }
        });
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Attaching refreshes the texts at once and starts the one-second loop.
                tick.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Detaching drops the queued tick, so no updates run for an item that is off the
                // window.
                v.removeCallbacks(tick);
            }
        });
    }

    @Override
    protected void initInject() {
        listLay = itemView.findViewById(R.id.item_live_advance_list);
    }

    @Override
    public void setData(LiveHomeAdvance data) {
        // Old rows and their listeners are dropped before rebuilding, so rows never mixes old and
        // new views.
        listLay.removeAllViews();
        rows.clear();
        // Null data or a null list leaves the block empty. While attached, tick keeps running but
        // has no rows to update.
        if (data == null || data.getList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (final FSubscribe advance : data.getList()) {
            // Null entries are skipped and get no row.
            if (advance == null) {
                continue;
            }
            // The stored subscribe state for this live URL overrides whatever the data carried, so
            // the button matches the choice saved earlier.
            advance.setSubscribe(MySubscribeActivity.isSubscribed(context, advance.getLiveUrl()));
            final View row = inflater.inflate(R.layout.item_live_advance_row, listLay, false);
            // tick reads this tag back as an FSubscribe. The date label below shows the start time
            // as MM-dd HH:mm followed by 开播.
            row.setTag(advance);
            ((CustomFontTextView) row.findViewById(R.id.item_live_item_title))
                    .setText(TextUtils.isEmpty(advance.getLiveTitle()) ? "" : advance.getLiveTitle());
            ((CustomFontTextView) row.findViewById(R.id.item_live_label_date))
                    .setText(DateUtils.formatDate(DateUtils.getDataDate(advance), "MM-dd HH:mm") + " 开播");
            ((CustomFontTextView) row.findViewById(R.id.item_live_count_down))
                    .setText(LiveHomeCountDownHolder.countDownText(advance.getLiveTime()));
            // Without an image URL, nothing is loaded into the row's picture.
            if (!TextUtils.isEmpty(advance.getLiveImage())) {
                GlideUtil.loadImgLarge169Def(context, advance.getLiveImage(), (CustomEXImageView) row.findViewById(R.id.item_live_item_img));
            }
            final CustomFontTextView subscribe = row.findViewById(R.id.item_live_subscribe);
            showSubscribe(subscribe, advance.isSubscribe());
            subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order of a toggle: flip the flag, save it under the live URL, then redraw.
                    // Storage and the button both end up with the new state, and the next setData
                    // reads it back.
                    advance.setSubscribe(!advance.isSubscribe());
                    MySubscribeActivity.setSubscribed(context, advance.getLiveUrl(), advance.isSubscribe());
                    showSubscribe(subscribe, advance.isSubscribe());
                }
            });
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row opens the same intent as the banner, built from this row's advance.
                    context.startActivity(LiveHomeCountDownHolder.advanceIntent(context, advance));
                }
            });
            listLay.addView(row);
            // Only rows that were added enter rows, so skipped entries are never ticked.
            rows.add(row);
        }
    }

    private void showSubscribe(CustomFontTextView view, boolean subscribed) {
        view.setText(subscribed ? R.string.already_subscribe : R.string.subscribe);
        view.setBackgroundResource(subscribed ? R.drawable.bg_subscribe_bt_gray : R.drawable.bg_subscribe_bt_red);
    }
}
