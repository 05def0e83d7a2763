/*
 * Taps each entry of the 我的 tab and checks which activity it starts, first with no user and then
 * with a stored one. Every tap goes through click, which idles the main looper before and after.
 * assertOpens compares the started component with the P prefix plus a page name and checks that
 * the manifest resolves it. The phone entry shows a confirm dialog in the fragment's child
 * fragment manager before it dials.
 */
package com.tornerex.dongqu.mine;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.ui.fragment.MineFragment;
import com.tornerex.dongqu.utils.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab shows the user or the log-in entry and opens each page; user pages ask a stranger to log in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Pages are named by simple class name under this package prefix, so the test does not import
     * them.
     */
    private static final String P = "com.tornerex.dongqu.ui.activities.";

    @Test
    public void entriesOpenTheirPages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        // The anchor section starts hidden in this logged-out host.
        assertEquals(View.GONE, host.findViewById(R.id.mine_anchor_lay).getVisibility());

        // Logged out: open pages open, user pages go to the log-in.
        assertOpens(host, R.id.mine_setting, "MineSettingActivity");
        assertOpens(host, R.id.mine_help_center, "HelpCenterActivity");
        assertOpens(host, R.id.mine_integral_mall, "IntegralStoreActivity");
        // With no user, user pages start LoginActivity instead of their own page.
        assertOpens(host, R.id.mine_login_history, "LoginActivity");
        assertOpens(host, R.id.mine_complain, "LoginActivity");
        assertOpens(host, R.id.message_center_layout, "LoginActivity");

        // The phone entry asks first, then dials the service number.
        click(host, R.id.mine_telephone_ll);
        // The dialog lives in the child fragment manager of the first fragment the host holds, the
        // MineFragment added above, under the tag dia_phone.
        DialogFragment ask = (DialogFragment) host.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("dia_phone");
        ask.getDialog().findViewById(R.id.dia_show_sure).performClick();
        // Confirming starts ACTION_DIAL, which only fills the number into the dialer and does not
        // place the call.
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        FUsers user = new FUsers();
        user.setUserId("10001");
        user.setPhoneNumber("13800001234");
        user.setNickName("花城小王");
        user.setToken("t");
        // The user is stored directly, without a server log-in, with an id, phone, nickname and
        // token.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), user);
        // A new host is needed because the first tab was built while logged out.
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        again.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        assertEquals("花城小王", ((TextView) again.findViewById(R.id.mine_username)).getText().toString());

        // ids and pages are parallel arrays: entry i must open pages[i], so a new entry needs
        // adding to both arrays at the same index.
        int[] ids = {R.id.mine_username, R.id.mine_login_history, R.id.mine_login_collection, R.id.mine_login_subscribe,
                R.id.mine_login_invitation_number, R.id.mine_points_layout, R.id.to_sign_in, R.id.message_center_layout,
                R.id.mine_apply, R.id.mine_complain, R.id.live_layout, R.id.mine_share_anchor, R.id.mine_anchor_edit,
                R.id.mine_living};
        String[] pages = {"MyPageActivity", "HistoriesActivity", "MyCollectionActivity", "MySubscribeActivity",
                "InvitationCodeActivity", "EarnIntegralActivity", "SignInActivity", "MyMessageCenterActivity",
                "RebllionActivity", "ComplainActivity", "LiveOriginalActivity", "AnchorActivity", "LiveConfigActivity",
                "LiveBroadcastActivity"};
        for (int i = 0; i < ids.length; i++) {
            assertOpens(again, ids[i], pages[i]);
        }
    }

    private static void click(FragmentActivity host, int id) {
        // Idling before the tap clears pending work from the last click so a debounced listener
        // accepts this one; idling after lets any posted start run.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page started is the one named, and the manifest declares it. */
    private static void assertOpens(FragmentActivity host, int id, String page) {
        click(host, id);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(P + page, next.getComponent().getClassName());
        // resolveActivity returns null for an activity the manifest does not declare, which would
        // fail with ActivityNotFoundException on a device; the page name is the failure message.
        assertNotNull(page, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0));
    }
}
