/*
 * Collects an invitation code from a text field and submits it to one of two server endpoints,
 * chosen by the code's suffix. The submit button calls submitClick, which rejects empty input and
 * passes the rest to upLoadInvitationCode. That method hides the keyboard, shows a progress
 * indicator and builds a parameter map, but only sends it when UserManager has a logged-in user.
 * Otherwise it closes the progress and shows a login prompt. Both endpoints share the same
 * callback behaviour: a successful result shows a success toast and finishes the activity, and any
 * other outcome leaves it open for another try.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.DeviceInfoUtils;
import com.tornerex.dongqu.ui.utils.KeyBoardUtils;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

public class InvitationCodeActivity extends BaseActivity {

    @BindView(R.id.invitation_code_number)
    protected CustomFontEditText invitation_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is configured with a back button and no logo.
        new TitleUtils(this)
            .setBackVisible(true)
            .setLogo(false);

    }

    @Override
    protected void initInject() {
        // The layout must be inflated before ButterKnife.bind, because binding looks up
        // invitation_code and the submit button in that layout.
        setContentView(R.layout.activity_invitation_code);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.invitation_code_submit)
    public void submitClick(View view) {
        // Only length is checked, so a code made only of spaces is still submitted.
        String invitationCode = invitation_code.getText().toString();
        if (invitationCode != null && invitationCode.length() != 0) {
            upLoadInvitationCode(invitationCode);
            return;
        }
        // Reached only when the field is empty, so no progress indicator is shown and nothing is
        // sent.
        toast("请输入邀请码");

    }

    private void upLoadInvitationCode(String code) {
        // The keyboard is hidden and the progress shown before the login check, so every branch
        // below has to close the progress itself.
        KeyBoardUtils.closeKeyboard(this);
        showProgress(getString(R.string.being_submit), false);
        ArrayMap<String, Object> params = new ArrayMap<>();
        // codes ending in "XO" are checked through their own endpoint
        if (code.endsWith("XO")) {
            // The suffix match is case-sensitive, so "AB12XO" takes this branch while "AB12xo"
            // goes to the sendAccountInvite branch.
            if (UserManager.getInstance().getUser() != null) {
                params.put("inviteCode", code);
                // The server's userId parameter is filled from the user's phone number, and the
                // user's token goes alongside it.
                params.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
                params.put("token", UserManager.getInstance().getUser().getToken());
                NetUtils.getNetAdapter().checkInvitationCode(getOwnerName(),
                    params, new AbsNetCallBack<SingleResult>(null) {
                        @Override
                        public void onSuc(SingleResult item) {
                            closeProgress();
                            // A null body or an unsuccessful result shows the failure toast and
                            // keeps the activity open.
                            if (item != null && item.isSuccess()) {
                                toast(getString(R.string.submit_success));
                                finish();
                            } else {
                                toast(R.string.submit_failed);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, String message) {
                            super.onError(ex, message);
                            if (ex != null) {
                                ex.printStackTrace();
                            }
                            // The server's message is shown when one is given, and a generic
                            // failure text otherwise.
                            toast(TextUtils.isEmpty(message) ? "提交失败" : message);
                        }

                        @Override
                        public SingleResult doInBackground(SingleResult result) {
                            return super.doInBackground(result);
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            // closeProgress is also called here, not only in onSuc, so an error
                            // path also removes the progress indicator.
                            closeProgress();
                        }
                    });
            } else {
                // No request is made on this path, so the progress shown at the start is closed
                // here.
                closeProgress();
                toast("登录失效，请先登录");
            }
        } else {
            if (UserManager.getInstance().getUser() != null) {
                // The device id prefers DeviceInfoUtils' UUID. If that is empty, it falls back to
                // the Android ID read through the content resolver.
                String did = DeviceInfoUtils.getInstance(this).getDeviceUuid();
                if (TextUtils.isEmpty(did)) {
                    did = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                JLog.e("did=" + did);
                params.put("deviceId", did);
                params.put("inviteCode", code);
                // As in the other branch, userId carries the phone number. This request also adds
                // the device id and a fixed siteId.
                params.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
                params.put("siteId", "405");
                NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "sendAccountInvite",
                    params, new AbsNetCallBack<SingleResult>(null) {
                        @Override
                        public void onSuc(SingleResult item) {
                            closeProgress();
                            if (item != null && item.isSuccess()) {
                                toast(getString(R.string.submit_success));
                                finish();
                            } else {
                                toast(R.string.submit_failed);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, String message) {
                            super.onError(ex, message);
                            if (ex != null) {
                                ex.printStackTrace();
                            }
                            toast(TextUtils.isEmpty(message) ? "提交失败" : message);
                        }

                        @Override
                        public SingleResult doInBackground(SingleResult result) {
                            return super.doInBackground(result);
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            // As in the first branch, closing here covers error paths as well as
                            // success.
                            closeProgress();
                        }
                    });
            } else {
                closeProgress();
                toast("登录失效，请先登录");
            }
        }
    }

}
