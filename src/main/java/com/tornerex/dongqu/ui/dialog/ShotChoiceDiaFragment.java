/*
 * A dialog with two choices that reports which one was tapped to the host's callBack as a Message
 * whose what is PHOTO_TAG or VIDEO_TAG, dismissing itself as it does so.
 */
package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class ShotChoiceDiaFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final int PHOTO_TAG=1 ;
    public static final int VIDEO_TAG=2 ;

    /**
     * 拍照
     */
    private CustomFontTextView photo_cv ;
    /**
     * 录像
     */
    private CustomFontTextView video_cv ;
    @Override
    protected void initViews(Dialog view, Bundle args) {
        photo_cv = (CustomFontTextView) view.findViewById(R.id.dia_shot_choice_photo);
        video_cv = (CustomFontTextView) view.findViewById(R.id.dia_shot_choice_video);
        photo_cv.setOnClickListener(this);
        video_cv.setOnClickListener(this);
    }

    @Override
    protected int getContentRes() {
        return R.layout.dia_shot_choice_fragment;
    }

    @Override
    public void onClick(View view) {
        // Without a callBack, taps are ignored and the dialog stays open.
        if(callBack!=null) {
            Message msg=new Message();
            if(view==photo_cv){
                msg.what=PHOTO_TAG ;
                // The dismiss is requested before the callback runs, so the host gets the message
                // after the dialog has been asked to close.
                dismissAllowingStateLoss();
            }else if(view==video_cv){
                msg.what=VIDEO_TAG ;
                dismissAllowingStateLoss();
            }
            callBack.onCallBackMsg(this,msg);
        }
    }
}
