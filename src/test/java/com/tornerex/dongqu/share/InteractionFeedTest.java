/*
 * Two tests of the 民声互动 share feeds against the test server. Both use the ShareSteps helpers: api
 * calls the server directly, layOut comes before every findViewByPosition, text and find read
 * views, and logIn signs a user in. The first test follows one post through the feed's first ten,
 * a like that demands a log-in, loading more, a like counted on the server, a video post playing,
 * and the detail screen. There, taking the like back updates the feed row, and a new comment lands
 * at the top of the comment list. The second test checks RewardActivity's prize picture row, topic
 * strip row and reward posts, filtering by one topic and back, and checks that HudongActivity
 * lists the type 4 posts with no extra rows.
 */
package com.tornerex.dongqu.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.HudongActivity;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.activities.RewardActivity;
import com.tornerex.dongqu.ui.activities.ShareDetailActivity;
import com.tornerex.dongqu.ui.activities.VideoPlayViewActivity;
import com.tornerex.dongqu.ui.adapter.holder.ImgHolder;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.tornerex.dongqu.ui.fragment.ShareHudongFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.tornerex.dongqu.share.ShareSteps.api;
import static com.tornerex.dongqu.share.ShareSteps.find;
import static com.tornerex.dongqu.share.ShareSteps.text;
import static com.tornerex.dongqu.share.ShareSteps.layOut;
import static com.tornerex.dongqu.share.ShareSteps.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 民声互动 feed pages by 10, a like counts on the server, a post opens with its comments and takes a new one. */
@RunWith(RobolectricTestRunner.class)
public class InteractionFeedTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void feedPagesLikesOpensAndComments() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareHudongFragment feed = new ShareHudongFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = host.findViewById(R.id.rebllion_list);
        // The feed's first page shows ten posts.
        ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // A page of 50 read straight from the server is the reference. The later wait expects
        // onLoadMore to bring the feed to exactly that many posts.
        JsonArray posts = api(server, "getTopiciscloseList", "{\"page\":0,\"size\":50,\"topicType\":0}")
                .getAsJsonObject("data").getAsJsonArray("list");
        JsonObject first = posts.get(0).getAsJsonObject();
        layOut(host.getWindow().getDecorView());
        View top = list.getLayoutManager().findViewByPosition(0);
        // Row 0 must show the first reference post; its title view only has to end with the post's
        // discloseText.
        assertTrue(text(top, R.id.item_rebllion_pic_title).endsWith(first.get("discloseText").getAsString()));

        // A like while logged out asks for the log-in first.
        top.findViewById(R.id.li_doup).performClick();
        // No user is logged in yet, so the like starts LoginActivity instead of counting.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        logIn(server, "13800002222");

        // A single onLoadMore must bring the list to every post of the reference page.
        feed.onLoadMore();
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == posts.size());

        // The like count is taken from the reference read before any like. For example, 7 there
        // means the row must show 8 after the tap, and the server must also return 8.
        int likes = first.get("countDigg").getAsInt();
        layOut(host.getWindow().getDecorView());
        View row = list.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.li_doup).performClick();
        // The row is kept from before the tap, and its count text is polled until it shows likes +
        // 1.
        ServerRule.idleUntil(() -> text(row, R.id.tv_anchor_up_share).equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, api(server, "getTopiciscloseList", "{\"page\":0,\"size\":1,\"topicType\":0}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("countDigg").getAsInt());

        // A video post plays its video.
        int video = 0;
        // Finds the first post with a non-empty discloseVideo; with none, the index runs past the
        // array and get throws.
        while (posts.get(video).getAsJsonObject().get("discloseVideo").getAsString().isEmpty()) {
            video++;
        }
        // Scrolls so the video row gets a view before it is looked up.
        list.scrollToPosition(video);
        layOut(host.getWindow().getDecorView());
        list.getLayoutManager().findViewByPosition(video).findViewById(R.id.item_rebllion_video_play).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayViewActivity.class.getName(), play.getComponent().getClassName());
        // The player's URL extra must end with the post's video path.
        assertTrue(play.getStringExtra(VideoPlayViewActivity.EX_URL).endsWith(posts.get(video).getAsJsonObject().get("discloseVideo").getAsString()));

        list.scrollToPosition(0);
        layOut(host.getWindow().getDecorView());
        // The comment icon on row 0 opens that post's ShareDetailActivity.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_anchor_comment).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class, open).setup().get();
        String infoId = first.get("infoId").getAsString();
        // The server's comments for the post, up to 50, are what the detail list must match.
        JsonArray comments = api(server, "getCommentList", "{\"infoId\":\"" + infoId + "\",\"size\":50}")
                .getAsJsonObject("data").getAsJsonArray("list");
        RecyclerView commentList = detail.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> commentList.getAdapter().getItemCount() == comments.size());
        // The detail screen shows the like count that includes this user's like.
        assertEquals(String.valueOf(likes + 1), text(detail.getWindow().getDecorView(), R.id.tv_anchor_up));
        // Taking the like back in the detail reaches the feed's row too (DoUpEvent).
        detail.findViewById(R.id.tv_anchor_up).performClick();
        // Each poll lays the host out again, because the feed row has to rebind before its count
        // text drops back to likes.
        ServerRule.idleUntil(() -> {
            layOut(host.getWindow().getDecorView());
            return text(list.getLayoutManager().findViewByPosition(0), R.id.tv_anchor_up_share).equals(String.valueOf(likes));
        });

        detail.findViewById(R.id.comment_write_comment).performClick();
        // The write-comment tap shows an AlertDialog; find takes the first EditText in it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class, null).setText("凤凰花在哪条路？");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Posting adds exactly one comment, which appears at position 0.
        ServerRule.idleUntil(() -> commentList.getAdapter().getItemCount() == comments.size() + 1);
        layOut(detail.getWindow().getDecorView());
        assertTrue(text(commentList.getLayoutManager().findViewByPosition(0), R.id.item_comment_content).contains("凤凰花在哪条路？"));
    }

    @Test
    public void rewardModeKeepsPrizeAndTopicsWhileFilteringByTopic() {
        // The list is RewardActivity's own; no log-in is done in this test.
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class).setup().get();
        RecyclerView list = reward.findViewById(R.id.rebllion_list);
        // The number of reward posts (topic type 3) and of type 0 topics are both read from the
        // server up front.
        int rewardPosts = api(server, "getTopiciscloseList", "{\"size\":50,\"topicType\":3}").getAsJsonObject("data").getAsJsonArray("list").size();
        int topics = api(server, "getTopicList", "{\"size\":50,\"topicType\":0}").getAsJsonArray("topicList").size();
        // Two rows come before the posts: the prize picture and the topic strip. Five reward
        // posts, for example, give seven items.
        ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 + rewardPosts);
        layOut(reward.getWindow().getDecorView());
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof ImgHolder);
        TagFlowLayout strip = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_flowlayout);
        // The strip has one tag per topic plus the leading #全部#.
        assertEquals(topics + 1, strip.getChildCount());
        assertEquals("#全部#", find(strip.getChildAt(0), TextView.class, null).getText().toString());

        // A topic with no reward posts leaves the prize picture and the strip only; #全部# brings the posts back.
        JsonObject firstTopic = api(server, "getTopicList", "{\"size\":50,\"topicType\":0}").getAsJsonArray("topicList").get(0).getAsJsonObject();
        // The second tag is the server's first topic.
        assertEquals(firstTopic.get("topicContent").getAsString(), find(strip.getChildAt(1), TextView.class, null).getText().toString());
        int topicId = firstTopic.get("id").getAsInt();
        // The count for the chosen topic may be zero, leaving only the two fixed rows after the
        // tap.
        int inTopic = api(server, "getTopiciscloseList", "{\"size\":50,\"topicType\":3,\"topicId\":\"" + topicId + "\"}").getAsJsonObject("data").getAsJsonArray("list").size();
        strip.getChildAt(1).performClick();
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 2 + inTopic);
        layOut(reward.getWindow().getDecorView());
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof ImgHolder);
        // The strip is looked up again from row 1 after the list was reloaded, before #全部# is
        // tapped.
        strip = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_flowlayout);
        strip.getChildAt(0).performClick();
        // #全部# restores the full reward list.
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 2 + rewardPosts);

        // HudongActivity's page lists the 互动问政 posts only, without picture or strip.
        HudongActivity hudong = Robolectric.buildActivity(HudongActivity.class).setup().get();
        RecyclerView hudongList = hudong.findViewById(R.id.rebllion_list);
        int hudongPosts = api(server, "getTopiciscloseList", "{\"size\":50,\"topicType\":4}").getAsJsonObject("data").getAsJsonArray("list").size();
        // HudongActivity's count equals the type 4 posts alone, with no fixed rows added.
        ServerRule.idleUntil(() -> hudongList.getAdapter() != null && hudongList.getAdapter().getItemCount() == hudongPosts);
    }
}
