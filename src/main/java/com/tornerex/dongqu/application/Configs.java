package com.tornerex.dongqu.application;

import android.text.TextUtils;

import com.tornerex.dongqu.ui.widget.SingleToast;

/**
 * App-wide settings.
 */
public class Configs {

    /**
     * The server's base address; relative request URLs are joined to it.
     */
    public static final String BASE_URL = "http://media.example/";

    /**
     * Error code with which the server refuses a post that did not pass its content examination;
     * its msg says why.
     */
    public static final int CODE_EXAMINATION_REFUSED = 403;

    /**
     * Shows the server's reason when a post was refused by the examination and returns true, so
     * the caller skips its own generic failure toast; any other error returns false.
     */
    public static boolean disableExamination(int code, String msg) {
        if (code != CODE_EXAMINATION_REFUSED || TextUtils.isEmpty(msg)) {
            return false;
        }
        if (App.getInstance() != null) {
            SingleToast.showCenterToast(App.getInstance(), msg);
        }
        return true;
    }
}
