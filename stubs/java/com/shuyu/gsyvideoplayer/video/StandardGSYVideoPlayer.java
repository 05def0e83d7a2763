/*
 * Keeps a player's state without decoding anything: setUp resets it to normal, and startPlayLogic
 * goes to preparing, after which a posted runnable moves it to playing and fires onPrepared. The
 * start button pauses, resumes or starts. Full screen adds a same-class copy under a shared id to
 * the activity's content and hands the copy's state back when it is removed.
 */
package com.shuyu.gsyvideoplayer.video;

// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer. It decodes nothing: it keeps the address,
// title and play state (normal, preparing, playing, paused) the way the player moves through
// them, shows a cover and a start button, and can cover the window in full screen.

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int FULLSCREEN_ID = View.generateViewId();

    private final Handler handler = new Handler(Looper.getMainLooper());

    protected FrameLayout mThumbImageViewLayout;
    protected ImageView mStartButton;
    protected TextView mTitleTextView;

    protected String mUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected StandardVideoAllCallBack mStandardVideoAllCallBack;
    protected INetPromt mNetPromt;
    private StandardGSYVideoPlayer sourcePlayer;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PREPAREING) {
                setStateAndUi(CURRENT_STATE_PLAYING);
                if (mStandardVideoAllCallBack != null) {
                    mStandardVideoAllCallBack.onPrepared(mUrl, mTitle);
                }
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(0xffffffff);
        mTitleTextView.setPadding(16, 16, 16, 16);
        addView(mTitleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mStartButton = new ImageView(context);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        showState(CURRENT_STATE_NORMAL);
    }

    /** Sets the address and, as the first object, the title; the player returns to normal. */
    public boolean setUp(String url, boolean cacheWithPlay, Object... objects) {
        handler.removeCallbacks(prepared);
        mUrl = url;
        mTitle = objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
        mTitleTextView.setText(mTitle);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Starts playing the address from setUp: preparing at once, playing once prepared. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onPlayError(mUrl, mTitle);
            }
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // The library prepares the media asynchronously and reports onPrepared once the decoder is
        // ready. This stub loads nothing, so the runnable moves to playing on the next main-loop
        // pass, and a pause before then cancels it.
        handler.post(prepared);
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            if (!isWifi() && mNetPromt != null && !mNetPromt.onNetPromt()) {
                return;
            }
            startPlayLogic();
        }
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            handler.removeCallbacks(prepared);
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        handler.removeCallbacks(prepared);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** The media's length in ms; nothing is decoded here, so it stays unknown (0). */
    public int getDuration() {
        return 0;
    }

    /** Every state change goes through here; subclasses may add to it. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        showState(state);
    }

    private void showState(int state) {
        mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** A cover shown until playback starts. */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mStandardVideoAllCallBack = callBack;
    }

    public void setNetPromt(INetPromt netPromt) {
        mNetPromt = netPromt;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Landscape covers the window with a full-screen copy; portrait takes it away again. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && findFullPlayer(activity) == null) {
                startWindowFullscreen(activity, true, true);
            }
        } else {
            backFromWindowFull(activity);
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    /** Adds a copy of this player (same class, same address and state) over the whole window. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        StandardGSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            full = new StandardGSYVideoPlayer(activity);
        }
        full.setId(FULLSCREEN_ID);
        full.mIfCurrentIsFullscreen = true;
        full.sourcePlayer = this;
        full.mStandardVideoAllCallBack = mStandardVideoAllCallBack;
        full.mNetPromt = mNetPromt;
        full.setUp(mUrl, false, mTitle);
        full.setStateAndUi(mCurrentState == CURRENT_STATE_PREPAREING ? CURRENT_STATE_PLAYING : mCurrentState);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onEnterFullscreen(mUrl, mTitle);
        }
        return full;
    }

    /** Takes away the full-screen player, handing its state back; false when there was none. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        StandardGSYVideoPlayer full = activity == null ? null : findFullPlayer(activity);
        if (full == null) {
            return false;
        }
        ((ViewGroup) full.getParent()).removeView(full);
        full.handler.removeCallbacks(full.prepared);
        if (full.sourcePlayer != null) {
            full.sourcePlayer.setStateAndUi(full.mCurrentState);
        }
        if (full.mStandardVideoAllCallBack != null) {
            full.mStandardVideoAllCallBack.onQuitFullscreen(full.mUrl, full.mTitle);
        }
        return true;
    }

    private static StandardGSYVideoPlayer findFullPlayer(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewById(FULLSCREEN_ID);
        return full instanceof StandardGSYVideoPlayer ? (StandardGSYVideoPlayer) full : null;
    }

    private static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
