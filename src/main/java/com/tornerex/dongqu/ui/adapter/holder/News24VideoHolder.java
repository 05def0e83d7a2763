/*
 * Binds a news item to a list row that either plays its video inline through a BasePlayerView or,
 * when the item has no media URL, shows a static cover image instead. setData picks the mode,
 * records it in isCanPlay, wires the player callbacks and defers the player's setUp through the
 * shared handler. playVideo, pauseVideo, onResume and onDestory then drive the player only while
 * isCanPlay is true, and they show or hide the play overlay video_play alongside. A tap on the
 * overlay goes to the NewsItemClickListener, while a tap on the title logs an analytics event and
 * opens the item through SkipUtil.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.fragment.GreatestFragment;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.OnFullClick;
import com.tornerex.dongqu.ui.utils.SampleListener;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;
import com.tornerex.dongqu.ui.widget.BasePlayerView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;

public class News24VideoHolder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {

    @BindView(R.id.item_news_video_title)
    protected CustomFontTextView item_news_title_video;

    @BindView(R.id.item_news_video_date)
    protected CustomFontTextView item_news_date_video;

    @BindView(R.id.item_news_video_views)
    protected CustomFontTextView item_news_views_video;

    @BindView(R.id.item_video_image)
    protected CustomEXImageView video_no_img;

    /**
     * Play overlay image. Every playback method changes its visibility: it is visible while paused
     * or idle and gone while playing.
     */
    @BindView(R.id.item_news_24_video_media)
    protected ImageView video_play;
    /**
     * Gets the row's current item when the play overlay is tapped, and only if a listener has been
     * set.
     */
    public interface NewsItemClickListener {
        void OnItemClick(NewsItem t);
    }
    /**
     * Last item passed to setData. The delayed runnable and the click handlers read this field
     * when they run, so they see the most recently bound item, not the one bound when they were
     * created.
     */
    private NewsItem temp;

    /**
     * Created on the thread that builds the holder. It carries the delayed setup and end-of-video
     * work, and onDestory removes all of it.
     */
    private Handler handler = new Handler();
    private NewsItemClickListener listener;
    /**
     * True only when the bound item has a non-empty media URL. It gates every player call in the
     * play, pause, resume and destroy methods.
     */
    private boolean isCanPlay = false;
    private boolean isStop = false;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    /**
     * Tracks what playVideo, pauseVideo, onResume and onDestory last asked the player to do, not
     * the player's own reported state.
     */
    private boolean isPlaying = false;
    /**
     * Registers this holder as the row's click listener; onClick has an empty body, so a row tap
     * itself does nothing here.
     */
    public News24VideoHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @BindView(R.id.video_player)
    public BasePlayerView playerView;


    public interface OnPlayerFullClickListener{
        void onFullClick(boolean isFull);
    }

    private OnPlayerFullClickListener fullClickListener;

    public void setFullClickListener(OnPlayerFullClickListener fullClickListener) {
        this.fullClickListener = fullClickListener;
    }

    public interface OnMuteChangeListener{
        void OnMuteChange(boolean isMute);
    }

    private OnMuteChangeListener muteChangeListener;

    public void setMuteChangeListener(OnMuteChangeListener muteChangeListener) {
        this.muteChangeListener = muteChangeListener;
    }

    public void setListener(NewsItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passes straight to the player view, with no isCanPlay check.
     */
    public void setMute(boolean isMute) {
        playerView.setMute(isMute);
    }

    public void setCanPlay(boolean canPlay) {
        isCanPlay = canPlay;
    }


    public boolean isCanPlay() {
        return isCanPlay;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    /**
     * 点击播放
     */
    public void playVideo() {
        // Without a playable URL nothing starts, but the overlay below is still hidden.
        if (playerView!=null && isCanPlay) {
            playerView.startPlayLogic();
            playerView.setEnabled(true);
            isPlaying = true;
        }
        video_play.setVisibility(View.GONE);
    }


    /**
     * 点击暂停
     */
    public void pauseVideo() {
        // Pauses, disables, releases and hides the controls, in that order, and only for a
        // playable item.
        if (playerView!=null && isCanPlay) {
            isPlaying = false;
            playerView.onVideoPause();
            playerView.setEnabled(false);
            playerView.release();
            playerView.hideBottom();
        }
        // The overlay comes back even when the item had no video to pause.
        video_play.setVisibility(View.VISIBLE);
    }

    public void onResume() {
        if (playerView!=null && isCanPlay ) {
            // only resume a player that is currently paused
            if (playerView.getStatus() == 2) {
                isPlaying = true;
                playerView.onVideoResume();
                // Re-applies the player's own mute flag right after resuming.
                playerView.setMute(playerView.isMute());
            }
        }
        // Hidden even when no resume took place, for example when the status check above fails.
        video_play.setVisibility( View.GONE);
    }

    @Override
    public void setData(final NewsItem t) {
        temp = t;
        // Only items of news type 3 are bound. Any other type returns after storing temp and
        // leaves every view as it was.
        if (t.getNewsType() != 3) {
            return;
        }
        item_news_title_video.setText(temp.getDataTitle());
        // A null source becomes an empty string, and an empty source hides the view entirely.
        item_news_date_video.setText(temp.getNewsSource() == null ? "" : temp.getNewsSource());
        if (TextUtils.isEmpty(temp.getNewsSource())) {
            item_news_date_video.setVisibility(View.GONE);
        }else{
            item_news_date_video.setVisibility(View.VISIBLE);
        }
        item_news_views_video.setText(UIUtils.getReadingNumber(t.getReadCount()));
        // An empty or null media URL gives image-only mode: the player is hidden and the cover is
        // loaded with the memory cache skipped.
        if (TextUtils.isEmpty(temp.getNewsMediaUrl())){
            setCanPlay(false);
            playerView.setVisibility(View.GONE);
            video_no_img.setVisibility(View.VISIBLE);
            GlideUtil.getGlideWithLarge169DefNotFit(context, temp.getNewsImage()).skipMemoryCache(true).into(video_no_img);
        }else {
            setCanPlay(true);
            video_no_img.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            // When the row sits in a GreatestFragment, the player takes on that fragment's current
            // mute setting.
            if (fragment!=null && fragment instanceof GreatestFragment){
                playerView.setMute(((GreatestFragment) fragment).isMute);
            }
            // A full-screen toggle goes first to the hosting GreatestFragment, then to
            // fullClickListener if one is set.
            playerView.setFullClick(new OnFullClick() {
                @Override
                public void onFullClick(StandardGSYVideoPlayer player, boolean isFullscreen) {
                    if (fragment!=null && fragment instanceof GreatestFragment) {
                        ((GreatestFragment) fragment).onFullClicked(player,isFullscreen);
                    }
                    if (fullClickListener != null) {
                        fullClickListener.onFullClick(isFullscreen);
                    }
                }
            });
            playerView.setStandardVideoAllCallBack(new SampleListener(){
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                }
            });
            // Forwards the player's mute toggle state to muteChangeListener when one is set.
            playerView.setMuteChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (muteChangeListener!=null) {
                        muteChangeListener.OnMuteChange(isChecked);
                    }
                }
            });
            playerView.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
                @Override
                public void OnPlaying() {
                    video_play.setVisibility(View.GONE);
                }

                @Override
                public void OnEnd() {
                    // On end, waits 100 ms and then pauses, which releases the player and restores
                    // the overlay. The null check covers views that were unbound in the meantime.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (playerView!=null){
                                pauseVideo();
                                video_play.setVisibility(View.VISIBLE);
                                playerView.hideBottom();
                            }

                        }
                    },100);
                }

                @Override
                public void OnError() {

                }

                @Override
                public void OnStop() {

                }
            });
            // Setup runs 200 ms later and reads temp at that moment, so if setData runs again
            // before then, the newer item's image and URL are the ones used.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (playerView.getThumbImge() != null && context!=null) {
                        GlideUtil.getGlideWithLarge169DefNotFit(context, temp.getNewsImage()).into(playerView.getThumbImge());
                    }
                    // Loads the URL with the second argument false and an empty title, then hides
                    // the controls until playback is asked for.
                    playerView.setUp(temp.getNewsMediaUrl(), false, "");
                    playerView.hideBottom();
                }
            },200);
        }
        // The overlay is made visible in both branches, including image-only rows.
        video_play.setVisibility(View.VISIBLE);
        video_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing without a listener. With one, it hides the overlay, shows
                // the controls and passes the current item on.
                if (listener!=null) {
                    video_play.setVisibility(View.GONE);
                    playerView.showBottom();
                    listener.OnItemClick(temp);
                }
            }
        });
        item_news_title_video.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                if (temp == null) {
                    Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // rawInfo holds the page, column and position pairs, and info adds the action
                // type. The event is tracked against activity if present, otherwise against
                // fragment, and not at all if both are null.
                ArrayList<Pair> rawInfo = new ArrayList<>();
                rawInfo.add(new Pair("页面","首页"));
                rawInfo.add(new Pair("栏目","精选"));
                rawInfo.add(new Pair("位置","24小时"));
                ArrayList<Pair> info = new ArrayList<>();
                info.addAll(rawInfo);
                info.add(new Pair("行为类型","点击"));
                if (activity!=null) {
                    GridsumWebDissector.getInstance().trackEvent(activity,"",temp.getNewsTitle(),"",200,info);
                }else{
                    if (fragment!=null) {
                        GridsumWebDissector.getInstance().trackEvent(fragment,"",temp.getNewsTitle(),"",200,info);
                    }
                }


                // The same page pairs, without the action type, are turned into a map for
                // SkipUtil.
                HashMap map = new HashMap<>();
                for (Pair p : rawInfo) {
                    map.put(p.first, p.second);
                }
                SkipUtil.skipWithNewsItem(context, temp, map);
            }
        });
    }

    @Override
    public void setItemMode(int mode) {
        super.setItemMode(mode);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Drops all pending delayed setup and end-of-video runnables so they cannot touch a
        // destroyed holder.
        handler.removeCallbacksAndMessages(null);
        if (itemView!=null){
            itemView.setOnClickListener(null);
        }
        // Same teardown as pauseVideo, minus hiding the controls and the overlay change.
        if (playerView!=null && isCanPlay) {
            isPlaying = false;
            playerView.onVideoPause();
            playerView.setEnabled(false);
            playerView.release();
        }
    }

    private boolean resuming = false;

    public boolean isResuming() {
        return resuming;
    }

    /**
     * Clears resuming and forwards the prepared event to the player view when it exists.
     */
    public void onPrepared(){
        resuming = false;
        if (playerView!=null) {
            playerView.onPrepared();
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
    }

    @Override
    public void onClick(View v) {
    }

}
