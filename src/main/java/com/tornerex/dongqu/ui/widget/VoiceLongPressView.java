/*
 * Tells a short tap from a long press by posting a check minTime milliseconds after ACTION_DOWN
 * and seeing whether the finger is still down when it runs. dispatchTouchEvent sets mCounter and
 * isReleased, and mLongPressRunnable reads them to pick a listener. After a long press has fired,
 * ACTION_UP reports onClickUp. Every touch event is consumed without calling super, so the view's
 * own onTouchEvent and click handling do not run.
 */
package com.tornerex.dongqu.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class VoiceLongPressView extends ImageView {

    public interface OnLongVoiceClickListener {
        void onLongClick();
        void onClickUp();
    }

    public interface OnVoiceClickListener {
        void onClick();
    }

    /**
     * Counts ACTION_DOWN presses whose delayed check has not run yet. Each down adds one, each run
     * of the runnable removes one, and a cancel resets it to 0.
     */
    private int mCounter;
    private boolean isReleased;

    public int getMinTime() {
        return minTime;
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }


    /**
     * Delay in milliseconds handed to postDelayed. A press still held when it ends counts as long.
     */
    private int minTime = 100;

    public OnVoiceClickListener getShortClickListener() {
        return shortClickListener;
    }

    public void setShortClickListener(OnVoiceClickListener shortClickListener) {
        this.shortClickListener = shortClickListener;
    }

    private OnVoiceClickListener shortClickListener;

    public OnLongVoiceClickListener getLongClickListener() {
        return longClickListener;
    }

    public void setLongClickListener(OnLongVoiceClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private OnLongVoiceClickListener longClickListener;

    public VoiceLongPressView(Context context) {
        this(context, null, 0);
    }

    public VoiceLongPressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLongPressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VoiceLongPressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * Example with minTime 100: down at 0 and up at 50 leaves isReleased true when this runs at
     * 100, so onClick fires. Holding past 100 gives mCounter 0 with isReleased false, so
     * onLongClick fires. Two quick taps leave mCounter at 2, so the first run sees 1 and reports a
     * short click.
     */
    private Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            mCounter--;
            if (mCounter <= 0 && !isReleased) {
                //the action was a long click
                if (longClickListener != null) {
                    longClickListener.onLongClick();
                }
            } else {
                //the action was a short click
                if(shortClickListener!=null)
                    shortClickListener.onClick();
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCounter++;
                isReleased = false;
                //delay the runnable by minTime
                postDelayed(mLongPressRunnable, minTime);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel before minTime drops the pending check, so no click is reported.
                if (mCounter > 0) {
                    isReleased = true;
                    removeCallbacks(mLongPressRunnable);
                    mCounter = 0;
                    break;
                }
            // Also reached from ACTION_CANCEL when mCounter is already 0, that is after the long
            // press fired, so onClickUp is still delivered.
            case MotionEvent.ACTION_UP:
                isReleased = true;
                if (mCounter <= 0) {
                    //the action was a long click
                    if (longClickListener != null) {
                        longClickListener.onClickUp();
                    }
                }
                break;
        }
        return true;
    }

}
