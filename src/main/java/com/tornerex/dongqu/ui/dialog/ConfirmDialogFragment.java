/*
 * Shows the publish-failure message from resources with a single OK button, and only closes when
 * it is tapped, reporting nothing to a callback.
 */
package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.dongqu.R;

/**
 * Tells that a publish failed (an upload did not go through) and asks to try again.
 */
public class ConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @Override
    protected int getContentRes() {
        return R.layout.dia_confirm_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        ((TextView) dialog.findViewById(R.id.dia_confirm_msg)).setText(R.string.rebllion_publish_failure);
        // The layout has two buttons; the cancel one is hidden so only OK is offered.
        dialog.findViewById(R.id.dia_confirm_cancel).setVisibility(View.GONE);
        // Only OK gets a listener, so onClick has just that one button to handle.
        dialog.findViewById(R.id.dia_confirm_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismissAllowingStateLoss();
    }
}
