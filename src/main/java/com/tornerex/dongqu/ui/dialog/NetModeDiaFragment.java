/*
 * A two-button prompt shown before playback on the mobile network. Either tap sends one message to
 * callBack and then closes the dialog.
 */
package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.dongqu.R;

/**
 * Asks before playing on the mobile network: cancel reports what 101, play reports what 202.
 */
public class NetModeDiaFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final int WHAT_CANCEL = 101;
    public static final int WHAT_PLAY = 202;

    /**
     * Kept so onClick can tell the two buttons apart by identity.
     */
    private View cancelV;
    private View sureV;

    @Override
    protected int getContentRes() {
        return R.layout.dia_net_mode_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        cancelV = dialog.findViewById(R.id.dia_net_mode_cancel);
        sureV = dialog.findViewById(R.id.dia_net_mode_sure);
        cancelV.setOnClickListener(this);
        sureV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        // Any view other than the play button counts as cancel.
        msg.what = v == sureV ? WHAT_PLAY : WHAT_CANCEL;
        // The callback runs before dismissal, so the dialog is still attached while the message is
        // handled.
        if (callBack != null) {
            callBack.onCallBackMsg(this, msg);
        }
        dismissAllowingStateLoss();
    }
}
