/*
 * Tests the message center for a logged-in user: a guest is sent to LoginActivity, messages load
 * ten at a time with more on scroll, and tapping one opens MessageInfoActivity and marks it read
 * in a later reload. The push switch in MessageSettingActivity must be read back by a new
 * instance. Screens lays out the RecyclerView and reads its rows, and TestLogin logs in against
 * the ServerRule server.
 */
package com.tornerex.dongqu.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.activities.MessageInfoActivity;
import com.tornerex.dongqu.ui.activities.MessageSettingActivity;
import com.tornerex.dongqu.ui.activities.MyMessageCenterActivity;
import com.tornerex.dongqu.utils.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.tornerex.dongqu.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message center, a message opened and marked read, and the message settings. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * STORE is the message that is opened and must turn read; WELCOME is left alone and must stay
     * unread.
     */
    private static final String STORE = "积分商城已上线，快来用积分兑换好礼吧！";
    private static final String WELCOME = "欢迎来到东区客户端，登录后可参与互动、赚取积分。";

    @Test
    public void messagesComeByPageAndAnOpenedOneIsReadAfterAReload() throws Exception {
        // With the user cleared, the center is shown to a guest and must hand off to the log-in
        // page.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
        MyMessageCenterActivity guest = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
        idleUntil(() -> true);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        TestLogin.login(server, "13800002701");
        MyMessageCenterActivity center = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
        final RecyclerView list = center.findViewById(R.id.can_content_view);
        // The first page holds ten messages; the wait for 12 below shows that two more are loaded.
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // At 900 pixels the screen is shorter than ten rows, so a 20000-pixel scroll reaches the
        // end and loads the next page, bringing the count from 10 to 12.
        Screens.layout(center, 900);
        list.scrollBy(0, 20000);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        // The list goes back to the top and is laid out 4000 tall, so the STORE row is among the
        // attached children that Screens.row searches.
        Screens.layout(center, 4000);
        View row = Screens.row(list, STORE);
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_unread).getVisibility());
        Screens.click(row);
        Intent opened = shadowOf(center).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen receives the message text in the message_info_content extra.
        assertEquals(STORE, opened.getStringExtra("message_info_content"));
        // The sleep and idle give the mark-as-read step time to finish before the list is loaded
        // again.
        Thread.sleep(300);
        idleUntil(() -> true);

        MyMessageCenterActivity again = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
        final RecyclerView list2 = again.findViewById(R.id.can_content_view);
        idleUntil(() -> list2.getAdapter().getItemCount() == 10);
        Screens.layout(again);
        // After a fresh load only the opened message has lost its marker (INVISIBLE), while the
        // untouched one is still VISIBLE.
        assertEquals(View.INVISIBLE, Screens.row(list2, STORE).findViewById(R.id.message_unread).getVisibility());
        assertEquals(View.VISIBLE, Screens.row(list2, WELCOME).findViewById(R.id.message_unread).getVisibility());
    }

    @Test
    public void thePushSettingHoldsAfterTheScreenIsOpenedAgain() throws Exception {
        TestLogin.login(server, "13800002702");
        MyMessageCenterActivity center = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
        // The edit button in the title bar opens the message settings.
        Screens.click(center.findViewById(R.id.title_top_edit));
        MessageSettingActivity page = Screens.next(center, MessageSettingActivity.class);
        CheckBox push = page.findViewById(R.id.message_push_cb);
        boolean before = push.isChecked();
        Screens.click(push);
        // Toggling the switch sets RESULT_OK at once, without leaving the page.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        CheckBox again = Robolectric.buildActivity(MessageSettingActivity.class).setup().get().findViewById(R.id.message_push_cb);
        // Whatever the starting state was, a new instance reads the switch back flipped.
        assertEquals(!before, again.isChecked());
    }
}
