package com.tornerex.dongqu.report;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.ApplyCommitActivity;
import com.tornerex.dongqu.ui.activities.ApplyDetailActivity;
import com.tornerex.dongqu.ui.activities.DepartmentActivity;
import com.tornerex.dongqu.ui.activities.LivelihoodReportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.tornerex.dongqu.share.ShareSteps.albumWith;
import static com.tornerex.dongqu.share.ShareSteps.api;
import static com.tornerex.dongqu.share.ShareSteps.layOut;
import static com.tornerex.dongqu.share.ShareSteps.logIn;
import static com.tornerex.dongqu.share.ShareSteps.nextStarted;
import static com.tornerex.dongqu.share.ShareSteps.pickAll;
import static com.tornerex.dongqu.share.ShareSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A report with a department, a title, a phone and a picture is posted, listed first and opens in ApplyDetailActivity; gaps are refused. */
@RunWith(RobolectricTestRunner.class)
public class ReportPostTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aReportWithAPictureIsPostedListedAndOpened() throws Exception {
        albumWith(folder.getRoot(), "pothole.png");
        logIn(server, "13800005555");
        LivelihoodReportActivity reports = Robolectric.buildActivity(LivelihoodReportActivity.class).setup().get();
        RecyclerView list = reports.findViewById(R.id.rebllion_list);
        ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        reports.findViewById(R.id.iv_add).performClick();
        ApplyCommitActivity apply = Robolectric.buildActivity(ApplyCommitActivity.class,
                shadowOf(reports).getNextStartedActivity()).setup().get();

        publish(apply);
        assertEquals(apply.getString(R.string.apply_publish_content_empty), ShadowToast.getTextOfLatestToast());
        type(apply, R.id.rebllion_commit_content, "人民路的井盖坏了，夜里很危险");
        type(apply, R.id.rebllion_commit_title, "人民路井盖损坏");
        type(apply, R.id.rebllion_commit_contact, "13800005555");
        publish(apply);
        assertEquals(apply.getString(R.string.rebllion_publish_branch_empty), ShadowToast.getTextOfLatestToast());

        // The department comes from DepartmentActivity.
        layOut(apply.getWindow().getDecorView());
        apply.findViewById(R.id.li_depart).performClick();
        ShadowActivity.IntentForResult ask = nextStarted(apply, DepartmentActivity.class);
        DepartmentActivity departments = Robolectric.buildActivity(DepartmentActivity.class, ask.intent).setup().get();
        JsonObject branch = api(server, "getBranchList", "{}").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        ListView branchList = departments.findViewById(R.id.department_list);
        ServerRule.idleUntil(() -> branchList.getAdapter() != null && branchList.getAdapter().getCount() > 0);
        branchList.performItemClick(branchList.getAdapter().getView(0, null, branchList), 0, 0);
        shadowOf(apply).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(departments).getResultIntent());
        assertEquals(branch.get("branchName").getAsString(), text(apply.getWindow().getDecorView(), R.id.tv_depart));

        layOut(apply.getWindow().getDecorView());
        apply.findViewById(R.id.tv_rules).performClick();
        layOut(apply.getWindow().getDecorView());
        DialogFragment protocol = (DialogFragment) apply.getSupportFragmentManager().findFragmentByTag(ApplyCommitActivity.PROTOCOL_TAG);
        assertEquals(apply.getString(R.string.text_rules_item_1), text(protocol.getDialog().getWindow().getDecorView(), R.id.dia_protocol_title));
        protocol.dismiss();

        pickAll(apply, ApplyCommitActivity.PIC_TAG);
        publish(apply);
        ServerRule.idleUntil(() -> ShadowToast.showedToast(apply.getString(R.string.rebllion_publish_succ)));
        JsonObject posted = api(server, "getWenzheng", "{\"offset\":1,\"topicType\":1}").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("人民路井盖损坏", posted.get("discloseTitle").getAsString());
        assertEquals(branch.get("branchId").getAsString(), posted.get("branchId").getAsString());
        JsonArray images = posted.getAsJsonArray("discloseImage");
        assertEquals(1, images.size());

        reports.onRefresh();
        ServerRule.idleUntil(() -> {
            layOut(reports.getWindow().getDecorView());
            View row = list.getLayoutManager().findViewByPosition(1);
            return row != null && text(row, R.id.item_rebllion_content).equals("人民路井盖损坏");
        });
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_rebllion_pic_fl).getVisibility());
        row.performClick();
        ApplyDetailActivity detail = Robolectric.buildActivity(ApplyDetailActivity.class,
                shadowOf(reports).getNextStartedActivity()).setup().get();
        assertEquals("人民路井盖损坏", text(detail.getWindow().getDecorView(), R.id.item_title));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.item_anchor_dynamics_home_page_intro).contains("人民路的井盖坏了"));
    }

    private static void publish(ApplyCommitActivity apply) {
        layOut(apply.getWindow().getDecorView());
        apply.findViewById(R.id.title_top_edit_topic).performClick();
    }

    private static void type(ApplyCommitActivity apply, int id, String text) {
        ((EditText) apply.findViewById(id)).setText(text);
    }
}
