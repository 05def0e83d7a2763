/*
 * Robolectric tests that route items from the server's seed news pool through
 * SkipUtil.skipWithNewsItem from a bare host activity, then check which page each item type starts
 * and which extra carries its address. Detail, report, history and player pages are built from the
 * captured intents and compared with the seed documents read from serverdata on the test
 * classpath. ServerRule.idleUntil polls until answers that arrive asynchronously reach the screen.
 * Each call to pool() parses news.json again and returns fresh NewsItem objects, so a test may
 * change an item without affecting another call's items.
 */
package com.tornerex.dongqu.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.beans.FCollect;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.activities.BaoCommentDetailActivity;
import com.tornerex.dongqu.ui.activities.CountyNewsDetailActivity;
import com.tornerex.dongqu.ui.activities.H5NormalActivity;
import com.tornerex.dongqu.ui.activities.HistoriesActivity;
import com.tornerex.dongqu.ui.activities.LivingActivity;
import com.tornerex.dongqu.ui.activities.NewesDetailActivity;
import com.tornerex.dongqu.ui.activities.TYFOH5Activity;
import com.tornerex.dongqu.ui.activities.TopicDetailActivity;
import com.tornerex.dongqu.ui.activities.TvActivity;
import com.tornerex.dongqu.ui.activities.VideoPlayViewActivity;
import com.tornerex.dongqu.ui.utils.CollectionUtils;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.widget.BasePlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An item of each type opens its page with its content; history and collection follow. */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void eachTypeOpensItsPage() {
        // One item per newsType, in the order the pool first shows each type.
        Map<Integer, NewsItem> byType = firstOfEachType();
        Map<Integer, String> pages = new HashMap<>();
        // Types 1 to 4 all open NewesDetailActivity, and types 6 and 8 both open H5NormalActivity,
        // so several keys map to one page.
        for (int t : new int[]{1, 2, 3, 4}) pages.put(t, NewesDetailActivity.class.getName());
        pages.put(5, TopicDetailActivity.class.getName());
        pages.put(6, H5NormalActivity.class.getName());
        pages.put(7, LivingActivity.class.getName());
        pages.put(8, H5NormalActivity.class.getName());
        pages.put(9, CountyNewsDetailActivity.class.getName());
        pages.put(10, BaoCommentDetailActivity.class.getName());
        pages.put(11, TvActivity.class.getName());
        pages.put(12, TYFOH5Activity.class.getName());
        // The seed pool must hold exactly types 1 to 12; a missing or extra type fails here,
        // before any routing is tried.
        assertEquals(pages.keySet(), byType.keySet());
        // A plain Activity is the host, so its shadow records each started intent instead of
        // launching it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (Map.Entry<Integer, NewsItem> e : byType.entrySet()) {
            assertTrue(SkipUtil.skipWithNewsItem(host, e.getValue(), new HashMap<String, String>()));
            // getNextStartedActivity removes the intent it returns, so each loop turn reads only
            // the intent its own item started.
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals("type " + e.getKey(), pages.get(e.getKey()), opened.getComponent().getClassName());
            // The name of the address extra depends on the type: 12 uses "html_url", 6 and 8 use
            // "ex_html", and every other type uses "ex_url". For example, a type 7 item's address
            // is read from "ex_url".
            String url = e.getKey() == 12 ? opened.getStringExtra("html_url")
                    : e.getKey() == 6 || e.getKey() == 8 ? opened.getStringExtra("ex_html") : opened.getStringExtra("ex_url");
            assertEquals(e.getValue().getNewsUrl(), url);
        }
        // An item without an address opens nothing.
        NewsItem broken = byType.get(1);
        // This map came from this test's own pool() call, so blanking the address changes nothing
        // elsewhere; the call below also passes null instead of an extras map.
        broken.setNewsUrl("");
        assertFalse(SkipUtil.skipWithNewsItem(host, broken, null));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void articleShowsContentCommentsCollectAndHistory() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The two pool() calls give two separate maps; only the items taken from them are used.
        NewsItem article = pool().get("1001");
        NewsItem video = pool().get("1015");
        // The count is taken before the page opens because the page is expected to show one more
        // read than the seed holds.
        int reads = article.getReadCount();
        // The video is opened first so it becomes the older history entry. Its intent is taken and
        // dropped so that the next read returns the article's intent.
        SkipUtil.skipWithNewsItem(host, video, null);
        shadowOf(host).getNextStartedActivity();
        SkipUtil.skipWithNewsItem(host, article, null);
        Intent intent = shadowOf(host).getNextStartedActivity();

        // setup() runs the activity through create, start and resume with the intent captured from
        // the host.
        NewesDetailActivity detail = Robolectric.buildActivity(NewesDetailActivity.class, intent).setup().get();
        assertEquals(article.getNewsTitle(), text(detail, R.id.newes_detail_title));
        assertEquals(article.getNewsSource(), text(detail, R.id.newes_detail_source));
        // The article's WebView is the first child of its container, not a view with its own id.
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.news_detail_web_container)).getChildAt(0);
        assertEquals("http://media.example/sctv/detail/1001.html", shadowOf(web).getLastLoadedUrl());
        // Comment lists are keyed by newsId in api/comments.json. With 3 entries the label waited
        // for is "3条评论".
        int comments = seed("api/comments.json").getAsJsonObject().getAsJsonArray("1001").size();
        ServerRule.idleUntil(() -> text(detail, R.id.comment_layout_number).equals(comments + "条评论"));
        // With a seed readCount of 120, the label must read "121阅读".
        ServerRule.idleUntil(() -> text(detail, R.id.newes_detail_click_count).equals((reads + 1) + "阅读"));
        assertEquals(comments, ((RecyclerView) detail.findViewById(R.id.newes_detail_comment_list)).getAdapter().getItemCount());

        // Collect, then take it back.
        detail.findViewById(R.id.comment_layout_collection).performClick();
        // Collecting is checked through the CollectionUtils singleton, waiting until it reports
        // the id as collected.
        ServerRule.idleUntil(() -> CollectionUtils.getInstance().isCollected("1001"));
        FCollect collected = CollectionUtils.getInstance().getCollectionList().get(0);
        assertEquals(article.getNewsTitle(), collected.getTitle());
        assertEquals(article.getNewsUrl(), collected.getUrl());
        // A second tap on the same control takes the collection back.
        detail.findViewById(R.id.comment_layout_collection).performClick();
        ServerRule.idleUntil(() -> !CollectionUtils.getInstance().isCollected("1001"));

        // Opened twice: the history keeps one row for it, the latest first.
        SkipUtil.skipWithNewsItem(host, article, null);
        // The article was opened twice and the video once, so exactly 2 rows are expected.
        Activity histories = Robolectric.buildActivity(HistoriesActivity.class).setup().get();
        RecyclerView rows = histories.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The window is measured and laid out by hand so that the RecyclerView binds its rows;
        // findViewHolderForAdapterPosition finds only holders that have been laid out.
        histories.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        histories.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            titles.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_histories_title)).getText().toString());
        }
        // The article was opened last, so it comes first, ahead of the video.
        assertEquals(Arrays.asList(article.getNewsTitle(), video.getNewsTitle()), titles);
    }

    @Test
    public void reportAndVideoPages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<Integer, NewsItem> byType = firstOfEachType();
        // A type 10 item opens the report page; its seed document is read from "www/" followed by
        // the item's newsUrl.
        SkipUtil.skipWithNewsItem(host, byType.get(10), null);
        Activity report = Robolectric.buildActivity(BaoCommentDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        JsonObject doc = seed("www/" + byType.get(10).getNewsUrl()).getAsJsonObject();
        // The title and the user name come from separate fields of the report document, and the
        // test waits until both are shown.
        ServerRule.idleUntil(() -> text(report, R.id.bao_title).equals(doc.get("discloseTitle").getAsString())
                && text(report, R.id.item_anchor_dynamics_home_name).equals(doc.get("userName").getAsString()));
        ViewGroup intro = report.findViewById(R.id.item_anchor_dynamics_home_page_intro);
        // The report text only has to be contained in the first child of the intro group, since
        // the shown text may hold more.
        assertTrue(((TextView) intro.getChildAt(0)).getText().toString().contains(doc.get("discloseText").getAsString()));
        // Comments for the report are keyed by the item's own newsId.
        int comments = seed("api/comments.json").getAsJsonObject().getAsJsonArray(byType.get(10).getNewsId()).size();
        ServerRule.idleUntil(() -> text(report, R.id.tv_comment_count).equals(comments + "条评论"));

        // A type 3 item shows the video player and hides the audio bar; below, a type 2 item shows
        // the audio bar with the item's media length.
        SkipUtil.skipWithNewsItem(host, byType.get(3), null);
        NewesDetailActivity video = Robolectric.buildActivity(NewesDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(video.findViewById(R.id.news_detail_player).isShown());
        assertFalse(video.findViewById(R.id.news_detail_top_audio_lay).isShown());
        SkipUtil.skipWithNewsItem(host, byType.get(2), null);
        NewesDetailActivity audio = Robolectric.buildActivity(NewesDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(audio.findViewById(R.id.news_detail_top_audio_lay).isShown());
        assertEquals(byType.get(2).getNewsMediaLength(), text(audio, R.id.news_detail_audio_time_played));

        // A single video plays for a result: back gives the row and position, the end RESULT_OK.
        SkipUtil.skipToVideoPlayWithCover(host, "http://file.media.example/video/post.mp4", 7, 3, "img/post/c.jpg");
        // The player is started for a result, with the request code SkipUtil.CODE_VIDEO_PLAY.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SkipUtil.CODE_VIDEO_PLAY, asked.requestCode);
        VideoPlayViewActivity player = Robolectric.buildActivity(VideoPlayViewActivity.class, asked.intent).setup().get();
        player.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(player).getResultCode());
        // The fourth argument (3) comes back as "ex_pos_item" and the third (7) as "ex_pos"; the
        // -1 defaults make a missing extra fail.
        assertEquals(3, shadowOf(player).getResultIntent().getIntExtra("ex_pos_item", -1));
        assertEquals(7, shadowOf(player).getResultIntent().getIntExtra("ex_pos", -1));
        // A new player is built from the same intent, because the first one has already been
        // backed out of.
        player = Robolectric.buildActivity(VideoPlayViewActivity.class, asked.intent).setup().get();
        ((BasePlayerView) player.findViewById(R.id.video_player)).onCompletion();
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertTrue(player.isFinishing());
    }

    /**
     * The view with this id must be a TextView, or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * containsKey keeps the first item of each type; the LinkedHashMap keeps the order of first
     * appearance.
     */
    private static Map<Integer, NewsItem> firstOfEachType() {
        Map<Integer, NewsItem> byType = new LinkedHashMap<>();
        for (NewsItem item : pool().values()) {
            if (!byType.containsKey(item.getNewsType())) {
                byType.put(item.getNewsType(), item);
            }
        }
        return byType;
    }

    /** The server's news pool as the lists send it (times as the server writes them do not matter here). */
    private static Map<String, NewsItem> pool() {
        // Items are keyed by newsId. A repeated id would replace the earlier item but keep the
        // earlier position in the LinkedHashMap.
        Map<String, NewsItem> items = new LinkedHashMap<>();
        for (JsonElement e : seed("news.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            // Removing the field before Gson maps the object leaves NewsItem's publish time at its
            // default.
            o.remove("pubTime");
            NewsItem item = new Gson().fromJson(o, NewsItem.class);
            items.put(item.getNewsId(), item);
        }
        return items;
    }

    /**
     * The path is resolved as "serverdata/<path>" through the class loader. A missing resource
     * gives a null stream, and constructing the reader then throws a NullPointerException.
     */
    private static JsonElement seed(String path) {
        return new JsonParser().parse(new InputStreamReader(ItemDetailTest.class.getClassLoader()
                .getResourceAsStream("serverdata/" + path), StandardCharsets.UTF_8));
    }
}
