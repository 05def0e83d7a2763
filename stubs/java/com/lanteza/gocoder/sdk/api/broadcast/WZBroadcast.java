// Stand-in for the GoCoder SDK's WZBroadcast (the SDK is not served): sends the camera to the
// server. It needs an SDK initialised with a licence key, which the stand-in never grants, so a
// start reports the licence error.
package com.lanteza.gocoder.sdk.api.broadcast;

import com.lanteza.gocoder.sdk.api.WowzaGoCoder;
import com.lanteza.gocoder.sdk.api.errors.WZError;
import com.lanteza.gocoder.sdk.api.status.WZStatus;
import com.lanteza.gocoder.sdk.api.status.WZStatusCallback;

public class WZBroadcast {

    public void startBroadcast(WZBroadcastConfig config, WZStatusCallback callback) {
        WZError error = WowzaGoCoder.getLastError();
        callback.onWZError(new WZStatus(WZStatus.IDLE, error != null ? error : new WZError("The GoCoder SDK is not initialised")));
    }

    public void endBroadcast() {
    }
}
