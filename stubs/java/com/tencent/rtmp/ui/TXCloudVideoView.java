package com.tencent.rtmp.ui;

// Stand-in for Tencent LiteAV's TXCloudVideoView: the view a camera preview is drawn into. No
// camera runs here, so it stays an empty FrameLayout.

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
