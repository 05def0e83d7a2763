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
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.LivingActivity;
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

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33: a live room plays its stream, shows its chat, and a line sent shows in the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class J33Test {
    @Rule
    public ServerRule server = new ServerRule();

    /** Logs a user in against the stand-in server, as LoginActivity does, and keeps them. */
    static void login(ServerRule server, String phone) {
        NetUtils.getNetAdapter().sendCode("test", phone, new AbsNetCallBack<SingleResult>(SingleResult.class) {
        });
        ServerRule.idleUntil(() -> server.server.lastCodeFor(phone) != null);
        final FUsers[] user = new FUsers[1];
        Map<String, Object> p = new HashMap<>();
        p.put("phone", phone);
        p.put("code", server.server.lastCodeFor(phone));
        NetUtils.getNetAdapter().login("test", p, new AbsNetCallBack<FUsers>(FUsers.class) {
            @Override
            public void onSuc(FUsers u) {
                user[0] = u;
            }
        });
        ServerRule.idleUntil(() -> user[0] != null);
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), user[0]);
    }

    static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void livePlaysWithItsChatAndALineSentShows() {
        wifi();
        login(server, "13800005678");
        LivingActivity activity = Robolectric.buildActivity(LivingActivity.class,
                new Intent().putExtra("ex_url", "sctv/live/detail/2001.json")).setup().get();
        ViewGroup video = activity.findViewById(R.id.living_video_container);
        ServerRule.idleUntil(() -> video.getChildCount() == 1 && ((GPlayerView) video.getChildAt(0)).isPlaying());
        GPlayerView player = (GPlayerView) video.getChildAt(0);
        assertEquals("http://media.example/live/2001.m3u8", player.getVideoPath());
        assertEquals("东区重点项目集中开工仪式", text(player, R.id.living_top_top_title));

        final RecyclerView chat = activity.findViewById(R.id.chat_list_refresh).findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 7);
        layout(activity);
        assertEquals("期待", text(chat.getChildAt(0), R.id.item_chat_msg));

        // an empty line is refused, a written one is sent and shows first in the live's chat
        send(activity, "  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        send(activity, "开工大吉");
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
        LivingActivity coming = Robolectric.buildActivity(LivingActivity.class, new Intent()
                .putExtra("ex_url", "sctv/live/detail/2103.json").putExtra("advance_type", true)
                .putExtra("advance_title", "非遗文化周开幕式").putExtra("advance_start_time", "2099-01-01 20:00:00"))
                .setup().get();
        TextView countDown = coming.findViewById(R.id.living_count_down);
        assertTrue(countDown.getText().toString().startsWith("距开播"));
        coming.findViewById(R.id.living_sub).performClick();
        assertEquals("已预约", text(coming.getWindow().getDecorView(), R.id.living_sub));
        assertTrue(MySubscribeActivity.isSubscribed(coming, "sctv/live/detail/2103.json"));

        LivingActivity started = Robolectric.buildActivity(LivingActivity.class, new Intent()
                .putExtra("ex_url", "sctv/live/detail/2104.json").putExtra("advance_type", true)
                .putExtra("advance_start_time", "2020-01-01 20:00:00")).setup().get();
        started.findViewById(R.id.living_sub).performClick();
        assertEquals("直播已开始，无需预约", ShadowToast.getTextOfLatestToast());
        assertFalse(MySubscribeActivity.isSubscribed(started, "sctv/live/detail/2104.json"));
    }

    private static void send(LivingActivity activity, String line) {
        activity.findViewById(R.id.chat_room_comment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(dialog.getWindow().getDecorView()).setText(line);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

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

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void layout(LivingActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 1600);
    }
}
