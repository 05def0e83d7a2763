/*
 * Lets the logged-in user see their phone number, change the nickname and set a password with an
 * SMS code. The three buttons share onClick, which reads the current user on each tap and
 * dispatches by view id. A nickname goes to updateUserInfo with the token, and a password goes to
 * login together with the phone and code. Both successes hand the returned user to keepUser, which
 * stores it in UserManager and sets RESULT_OK for the caller.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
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
 * 账号与安全：手机号、修改昵称、用验证码设置登录密码。
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneTv;
    private EditText nickEdit;
    private EditText codeEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        new TitleUtils(this).useAndSetTxTitle("账号与安全");
        phoneTv = (TextView) findViewById(R.id.user_info_phone);
        nickEdit = (EditText) findViewById(R.id.user_info_nick);
        codeEdit = (EditText) findViewById(R.id.user_info_code);
        passwordEdit = (EditText) findViewById(R.id.user_info_password);
        findViewById(R.id.user_info_nick_save).setOnClickListener(this);
        findViewById(R.id.user_info_send_code).setOnClickListener(this);
        findViewById(R.id.user_info_password_save).setOnClickListener(this);
        FUsers user = UserManager.getInstance().getUser();
        // Without a user the screen just closes, after the listeners have already been set.
        if (user == null) {
            finish();
            return;
        }
        phoneTv.setText("手机号：" + user.getPhoneNumber());
        nickEdit.setText(user.getNickName());
    }

    @Override
    public void onClick(View v) {
        FUsers user = UserManager.getInstance().getUser();
        // A tap with no user opens the login screen instead.
        if (user == null) {
            toLogin();
            return;
        }
        switch (v.getId()) {
            case R.id.user_info_nick_save:
                saveNick(user);
                break;
            case R.id.user_info_send_code:
                // The code goes to the stored phone number; on failure the server's message is
                // shown as given.
                NetUtils.getNetAdapter().sendCode(getOwnerName(), user.getPhoneNumber(), new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override
                    public void onSuc(SingleResult result) {
                        toast("验证码已发送");
                    }

                    @Override
                    public void onError(Throwable ex, String msg) {
                        toast(msg);
                    }
                });
                break;
            case R.id.user_info_password_save:
                savePassword(user);
                break;
        }
    }

    private void saveNick(final FUsers user) {
        // The name is trimmed first, so a name of only spaces counts as empty.
        String nick = nickEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            toast("请输入昵称");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", user.getToken());
        params.put("nickName", nick);
        NetUtils.getNetAdapter().updateUserInfo(getOwnerName(), params, new AbsNetCallBack<FUsers>(FUsers.class) {
            @Override
            public void onSuc(FUsers result) {
                // The original token is passed because keepUser puts it on the returned user when
                // the response carries none.
                keepUser(result, user.getToken());
                toast("昵称已修改");
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * A code log-in that also sets the password, as the server takes it.
     */
    private void savePassword(FUsers user) {
        String code = codeEdit.getText().toString().trim();
        // The password is not trimmed, so spaces count toward the six: "12345" is refused and
        // "12345 " is accepted.
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        if (password.length() < 6) {
            toast("密码至少6位");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", user.getPhoneNumber());
        params.put("code", code);
        params.put("password", password);
        // The password is set through the login call, together with the phone and the code.
        NetUtils.getNetAdapter().login(getOwnerName(), params, new AbsNetCallBack<FUsers>(FUsers.class) {
            @Override
            public void onSuc(FUsers result) {
                // No fallback token is given here, so a login response without a token leaves the
                // stored user with a null one.
                keepUser(result, null);
                toast("密码已设置");
                // Both fields are emptied after a success so they don't keep the used code and the
                // password.
                passwordEdit.setText("");
                codeEdit.setText("");
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(msg);
            }
        });
    }

    private void keepUser(FUsers result, String token) {
        if (result == null) {
            return;
        }
        // Example: a result with token "" gets the given token, while a result with its own token
        // keeps it.
        if (TextUtils.isEmpty(result.getToken())) {
            result.setToken(token);
        }
        UserManager.getInstance().setUser(this, result);
        // Any successful save marks the result OK, so the caller sees a change even when the
        // screen is left by back.
        setResult(RESULT_OK);
    }
}
