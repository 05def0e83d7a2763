package com.tornerex.dongqu.report;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.AddComplainActivity;
import com.tornerex.dongqu.ui.activities.ComplainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.tornerex.dongqu.share.ShareSteps.albumWith;
import static com.tornerex.dongqu.share.ShareSteps.api;
import static com.tornerex.dongqu.share.ShareSteps.layOut;
import static com.tornerex.dongqu.share.ShareSteps.logIn;
import static com.tornerex.dongqu.share.ShareSteps.pickAll;
import static com.tornerex.dongqu.share.ShareSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's complaints; a complaint with a picture posted in AddComplainActivity shows in the list (EventMessage). */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aComplaintWithAPictureShowsInTheList() throws Exception {
        albumWith(folder.getRoot(), "noise.png");
        logIn(server, "13800006666");
        ComplainActivity complaints = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        RecyclerView list = complaints.findViewById(R.id.rebllion_list);
        ServerRule.idleUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());

        complaints.findViewById(R.id.title_top_edit_topic).performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddComplainActivity.class.getName(), add.getComponent().getClassName());
        AddComplainActivity form = Robolectric.buildActivity(AddComplainActivity.class, add).setup().get();
        layOut(form.getWindow().getDecorView());
        form.findViewById(R.id.title_top_edit_topic).performClick();
        assertEquals(form.getString(R.string.rebllion_publish_content_empty), ShadowToast.getTextOfLatestToast());

        pickAll(form, AddComplainActivity.PIC_TAG);
        ((EditText) form.findViewById(R.id.rebllion_commit_content)).setText("楼下广场舞音响太吵，影响休息");
        android.view.ViewGroup tags = form.findViewById(R.id.id_flowlayout);
        ServerRule.idleUntil(() -> tags.getChildCount() > 1);
        tags.getChildAt(1).performClick();
        layOut(form.getWindow().getDecorView());
        form.findViewById(R.id.title_top_edit_topic).performClick();
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        com.google.gson.JsonArray mine = api(server, "getTopiciscloseList", "{\"topicType\":6,\"isAll\":false,\"userId\":\"13800006666\"}")
                .getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, mine.size());
        // The post goes out under the picked topic.
        assertEquals(((android.widget.TextView) ((android.view.ViewGroup) tags.getChildAt(1)).getChildAt(0)).getText().toString(),
                mine.get(0).getAsJsonObject().get("topic").getAsString());
        layOut(complaints.getWindow().getDecorView());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertTrue(text(row, R.id.item_rebllion_pic_title).endsWith("楼下广场舞音响太吵，影响休息"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_rebllion_video_img).getVisibility());
    }
}
