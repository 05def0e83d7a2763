/*
 * Lets the user switch push messages on or off. The check box starts from the stored PUSH_KEY
 * flag, which is false when nothing has been saved. Each change starts or stops the push service,
 * stores the new flag and marks the result RESULT_OK for the screen that opened this one.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.ruihang.generalibrary.ui.widget.CustomCheckBox;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.utils.TitleUtils;

/**
 * 消息设置: whether messages are pushed to the device, kept under PUSH_KEY (the switch of the
 * settings screen). A change answers RESULT_OK, so the message center reloads.
 */
public class MessageSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_message_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("消息设置");
        CustomCheckBox push = (CustomCheckBox) findViewById(R.id.message_push_cb);
        // The stored value comes back as an Object; the Boolean default makes the cast hold even
        // when nothing has been saved.
        push.setChecked((boolean) SharedPreferencesUtil.getParam(this, "PUSH_KEY", false));
        // The listener is attached only after setChecked, so showing the stored state does not
        // itself start or stop push.
        push.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Switching on calls init before resumePush; switching off only stops the service.
            JPushInterface.init(getApplicationContext());
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.stopPush(this);
        }
        // The flag is stored after the push call, whichever way the switch went.
        SharedPreferencesUtil.setParam(this, "PUSH_KEY", isChecked);
        // The result is set on every change, even one that brings the switch back to where it
        // started.
        setResult(RESULT_OK);
    }
}
