// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// keeps a video player floating in an AbsoluteLayout over an anchor view (the cover picture).
package com.ruihang.generalibrary.ui.util;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.VideoView;

import java.lang.reflect.Method;

/**
 * In portrait the player lies over the anchor (topOffset lower, moved up by the page's scroll
 * given to setScrolledY); in landscape it fills the container. Pause and resume call the player's
 * own onVideoPause/onVideoResume (found by name: the library does not know the app's player class).
 */
@SuppressWarnings("deprecation")
public class FloatVideoUtils2 {

    private final Context context;
    private View anchor;
    private final AbsoluteLayout container;
    private final int topOffset;
    private final boolean fitAnchor;
    private View playerView;
    private int anchorLeft;
    private int anchorTop;
    private int scrolledY;
    private boolean isPortrait = true;
    private boolean isPlaying;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * @param fitAnchor true: the player takes the anchor's size; false: the container's width at 16:9
     */
    public FloatVideoUtils2(Context context, View anchor, AbsoluteLayout container, int topOffset, boolean fitAnchor) {
        this.context = context;
        this.anchor = anchor;
        this.container = container;
        this.topOffset = topOffset;
        this.fitAnchor = fitAnchor;
    }

    /** The player to float; it is moved into the container (hidden until showPlayer). */
    public void setPlayerView(View playerView) {
        if (this.playerView != null && this.playerView != playerView) {
            container.removeView(this.playerView);
        }
        this.playerView = playerView;
        if (playerView.getParent() != container) {
            if (playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            playerView.setVisibility(View.GONE);
            container.addView(playerView, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        }
    }

    /** Shows the player over the anchor, or filling the container when fullScreen. */
    public void showPlayer(View anchor, boolean fullScreen) {
        this.anchor = anchor;
        if (playerView == null) {
            return;
        }
        int[] anchorLoc = new int[2];
        int[] containerLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        container.getLocationInWindow(containerLoc);
        anchorLeft = anchorLoc[0] - containerLoc[0];
        anchorTop = anchorLoc[1] - containerLoc[1] + scrolledY;
        isPortrait = !fullScreen;
        place();
        playerView.setVisibility(View.VISIBLE);
        isPlaying = true;
    }

    /** The page's scroll in pixels; in portrait the player follows it. */
    public void setScrolledY(int scrolledY) {
        this.scrolledY = scrolledY;
        if (isPortrait) {
            place();
        }
    }

    public void onChangeToPortrait() {
        isPortrait = true;
        place();
    }

    public void onChangeToPortraitLandscape() {
        isPortrait = false;
        place();
    }

    public void onResume() {
        if (playerView != null && playerView.getVisibility() == View.VISIBLE) {
            callPlayer("onVideoResume");
            isPlaying = true;
        }
    }

    public void onPause() {
        if (playerView != null) {
            callPlayer("onVideoPause");
        }
        isPlaying = false;
    }

    /**
     * Back was pressed: a player filling the container goes back over its anchor and the press is
     * taken (true); otherwise false.
     */
    public boolean onBackPress() {
        if (playerView == null || isPortrait) {
            return false;
        }
        onChangeToPortrait();
        return true;
    }

    /** True from showPlayer or onResume until onPause or onDestory. */
    public boolean isPlaying() {
        return isPlaying;
    }

    /** True once a player has been given (setPlayerView or play) and not yet destroyed. */
    public boolean isHasInited() {
        return playerView != null;
    }

    /** Plays url in a plain VideoView floated over anchor (cover is the player's poster). */
    public void play(View anchor, String url, String cover, boolean autoStart) {
        VideoView video = playerView instanceof VideoView ? (VideoView) playerView : new VideoView(context);
        setPlayerView(video);
        video.setVideoURI(Uri.parse(url));
        showPlayer(anchor, false);
        if (autoStart) {
            video.start();
        }
    }

    /** Moves the portrait player with the list it lies over. */
    public RecyclerView.OnScrollListener getRecyclerScrollListener() {
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    setScrolledY(scrolledY + dy);
                }
            };
        }
        return scrollListener;
    }

    /** Pauses the player and takes it out of the container. */
    public void onDestory() {
        onPause();
        if (playerView != null) {
            container.removeView(playerView);
            playerView = null;
        }
        anchor = null;
    }

    private void place() {
        if (playerView == null) {
            return;
        }
        AbsoluteLayout.LayoutParams lp;
        if (!isPortrait) {
            lp = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        } else if (fitAnchor && anchor != null) {
            lp = new AbsoluteLayout.LayoutParams(anchor.getWidth(), anchor.getHeight(),
                    anchorLeft, anchorTop - scrolledY + topOffset);
        } else {
            int width = container.getWidth() > 0 ? container.getWidth()
                    : context.getResources().getDisplayMetrics().widthPixels;
            lp = new AbsoluteLayout.LayoutParams(width, width * 9 / 16, 0, anchorTop - scrolledY + topOffset);
        }
        playerView.setLayoutParams(lp);
    }

    private void callPlayer(String methodName) {
        try {
            Method method = playerView.getClass().getMethod(methodName);
            method.invoke(playerView);
        } catch (Exception e) {
            // a player without this method has nothing to pause or resume
        }
    }
}
