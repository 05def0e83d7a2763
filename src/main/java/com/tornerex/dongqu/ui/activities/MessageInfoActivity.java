/*
 * Shows one message in full under the title 消息详情, filling the time and content views from the
 * intent extras of the same names, message_info_time and message_info_content. The opener must put
 * both strings; a missing extra leaves its view empty, because TextView treats null text as empty.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.utils.TitleUtils;

/**
 * One message of the message center: its date ("message_info_time") over its text
 * ("message_info_content").
 */
public class MessageInfoActivity extends BaseActivity {

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_message_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("消息详情");
        ((TextView) findViewById(R.id.message_info_time)).setText(getIntent().getStringExtra("message_info_time"));
        ((TextView) findViewById(R.id.message_info_content)).setText(getIntent().getStringExtra("message_info_content"));
    }
}
