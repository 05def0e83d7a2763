// Stand-in for the GoCoder SDK's WowzaGoCoder (the SDK is not served by any registry): the SDK is
// initialised with the app's licence key. The SDK verifies a key with its own licensing code, which
// cannot be had, so this stand-in can verify none: it refuses every key it is handed.
package com.lanteza.gocoder.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.lanteza.gocoder.sdk.api.errors.WZError;

public class WowzaGoCoder {

    private static WZError lastError;

    private WowzaGoCoder() {
    }

    /** The SDK for this licence key, or null when the key is refused (see getLastError). */
    public static synchronized WowzaGoCoder init(Context context, String licenseKey) {
        if (TextUtils.isEmpty(licenseKey)) {
            lastError = new WZError("No GoCoder SDK license key was given");
        } else {
            lastError = new WZError("The GoCoder SDK license key " + licenseKey
                    + " could not be validated for " + context.getPackageName());
        }
        return null;
    }

    /** Why the last init failed. */
    public static synchronized WZError getLastError() {
        return lastError;
    }
}
