/*
 * Shows how many days in a row the user has signed in and their points, and signs in for today.
 * onCreate loads the user data, and show() fills the views, caches the data and remembers the
 * point total in integral. A tap sends the sign-in request, and the success toast works out the
 * points gained from that remembered total. The button stays disabled while a request is out and
 * is set again by show() or by an error.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.UserInfoBean;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

/**
 * 天天签到: the days signed in a row and the user's points from the server; the button signs in
 * for today (once a day, the server refuses a second time) and shows the points credited.
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvDays;
    private TextView tvIntegral;
    private Button btnSign;
    /**
     * -1 means no total is known yet, and then the success toast gives no amount.
     */
    private int integral = -1;

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_sign_in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("天天签到");
        tvDays = (TextView) findViewById(R.id.sign_in_days);
        tvIntegral = (TextView) findViewById(R.id.sign_in_integral);
        btnSign = (Button) findViewById(R.id.sign_in_btn);
        btnSign.setOnClickListener(this);
        FUsers user = UserManager.getInstance().getUser();
        // The views and the listener are set up first; without a user the login screen opens and
        // this screen closes.
        if (user == null) {
            toLogin();
            finish();
            return;
        }
        NetUtils.getNetAdapter().postGetUserData(getOwnerName(), params(user), new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onSuc(UserInfoBean info) {
                show(info);
            }
        });
    }

    @Override
    public void onClick(View v) {
        FUsers user = UserManager.getInstance().getUser();
        if (user == null) {
            toLogin();
            return;
        }
        btnSign.setEnabled(false);
        NetUtils.getNetAdapter().signIn(getOwnerName(), params(user), new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onSuc(UserInfoBean info) {
                // Example: a remembered total of 120 and a returned 125 give "签到成功，积分+5"; with -1
                // or no increase the toast is plain.
                toast(integral >= 0 && info.getIntegral() > integral
                        ? "签到成功，积分+" + (info.getIntegral() - integral) : "签到成功");
                show(info);
            }

            @Override
            public void onError(Throwable ex, String msg) {
                // Only the error path re-enables the button; an empty message falls back to
                // "签到失败".
                btnSign.setEnabled(true);
                toast(TextUtils.isEmpty(msg) ? "签到失败" : msg);
            }
        });
    }

    private static ArrayMap<String, Object> params(FUsers user) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The userId parameter carries the phone number.
        params.put("userId", user.getPhoneNumber());
        params.put("token", user.getToken());
        return params;
    }

    private void show(UserInfoBean info) {
        if (info == null) {
            return;
        }
        integral = info.getIntegral();
        Cache.getInstance().setUserInfo(info);
        tvDays.setText("已连续签到 " + info.getSignDays() + " 天");
        tvIntegral.setText("我的积分：" + info.getIntegral());
        // Once today's sign-in is done, the button is disabled and relabelled, so a repeat tap is
        // blocked on this screen.
        btnSign.setEnabled(!info.isSignedToday());
        btnSign.setText(info.isSignedToday() ? "今日已签到" : "签到");
    }
}
