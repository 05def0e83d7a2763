/*
 * Asks whether to report a piece of content. The caller sets the row position first; 确定 returns it
 * to callBack as Message.what, and cancel only closes the dialog.
 */
package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.dongqu.R;

/**
 * Asks to confirm reporting a row; on 确定 the row's position comes back as Message.what.
 */
public class ConfirmFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Stays 0 if setPosition is never called, so a confirmation would then report row 0.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected int getContentRes() {
        return R.layout.dia_confirm_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        ((TextView) dialog.findViewById(R.id.dia_confirm_msg)).setText("确定举报该内容吗？");
        dialog.findViewById(R.id.dia_confirm_ok).setOnClickListener(this);
        dialog.findViewById(R.id.dia_confirm_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Either button closes the dialog before the callback runs.
        dismissAllowingStateLoss();
        // Cancel sends no message at all, so the callback only ever sees confirmations.
        if (view.getId() == R.id.dia_confirm_ok && callBack != null) {
            Message msg = new Message();
            msg.what = position;
            callBack.onCallBackMsg(this, msg);
        }
    }
}
