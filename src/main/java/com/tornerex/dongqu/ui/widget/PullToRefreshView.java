/*
 * One value moves everything here: the header's top margin. The header sits first with a margin of
 * minus its height, which hides it above the top; the page's child follows and the footer comes
 * last. onInterceptTouchEvent takes over a drag only when the child is already at its top or
 * bottom edge, and onTouchEvent then shifts the margin. On release the layout either snaps back,
 * or pins and calls a listener; in that case refreshing blocks all pulls until a complete method
 * resets it.
 */
package com.tornerex.dongqu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout around one scrolling child: pulling down past the header refreshes, pulling up
 * past the footer (while load-more is enabled) loads more. The listeners are told once the pull
 * is released far enough; the page calls onHeaderRefreshComplete / onFooterRefreshComplete when
 * it is done.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private TextView header;
    private TextView footer;
    /**
     * Both are 50dp in pixels, e.g. 100 at density 2. The release thresholds compare the margin
     * with these.
     */
    private int headerHeight;
    private int footerHeight;
    private final int touchSlop;
    /**
     * downY is where the gesture began and decides whether to intercept. lastY moves with each
     * event, so drags are applied as steps.
     */
    private float lastY;
    private float downY;
    private int pullState = PULL_NONE;
    /**
     * True from release until onHeaderRefreshComplete or onFooterRefreshComplete. While it is set,
     * touches are neither intercepted nor moved.
     */
    private boolean refreshing;
    private boolean loadMoreEnabled = true;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (50 * density);
        footerHeight = (int) (50 * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = makeIndicator("下拉刷新");
        LayoutParams hlp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A top margin of minus the full height hides the header above the top. The child inflated
        // from XML is now at index 1.
        hlp.topMargin = -headerHeight;
        addView(header, 0, hlp);
        footer = makeIndicator("上拉加载更多");
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
    }

    private TextView makeIndicator(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        tv.setText(text);
        return tv;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerListener = listener;
    }

    /**
     * Turns pulling up for more on or off (off once the last page is shown).
     */
    public void setEnablePullLoadMoreDataStatus(boolean enable) {
        // Kept even before inflation, while footer is still null. onInterceptTouchEvent checks it
        // on each upward pull.
        loadMoreEnabled = enable;
        if (footer != null) {
            footer.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
        if (header != null) {
            header.setText("下拉刷新");
        }
        setHeaderMargin(-headerHeight);
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
        if (footer != null) {
            footer.setText("上拉加载更多");
        }
        // A pull up moved the header margin below minus its height, so resetting that margin is
        // what hides the footer again.
        setHeaderMargin(-headerHeight);
    }

    private View content() {
        // Only the child at index 1 is checked for scrolling.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (refreshing || header == null) {
            return false;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the layout itself moves as the margin
                // changes, which would shift the view-relative y.
                downY = lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - downY;
                View c = content();
                // canScrollVertically(-1) false means the child is at its top. Returning true
                // sends the rest of the gesture to onTouchEvent with pullState set.
                if (dy > touchSlop && headerListener != null && (c == null || !c.canScrollVertically(-1))) {
                    pullState = PULL_DOWN;
                    lastY = e.getRawY();
                    return true;
                }
                if (dy < -touchSlop && loadMoreEnabled && footerListener != null
                        && (c == null || !c.canScrollVertically(1))) {
                    pullState = PULL_UP;
                    lastY = e.getRawY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshing || pullState == PULL_NONE) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The finger's movement is halved. At density 2, a drag of 240px from lastY moves
                // the margin by 120, from -100 to 20; that is past 0, so a release will refresh.
                int step = (int) ((e.getRawY() - lastY) / 2);
                lastY = e.getRawY();
                int margin = headerMargin() + step;
                if (pullState == PULL_DOWN) {
                    // Clamped so a pull down never hides the header further than its resting
                    // place.
                    margin = Math.max(-headerHeight, margin);
                    header.setText(margin >= 0 ? "松开刷新" : "下拉刷新");
                } else {
                    // Clamped so a pull up never shows the header. The footer is fully in view
                    // once the margin reaches -headerHeight - footerHeight, e.g. -200 at density
                    // 2.
                    margin = Math.min(-headerHeight, margin);
                    footer.setText(margin <= -headerHeight - footerHeight ? "松开加载" : "上拉加载更多");
                }
                setHeaderMargin(margin);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                // Other actions are consumed, so the child gets nothing during a pull.
                return true;
        }
    }

    private void release() {
        int margin = headerMargin();
        int state = pullState;
        // pullState is cleared before any listener runs, so the next gesture starts fresh. The
        // listener is not null here because interception required it.
        pullState = PULL_NONE;
        if (state == PULL_DOWN && margin >= 0) {
            refreshing = true;
            header.setText("正在刷新...");
            setHeaderMargin(0);
            headerListener.onHeaderRefresh(this);
        } else if (state == PULL_UP && margin <= -headerHeight - footerHeight) {
            refreshing = true;
            footer.setText("正在加载...");
            // Pins the layout with the footer fully shown until onFooterRefreshComplete.
            setHeaderMargin(-headerHeight - footerHeight);
            footerListener.onFooterRefresh(this);
        } else {
            setHeaderMargin(-headerHeight);
        }
    }

    private int headerMargin() {
        // Casts to LinearLayout params, as set in onFinishInflate. This is reached only during a
        // pull, which needs the header to exist.
        return ((LayoutParams) header.getLayoutParams()).topMargin;
    }

    private void setHeaderMargin(int margin) {
        if (header == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.topMargin = margin;
        // Setting the params again makes the layout measure and place its children anew with the
        // new margin.
        header.setLayoutParams(lp);
    }
}
