package com.tornerex.dongqu.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tornerex.dongqu.ui.utils.OnFullClick;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The app's video player: a cover picture, a bottom bar with a mute switch and a full-screen
 * button, live and radio modes (a radio keeps its cover while playing), and a status listener.
 */
public class BasePlayerView extends StandardGSYVideoPlayer {

    public interface OnPlayerStatusChanged {
        void OnPlaying();

        void OnStop();

        void OnEnd();

        void OnError();
    }

    /** Values of getStatus(). */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_ERROR = 3;

    private ImageView thumb;
    private LinearLayout bottom;
    private CheckBox muteBox;
    private boolean mute;
    private boolean living;
    private boolean radio;
    private OnPlayerStatusChanged statusListener;
    private OnFullClick fullClick;
    private CompoundButton.OnCheckedChangeListener muteChangeListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private OrientationUtils orientationUtils;

    public BasePlayerView(Context context) {
        this(context, null);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(thumb);

        bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        bottom.setBackgroundColor(0x66000000);
        muteBox = new CheckBox(context);
        muteBox.setText("静音");
        muteBox.setTextColor(0xffffffff);
        muteBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mute = isChecked;
                if (muteChangeListener != null) {
                    muteChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        bottom.addView(muteBox);
        TextView full = new TextView(context);
        full.setText("全屏");
        full.setTextColor(0xffffffff);
        full.setPadding(24, 16, 24, 16);
        full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFullButton();
            }
        });
        bottom.addView(full);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void onFullButton() {
        boolean isFull = isIfCurrentIsFullscreen();
        if (fullClick != null) {
            fullClick.onFullClick(this, isFull);
        } else if (isFull) {
            backFromWindowFull(getContext());
        } else {
            startWindowFullscreen(getContext(), true, true);
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        int old = getCurrentState();
        super.setStateAndUi(state);
        if (radio && mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        if (statusListener == null || old == state) {
            return;
        }
        if (state == CURRENT_STATE_PLAYING) {
            statusListener.OnPlaying();
        } else if (state == CURRENT_STATE_PAUSE) {
            statusListener.OnStop();
        } else if (state == CURRENT_STATE_ERROR) {
            statusListener.OnError();
        }
    }

    /**
     * Starts the address set with setUp.
     */
    public void startPlay() {
        startPlayLogic();
    }

    /**
     * The media played to its end: the player goes back to its cover and the listeners are told
     * (a live stream that stops is not an end of the programme, so OnEnd is not sent for it).
     */
    public void onCompletion() {
        release();
        if (statusListener != null && !living) {
            statusListener.OnEnd();
        }
        if (completionListener != null) {
            completionListener.onCompletion(null);
        }
    }

    /**
     * Playback is ready (again): the mute setting is applied and the listener told it plays.
     */
    public void onPrepared() {
        setMute(mute);
        if (statusListener != null && getCurrentState() == CURRENT_STATE_PLAYING) {
            statusListener.OnPlaying();
        }
    }

    public int getStatus() {
        switch (getCurrentState()) {
            case CURRENT_STATE_PLAYING:
                return STATUS_PLAYING;
            case CURRENT_STATE_PAUSE:
                return STATUS_PAUSED;
            case CURRENT_STATE_ERROR:
                return STATUS_ERROR;
            default:
                return STATUS_IDLE;
        }
    }

    /**
     * The media's length in whole seconds (0 while unknown, as for a live stream).
     */
    public int getDurationSecond() {
        return getDuration() / 1000;
    }

    public ImageView getThumbImge() {
        return thumb;
    }

    /**
     * With true, tapping the cover starts playing.
     */
    public void setThumbPlay(boolean thumbPlay) {
        if (thumbPlay) {
            thumb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPlayLogic();
                }
            });
        } else {
            thumb.setOnClickListener(null);
            thumb.setClickable(false);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (muteBox.isChecked() != mute) {
            muteBox.setChecked(mute);
        }
    }

    public boolean isMute() {
        return mute;
    }

    public void setMuteChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.muteChangeListener = listener;
    }

    public void hideBottom() {
        bottom.setVisibility(GONE);
    }

    public void showBottom() {
        bottom.setVisibility(VISIBLE);
    }

    /**
     * A live stream: its stopping is not reported as an end.
     */
    public void setLiving(boolean living) {
        this.living = living;
    }

    /**
     * A radio: only sound, so the cover stays while it plays.
     */
    public void setRadio(boolean radio) {
        this.radio = radio;
        if (mThumbImageViewLayout != null && radio) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    public void setOnPlayerStatusListener(OnPlayerStatusChanged listener) {
        this.statusListener = listener;
    }

    public void setFullClick(OnFullClick fullClick) {
        this.fullClick = fullClick;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    /**
     * Whether turning the device turns the player to full screen.
     */
    public void setOrientationChangeEnable(boolean enable) {
        if (enable && orientationUtils == null && getContext() instanceof Activity) {
            orientationUtils = new OrientationUtils((Activity) getContext(), this);
        }
        if (orientationUtils != null) {
            orientationUtils.setEnable(enable);
        }
    }

    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }
}
