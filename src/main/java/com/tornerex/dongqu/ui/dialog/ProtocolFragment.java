/*
 * Builds its text from the fragment arguments: "title" for the heading and the string arguments
 * "1", "2", ... joined with newlines as the body. OK only closes the dialog.
 */
package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.dongqu.R;

/**
 * Shows a publishing protocol: the argument "title" and the numbered items "1", "2", ... in order.
 */
public class ProtocolFragment extends BaseDialogFragment {

    @Override
    protected int getContentRes() {
        return R.layout.dia_protocol_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        // Missing arguments act as an empty bundle, giving an empty title and an empty body.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) dialog.findViewById(R.id.dia_protocol_title)).setText(args.getString("title", ""));
        StringBuilder sb = new StringBuilder();
        // Stops at the first number that is missing or empty: with "1", "2" and "4" set, only
        // items 1 and 2 are shown.
        for (int i = 1; !TextUtils.isEmpty(args.getString(String.valueOf(i))); i++) {
            // A newline goes only between items, never before the first one.
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(args.getString(String.valueOf(i)));
        }
        ((TextView) dialog.findViewById(R.id.dia_protocol_content)).setText(sb);
        dialog.findViewById(R.id.dia_protocol_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
