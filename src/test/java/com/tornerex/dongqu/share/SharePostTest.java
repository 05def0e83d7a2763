/*
 * Two tests of posting through ShareCommitActivity as a logged-in user, with a two-picture album
 * that albumWith prepares in a temporary folder and pickAll selects. The first opens the commit
 * screen from the feed's add button and checks that an empty text is refused by toast. It then
 * posts text with both pictures, reads the newest post from the server, and refreshes the feed
 * until that post tops it with two pictures. The second picks type 4, checks that this type
 * without pictures is refused, and deletes one of the two pictures so only one is sent. It also
 * checks that a new commit screen starts on the same type.
 */
package com.tornerex.dongqu.share;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;


import static com.tornerex.dongqu.share.ShareSteps.albumWith;
import static com.tornerex.dongqu.share.ShareSteps.api;
import static com.tornerex.dongqu.share.ShareSteps.layOut;
import static com.tornerex.dongqu.share.ShareSteps.logIn;
import static com.tornerex.dongqu.share.ShareSteps.pickAll;
import static com.tornerex.dongqu.share.ShareSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A share with two pictures picked from the album is posted and tops the feed with its pictures; an empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class SharePostTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Holds the album files; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aShareWithTwoPicturesTopsTheFeed() throws Exception {
        // The album is set up before anything opens the commit screen.
        albumWith(folder.getRoot(), "river.png", "flowers.png");
        // Logging in before the feed is built makes the add button lead to the commit screen.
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
        // With no content, the tap on title_top_edit_topic only shows share_publish_content_empty.
        assertEquals(commit.getString(R.string.share_publish_content_empty), ShadowToast.getTextOfLatestToast());

        pickAll(commit, ShareCommitActivity.PIC_TAG);
        RecyclerView pictures = commit.findViewById(R.id.rebllion_commit_pic_list);
        // Two picked pictures give three adapter items. The extra item is not sent: the server
        // later shows exactly two images.
        assertEquals(3, pictures.getAdapter().getItemCount());

        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("江边步道的木棉花开了");
        layOut(commit.getWindow().getDecorView());
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        // Waits for the success toast, which marks the post as accepted.
        ServerRule.idleUntil(() -> ShadowToast.showedToast(commit.getString(R.string.rebllion_publish_succ)));
        // A size of 1 returns only the newest type 0 post.
        JsonObject newest = api(server, "getTopiciscloseList", "{\"size\":1,\"topicType\":0}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("江边步道的木棉花开了", newest.get("discloseText").getAsString());
        assertEquals(2, newest.getAsJsonArray("discloseImage").size());

        // onRefresh reloads the feed. Each poll lays out again because row 0 has no view, or still
        // shows an older post, until the reload binds.
        feed.onRefresh();
        ServerRule.idleUntil(() -> {
            layOut(host.getWindow().getDecorView());
            View row = list.getLayoutManager().findViewByPosition(0);
            return row != null && text(row, R.id.item_rebllion_pic_title).endsWith("江边步道的木棉花开了");
        });
        View top = list.getLayoutManager().findViewByPosition(0);
        // The top row's inner picture list holds the two posted pictures.
        assertEquals(2, ((RecyclerView) top.findViewById(R.id.item_rebllion_pic_list)).getAdapter().getItemCount());
    }

    @Test
    public void aPictureTypeNeedsPicturesAndADeletedPictureIsNotSent() throws Exception {
        albumWith(folder.getRoot(), "a.png", "b.png");
        logIn(server, "13800003334");
        // Built with no Intent, unlike the first test's commit screen.
        ShareCommitActivity commit = Robolectric.buildActivity(ShareCommitActivity.class).setup().get();
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("两张只留一张");
        // The type control shows a DialogFragment tagged REBLLION_TAG, and dia_rebllion_type_4
        // picks type 4.
        commit.findViewById(R.id.rebllion_commit_type).performClick();
        layOut(commit.getWindow().getDecorView());
        DialogFragment types = (DialogFragment) commit.getSupportFragmentManager().findFragmentByTag(ShareCommitActivity.REBLLION_TAG);
        types.getDialog().findViewById(R.id.dia_rebllion_type_4).performClick();
        layOut(commit.getWindow().getDecorView());
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        // Type 4 with text but no pictures is refused with rebllion_publish_img_empty.
        assertEquals(commit.getString(R.string.rebllion_publish_img_empty), ShadowToast.getTextOfLatestToast());

        pickAll(commit, ShareCommitActivity.PIC_TAG);
        RecyclerView pictures = commit.findViewById(R.id.rebllion_commit_pic_list);
        layOut(commit.getWindow().getDecorView());
        // A long click on the first picture comes before the tap on its item_pic_del_iv, with a
        // layout in between so that view is in place.
        pictures.getLayoutManager().findViewByPosition(0).performLongClick();
        layOut(commit.getWindow().getDecorView());
        pictures.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_pic_del_iv).performClick();
        // Three items become two: one picture plus the extra item.
        assertEquals(2, pictures.getAdapter().getItemCount());
        layOut(commit.getWindow().getDecorView());
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        ServerRule.idleUntil(() -> ShadowToast.showedToast(commit.getString(R.string.rebllion_publish_succ)));
        JsonObject newest = api(server, "getTopiciscloseList", "{\"size\":1,\"topicType\":0}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, newest.getAsJsonArray("discloseImage").size());
        // The server keeps the chosen type, 4, alongside the single image.
        assertEquals(4, newest.get("discloseType").getAsInt());
        // The chosen type is where the next commit screen starts.
        ShareCommitActivity next = Robolectric.buildActivity(ShareCommitActivity.class).setup().get();
        // A fresh commit screen's type title reads rebllion_type_four, the type chosen on the
        // previous screen.
        assertEquals(next.getString(R.string.rebllion_type_four), text(next.getWindow().getDecorView(), R.id.rebllion_commit_type_title));
    }
}
