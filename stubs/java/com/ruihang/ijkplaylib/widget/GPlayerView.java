// Stand-in for the maker's library com.ruihang.ijkplaylib (not served by any registry): the video
// player view. It renders no video here; it keeps the address, clarity, play state and full-screen
// state and drives its top and bottom controllers as the player would.
package com.ruihang.ijkplaylib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ruihang.ijkplaylib.bean.IPlayClarity;

public class GPlayerView extends FrameLayout {

    /** How long the panels stay up when the top controller lets them hide. */
    public static final long PANL_SHOW_TIME = 3000;

    private final RelativeLayout topPanl;
    private final RelativeLayout bottomPanl;
    private IGPlayerTopControll topControll;
    private IGPlayerBottomControll bottomControll;
    private String videoPath;
    private IPlayClarity clarity;
    private boolean isLive;
    private boolean isPlaying;
    private boolean isFullScreen;
    private boolean isPanlShowing;

    private final Runnable hidePanl = new Runnable() {
        @Override
        public void run() {
            hidePanl();
        }
    };

    public GPlayerView(Context context) {
        this(context, null);
    }

    public GPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        topPanl = new RelativeLayout(context);
        addView(topPanl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomPanl = new RelativeLayout(context);
        addView(bottomPanl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPanlShowing) {
                    hidePanl();
                } else {
                    showPanl();
                }
            }
        });
    }

    /** Replaces the top controller; the old one is detached and its views removed. */
    public void setTopControll(IGPlayerTopControll controll) {
        if (topControll != null) {
            topControll.onDetach(topPanl);
            topPanl.removeAllViews();
        }
        topControll = controll;
        if (controll != null) {
            controll.onAddingView(this, LayoutInflater.from(getContext()), topPanl);
            if (isFullScreen) {
                controll.onLandscape();
            } else {
                controll.onPortrait();
            }
        }
    }

    public IGPlayerTopControll getTopControll() {
        return topControll;
    }

    /** Replaces the bottom controller and adds its views. */
    public void setBottomControll(IGPlayerBottomControll controll) {
        if (bottomControll != null) {
            bottomControll.onDestory();
        }
        bottomPanl.removeAllViews();
        bottomControll = controll;
        if (controll != null) {
            View view = controll.onCreateView(this, LayoutInflater.from(getContext()), bottomPanl);
            if (view.getParent() == null) {
                bottomPanl.addView(view);
            }
            controll.onUpdateUI(isPlaying, isLive, !isFullScreen);
        }
    }

    public IGPlayerBottomControll getBottomControll() {
        return bottomControll;
    }

    /** The address to play and whether it is a live stream; stops what played before. */
    public void setVideoPath(String path, boolean isLive) {
        this.videoPath = path;
        this.isLive = isLive;
        setPlaying(false);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isLive() {
        return isLive;
    }

    /** Switches to the clarity: its address becomes the one played, the top controller is told. */
    public void setClarity(IPlayClarity clarity) {
        this.clarity = clarity;
        if (clarity != null && clarity.getClarityUrl() != null) {
            videoPath = clarity.getClarityUrl();
        }
        if (topControll != null) {
            topControll.onClarityChange(clarity);
        }
    }

    public IPlayClarity getClarity() {
        return clarity;
    }

    /** Starts playing the address (nothing happens without one). */
    public void start() {
        if (videoPath != null) {
            setPlaying(true);
        }
    }

    public void pause() {
        setPlaying(false);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    private void setPlaying(boolean playing) {
        isPlaying = playing;
        if (bottomControll != null) {
            bottomControll.onUpdateUI(isPlaying, isLive, !isFullScreen);
        }
    }

    /** Full screen (landscape) or not; refused when the bottom controller cannot change screen. */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen == isFullScreen || (bottomControll != null && !bottomControll.canChangeScreen())) {
            return;
        }
        isFullScreen = fullScreen;
        if (topControll != null) {
            if (fullScreen) {
                topControll.onLandscape();
            } else {
                topControll.onPortrait();
            }
        }
        if (bottomControll != null) {
            bottomControll.onUpdateUI(isPlaying, isLive, !isFullScreen);
        }
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setHasBarrage(boolean has) {
        if (topControll != null) {
            topControll.setHasBarrage(has);
        }
        if (bottomControll != null) {
            bottomControll.setHasBarrage(has);
        }
    }

    /** Shows the panels; they hide after PANL_SHOW_TIME unless the top controller keeps them. */
    public void showPanl() {
        isPanlShowing = true;
        topPanl.setVisibility(VISIBLE);
        bottomPanl.setVisibility(VISIBLE);
        removeCallbacks(hidePanl);
        boolean keep = topControll != null && topControll.onShowPanl(isFullScreen, isLive, isPlaying);
        if (!keep) {
            postDelayed(hidePanl, PANL_SHOW_TIME);
        }
    }

    public void hidePanl() {
        isPanlShowing = false;
        removeCallbacks(hidePanl);
        bottomPanl.setVisibility(GONE);
        if (topControll != null) {
            topControll.onHidePanl(isFullScreen, isLive, isPlaying);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE && topControll != null) {
            topControll.onPlayerHide(this);
        }
    }

    /** Stops and lets both controllers go. */
    public void release() {
        removeCallbacks(hidePanl);
        isPlaying = false;
        if (topControll != null) {
            topControll.onDetach(topPanl);
            topControll.onDestory();
            topControll = null;
        }
        topPanl.removeAllViews();
        if (bottomControll != null) {
            bottomControll.onDestory();
            bottomControll = null;
        }
        bottomPanl.removeAllViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hidePanl);
        super.onDetachedFromWindow();
    }
}
