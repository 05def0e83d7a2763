package com.heaven7.android.dragflowlayout;

// Stand-in for heaven7's DragFlowLayout: item views from a DragAdapter laid out in rows. A long
// press picks an item up; dropping it on another item moves it to that item's place.

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DragFlowLayout extends ViewGroup {

    private final List<IViewObserver> observers = new ArrayList<>();
    private final DragItemManager itemManager = new DragItemManager();
    private final int touchSlop;
    private DragAdapter adapter;

    private float downX;
    private float downY;
    private int pressedIndex = -1;
    private View draggedView;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (pressedIndex < 0 || pressedIndex >= getChildCount()) {
                return;
            }
            draggedView = getChildAt(pressedIndex);
            draggedView.setAlpha(0.7f);
            // Raised so it is drawn above the others while it follows the finger.
            draggedView.setTranslationZ(8 * getResources().getDisplayMetrics().density);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    };

    public DragFlowLayout(Context context) {
        this(context, null);
    }

    public DragFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragAdapter(DragAdapter adapter) {
        this.adapter = adapter;
    }

    public DragItemManager getDragItemManager() {
        return itemManager;
    }

    public void addViewObserver(IViewObserver observer) {
        observers.add(observer);
    }

    /** Moves the item at from to index to, as a drop does; observers see a remove then an add. */
    public void moveItem(int from, int to) {
        if (from == to || from < 0 || to < 0 || from >= getChildCount() || to >= getChildCount()) {
            return;
        }
        View child = getChildAt(from);
        removeChildAt(from);
        addChildAt(child, to);
    }

    private void addChildAt(View child, int index) {
        addView(child, index);
        for (IViewObserver o : new ArrayList<>(observers)) {
            o.onAddView(child, index);
        }
    }

    private void removeChildAt(int index) {
        View child = getChildAt(index);
        removeViewAt(index);
        for (IViewObserver o : new ArrayList<>(observers)) {
            o.onRemoveView(child, index);
        }
    }

    private int indexAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != draggedView && c.getVisibility() != GONE
                    && x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pressedIndex = indexAt(downX, downY);
                if (pressedIndex >= 0) {
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggedView == null && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                break;
            default:
                break;
        }
        return draggedView != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (draggedView == null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(longPress);
            }
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && pressedIndex >= 0;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                draggedView.setTranslationX(ev.getX() - downX);
                draggedView.setTranslationY(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View dropped = draggedView;
                int target = ev.getActionMasked() == MotionEvent.ACTION_UP ? indexAt(ev.getX(), ev.getY()) : -1;
                draggedView = null;
                dropped.setTranslationX(0);
                dropped.setTranslationY(0);
                dropped.setAlpha(1f);
                dropped.setTranslationZ(0);
                if (target >= 0) {
                    moveItem(indexOfChild(dropped), target);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.UNSPECIFIED ? lineWidth : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** Adds and removes items by their data; each change reaches the observers. */
    public class DragItemManager {

        @SuppressWarnings("unchecked")
        public void addItem(Object data) {
            View view = LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(), DragFlowLayout.this, false);
            int index = getChildCount();
            adapter.onBindData(view, index, data);
            addChildAt(view, index);
        }

        public void addItems(List<?> datas) {
            for (Object data : datas) {
                addItem(data);
            }
        }

        public void removeItem(Object data) {
            for (int i = 0; i < getChildCount(); i++) {
                if (data.equals(adapter.getData(getChildAt(i)))) {
                    removeChildAt(i);
                    return;
                }
            }
        }

        public void clearItems() {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                removeChildAt(i);
            }
        }
    }
}
