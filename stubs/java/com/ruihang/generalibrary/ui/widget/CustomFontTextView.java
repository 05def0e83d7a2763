// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the text view used across the app's layouts (an AppCompat text view with two drawable helpers).
package com.ruihang.generalibrary.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomFontTextView extends AppCompatTextView {

    private ValueAnimator enlargeAnimator;

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the compound drawables (left, top, right, bottom) with the bounds they already have. */
    public void setDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        setCompoundDrawables(left, top, right, bottom);
    }

    /** Lets the left drawable swell to 1.5 times its size and shrink back (a tap on a like). */
    public void setDrawableEnlarge() {
        final Drawable drawable = getCompoundDrawables()[0];
        if (drawable == null) {
            return;
        }
        if (enlargeAnimator != null) {
            enlargeAnimator.end();
        }
        final Rect origin = new Rect(drawable.getBounds());
        enlargeAnimator = ValueAnimator.ofFloat(1f, 1.5f, 1f);
        enlargeAnimator.setDuration(300);
        enlargeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (Float) animation.getAnimatedValue();
                int dw = (int) (origin.width() * (scale - 1) / 2);
                int dh = (int) (origin.height() * (scale - 1) / 2);
                drawable.setBounds(origin.left - dw, origin.top - dh, origin.right + dw, origin.bottom + dh);
                invalidate();
            }
        });
        enlargeAnimator.start();
    }
}
