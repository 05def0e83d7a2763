package com.tornerex.dongqu.ui.utils;

import android.support.v7.app.AppCompatActivity;

/**
 * Top bar of the TV player: the live player's bar (back, channel or programme title); TV has no
 * barrage, so its button stays hidden.
 */
public class TVTopControllerImp extends LivingTopControllerImp {

    public TVTopControllerImp(AppCompatActivity activity) {
        super(activity);
        setHasBarrage(false);
    }
}
