/*
 * Drives log-in and log-out of the 我的 tab under Robolectric against the ServerRule server. A
 * MineFragment in a bare FragmentActivity starts LoginActivity for a result, and the test types
 * into its fields, reads the code the server issued, and hands the result back to the host. A
 * second host, built after UserManager is initialised again, shows that the user is kept, and the
 * confirm dialog of MineSettingActivity logs out. The second test sets a password in
 * UserInfoActivity and logs in with it. Both tests share the UserManager singleton, which holds
 * the current user between screens.
 */
package com.tornerex.dongqu.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.activities.UserInfoActivity;
import com.tornerex.dongqu.ui.activities.MineSettingActivity;
import com.tornerex.dongqu.ui.fragment.MineFragment;
import com.tornerex.dongqu.utils.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in from the 我的 tab against the server, kept across a restart, then log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own ServerRule;
     * lastCodeFor is read from its server field.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The display name asserted after log-in, 用户1234, ends with the last four digits of this
     * number.
     */
    private static final String PHONE = "13800001234";

    @Test
    public void logInKeepsTheUserAndLogOutReturnsToTheEntry() {
        // setup() takes the host through create, start and resume, so the fragment added next
        // attaches to a resumed activity.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment mine = addMine(host.get());
        TextView name = host.get().findViewById(R.id.mine_username);
        // With no user stored, the username view shows the log-in prompt instead of a name.
        assertEquals("点击登录", name.getText().toString());

        name.performClick();
        // The tap must start LoginActivity for a result; the IntentForResult kept here is handed
        // back to receiveResult later.
        ShadowActivity.IntentForResult asked = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Robolectric does not launch started activities, so the log-in screen is built by hand
        // from the intent the fragment sent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();

        login.findViewById(R.id.login_send_code).performClick();
        // With an empty phone field, sending a code is refused with this toast.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone, PHONE);
        login.findViewById(R.id.login_send_code).performClick();
        // The code is sent asynchronously, so the test waits until the server has recorded one for
        // this phone.
        ServerRule.idleUntil(() -> server.server.lastCodeFor(PHONE) != null);
        String code = server.server.lastCodeFor(PHONE);

        // This guess always differs from the real code: if the server issued 000000 the guess is
        // 111111, otherwise it is 000000.
        type(login, R.id.login_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_submit).performClick();
        ServerRule.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the log-in screen open and stores no user.
        assertTrue(!login.isFinishing() && !UserManager.isLoginS());

        type(login, R.id.login_code, code);
        login.findViewById(R.id.login_submit).performClick();
        ServerRule.idleUntil(login::isFinishing);
        // The log-in screen is finished at this point, so its result code is final.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The host does not receive the result by itself; receiveResult delivers RESULT_OK for the
        // original intent, and the name check right after depends on it.
        shadowOf(host.get()).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals("用户1234", name.getText().toString());
        assertEquals(View.VISIBLE, host.get().findViewById(R.id.to_sign_in).getVisibility());

        // A restart reads the user back from the device.
        UserManager.init(RuntimeEnvironment.getApplication());
        // The first host is torn down, so the second one builds its views only from what
        // UserManager read back during init.
        host.pause().stop().destroy();
        ActivityController<FragmentActivity> again = Robolectric.buildActivity(FragmentActivity.class).setup();
        addMine(again.get());
        assertEquals("用户1234", ((TextView) again.get().findViewById(R.id.mine_username)).getText().toString());
        // The phone number comes back as well as the display name.
        assertEquals(PHONE, UserManager.getInstance().getUser().getPhoneNumber());

        // Log out in the settings: confirm, and the tab shows the entry again.
        MineSettingActivity setting = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        setting.findViewById(R.id.login_out).performClick();
        // Logging out asks for confirmation first, so the test waits for the dialog fragment under
        // SHOW_TAG before it looks inside.
        ServerRule.idleUntil(() -> setting.getSupportFragmentManager().findFragmentByTag(MineSettingActivity.SHOW_TAG) != null);
        // The confirm button lives in the dialog's own window, not in the activity's view tree.
        View sure = ((android.support.v4.app.DialogFragment) setting.getSupportFragmentManager()
                .findFragmentByTag(MineSettingActivity.SHOW_TAG)).getDialog().findViewById(R.id.dia_show_sure);
        sure.performClick();
        assertTrue(setting.isFinishing());
        assertNull(UserManager.getInstance().getUser());
        // The earlier host is paused and resumed, and the tab is expected to show the logged-out
        // state after the resume.
        again.pause().resume();
        assertEquals("点击登录", ((TextView) again.get().findViewById(R.id.mine_username)).getText().toString());
        // A fresh init finds no user, so logging out cleared the stored copy as well as the one in
        // memory.
        UserManager.init(RuntimeEnvironment.getApplication());
        assertNull(UserManager.getInstance().getUser());
    }

    @Test
    public void passwordSetInAccountPageLogsInByPassword() {
        // Built without an intent, as if the log-in screen were opened directly.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // login_mode switches the screen to password log-in.
        login.findViewById(R.id.login_mode).performClick();
        type(login, R.id.login_phone, "13900005678");
        type(login, R.id.login_password, "secret1");
        login.findViewById(R.id.login_submit).performClick();
        // A phone with no password yet is told to log in by code.
        ServerRule.idleUntil(() -> "该手机号未注册，请使用验证码登录".equals(ShadowToast.getTextOfLatestToast()));

        FUsers known = new FUsers();
        known.setPhoneNumber("13900005678");
        // A local user with only a phone number gives UserInfoActivity a number to send the code
        // to.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), known);
        UserInfoActivity account = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        account.findViewById(R.id.user_info_send_code).performClick();
        ServerRule.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(account, R.id.user_info_code, server.server.lastCodeFor("13900005678"));
        type(account, R.id.user_info_password, "12345");
        account.findViewById(R.id.user_info_password_save).performClick();
        // Five characters are refused because the minimum is six; the seven-character secret1
        // passes below.
        assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());
        type(account, R.id.user_info_password, "secret1");
        account.findViewById(R.id.user_info_password_save).performClick();
        ServerRule.idleUntil(() -> "密码已设置".equals(ShadowToast.getTextOfLatestToast()));
        type(account, R.id.user_info_nick, "花城小李");
        account.findViewById(R.id.user_info_nick_save).performClick();
        // The nickname must reach the stored user; the later password log-in checks that the same
        // name comes back.
        ServerRule.idleUntil(() -> "花城小李".equals(UserManager.getInstance().getUser().getNickName()));

        // The log-in screen from the start of this test is reused, so it stays in password mode
        // and keeps the phone typed earlier.
        type(login, R.id.login_password, "wrong12");
        login.findViewById(R.id.login_submit).performClick();
        ServerRule.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.login_password, "secret1");
        login.findViewById(R.id.login_submit).performClick();
        ServerRule.idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("花城小李", UserManager.getInstance().getUser().getNickName());
    }

    /**
     * commitNow adds the fragment synchronously, so its views can be found as soon as this
     * returns.
     */
    private static MineFragment addMine(FragmentActivity activity) {
        MineFragment mine = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine;
    }

    /**
     * Sets the field's text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
