/*
 * Offers five type buttons. The tapped button's index in IDS plus one is the type; it is stored
 * under "rebllion_key" and then sent to callBack as Message.what.
 */
package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;

/**
 * Chooses the disclose type (1 文字 to 5 短视频). The choice is kept under "rebllion_key", where the
 * commit screens read their starting type, and sent to callBack as Message.what.
 */
public class RebllionDiaFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The order defines the type numbers: index 0 is type 1 and index 4 is type 5.
     */
    private static final int[] IDS = {R.id.dia_rebllion_type_1, R.id.dia_rebllion_type_2,
            R.id.dia_rebllion_type_3, R.id.dia_rebllion_type_4, R.id.dia_rebllion_type_5};

    @Override
    protected int getContentRes() {
        return R.layout.dia_rebllion_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        for (int id : IDS) {
            dialog.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Stays 1 if the tapped view matches none of the ids.
        int type = 1;
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == view.getId()) {
                // E.g. the third button, index 2, gives type 3.
                type = i + 1;
            }
        }
        // Saved before the callback, so anything reading "rebllion_key" during the callback
        // already sees the new type.
        SharedPreferencesUtil.setParam(getContext(), "rebllion_key", type);
        dismissAllowingStateLoss();
        if (callBack != null) {
            Message msg = new Message();
            msg.what = type;
            callBack.onCallBackMsg(this, msg);
        }
    }
}
