/*
 * Logs a user in by phone plus SMS code, or by phone plus password, switched by a toggle that only
 * swaps the visible field. Sending a code and logging in both check the phone through checkedPhone
 * first. A successful code send starts a 60-second timer that keeps the send button disabled. On a
 * successful login the returned user is saved and the page closes with RESULT_OK.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：手机号 + 验证码，或手机号 + 密码。登录成功后保存用户，以 RESULT_OK 回到发起登录的页面。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Wait before a resend; the timer runs for CODE_SECONDS * 1000 = 60000 ms.
     */
    private static final int CODE_SECONDS = 60;

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private View codeLayout;
    private TextView sendCodeTv;
    private TextView modeTv;
    /**
     * Starts false, meaning code mode; login reads only the current mode's field.
     */
    private boolean passwordMode;
    /**
     * Kept so onDestroy can cancel it and stop later ticks from touching the views.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        new TitleUtils(this).useAndSetTxTitle("登录");
        phoneEdit = (EditText) findViewById(R.id.login_phone);
        codeEdit = (EditText) findViewById(R.id.login_code);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        codeLayout = findViewById(R.id.login_code_layout);
        sendCodeTv = (TextView) findViewById(R.id.login_send_code);
        modeTv = (TextView) findViewById(R.id.login_mode);
        sendCodeTv.setOnClickListener(this);
        modeTv.setOnClickListener(this);
        findViewById(R.id.login_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_send_code:
                sendCode();
                break;
            case R.id.login_mode:
                // Switching hides the other field but keeps its text, which is simply ignored by
                // login.
                passwordMode = !passwordMode;
                codeLayout.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
                passwordEdit.setVisibility(passwordMode ? View.VISIBLE : View.GONE);
                modeTv.setText(passwordMode ? "验证码登录" : "密码登录");
                break;
            case R.id.login_submit:
                login();
                break;
        }
    }

    /**
     * The phone typed, or null (with a toast) when it is not an 11-digit mobile number.
     */
    private String checkedPhone() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号码");
            return null;
        }
        // Requires "1" followed by exactly ten digits, 11 in all; "12345" or a 12-digit string is
        // refused.
        if (!phone.matches("1\\d{10}")) {
            toast("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    private void sendCode() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        // Disabled before the request so repeated taps cannot send again while one is pending. An
        // error turns it back on; otherwise the countdown turns it back on at the end.
        sendCodeTv.setEnabled(false);
        NetUtils.getNetAdapter().sendCode(getOwnerName(), phone, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                toast("验证码已发送");
                startCountDown();
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(msg);
                sendCodeTv.setEnabled(true);
            }
        });
    }

    private void startCountDown() {
        timer = new CountDownTimer(CODE_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label never reads 0 early; e.g. 59400 ms left gives (59400 +
                // 999) / 1000 = 60 seconds.
                sendCodeTv.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                sendCodeTv.setText("获取验证码");
                sendCodeTv.setEnabled(true);
            }
        }.start();
    }

    private void login() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        if (passwordMode) {
            // The password is sent as typed, untrimmed, while the code is trimmed.
            String password = passwordEdit.getText().toString();
            if (TextUtils.isEmpty(password)) {
                toast("请输入密码");
                return;
            }
            params.put("password", password);
        } else {
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                toast("请输入验证码");
                return;
            }
            params.put("code", code);
        }
        showProgress("正在登录…");
        NetUtils.getNetAdapter().login(getOwnerName(), params, new AbsNetCallBack<FUsers>(FUsers.class) {
            @Override
            public void onSuc(FUsers user) {
                // A success with no user or no token counts as a failure, and nothing is saved.
                if (user == null || TextUtils.isEmpty(user.getToken())) {
                    toast("登录失败");
                    return;
                }
                // The user is saved before setResult, so the caller sees the login when it
                // resumes.
                UserManager.getInstance().setUser(LoginActivity.this, user);
                toast("登录成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(msg);
            }

            @Override
            public void onEnd() {
                // Closes the progress shown just before the request.
                closeProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent successfully.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
