// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// a text that folds to a few lines and unfolds on a tap of its state row. Built in code.
package com.ruihang.generalibrary.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruihang.generalibrary.utils.DensityUtil;

/**
 * A content text above a state row (a label and an arrow). The row shows only when the text is
 * longer than SHRINK_LINES; a tap on it switches between folded (SHRINK_LINES lines) and whole.
 */
public class TextViewExpandableAnimation extends LinearLayout {

    public static final int SHRINK_LINES = 3;

    /** Lets the user of the view style the state row. */
    public interface OnStateChangeSetting {
        /** Called once when set, to fill the state label. */
        void reInitStateView(TextView textView);

        /** The state changed (or was reset); textView is the state label. */
        void onStateChanged(TextView textView, boolean isShrink);
    }

    /** Tells the user's tap on the state row. */
    public interface OnStateChangeListener {
        void onStateChange(boolean isShrink);
    }

    private final TextView contentView;
    private final LinearLayout stateLayout;
    private final TextView stateText;
    private final ImageView stateImg;
    private boolean isShrink = true;
    /** The text or state changed since the last measure (or the width did): fold anew. */
    private boolean relayout = true;
    private int lastWidth = -1;
    private OnStateChangeSetting onStateChangeSetting;
    private OnStateChangeListener onStateChangeListener;

    public TextViewExpandableAnimation(Context context) {
        this(context, null);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.parseColor("#222222"));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        stateLayout = new LinearLayout(context);
        stateLayout.setOrientation(HORIZONTAL);
        stateLayout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtil.dip2px(context, 4);
        stateLayout.setPadding(0, pad, 0, pad);
        stateText = new TextView(context);
        stateText.setTextSize(13);
        stateText.setTextColor(Color.parseColor("#4A90E2"));
        stateLayout.addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        stateImg = new ImageView(context);
        stateImg.setImageResource(android.R.drawable.arrow_down_float);
        int size = DensityUtil.dip2px(context, 12);
        LayoutParams imgLp = new LayoutParams(size, size);
        imgLp.leftMargin = pad;
        stateLayout.addView(stateImg, imgLp);
        stateLayout.setVisibility(GONE);
        stateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isShrink = !isShrink;
                showState();
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStateChange(isShrink);
                }
            }
        });
        addView(stateLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showState();
    }

    public void setText(CharSequence text) {
        contentView.setText(text);
        relayout = true;
        requestLayout();
    }

    /** Sets folded (true) or whole (false) without telling OnStateChangeListener. */
    public void resetState(boolean isShrink) {
        this.isShrink = isShrink;
        showState();
    }

    public ImageView getStateImg() {
        return stateImg;
    }

    public void setOnStateChangeSetting(OnStateChangeSetting setting) {
        this.onStateChangeSetting = setting;
        if (setting != null) {
            setting.reInitStateView(stateText);
        }
        showState();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    private void showState() {
        if (onStateChangeSetting != null) {
            onStateChangeSetting.onStateChanged(stateText, isShrink);
        } else {
            stateText.setText(isShrink ? "展开全文" : "收起");
            stateImg.setRotation(isShrink ? 0 : 180);
        }
        relayout = true;
        requestLayout();
    }

    /** Measures the whole text first; folds it and shows the state row when it is too long. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (!relayout && width == lastWidth) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        lastWidth = width;
        contentView.setMaxLines(Integer.MAX_VALUE);
        stateLayout.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView.getLineCount() > SHRINK_LINES) {
            stateLayout.setVisibility(VISIBLE);
            if (isShrink) {
                contentView.setMaxLines(SHRINK_LINES);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
