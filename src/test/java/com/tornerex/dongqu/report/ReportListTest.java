package com.tornerex.dongqu.report;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.ApplyDetailActivity;
import com.tornerex.dongqu.ui.activities.LivelihoodReportActivity;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.tornerex.dongqu.share.ShareSteps.api;
import static com.tornerex.dongqu.share.ShareSteps.layOut;
import static com.tornerex.dongqu.share.ShareSteps.logIn;
import static com.tornerex.dongqu.share.ShareSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 民声报料 lists the reports under their topic strip, filters by topic, likes on the server and opens a report with its comments. */
@RunWith(RobolectricTestRunner.class)
public class ReportListTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void reportsByTopicLikeAndOpen() {
        LivelihoodReportActivity screen = Robolectric.buildActivity(LivelihoodReportActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rebllion_list);
        JsonArray reports = reports("");
        JsonArray topics = api(server, "getTopicList", "{\"size\":50,\"topicType\":1}").getAsJsonArray("topicList");
        ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 + reports.size());
        layOut(screen.getWindow().getDecorView());
        TagFlowLayout strip = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.id_flowlayout);
        assertEquals(topics.size() + 1, strip.getChildCount());
        JsonObject first = reports.get(0).getAsJsonObject();
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals(first.get("discloseTitle").getAsString(), text(row, R.id.item_rebllion_content));
        assertTrue(text(row, R.id.item_rebllion_pic_title).contains(first.get("discloseText").getAsString()));

        // Opening a report while logged out asks for the log-in.
        row.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        logIn(server, "13800004444");

        int likes = first.get("countDigg").getAsInt();
        row.findViewById(R.id.tv_anchor_up_apply).performClick();
        ServerRule.idleUntil(() -> text(row, R.id.tv_anchor_up_apply).equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, reports("").get(0).getAsJsonObject().get("countDigg").getAsInt());

        layOut(screen.getWindow().getDecorView());
        row.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        ApplyDetailActivity detail = Robolectric.buildActivity(ApplyDetailActivity.class, open).setup().get();
        int comments = api(server, "getCommentList", "{\"infoId\":\"" + first.get("infoId").getAsString() + "\",\"size\":50}")
                .getAsJsonObject("data").getAsJsonArray("list").size();
        RecyclerView commentList = detail.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> commentList.getAdapter().getItemCount() == comments);
        assertEquals(first.get("discloseTitle").getAsString(), text(detail.getWindow().getDecorView(), R.id.item_title));

        // The second topic keeps the strip and shows that topic's reports only.
        String topicId = topics.get(1).getAsJsonObject().get("id").getAsString();
        int inTopic = reports(topicId).size();
        strip.getChildAt(2).performClick();
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 1 + inTopic);
        assertTrue(inTopic < reports.size());
    }

    private JsonArray reports(String topicId) {
        return api(server, "getWenzheng", "{\"offset\":50,\"topicType\":1,\"topicId\":\"" + topicId + "\"}")
                .getAsJsonObject("data").getAsJsonArray("list");
    }
}
