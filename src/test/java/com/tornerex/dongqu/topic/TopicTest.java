/*
 * Drives the topic page through a local test server and checks its screens against the same JSON
 * seed files under serverdata/, so expected titles and counts come from data rather than
 * constants. The first test opens a topic the way a tapped newsType 5 item would, then compares
 * the tab strip with the topic title followed by each sub-topic title. It clicks every tab and
 * waits until that pager page lists the news resolved from news.json, then returns from the
 * comments screen and expects a reload with the same tab count. The second test goes from an empty
 * comment count through login, a refused blank comment and a sent one, to CommentActivity, whose
 * reply action depends on the user stored in UserManager. Login state lives in that shared
 * UserManager, so the order of steps in sentCommentShows matters.
 */
package com.tornerex.dongqu.topic;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.CommentActivity;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.activities.TopicDetailActivity;
import com.tornerex.dongqu.ui.adapter.TopicDeatilAdapter;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.utils.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A topic with its sub-column tabs and their news; a comment sent shows afterwards. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    /**
     * Besides serving the seed files, the rule's server is read by logIn through server.server to
     * get the code it last issued.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void topicTabsListTheirNews() {
        // The seed is read from "www/" plus the same path the page is opened with, so the asserted
        // titles match what the server answers.
        JsonObject doc = seed("www/sctv/topic/wenming.json").getAsJsonObject();
        TopicDetailActivity topic = open("sctv/topic/wenming.json");
        // The visible sub_layout is the signal that the topic data has been bound; reading the
        // title earlier would see the unfilled view.
        ServerRule.idleUntil(() -> topic.findViewById(R.id.sub_layout).getVisibility() == View.VISIBLE);
        assertEquals(doc.get("topTitle").getAsString(), ((TextView) topic.findViewById(R.id.item_top_detail_top_title)).getText().toString());
        List<String> tabs = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        // The first tab is the topic itself with its own URL, followed by one tab per
        // subSpecialList entry; two sub-topics give three tabs and three URLs, kept at the same
        // indexes.
        tabs.add(doc.get("topTitle").getAsString());
        urls.add("sctv/topic/wenming.json");
        for (JsonElement e : doc.getAsJsonArray("subSpecialList")) {
            tabs.add(e.getAsJsonObject().get("newsTitle").getAsString());
            urls.add(e.getAsJsonObject().get("newsUrl").getAsString());
        }
        // The tab strip is taken as the TabLayout's first child, and each of its children is cast
        // to TextView to read the shown title.
        ViewGroup strip = (ViewGroup) ((ViewGroup) topic.findViewById(R.id.topic_tablay)).getChildAt(0);
        List<String> shownTabs = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            shownTabs.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertEquals(tabs, shownTabs);
        ViewPager pager = topic.findViewById(R.id.topic_content_vp);
        for (int i = 0; i < tabs.size(); i++) {
            // The layout pass after the click makes the newly selected page's list bind rows,
            // which shownNews reads through its view holders.
            strip.getChildAt(i).performClick();
            layout(topic);
            // The loop index is copied to a final local because the polling lambda cannot capture
            // the changing i.
            final int page = i;
            List<String> expected = titlesOf(urls.get(i));
            ServerRule.idleUntil(() -> {
                // The layout is repeated inside the poll because news may arrive after the first
                // pass, and rows bound before that would still be missing.
                layout(topic);
                return shownNews(pager, page).equals(expected);
            });
        }

        // Back from the topic's comments the page reloads with the same tabs.
        int comments = seed("api/comments.json").getAsJsonObject().getAsJsonArray(doc.get("specialId").getAsString()).size();
        ServerRule.idleUntil(() -> ((TextView) topic.findViewById(R.id.comment_layout_number)).getText().toString().equals(comments + "条评论"));
        TopicDeatilAdapter rows = (TopicDeatilAdapter) ((RecyclerView) topic.findViewById(R.id.topic_newes_list)).getAdapter();
        // The header row object is kept by identity, so a reload that rebinds the list is detected
        // by getItem(0) returning a different object.
        Object header = rows.getItem(0);
        topic.findViewById(R.id.comment_layout_number).performClick();
        // The activity started by the click is answered with RESULT_OK, as if the user came back
        // from the comments screen.
        shadowOf(topic).receiveResult(shadowOf(topic).getNextStartedActivity(), Activity.RESULT_OK, null);
        ServerRule.idleUntil(() -> rows.getItem(0) != header);
        // Equal counts after the reload show that tabs and pages were rebuilt rather than added to
        // the old ones.
        ServerRule.idleUntil(() -> pager.getAdapter().getCount() == tabs.size() && strip.getChildCount() == tabs.size());
    }

    @Test
    public void sentCommentShows() {
        String url = "sctv/topic/xiangcun.json";
        TopicDetailActivity topic = open(url);
        RecyclerView list = topic.findViewById(R.id.topic_newes_list);
        // One header row plus one row per news title; a topic listing three news gives 4 rows.
        int rows = 1 + titlesOf(url).size();
        ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // With no comments yet, the counter shows the detail_comment_no string instead of a
        // number.
        assertEquals(topic.getString(R.string.detail_comment_no), text(topic, R.id.comment_layout_number));

        // Writing needs a login first.
        topic.findViewById(R.id.comment_layout_write_comment).performClick();
        // getNextStartedActivity also removes the login intent, so later checks of started
        // activities do not see it again.
        assertEquals(LoginActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
        logIn("13800001234");

        // An empty comment is refused; a written one is added to the topic's comments.
        topic.findViewById(R.id.comment_layout_write_comment).performClick();
        // A text of only spaces counts as empty and only produces the toast checked next.
        send("  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        topic.findViewById(R.id.comment_layout_write_comment).performClick();
        send("乡村越来越美了");
        // Sending adds two rows to the list, and the comment's own row is the last one at rows +
        // 1; with rows = 4 the list grows to 6 and the comment sits at position 5.
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == rows + 2);
        layout(topic);
        // Scrolling to the position and laying out again makes its view holder bound, since
        // findViewHolderForAdapterPosition returns null for rows without a bound view.
        list.scrollToPosition(rows + 1);
        layout(topic);
        View row = list.findViewHolderForAdapterPosition(rows + 1).itemView;
        ViewGroup content = row.findViewById(R.id.item_comment_content);
        // The comment text is the first child of item_comment_content.
        assertEquals("乡村越来越美了", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("1条评论", text(topic, R.id.comment_layout_number));

        // The comment count opens all comments of the topic.
        topic.findViewById(R.id.comment_layout_number).performClick();
        Intent all = shadowOf(topic).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), all.getComponent().getClassName());
        // The captured intent is built into a real CommentActivity, so the list shows what that
        // screen loads for this topic.
        Activity comments = Robolectric.buildActivity(CommentActivity.class, all).setup().get();
        RecyclerView commentList = comments.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> commentList.getAdapter().getItemCount() == 1);
        layout(comments);
        // Logged in, the single comment offers the reply action.
        assertEquals(View.VISIBLE, commentList.getChildAt(0).findViewById(R.id.item_comment_reply).getVisibility());

        // Logged out, the same comment shows without the reply action.
        UserManager.getInstance().setUser(comments, null);
        Activity stranger = Robolectric.buildActivity(CommentActivity.class, all).setup().get();
        RecyclerView strangerList = stranger.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> strangerList.getAdapter().getItemCount() == 1);
        layout(stranger);
        assertEquals(View.GONE, strangerList.getChildAt(0).findViewById(R.id.item_comment_reply).getVisibility());
    }

    /**
     * Opens a topic through SkipUtil the same way a tapped item with newsType 5 and this URL
     * would, and asserts that SkipUtil accepts it. A plain host activity starts the intent, and
     * that intent is then built into a TopicDetailActivity. The window is laid out once so the
     * returned page already has measured views.
     */
    private static TopicDetailActivity open(String url) {
        NewsItem item = new NewsItem();
        item.setNewsType(5);
        item.setNewsUrl(url);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(SkipUtil.skipWithNewsItem(host, item, new HashMap<String, String>()));
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        layout(topic);
        return topic;
    }

    /**
     * Fills the most recent dialog's text field and presses its positive button. Idling the main
     * looper afterwards runs the work the press posts, so a toast or request has started before
     * the caller checks.
     */
    private static void send(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = find(dialog.getWindow().getDecorView());
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first EditText under view, or null when
     * there is none.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Requests a code for the phone, and only inside that success callback logs in with the code
     * the server recorded, so the two calls cannot run out of order. The one-element list carries
     * the user out of the nested callbacks; the test waits until it is filled and stores that user
     * in UserManager for the application.
     */
    private void logIn(String phone) {
        final List<FUsers> user = new ArrayList<>();
        NetUtils.getNetAdapter().sendCode("test", phone, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                Map<String, Object> params = new HashMap<>();
                params.put("phone", phone);
                params.put("code", server.server.lastCodeFor(phone));
                NetUtils.getNetAdapter().login("test", params, new AbsNetCallBack<FUsers>(FUsers.class) {
                    @Override
                    public void onSuc(FUsers u) {
                        user.add(u);
                    }
                });
            }
        });
        ServerRule.idleUntil(() -> !user.isEmpty());
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), user.get(0));
    }

    /** The news titles the page of the pager at position shows. */
    private static List<String> shownNews(ViewPager pager, int position) {
        // Rows whose view holder is not bound are skipped, so the list can be partial until a
        // layout binds them; a page with no view or no adapter gives an empty list, and the
        // caller's poll keeps waiting.
        List<String> titles = new ArrayList<>();
        // instantiateItem hands back the fragment for that position, which is how the page's view
        // is reached from the pager.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        RecyclerView list = page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.news_list);
        for (int r = 0; list != null && list.getAdapter() != null && r < list.getAdapter().getItemCount(); r++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(r);
            if (h != null) {
                titles.add(((TextView) h.itemView.findViewById(R.id.news_title)).getText().toString());
            }
        }
        return titles;
    }

    /**
     * Measures and lays out the whole window at exactly 1080 by 4000 pixels, so RecyclerViews bind
     * rows and findViewHolderForAdapterPosition and getChildAt have views to return; the tall
     * height lets more rows bind at once.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The news titles of a topic document, from the server's seed. */
    private static List<String> titlesOf(String url) {
        // Maps each newsId in news.json to its title, so topic entries given by id can be turned
        // into the titles the page shows.
        Map<String, String> byId = new HashMap<>();
        for (JsonElement e : seed("news.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            byId.put(o.get("newsId").getAsString(), o.get("newsTitle").getAsString());
        }
        List<String> titles = new ArrayList<>();
        for (JsonElement e : seed("www/" + url).getAsJsonObject().getAsJsonArray("list")) {
            // Entries look like "@news/<id>"; removing the six-character prefix from "@news/42"
            // leaves "42", and an id missing from news.json adds null.
            titles.add(byId.get(e.getAsString().substring("@news/".length())));
        }
        return titles;
    }

    /**
     * Parses a classpath resource under serverdata/ as UTF-8; a missing resource gives a null
     * stream, and the InputStreamReader constructor throws NullPointerException.
     */
    private static JsonElement seed(String path) {
        return new JsonParser().parse(new InputStreamReader(TopicTest.class.getClassLoader()
                .getResourceAsStream("serverdata/" + path), StandardCharsets.UTF_8));
    }
}
