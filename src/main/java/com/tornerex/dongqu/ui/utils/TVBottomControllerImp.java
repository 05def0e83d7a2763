package com.tornerex.dongqu.ui.utils;

import android.support.v7.app.AppCompatActivity;

/**
 * Bottom bar of the TV player: play/pause and full screen, no barrage (as for a finished live).
 */
public class TVBottomControllerImp extends LivedBottomControllerImp {

    public TVBottomControllerImp(AppCompatActivity activity) {
        super(activity);
    }
}
