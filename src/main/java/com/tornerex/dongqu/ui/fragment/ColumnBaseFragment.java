package com.tornerex.dongqu.ui.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.ruihang.generalibrary.ui.util.FloatVideoUtils2;
import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.ui.dialog.NetModeDiaFragment;
import com.tornerex.dongqu.ui.utils.OnFullClick;
import com.tornerex.dongqu.ui.widget.BasePlayerView;

/**
 * Base of a column page (one tab of a column pager). It holds the column's address, tag and id,
 * and turns the fragment's lifecycle, the pager's user-visible hint, its own hidden state and its
 * parent's into onFragmentShow / onFragmentUnShowed. Pages that play video get the orientation
 * changes and the mobile-network prompt here.
 */
public class ColumnBaseFragment extends BaseFragment {

    /** The column's list address (FocusColumn.channelUrl). */
    protected String channelUrl;
    protected String channelId;
    /** The column's name, used as the 栏目 of tracked events. */
    protected String tag;
    /** 活动 column: the list shows activity rows. */
    protected boolean isAct;
    protected int indexInViewPager;
    /** False while the page that holds this pager is hidden. */
    protected boolean isParentShowing = true;
    /** Set by pages that colour the status bar when their hidden state changes. */
    protected boolean isCoverStatusColor;
    protected String subscribeUrl;

    protected FloatVideoUtils2 floatVideoUtils;
    protected NetModeDiaFragment netModeDiaFragment;

    /** True while the page is in front of the user (between onFragmentShow and onFragmentUnShowed). */
    protected boolean isFront;

    private boolean isHiddenNow;
    private boolean isShowingNow;
    private boolean isResumedNow;
    private boolean hasShowed;

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAct(boolean act) {
        isAct = act;
    }

    public void setIndexInViewPager(int indexInViewPager) {
        this.indexInViewPager = indexInViewPager;
    }

    public int getIndexInViewPager() {
        return indexInViewPager;
    }

    public void setParentShowing(boolean parentShowing) {
        isParentShowing = parentShowing;
    }

    public void setSubscribeUrl(String subscribeUrl) {
        this.subscribeUrl = subscribeUrl;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    /**
     * The views are bound: set up listeners, layout managers and adapters.
     */
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
    }

    /**
     * The page came in front of the user. isFirstShow is true only the first time; fromHidden
     * tells that a hidden change (of this page or its parent) brought it.
     */
    protected boolean onFragmentShow(boolean isFirstShow, boolean fromHidden) {
        return true;
    }

    /**
     * The page left the user's sight (pager moved on, hidden, or paused).
     */
    protected void onFragmentUnShowed(boolean fromHidden) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkShowing(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHiddenNow = hidden;
        checkShowing(true);
    }

    /** The resumed page is checked once the pass that resumed it is over (see onResume). */
    private final Runnable checkAfterResume = new Runnable() {
        @Override
        public void run() {
            checkShowing(false);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        isResumedNow = true;
        // A pager resumes its pages while it is being filled and may move to another page in the
        // same pass (TvFragment opens on its radio tab so), so the page it left never shows.
        new Handler(Looper.getMainLooper()).post(checkAfterResume);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumedNow = false;
        checkShowing(false);
    }

    private void checkShowing(boolean fromHidden) {
        boolean showing = isResumedNow && getView() != null && getUserVisibleHint()
                && !isHiddenNow && isParentShowing;
        // A page of a hidden tab is out of sight too, whichever page its parent last told.
        for (Fragment p = getParentFragment(); showing && p != null; p = p.getParentFragment()) {
            showing = !p.isHidden();
        }
        if (showing == isShowingNow) {
            return;
        }
        isShowingNow = showing;
        isFront = showing;
        if (showing) {
            boolean first = !hasShowed;
            hasShowed = true;
            onFragmentShow(first, fromHidden);
        } else {
            onFragmentUnShowed(fromHidden);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onChangedToLandscape(newConfig);
        } else {
            onChangedToPortrait(newConfig);
        }
    }

    protected void onChangedToLandscape(Configuration newConfig) {
        if (floatVideoUtils != null) {
            floatVideoUtils.onChangeToPortraitLandscape();
        }
    }

    protected void onChangedToPortrait(Configuration newConfig) {
        if (floatVideoUtils != null) {
            floatVideoUtils.setScrolledY(getCurrentScrollY());
            floatVideoUtils.onChangeToPortrait();
        }
    }

    /** How far the page has scrolled, for the floating player to follow. */
    protected int getCurrentScrollY() {
        return 0;
    }

    protected void actionToPortrait() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected void actionToLandscape() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Makes the floating player over anchor inside container; true when it was made now, false
     * when it already existed.
     */
    protected boolean initFloat(View anchor, AbsoluteLayout container, int topOffset) {
        if (floatVideoUtils != null) {
            return false;
        }
        floatVideoUtils = new FloatVideoUtils2(getContext(), anchor, container, topOffset, false);
        return true;
    }

    /**
     * An inline player of this page: off Wi-Fi it asks first (showNetDialog), and its full-screen
     * button turns the screen.
     */
    protected void initVideoPlayer(BasePlayerView playerView) {
        playerView.setNetPromt(new INetPromt() {
            @Override
            public boolean onNetPromt() {
                showNetDialog();
                return false;
            }
        });
        playerView.setFullClick(new OnFullClick() {
            @Override
            public void onFullClick(StandardGSYVideoPlayer player, boolean isFull) {
                onFullClicked(player, isFull);
            }
        });
    }

    /**
     * A player's full-screen button: isFull tells it is full screen now, so it goes back to the
     * page in portrait; otherwise it fills the window in landscape.
     */
    public void onFullClicked(StandardGSYVideoPlayer player, boolean isFull) {
        if (isFull) {
            StandardGSYVideoPlayer.backFromWindowFull(getContext());
            actionToPortrait();
        } else {
            player.startWindowFullscreen(getContext(), true, true);
            actionToLandscape();
        }
    }

    /**
     * Asks whether to play on the mobile network; pages with players show their dialog here.
     */
    protected void showNetDialog() {
    }

    @Override
    public void onDestroyView() {
        if (floatVideoUtils != null) {
            floatVideoUtils.onDestory();
            floatVideoUtils = null;
        }
        isShowingNow = false;
        isFront = false;
        super.onDestroyView();
    }
}
