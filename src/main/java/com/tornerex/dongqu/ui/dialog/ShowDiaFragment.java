/*
 * A confirm/cancel prompt whose text and result code both depend on type, which the host sets with
 * setType before the dialog's views are built. initViews picks the content string from type. The
 * confirm button sends callBack a Message whose what is the matching tag and then dismisses, while
 * cancel only dismisses.
 */
package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

/**
 * 展示提示信息
 */
public class ShowDiaFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Result codes for type 0, 1 and 2, in that order. The host compares msg.what against them.
     */
    public static final int LOGINOUT_TAG = 404 ;
    public static final int PHONE_TAG = 505 ;
    public static final int NOTIFICATION_TAG = 606 ;
    /**
     * 类型值
     */
    private int type=0 ;

    /**
     * 取消
     */
    private CustomFontTextView cancel_cv ;
    /**
     * 确定
     */
    private CustomFontTextView sure_cv ;

    /**
     * 内容
     */
    private CustomFontTextView content_cv ;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initViews(Dialog view, Bundle args) {
        cancel_cv = (CustomFontTextView) view.findViewById(R.id.dia_show_cancel);
        sure_cv = (CustomFontTextView) view.findViewById(R.id.dia_show_sure);
        content_cv = (CustomFontTextView) view.findViewById(R.id.content_show);
        // type is read here and again in onClick. Changing it after the views are built alters the
        // result code but not the text already shown.
        if(type==0){
            content_cv.setText(getString(R.string.login_out));
        }else  if(type==1){
            content_cv.setText(getString(R.string.phone));
        }
        else  if(type==2){
            content_cv.setText(R.string.open_notifition);
        }
        cancel_cv.setOnClickListener(this);
        sure_cv.setOnClickListener(this);

    }

    @Override
    protected int getContentRes() {
        return R.layout.dia_show_fragment;
    }

    @Override
    public void onClick(View view) {
        if(view==cancel_cv){
            dismissAllowingStateLoss();
        }else if(view==sure_cv) {
            // Without a callBack, confirm neither reports nor dismisses.
            if(callBack!=null){
                Message msg=new Message();
                if(type==0){
                    msg.what=LOGINOUT_TAG ;
                }else if(type==1){
                    msg.what=PHONE_TAG ;
                }
                else if(type==2){
                    msg.what=NOTIFICATION_TAG ;
                }
                callBack.onCallBackMsg(this,msg);
                dismissAllowingStateLoss();
            }
        }
    }
}
