/*
 * Binds a LiveItem's title, state, date, channel and cover, and plays the live inside the row's
 * own BasePlayerView. The list receives taps through LiveItemClickListener and then calls
 * playVideo, pauseVideo or exchangeStatus. playVideo fetches the stream address from the live's
 * detail request once and caches it in streamUrl until another item is bound. wantPlay records
 * whether play is still wanted, so an address that arrives after pauseVideo is kept but not
 * started.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Configs;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.beans.LiveInfo;
import com.tornerex.dongqu.beans.LiveItem;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.widget.BasePlayerView;

/**
 * A live or a finished live in the live list. A tap reports the row to the list, which starts it
 * here in place: the stream address comes from the live's detail document.
 */
public class LiveHomeItemHolder extends BaseAbsHolder<LiveItem> implements View.OnClickListener {

    public interface LiveItemClickListener {
        /** A row's player was bound; the list sets it up (network prompt, full screen). */
        void OnItemInit(BasePlayerView playerView, int position);

        void OnItemClick(LiveItem liveItem, int position);
    }

    private CustomFontTextView title;
    private CustomEXImageView img;
    private ImageView playImg;
    private CustomFontTextView mode;
    private CustomFontTextView date;
    private CustomFontTextView channel;
    private BasePlayerView videoPlayer;
    private final LiveItemClickListener listener;
    private LiveItem item;
    private String streamUrl;
    private boolean wantPlay;

    /**
     * playImg must already be found at this point, so initInject has to have run inside
     * super(...). The row and the play icon share one click handler.
     */
    public LiveHomeItemHolder(Context context, View itemView, LiveItemClickListener listener, BaseFragment fragment) {
        super(context, itemView);
        this.listener = listener;
        this.fragment = fragment;
        itemView.setOnClickListener(this);
        playImg.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        title = itemView.findViewById(R.id.item_live_item_title);
        img = itemView.findViewById(R.id.item_live_item_img);
        playImg = itemView.findViewById(R.id.item_live_item_play);
        mode = itemView.findViewById(R.id.item_live_list_mode);
        date = itemView.findViewById(R.id.item_live_label_date);
        channel = itemView.findViewById(R.id.item_live_label_channel);
        videoPlayer = itemView.findViewById(R.id.item_live_video_player);
    }

    @Override
    public void setData(LiveItem liveItem) {
        // Rebinding to a different item stops the old play and drops its cached address, so the
        // new live never plays the previous stream. Rebinding the same item keeps it playing.
        if (item != liveItem) {
            pauseVideo();
            streamUrl = null;
        }
        item = liveItem;
        // liveItem is dereferenced without a check, so it must not be null.
        title.setText(TextUtils.isEmpty(liveItem.getTitle()) ? "" : liveItem.getTitle());
        mode.setText(liveItem.isLiving() ? R.string.livinging_ing : R.string.retrospect);
        date.setText(TextUtils.isEmpty(liveItem.getPubTime()) ? ""
                : DateUtils.formatDate(DateUtils.getDataDate(liveItem), "MM-dd HH:mm"));
        channel.setText(TextUtils.isEmpty(liveItem.getChannelName()) ? "" : liveItem.getChannelName());
        if (!TextUtils.isEmpty(liveItem.getLiveImg())) {
            GlideUtil.loadImgLarge169Def(context, liveItem.getLiveImg(), img);
        } else {
            img.setImageDrawable(null);
        }
        if (listener != null) {
            // Called on every bind, so the list can prepare the player each time.
            listener.OnItemInit(videoPlayer, getAdapterPosition());
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null && item != null) {
            listener.OnItemClick(item, getAdapterPosition());
        }
    }

    public BasePlayerView getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Shows the player over the cover and starts the live (after reading its stream address once);
     * returns the live's id for the click count.
     */
    public String playVideo() {
        if (item == null) {
            return null;
        }
        // Set before the request so that its answer knows play is still wanted.
        wantPlay = true;
        playImg.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setLiving(item.isLiving());
        // A cached address plays at once. With no cached address and no content URL, the player is
        // shown but nothing starts.
        if (streamUrl != null) {
            startStream();
        } else if (!TextUtils.isEmpty(item.getLiveContentUrl())) {
            // asked pins the item this request is for. If the holder is rebound before the answer
            // arrives, asked no longer equals item and the answer is dropped.
            final LiveItem asked = item;
            // The request is tagged with the fragment's owner name, or with the context's string
            // form when there is no fragment.
            String owner = fragment != null ? fragment.getOwnerName() : String.valueOf(context);
            NetUtils.getNetAdapter().getLiveInfo(owner, asked.getLiveContentUrl(), new AbsNetCallBack<LiveInfo>(LiveInfo.class) {
                @Override
                public void onSuc(LiveInfo info) {
                    if (asked != item || info == null || TextUtils.isEmpty(info.getLiveUrl())) {
                        return;
                    }
                    // The returned path is joined onto Configs.BASE_URL.
                    streamUrl = UrlUtils.linkUrls(Configs.BASE_URL, info.getLiveUrl());
                    if (wantPlay) {
                        startStream();
                    }
                }
            });
        }
        // The id is returned even while the address is still being fetched.
        return item.getLiveId();
    }

    private void startStream() {
        videoPlayer.setUp(streamUrl, false, item.getTitle());
        videoPlayer.startPlay();
    }

    /**
     * Stops the row's play and shows its cover again.
     */
    public void pauseVideo() {
        wantPlay = false;
        // onVideoPause is only called once the player has left STATUS_IDLE.
        if (videoPlayer.getStatus() != BasePlayerView.STATUS_IDLE) {
            videoPlayer.onVideoPause();
        }
        videoPlayer.setVisibility(View.GONE);
        playImg.setVisibility(View.VISIBLE);
    }

    /**
     * The playing row was tapped again: pause it, or go on playing.
     */
    public void exchangeStatus() {
        // Playing pauses and paused resumes. Any other state, idle for one, starts again through
        // playVideo.
        if (videoPlayer.getStatus() == BasePlayerView.STATUS_PLAYING) {
            videoPlayer.onVideoPause();
            playImg.setVisibility(View.VISIBLE);
        } else if (videoPlayer.getStatus() == BasePlayerView.STATUS_PAUSED) {
            videoPlayer.onVideoResume();
            playImg.setVisibility(View.GONE);
        } else {
            playVideo();
        }
    }
}
