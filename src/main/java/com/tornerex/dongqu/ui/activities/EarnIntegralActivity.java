/*
 * Shows the user's points and a sign-in button. The points text is rebuilt from Cache on every
 * resume, so it changes when the page comes back to the front. A tap goes to SignInActivity only
 * when UserManager has a user, and to login otherwise.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

/**
 * 赚积分: the user's points and the ways to earn more; 去签到 opens the daily sign-in.
 */
public class EarnIntegralActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_earn_integral);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("赚积分");
        findViewById(R.id.earn_sign_in).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Done in onResume, not onCreate, so a points change made while another page was on top
        // shows on return.
        super.onResume();
        TextView integral = (TextView) findViewById(R.id.earn_integral);
        // With no cached user info, a prompt is shown instead of a number.
        integral.setText(Cache.getInstance().getUserInfo() == null ? "做任务，赚积分"
                : "我的积分：" + Cache.getInstance().getUserInfo().getIntegral());
    }

    @Override
    public void onClick(View v) {
        // The login check reads UserManager, not the Cache used for the points text.
        if (UserManager.getInstance().getUser() == null) {
            toLogin();
        } else {
            startActivity(new Intent(this, SignInActivity.class));
        }
    }
}
