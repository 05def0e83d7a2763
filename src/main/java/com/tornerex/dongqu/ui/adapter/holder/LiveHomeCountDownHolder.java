/*
 * Shows the first advance of a LiveHomeAdvance's list with a countdown to its start, and opens
 * LivingActivity for it on a tap. setData stores that advance in a field that the click handler
 * and the countdown both read. The tick runnable reads it each second. The attach listener starts
 * the tick when the row enters the window and removes it when the row leaves, so only attached
 * rows keep updating. countDownText and advanceIntent are static and take everything they need as
 * arguments.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.ServerTime;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FSubscribe;
import com.tornerex.dongqu.beans.LiveHomeAdvance;
import com.tornerex.dongqu.ui.activities.LivingActivity;
import com.tornerex.dongqu.ui.utils.GlideUtil;

import java.util.Date;

/**
 * The next advance of a block, with the time left until it starts, counted down each second while
 * the row is on screen; a tap opens its live room in advance mode.
 */
public class LiveHomeCountDownHolder extends BaseAbsHolder<LiveHomeAdvance> implements View.OnClickListener {

    private CustomEXImageView img;
    private CustomFontTextView title;
    private CustomFontTextView mode;
    private CustomFontTextView date;
    private CustomFontTextView countDown;
    private FSubscribe advance;

    /**
     * Removing pending copies of itself before posting keeps one tick queued. This holds even when
     * run is called directly, as on each attach, while another tick is still waiting.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showCountDown();
            itemView.removeCallbacks(this);
            itemView.postDelayed(this, 1000);
        }
    };

    public LiveHomeCountDownHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        // Attaching runs the tick at once, which also schedules the next one. Detaching drops the
        // pending tick, so a row scrolled off screen or recycled stops posting to its view.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                tick.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(tick);
            }
        });
    }

    @Override
    protected void initInject() {
        img = itemView.findViewById(R.id.item_live_item_img);
        title = itemView.findViewById(R.id.item_live_item_title);
        mode = itemView.findViewById(R.id.item_live_list_mode);
        date = itemView.findViewById(R.id.item_live_label_date);
        countDown = itemView.findViewById(R.id.item_live_count_down);
    }

    @Override
    public void setData(LiveHomeAdvance data) {
        // Null data or an empty list leaves advance null, which the click handler and
        // showCountDown treat as nothing to show.
        advance = data != null && ListUtils.isListValued(data.getList()) ? data.getList().get(0) : null;
        // Clears the texts and the picture so a recycled row shows nothing of its previous
        // advance. The tick keeps running but changes nothing while advance is null.
        if (advance == null) {
            title.setText("");
            date.setText("");
            countDown.setText("");
            img.setImageDrawable(null);
            return;
        }
        title.setText(TextUtils.isEmpty(advance.getLiveTitle()) ? "" : advance.getLiveTitle());
        mode.setText(R.string.subscribe);
        date.setText(DateUtils.formatDate(DateUtils.getDataDate(advance), "MM-dd HH:mm"));
        if (!TextUtils.isEmpty(advance.getLiveImage())) {
            GlideUtil.loadImgLarge169Def(context, advance.getLiveImage(), img);
        } else {
            img.setImageDrawable(null);
        }
        // Fills the countdown at bind time instead of waiting up to a second for the next tick.
        showCountDown();
    }

    private void showCountDown() {
        if (advance != null) {
            countDown.setText(countDownText(advance.getLiveTime()));
        }
    }

    /**
     * "距开播 1天 02:03:04" until the start time, "直播即将开始" once it is reached, "" without a time.
     */
    public static String countDownText(String liveTime) {
        // Wraps the bare time string in a throwaway FSubscribe so that DateUtils.getDataDate
        // parses it as it parses a bean's time. A time it cannot turn into a date gives "".
        FSubscribe probe = new FSubscribe();
        probe.setLiveTime(liveTime);
        Date start = DateUtils.getDataDate(probe);
        if (start == null) {
            return "";
        }
        // Counts whole seconds left, measured against ServerTime.getInstance(0). The division
        // truncates, so 999 ms left becomes 0 and the start text shows.
        long left = (start.getTime() - ServerTime.getInstance(0).getServerRealTimeMilByEla()) / 1000;
        if (left <= 0) {
            return "直播即将开始";
        }
        // For 93784 seconds left, days is 1. 93784 % 86400 = 7384 gives 2 hours, and 93784 % 3600
        // = 184 gives 3 minutes and 4 seconds, so the text is "距开播 1天 02:03:04". Under a day, the
        // days part is left out.
        long days = left / 86400;
        String clock = String.format(java.util.Locale.CHINA, "%02d:%02d:%02d", left % 86400 / 3600, left % 3600 / 60, left % 60);
        return "距开播 " + (days > 0 ? days + "天 " : "") + clock;
    }

    /**
     * The live room of an advance: its detail address, picture, title and start time.
     */
    public static Intent advanceIntent(Context context, FSubscribe advance) {
        // The picture goes into both ex_data and advance_image_url, and advance_type is set to
        // true for every intent built here.
        Intent intent = new Intent(context, LivingActivity.class);
        intent.putExtra("ex_url", advance.getLiveUrl());
        intent.putExtra("ex_data", advance.getLiveImage());
        intent.putExtra("advance_type", true);
        intent.putExtra("advance_title", advance.getLiveTitle());
        intent.putExtra("advance_image_url", advance.getLiveImage());
        intent.putExtra("advance_start_time", advance.getLiveTime());
        return intent;
    }

    @Override
    public void onClick(View v) {
        // Taps before any data, or with an empty list, do nothing.
        if (advance != null) {
            context.startActivity(advanceIntent(context, advance));
        }
    }
}
