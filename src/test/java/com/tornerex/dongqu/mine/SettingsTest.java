/*
 * Checks MineSettingActivity against the ServerRule server. The font size and push choice must be
 * read back by a new instance. A newer version reported by the server is offered in an
 * UpdateDialogFragment and downloaded to external storage. About and the rules pages must open
 * with the right content. Dialogs are found in the activity's support fragment manager by the tags
 * the activity exposes, and small helpers read view text and dialog views.
 */
package com.tornerex.dongqu.mine;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.dialog.AlertDialogFragment;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.AboutActivity;
import com.tornerex.dongqu.ui.activities.MineSettingActivity;
import com.tornerex.dongqu.ui.activities.MyRuleAndPolicyActivity;
import com.tornerex.dongqu.ui.activities.UserAgreementActivity;
import com.tornerex.dongqu.ui.dialog.UpdateDialogFragment;
import com.tornerex.dongqu.ui.utils.update.DownloadManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings held after a restart, the newer version offered and downloaded, About and the rules. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void fontAndPushHoldAfterRestart() {
        // The controller is kept so this instance can be destroyed before the second one is built.
        ActivityController<MineSettingActivity> c = Robolectric.buildActivity(MineSettingActivity.class).setup();
        MineSettingActivity s = c.get();
        // The default font size is medium, 中.
        assertEquals("中", text(s, R.id.mine_font_size_content));
        // Cancelling the font dialog keeps the size.
        s.findViewById(R.id.mine_font_size).performClick();
        // The dialog is looked up again after each tap, since each tap shows its own.
        dialogView(fontDialog(s), R.id.dia_font_cancel).performClick();
        assertEquals("中", text(s, R.id.mine_font_size_content));
        s.findViewById(R.id.mine_font_size).performClick();
        // Choosing large closes the dialog and the label becomes 大.
        dialogView(fontDialog(s), R.id.dia_font_large).performClick();
        assertEquals("大", text(s, R.id.mine_font_size_content));

        CheckBox push = s.findViewById(R.id.mine_push_cb);
        assertFalse(push.isChecked());
        push.performClick();
        // Push starts unchecked; checking it resumes push, so JPush reports it as not stopped.
        assertFalse(JPushInterface.isPushStopped(s));
        // Destroying the first instance makes the second one read both settings back from storage,
        // not from a live screen.
        c.pause().stop().destroy();

        MineSettingActivity again = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        assertEquals("大", text(again, R.id.mine_font_size_content));
        CheckBox push2 = again.findViewById(R.id.mine_push_cb);
        assertTrue(push2.isChecked());
        push2.performClick();
        // The checked state survives the restart, and unchecking it stops push again.
        assertTrue(JPushInterface.isPushStopped(again));
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // The download target is under the external storage directory, which is reported as
        // mounted for this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        MineSettingActivity s = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        // The version check runs when the screen opens, and the label changes once the server
        // reports a newer version.
        ServerRule.idleUntil(() -> "有可用新版本".equals(text(s, R.id.tv_version)));
        s.findViewById(R.id.tv_version).performClick();
        ServerRule.idleUntil(() -> s.getSupportFragmentManager().findFragmentByTag(DownloadManager.TAG_NOTICE) != null);
        Fragment notice = s.getSupportFragmentManager().findFragmentByTag(DownloadManager.TAG_NOTICE);
        // The update notice is shown under DownloadManager.TAG_NOTICE.
        assertTrue(notice instanceof UpdateDialogFragment);
        View root = notice.getView();
        // The first child of the notice is a text that names the offered version, 1.1.0.
        assertTrue(((TextView) ((android.view.ViewGroup) root).getChildAt(0)).getText().toString().contains("1.1.0"));
        // VIEW_ID_SURE is the confirm button id of the AlertDialogFragment base.
        root.findViewById(AlertDialogFragment.VIEW_ID_SURE).performClick();
        ServerRule.idleUntil(() -> "新版本已下载".equals(ShadowToast.getTextOfLatestToast()));
        // The file is named after the version and saved in the download folder, and it must not be
        // empty.
        File apk = new File(dir, "1.1.0.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void aboutShowsTheVersionAndTheRulesOpenTheirPages() {
        MineSettingActivity s = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        s.findViewById(R.id.mine_about).performClick();
        Intent about = shadowOf(s).getNextStartedActivity();
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // About shows the app version as 当前版本 V1.0.0.
        assertEquals("当前版本 V1.0.0", text(a, R.id.about_current_version));

        // The main looper is idled before each later tap so a debounced click listener accepts it.
        shadowOf(Looper.getMainLooper()).idle();
        s.findViewById(R.id.mine_rule).performClick();
        MyRuleAndPolicyActivity rules = Robolectric.buildActivity(MyRuleAndPolicyActivity.class,
                shadowOf(s).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        rules.findViewById(R.id.mine_privacy_policy).performClick();
        Intent privacy = shadowOf(rules).getNextStartedActivity();
        // The privacy entry passes rule_type 1; the default of -1 makes a missing extra fail.
        assertEquals(1, privacy.getIntExtra("rule_type", -1));
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, privacy).setup().get();
        assertEquals("隐私政策", text(page, R.id.title_top_title));
        WebView web = page.findViewById(R.id.agreement_web);
        // For this rule type the agreement page shows the privacy title and loads PRIVACY_URL.
        assertEquals(UserAgreementActivity.PRIVACY_URL, shadowOf(web).getLastLoadedUrl());
    }

    private static DialogFragment fontDialog(MineSettingActivity s) {
        // The font dialog is the fragment shown under FONT_TAG.
        return (DialogFragment) s.getSupportFragmentManager().findFragmentByTag(MineSettingActivity.FONT_TAG);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Dialog buttons live in the dialog's own window, so they are found there and not through the
     * activity.
     */
    private static View dialogView(DialogFragment f, int id) {
        return f.getDialog().findViewById(id);
    }
}
