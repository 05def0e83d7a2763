/*
 * Submits invitation codes through InvitationCodeActivity for two logged-in users and reads each
 * outcome from the toast. submit clears the toasts, types the code, taps submit and waits until a
 * toast appears, so every returned message belongs to that tap. An accepted code finishes the
 * page, and a refused one leaves it open.
 */
package com.tornerex.dongqu.mine;

import android.widget.EditText;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.InvitationCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.tornerex.dongqu.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The invitation code; its ending picks the endpoint that checks it. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void anEmptyOrWrongCodeIsRefusedAndAGoodOneOfEachKindAccepted() throws Exception {
        TestLogin.login(server, "13800002801");
        InvitationCodeActivity page = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        assertEquals("请输入邀请码", submit(page, ""));
        assertEquals("邀请码无效", submit(page, "DQ99999"));
        // A refused code leaves the page open for another try.
        assertFalse(page.isFinishing());
        assertEquals("提交成功", submit(page, "DQ10001"));
        idleUntil(page::isFinishing);

        // A new user is logged in, so the second kind of code is checked against an account that
        // has not used one.
        TestLogin.login(server, "13800002802");
        InvitationCodeActivity xo = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        assertEquals("邀请码无效", submit(xo, "DQ2099XO"));
        assertEquals("提交成功", submit(xo, "DQ2024XO"));
        idleUntil(xo::isFinishing);
        // A third page for the same user is refused with the already-filled message, even for a
        // code of another kind.
        assertEquals("您已填写过邀请码", submit(Robolectric.buildActivity(InvitationCodeActivity.class).setup().get(), "HC888"));
    }

    /** Types the code, taps 提交 and returns the toast the user sees. */
    private static String submit(InvitationCodeActivity page, String code) {
        ShadowToast.reset();
        ((EditText) page.findViewById(R.id.invitation_code_number)).setText(code);
        Screens.click(page.findViewById(R.id.invitation_code_submit));
        // The toasts were reset first, so any non-null toast is the answer to this tap.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
