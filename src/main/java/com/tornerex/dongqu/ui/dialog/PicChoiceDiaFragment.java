/*
 * Offers three buttons: shoot, album and cancel. Each one closes the dialog; shoot and album then
 * send SHOT_TAG or ALBUM_TAG to callBack.
 */
package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.dongqu.R;

/**
 * Asks how to add media: shoot (Message.what SHOT_TAG) or pick from the album (ALBUM_TAG).
 */
public class PicChoiceDiaFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final int SHOT_TAG = 1;
    public static final int ALBUM_TAG = 2;

    @Override
    protected int getContentRes() {
        return R.layout.dia_pic_choice_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        dialog.findViewById(R.id.dia_pic_choice_shot).setOnClickListener(this);
        dialog.findViewById(R.id.dia_pic_choice_album).setOnClickListener(this);
        dialog.findViewById(R.id.dia_pic_choice_cancel).setOnClickListener(this);
    }

    public boolean isShowing() {
        // Delegates to the base class's isShow.
        return isShow();
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so the callback runs after it has started closing.
        dismissAllowingStateLoss();
        // Cancel, or a missing callback, ends here without a message.
        if (callBack == null || view.getId() == R.id.dia_pic_choice_cancel) {
            return;
        }
        Message msg = new Message();
        // Only shoot and album reach this line, so anything that is not shoot is album.
        msg.what = view.getId() == R.id.dia_pic_choice_shot ? SHOT_TAG : ALBUM_TAG;
        callBack.onCallBackMsg(this, msg);
    }
}
