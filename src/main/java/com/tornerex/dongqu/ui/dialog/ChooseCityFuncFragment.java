package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.dongqu.R;

/**
 * A question with two buttons and an optional "不再提醒" box. The callback gets what 101 for the
 * left (cancel) button, 202 for the right one, and obj = whether the box is ticked.
 */
public class ChooseCityFuncFragment extends BaseDialogFragment implements View.OnClickListener {
    public static final int WHAT_CANCEL = 101;
    public static final int WHAT_SURE = 202;

    private String title;
    private String content;
    private String cancelText;
    private String sureText;
    private boolean showRemind = true;
    private CheckBox remind;

    /** The title (hidden when empty) and the question. */
    public void setDialogText(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /** The texts of the left (cancel) and right buttons. */
    public void setDialogBtnText(String cancel, String sure) {
        this.cancelText = cancel;
        this.sureText = sure;
    }

    /** Hides the "不再提醒" box; the callback then always gets false. */
    public void setDialogNotShowRemind() {
        showRemind = false;
    }

    @Override
    protected int getContentRes() {
        return R.layout.dia_choose_city_func;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        TextView titleTv = (TextView) dialog.findViewById(R.id.choose_func_title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleTv.setText(title);
        ((TextView) dialog.findViewById(R.id.choose_func_content)).setText(content);
        remind = (CheckBox) dialog.findViewById(R.id.choose_func_remind);
        remind.setChecked(false);
        remind.setVisibility(showRemind ? View.VISIBLE : View.GONE);
        TextView cancel = (TextView) dialog.findViewById(R.id.choose_func_cancel);
        TextView sure = (TextView) dialog.findViewById(R.id.choose_func_sure);
        if (!TextUtils.isEmpty(cancelText)) {
            cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            sure.setText(sureText);
        }
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Message msg = Message.obtain();
        msg.what = v.getId() == R.id.choose_func_sure ? WHAT_SURE : WHAT_CANCEL;
        msg.obj = showRemind && remind != null && remind.isChecked();
        dismissAllowingStateLoss();
        if (callBack != null) {
            callBack.onCallBackMsg(this, msg);
        }
    }
}
