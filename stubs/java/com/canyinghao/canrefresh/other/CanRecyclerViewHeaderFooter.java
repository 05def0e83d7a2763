package com.canyinghao.canrefresh.other;

// Stand-in for CanRefresh's CanRecyclerViewHeaderFooter: the view that sits as a list's header or
// footer in a layout. The code only binds it by type, so it is a plain RelativeLayout here.

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CanRecyclerViewHeaderFooter extends RelativeLayout {

    public CanRecyclerViewHeaderFooter(Context context) {
        super(context);
    }

    public CanRecyclerViewHeaderFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanRecyclerViewHeaderFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
