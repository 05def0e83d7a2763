// Stand-in for the GoCoder SDK's WZStatusCallback (the SDK is not served): a broadcast's progress.
package com.lanteza.gocoder.sdk.api.status;

public interface WZStatusCallback {

    void onWZStatus(WZStatus status);

    void onWZError(WZStatus status);
}
