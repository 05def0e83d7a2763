/*
 * Shows the feed's live block as a vertical list of LiveItem cards nested in the feed. LiveAdapter
 * builds the list on the first setData and is refilled on later calls. A card tap goes from
 * LiveCardHolder.onClick through the adapter to itemClick. itemClick skips items without a content
 * URL, tells the playing listener the live id, and starts LivingActivity with the URL and the
 * picture. As an IAndroidLittleLife the holder keeps a resuming flag, set by onIResume and cleared
 * by onPrepared, onIPause and onIDestory, and it stores the in-manager flag that the life manager
 * sets and reads.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.IAndroidLittleLife;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.beans.HomeLive;
import com.tornerex.dongqu.beans.LiveItem;
import com.tornerex.dongqu.ui.activities.LiveOriginalActivity;
import com.tornerex.dongqu.ui.activities.LivingActivity;
import com.tornerex.dongqu.ui.utils.GlideUtil;

import java.util.List;

/**
 * The live block of the feed: the lives now on, each opening its live room (the listener counts
 * the click); "更多" opens the live list. It follows the feed's resume / pause through the
 * adapter's life manager.
 */
public class HomeLiveHolder extends BaseAbsHolder<HomeLive> implements IAndroidLittleLife {

    @BindView(R.id.item_only_title_title)
    protected CustomFontTextView title;
    @BindView(R.id.tv_more)
    protected TextView more;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    private final OnLivePlayingListener playingListener;
    private News24VideoHolder.OnMuteChangeListener muteChangeListener;
    private News24VideoHolder.OnPlayerFullClickListener fullClickListener;
    private LiveAdapter adapter;
    /**
     * Starts muted until setLiveMute replaces it.
     */
    private boolean isMute = true;
    private boolean resuming;
    /**
     * Only written by setHasInManager and read by hasInManager; nothing else in the holder reads
     * it.
     */
    private boolean hasInManager;

    public HomeLiveHolder(Context context, View itemView, BaseFragment fragment, OnLivePlayingListener playingListener) {
        super(context, itemView);
        this.fragment = fragment;
        this.playingListener = playingListener;
        title.setText(R.string.home_living);
        // Nested scrolling is off, so the outer feed handles scrolling of this vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full live list on every tap. Unlike the URL-driven blocks, there is
                // nothing to check first.
                HomeLiveHolder.this.context.startActivity(new Intent(HomeLiveHolder.this.context, LiveOriginalActivity.class));
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeLive data) {
        // The first bind creates the adapter and attaches itemClick. Later binds only swap the
        // list, so the hook is set exactly once.
        if (adapter == null) {
            adapter = new LiveAdapter(context, data.getLiveList());
            adapter.setItemInternalClick(itemClick);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(data.getLiveList());
        }
    }

    private final OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            LiveItem item = adapter.getItem(position);
            // A live without a content URL has nothing to open, so the tap is dropped and the
            // playing listener is not told either.
            if (item == null || TextUtils.isEmpty(item.getLiveContentUrl())) {
                return;
            }
            // The listener is told before the activity starts, and only with the live id.
            if (playingListener != null) {
                playingListener.OnLivePaly(item.getLiveId());
            }
            // ex_url gets the live content URL and ex_data gets the cover image URL.
            Intent intent = new Intent(context, LivingActivity.class);
            intent.putExtra("ex_url", item.getLiveContentUrl());
            intent.putExtra("ex_data", item.getLiveImg());
            context.startActivity(intent);
        }
    };

    public void setMuteChangeListener(News24VideoHolder.OnMuteChangeListener muteChangeListener) {
        this.muteChangeListener = muteChangeListener;
    }

    public void setFullClickListener(News24VideoHolder.OnPlayerFullClickListener fullClickListener) {
        this.fullClickListener = fullClickListener;
    }

    /** The mute state the block's sound follows. */
    public void setLiveMute(boolean mute) {
        isMute = mute;
    }

    /** True from onIResume until the block is prepared again (onPrepared) or paused. */
    public boolean isResuming() {
        return resuming;
    }

    public void onPrepared() {
        resuming = false;
    }

    @Override
    public int onIResume() {
        // Each life callback returns 0; the holder's state is only the resuming flag.
        resuming = true;
        return 0;
    }

    @Override
    public int onIPause() {
        resuming = false;
        return 0;
    }

    @Override
    public int onIDestory() {
        resuming = false;
        return 0;
    }

    @Override
    public void setHasInManager(boolean flag) {
        hasInManager = flag;
    }

    @Override
    public boolean hasInManager() {
        return hasInManager;
    }

    @Override
    public void setLifeMode(int lifemode) {
    }

    public interface OnLivePlayingListener {
        /** A live of the block was opened; id is its liveId. */
        void OnLivePaly(String id);
    }

    private static class LiveAdapter extends BaseHolderAbsAdapter<LiveItem, LiveCardHolder> {

        LiveAdapter(Context context, List<LiveItem> data) {
            super(context, data);
        }

        @Override
        public LiveCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cards reuse the item_special layout; LiveCardHolder looks up that layout's
            // iv_item_special and tv_item_special views.
            View v = LayoutInflater.from(context).inflate(R.layout.item_special, parent, false);
            LiveCardHolder holder = new LiveCardHolder(context, v);
            holder.setInternalClick(this);
            return holder;
        }
    }

    /** One live: its picture and title. */
    private static class LiveCardHolder extends BaseRecylerHolder<LiveItem> implements View.OnClickListener {
        private ImageView img;
        private TextView name;

        LiveCardHolder(Context context, View itemView) {
            super(context, itemView);
            // Views are found directly here rather than through ButterKnife, which is why
            // initInject is empty.
            img = (ImageView) itemView.findViewById(R.id.iv_item_special);
            name = (TextView) itemView.findViewById(R.id.tv_item_special);
            // The whole card is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        protected void initInject() {
        }

        @Override
        public void setData(LiveItem item) {
            name.setText(item.getTitle());
            // Clearing the drawable when a live has no picture keeps a recycled card from showing
            // the previous live's image.
            if (!TextUtils.isEmpty(item.getLiveImg())) {
                GlideUtil.loadImgLarge169Def(context, item.getLiveImg(), img);
            } else {
                img.setImageDrawable(null);
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is updating.
            // The position is passed on unchanged.
            if (internalClick != null) {
                internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
            }
        }
    }
}
