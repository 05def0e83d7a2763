// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the image view used across the app's layouts (a plain AppCompat image view here).
package com.ruihang.generalibrary.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CustomEXImageView extends AppCompatImageView {

    /** A width:height ratio of an image. */
    public static class InternalRatio {
        public final int width;
        public final int height;

        public InternalRatio(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public CustomEXImageView(Context context) {
        super(context);
    }

    public CustomEXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEXImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
