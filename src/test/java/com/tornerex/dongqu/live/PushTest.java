/*
 * Drives both live-push setup screens under Robolectric as a logged-in user and follows each one
 * into its camera screen. Each test first taps start too early to see the refusal toast. It then
 * picks entries from the channel dialog, captures the started intent and builds the camera
 * activity from that intent so its extras arrive. The CameraActivity path checks the carried
 * LiveAdvanceInfo and the status of a failed broadcast. The CameraPusherActivity path reads
 * private TXLivePusher fields by reflection and scans the "sakura" log to see the preview, the
 * mute, the camera switch and the refused start. The helpers click, dialog and pick each run the
 * main looper, so queued work lands before the next assertion.
 */
package com.tornerex.dongqu.live;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.lanteza.gocoder.sdk.api.devices.WZCameraView;
import com.tencent.rtmp.TXLivePusher;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.mine.TestLogin;
import com.tornerex.dongqu.beans.LiveAdvanceInfo;
import com.tornerex.dongqu.ui.activities.CameraPusherActivity;
import com.tornerex.dongqu.ui.activities.LiveBroadcastActivity;
import com.tornerex.dongqu.ui.activities.LiveConfigActivity;
import com.tornerex.dongqu.ui.activities.wowza.CameraActivity;
import com.tornerex.dongqu.utils.ShareUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Both push screens hand on the choices; the preview starts; a start meets the licence check. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Each test hands this rule to TestLogin.login and gives its own phone number, so the two
     * tests log in as different users.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void wowzaPushHandsOnChoicesAndReportsRefusedLicence() throws Exception {
        TestLogin.login(server, "13800007777");
        LiveBroadcastActivity setup = Robolectric.buildActivity(LiveBroadcastActivity.class).setup().get();
        // No channel is chosen yet, so start must stop at the toast and open no camera screen.
        click(setup.findViewById(R.id.live_start_living));
        assertEquals("请先选择直播频道", ShadowToast.getTextOfLatestToast());
        // The supplier is checked again until it returns true, so the channel row is tapped
        // repeatedly until a fragment tagged dia_channel_fragment exists; a tap before the list is
        // ready shows no dialog.
        ServerRule.idleUntil(() -> {
            click(setup.findViewById(R.id.live_channel));
            return dialog(setup) != null;
        });
        // The same tagged dialog fragment serves the channel, bitrate and resolution lists, so
        // pick() finds each list in turn under one tag.
        pick(setup, 1, "东区融媒直播二");
        click(setup.findViewById(R.id.live_code_check));
        pick(setup, 1, "高清 1200kbps");
        click(setup.findViewById(R.id.live_resolving_power));
        pick(setup, 2, "1280×720");
        assertEquals("东区融媒直播二", ((TextView) setup.findViewById(R.id.live_choice_channel)).getText().toString());
        click(setup.findViewById(R.id.live_start_living));
        // getNextStartedActivity removes the intent from the shadow's queue, so this start must be
        // the only one read here.
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        // The choices travel as a serialized LiveAdvanceInfo: the rate 1200 comes from the "高清
        // 1200kbps" row and the height 720 from the "1280×720" row.
        LiveAdvanceInfo info = (LiveAdvanceInfo) next.getSerializableExtra("data");
        assertEquals("rtmp://live.media.example/live/dq2", info.getAddress());
        assertEquals(1200, info.getRate());
        assertEquals(720, info.getHeight());
        assertEquals("DQ-LIVE-2024-0001-TRIAL", next.getStringExtra("key"));

        // Camera permission is granted before the camera screen is built, so its preview can start
        // in setup().
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Building from the captured intent, not a fresh one, is what delivers the "data" and
        // "key" extras to CameraActivity.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, next).setup().get();
        assertTrue(((WZCameraView) camera.findViewById(R.id.camera_preview)).isPreviewing());
        assertTrue(((TextView) camera.findViewById(R.id.camera_settings)).getText().toString().contains("1280×720"));
        click(camera.findViewById(R.id.camera_broadcast));
        String status = ((TextView) camera.findViewById(R.id.camera_status)).getText().toString();
        // The status must both carry the refusal prefix and name the key that was handed on; the
        // message is passed so a failure prints the actual status.
        assertTrue(status, status.startsWith("推流失败：") && status.contains("DQ-LIVE-2024-0001-TRIAL"));
        assertEquals(status, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tencentPushPreviewsWithTheConfigAndIsRefusedAtStart() throws Exception {
        TestLogin.login(server, "13800007778");
        LiveConfigActivity config = Robolectric.buildActivity(LiveConfigActivity.class).setup().get();
        click(config.findViewById(R.id.tv_start));
        // No push address is chosen yet, so start stops at this toast.
        assertEquals("请选择推流地址", ShadowToast.getTextOfLatestToast());
        ServerRule.idleUntil(() -> {
            click(config.findViewById(R.id.re_1));
            return dialog(config) != null;
        });
        pick(config, 0, "东区融媒直播一");
        // getBoolean below is given true as its default, so assertFalse there only passes if these
        // two taps made the screen write false for "heng" and "forward".
        click(config.findViewById(R.id.tv_2));
        click(config.findViewById(R.id.tv_4));
        click(config.findViewById(R.id.tv_start));
        // Row 0 of the channel list is the dq1 channel, and start stores its address under
        // "PushDomain".
        assertEquals("rtmp://live.media.example/live/dq1", ShareUtils.getString(config, "PushDomain", ""));
        assertFalse(ShareUtils.getBoolean(config, "heng", true));
        assertFalse(ShareUtils.getBoolean(config, "forward", true));
        Intent next = shadowOf(config).getNextStartedActivity();
        assertEquals(CameraPusherActivity.class.getName(), next.getComponent().getClassName());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        org.robolectric.android.controller.ActivityController<CameraPusherActivity> page =
                Robolectric.buildActivity(CameraPusherActivity.class, next).setup();
        CameraPusherActivity pusher = page.get();
        TXLivePusher livePusher = (TXLivePusher) field(pusher, CameraPusherActivity.class, "mLivePusher");
        // A preview pusher exists before any start: its previewView is set and the rear camera is
        // in use.
        assertNotNull(field(livePusher, TXLivePusher.class, "previewView"));
        assertEquals(false, field(livePusher, TXLivePusher.class, "frontCamera"));
        // The voice button mutes the preview pusher, and the start below must carry that mute
        // over.
        click(pusher.findViewById(R.id.btn_voice));
        assertEquals(true, field(livePusher, TXLivePusher.class, "mute"));
        click(pusher.findViewById(R.id.btn_switch_camera));
        click(pusher.findViewById(R.id.btn_start));
        // The flag is OR-ed over every "sakura" log line, so one line with the licence failure
        // text is enough.
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sakura")) {
            refused |= item.msg.contains("license 校验失败");
        }
        assertTrue(refused);
        // The start's pusher takes over the camera with the user's mute and camera; a refused push shows no live state.
        TXLivePusher started = (TXLivePusher) field(pusher, CameraPusherActivity.class, "mLivePusher");
        // The preview pusher has let go of its view after start.
        assertNull(field(livePusher, TXLivePusher.class, "previewView"));
        assertEquals(true, field(started, TXLivePusher.class, "mute"));
        assertEquals(true, field(started, TXLivePusher.class, "frontCamera"));
        assertEquals(android.view.View.VISIBLE, pusher.findViewById(R.id.btn_tips).getVisibility());
        // Tearing the screen down detaches the started pusher's view as well.
        page.pause().stop().destroy();
        assertNull(field(started, TXLivePusher.class, "previewView"));
    }

    /** A tap, then the main looper runs (ButterKnife lets the next tap through only after that). */
    private static void click(android.view.View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The looper runs before the lookup so pending fragment transactions are committed; the result
     * is null while no dialog with the tag is shown.
     */
    private static DialogFragment dialog(AppCompatActivity activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dia_channel_fragment");
    }

    private static void pick(AppCompatActivity activity, int row, String name) {
        // The caller must have opened the dialog already, otherwise dialog() returns null and this
        // line throws.
        ListView list = dialog(activity).getDialog().findViewById(R.id.dia_channel_list);
        // The row's label is asserted before the click, so a reordered list fails here and not
        // with a wrong choice later.
        assertEquals(name, list.getAdapter().getItem(row));
        // The row index is passed as both the position and the id, with no view.
        list.performItemClick(null, row, row);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Object field(Object target, Class<?> type, String name) throws Exception {
        // The field is looked up on the given class, not on target.getClass(), so the class that
        // declares it must be named; setAccessible opens private fields.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
