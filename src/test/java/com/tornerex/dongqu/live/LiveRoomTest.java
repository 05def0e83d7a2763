/*
 * Runs three live-module tests on a 400x1600dp screen. The first sets Wi-Fi and logs in, then
 * opens a live room. It waits for the player to play, then checks the seven chat lines. It sends a
 * blank line and a real one through the comment dialog and checks that the real one tops the chat
 * under the user's nickname, then pauses the player. The second checks that a coming live can be
 * subscribed while a started one is refused. The third follows the anchor list to an anchor's
 * page, likes a post and opens a column's episodes.
 */
package com.tornerex.dongqu.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ruihang.ijkplaylib.widget.GPlayerView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.mine.TestLogin;
import com.tornerex.dongqu.ui.activities.AnchorActivity;
import com.tornerex.dongqu.ui.activities.AnchorHomePageActivity;
import com.tornerex.dongqu.ui.activities.LivingActivity;
import com.tornerex.dongqu.ui.activities.ReviewActivity;
import com.tornerex.dongqu.ui.adapter.HomeTopNewsListAdapter;
import com.tornerex.dongqu.ui.activities.MySubscribeActivity;
import com.tornerex.dongqu.utils.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A live room plays its stream, shows its chat, and a line sent shows in the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LiveRoomTest {
    /**
     * ServerRule wraps each test as a JUnit rule, and TestLogin.login is given it.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Sets a connected Wi-Fi network as the active one on the shadow ConnectivityManager. It has
     * package visibility, and a test calls it before building the activity.
     */
    static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void livePlaysWithItsChatAndALineSentShows() throws Exception {
        wifi();
        // Logging in before the activity is built means the line sent later carries this user,
        // whose nickname is compared at the end.
        TestLogin.login(server, "13800005678");
        LivingActivity activity = Robolectric.buildActivity(LivingActivity.class,
                new Intent().putExtra("ex_url", "sctv/live/detail/2001.json")).setup().get();
        ViewGroup video = activity.findViewById(R.id.living_video_container);
        // The && order makes sure the cast and isPlaying only run once the container holds exactly
        // one child.
        ServerRule.idleUntil(() -> video.getChildCount() == 1 && ((GPlayerView) video.getChildAt(0)).isPlaying());
        GPlayerView player = (GPlayerView) video.getChildAt(0);
        assertEquals("http://media.example/live/2001.m3u8", player.getVideoPath());
        assertEquals("东区重点项目集中开工仪式", text(player, R.id.living_top_top_title));

        final RecyclerView chat = activity.findViewById(R.id.chat_list_refresh).findViewById(R.id.can_content_view);
        // The seeded chat holds seven lines. The layout after the wait makes them children that
        // can be read.
        ServerRule.idleUntil(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 7);
        layout(activity);
        assertEquals("期待", text(chat.getChildAt(0), R.id.item_chat_msg));

        // an empty line is refused, a written one is sent and shows first in the live's chat
        send(activity, "  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send(activity, "开工大吉");
        // The count must go from seven to eight, and the new line is expected at child 0, the top.
        ServerRule.idleUntil(() -> chat.getAdapter().getItemCount() == 8);
        layout(activity);
        assertEquals("开工大吉", text(chat.getChildAt(0), R.id.item_chat_msg));
        assertEquals(UserManager.getInstance().getUser().getNickName(), text(chat.getChildAt(0), R.id.item_chat_name));

        // the bottom bar's button pauses the stream
        player.findViewById(R.id.living_top_img_play).performClick();
        assertFalse(player.isPlaying());
    }

    @Test
    public void advanceSubscribesUnlessStarted() {
        // A start time far in the future keeps the live ahead of its start, so the countdown shows
        // and subscribing is allowed.
        LivingActivity coming = Robolectric.buildActivity(LivingActivity.class, new Intent()
                .putExtra("ex_url", "sctv/live/detail/2103.json").putExtra("advance_type", true)
                .putExtra("advance_title", "非遗文化周开幕式").putExtra("advance_start_time", "2099-01-01 20:00:00"))
                .setup().get();
        TextView countDown = coming.findViewById(R.id.living_count_down);
        assertTrue(countDown.getText().toString().startsWith("距开播"));
        coming.findViewById(R.id.living_sub).performClick();
        assertEquals("已预约", text(coming.getWindow().getDecorView(), R.id.living_sub));
        // The subscription is looked up by the live's ex_url.
        assertTrue(MySubscribeActivity.isSubscribed(coming, "sctv/live/detail/2103.json"));

        // A start time in the past means the live has begun, so the tap only shows a toast and
        // records nothing.
        LivingActivity started = Robolectric.buildActivity(LivingActivity.class, new Intent()
                .putExtra("ex_url", "sctv/live/detail/2104.json").putExtra("advance_type", true)
                .putExtra("advance_start_time", "2020-01-01 20:00:00")).setup().get();
        started.findViewById(R.id.living_sub).performClick();
        assertEquals("直播已开始，无需预约", ShadowToast.getTextOfLatestToast());
        assertFalse(MySubscribeActivity.isSubscribed(started, "sctv/live/detail/2104.json"));
    }

    @Test
    public void anchorPageShowsColumnsAndPostsAndColumnEpisodes() throws Exception {
        // This test logs in with its own account.
        TestLogin.login(server, "13800005679");
        AnchorActivity anchors = Robolectric.buildActivity(AnchorActivity.class).setup().get();
        RecyclerView files = anchors.findViewById(R.id.anchor_list);
        // The anchor list must hold two files. Tapping child 0 must start a page whose "ex_id"
        // extra is "601".
        ServerRule.idleUntil(() -> files.getAdapter().getItemCount() == 2);
        layout(anchors);
        assertEquals("陈东", text(files.getChildAt(1), R.id.item_anchor_file_name));
        files.getChildAt(0).performClick();
        Intent page = shadowOf(anchors).getNextStartedActivity();
        assertEquals("601", page.getStringExtra("ex_id"));

        // The anchor page is built from the captured intent. Its rows are a header, a column at 1
        // and a post at 2.
        AnchorHomePageActivity home = Robolectric.buildActivity(AnchorHomePageActivity.class, page).setup().get();
        RecyclerView rows = home.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        layout(home);
        assertEquals("花城夜话", text(rows.getChildAt(1), R.id.item_anchor_column_title));
        View post = rows.getChildAt(2);
        assertTrue(text(post, R.id.item_anchor_dynamics_home_page_intro).startsWith("今晚八点"));
        post.findViewById(R.id.tv_anchor_up).performClick();
        // The like count comes back asynchronously, so the test waits for the new label rather
        // than checking it right after the click.
        ServerRule.idleUntil(() -> text(post, R.id.tv_anchor_up).equals("赞 37"));

        rows.getChildAt(1).performClick();
        Intent review = shadowOf(home).getNextStartedActivity();
        // The column's intent opens its episodes, and the adapter's first item is read directly
        // rather than through its view.
        ReviewActivity episodes = Robolectric.buildActivity(ReviewActivity.class, review).setup().get();
        RecyclerView list = episodes.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("花城夜话：老城区的烟火气", ((HomeTopNewsListAdapter) list.getAdapter()).getItem(0).getNewsTitle());
    }

    /**
     * Drives the comment dialog. The first idle lets the dialog show so it can be found as the
     * latest dialog. The text is then put in its first EditText, the positive button is pressed,
     * and a second idle runs the work the send queued.
     */
    private static void send(LivingActivity activity, String line) {
        activity.findViewById(R.id.chat_room_comment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(dialog.getWindow().getDecorView()).setText(line);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first EditText in depth-first order, or null if there is none, in which case
     * send throws on setText.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * When the id names a container, its first child is read as the TextView. Any other view type
     * throws ClassCastException.
     */
    private static String text(View v, int id) {
        View t = v.findViewById(id);
        if (t instanceof ViewGroup) {
            t = ((ViewGroup) t).getChildAt(0);
        }
        return ((TextView) t).getText().toString();
    }

    private static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 1600);
    }
}
