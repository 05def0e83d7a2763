package com.tornerex.dongqu.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.ShareCommitActivity;
import com.tornerex.dongqu.ui.fragment.ShareHudongFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.tornerex.dongqu.share.ShareSteps.api;
import static com.tornerex.dongqu.share.ShareSteps.find;
import static com.tornerex.dongqu.share.ShareSteps.layOut;
import static com.tornerex.dongqu.share.ShareSteps.logIn;
import static com.tornerex.dongqu.share.ShareSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J14: a share with two pictures picked from the album is posted and tops the feed with its pictures; an empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class J14Test {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    @Test
    public void aShareWithTwoPicturesTopsTheFeed() throws Exception {
        Files.write(new File(folder.getRoot(), "river.png").toPath(), PNG);
        Files.write(new File(folder.getRoot(), "flowers.png").toPath(), PNG);
        System.setProperty(PictureSelectorActivity.DIR_PROPERTY, folder.getRoot().getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn(server, "13800003333");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareHudongFragment feed = new ShareHudongFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = host.findViewById(R.id.rebllion_list);
        ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        host.findViewById(R.id.iv_add).performClick();
        ShareCommitActivity commit = Robolectric.buildActivity(ShareCommitActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        commit.findViewById(R.id.title_top_edit_topic).performClick();
        assertEquals(commit.getString(R.string.share_publish_content_empty), ShadowToast.getTextOfLatestToast());

        // The add tile, then 从相册选择, then both pictures in the picker.
        RecyclerView pictures = commit.findViewById(R.id.rebllion_commit_pic_list);
        layOut(commit.getWindow().getDecorView());
        pictures.getLayoutManager().findViewByPosition(0).performClick();
        layOut(commit.getWindow().getDecorView());
        DialogFragment choice = (DialogFragment) commit.getSupportFragmentManager().findFragmentByTag(ShareCommitActivity.PIC_TAG);
        choice.getDialog().findViewById(R.id.dia_pic_choice_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(commit).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        ListView files = find(picker.getWindow().getDecorView(), ListView.class, null);
        assertEquals(2, files.getCount());
        files.setItemChecked(0, true);
        files.setItemChecked(1, true);
        find(picker.getWindow().getDecorView(), Button.class, "完成").performClick();
        shadowOf(commit).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(3, pictures.getAdapter().getItemCount());

        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("江边步道的木棉花开了");
        layOut(commit.getWindow().getDecorView());
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        ServerRule.idleUntil(() -> ShadowToast.showedToast(commit.getString(R.string.rebllion_publish_succ)));
        JsonObject newest = api(server, "getTopiciscloseList", "{\"size\":1,\"topicType\":0}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("江边步道的木棉花开了", newest.get("discloseText").getAsString());
        assertEquals(2, newest.getAsJsonArray("discloseImage").size());

        feed.onRefresh();
        ServerRule.idleUntil(() -> {
            layOut(host.getWindow().getDecorView());
            View row = list.getLayoutManager().findViewByPosition(0);
            return row != null && text(row, R.id.item_rebllion_pic_title).endsWith("江边步道的木棉花开了");
        });
        View top = list.getLayoutManager().findViewByPosition(0);
        assertEquals(2, ((RecyclerView) top.findViewById(R.id.item_rebllion_pic_list)).getAdapter().getItemCount());
    }
}
