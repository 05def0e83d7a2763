// Stand-in for the GoCoder SDK's WZCameraView (the SDK is not served): the view the camera preview
// is drawn into. No camera runs here; it keeps whether the preview was started.
package com.lanteza.gocoder.sdk.api.devices;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WZCameraView extends FrameLayout {

    private boolean previewing;

    public WZCameraView(Context context) {
        super(context);
    }

    public WZCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }
}
