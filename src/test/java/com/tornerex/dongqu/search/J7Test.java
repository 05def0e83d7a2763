package com.tornerex.dongqu.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.SearchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: search with hot words, history, the three result types and paging, against the server's data. */
@RunWith(RobolectricTestRunner.class)
public class J7Test {
    @Rule
    public ServerRule server = new ServerRule();

    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    /** The home page keeps the server's column list in Cache before the search opens. */
    @Before
    public void homeColumns() throws Exception {
        // A bound click re-enables clicks on the next main-looper turn; a test that ended right
        // after one must not leave them off for this one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        final List<FocusColumn> got = new ArrayList<>();
        NetUtils.getNetAdapter().getChannelArray("home", "sctv/index.json", new AbsListNetCallback<FocusColumn>(FocusColumn.class) {
            @Override
            public void onSuc(List<FocusColumn> list) {
                Cache.getInstance().setfChannels(list);
                got.addAll(list);
            }
        });
        ServerRule.idleUntil(() -> !got.isEmpty());
    }

    @Test
    public void hotWordsHistoryAndResults() throws Exception {
        open();
        RecyclerView hot = activity.findViewById(R.id.search_hot_gl);
        ServerRule.idleUntil(() -> hot.getAdapter().getItemCount() > 0);
        List<String> expectedHot = new ArrayList<>();
        for (JsonElement e : seed("www/sctv/search/hot.json").getAsJsonArray()) {
            expectedHot.add(e.getAsJsonObject().get("keywords").getAsString());
        }
        assertEquals(expectedHot, rowTexts(hot, R.id.search_item_order_name));
        assertTrue(activity.findViewById(R.id.search_noresult_cv).isShown());

        // An empty search is refused and leaves no history.
        click(activity.findViewById(R.id.search_speak_iv));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.layout_result).isShown());

        // A hot word searches the news whose titles hold it.
        clickRowWithText(hot, R.id.search_item_order_name, "花城");
        RecyclerView results = activity.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(newsTitles("花城", false), new HashSet<>(resultTitles(results, R.id.item_search_result_top_content_title)));
        assertEquals("“花城”的新闻结果", rowTexts(results, R.id.item_search_result_topic_title_title).get(0));

        // A news row opens its detail page.
        clickRowWithText(results, R.id.item_search_result_top_content_title, "阳光花城马拉松报名开启");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tornerex.dongqu.ui.activities.NewesDetailActivity", detail.getComponent().getClassName());
        assertEquals("sctv/detail/1007.html", detail.getStringExtra("ex_url"));

        // The type menu switches the same word to lives.
        chooseType(2);
        ServerRule.idleUntil(() -> !resultTitles(results, R.id.item_live_item_title).isEmpty());
        assertEquals(liveTitles("花城"), new HashSet<>(resultTitles(results, R.id.item_live_item_title)));

        // A typed word with the keyboard's search key, in topics.
        chooseType(1);
        EditText field = activity.findViewById(R.id.search_key_ct);
        field.setText("文明");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerRule.idleUntil(() -> !resultTitles(results, R.id.item_top_detail_sub_title).isEmpty());
        assertEquals(topicTitles("文明"), new HashSet<>(resultTitles(results, R.id.item_top_detail_sub_title)));
        clickRowWithText(results, R.id.item_top_detail_sub_title, "专题：文明城市创建进行时");
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tornerex.dongqu.ui.activities.TopicDetailActivity", topic.getComponent().getClassName());
        assertEquals("sctv/topic/wenming.json", topic.getStringExtra("ex_url"));

        // The history holds the words newest first, after a restart too; a word searches again.
        restart();
        RecyclerView history = activity.findViewById(R.id.search_history_list);
        List<String> words = rowTexts(history, R.id.item_search_history);
        assertEquals("文明", words.get(0));
        assertEquals("花城", words.get(1));
        clickRowWithText(history, R.id.item_search_history, "花城");
        RecyclerView again = activity.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> again.getAdapter().getItemCount() > 0);
        assertEquals(newsTitles("花城", false), new HashSet<>(resultTitles(again, R.id.item_search_result_top_content_title)));

        // Clearing empties it, also after a restart.
        activity.onBackPressed();
        assertTrue(activity.findViewById(R.id.search_view_ll).isShown());
        layout(1920);
        click(activity.findViewById(R.id.item_search_history_clean));
        restart();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.search_history_list)).getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.search_noresult_cv).isShown());
    }

    @Test
    public void resultsPageByTenAndNoResultShows() throws Exception {
        open();
        EditText field = activity.findViewById(R.id.search_key_ct);
        RecyclerView results = activity.findViewById(R.id.can_content_view);
        int all = newsTitles("东区", false).size();
        assertTrue(all > 10);
        field.setText(" 东区 ");
        click(activity.findViewById(R.id.search_speak_ll));
        ServerRule.idleUntil(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(1 + 10, results.getAdapter().getItemCount());
        // Scrolling to the end loads the next page.
        layout(300);
        assertTrue(results.canScrollVertically(1));
        results.scrollBy(0, 100000);
        ServerRule.idleUntil(() -> results.getAdapter().getItemCount() == 1 + all);
        layout(20000);
        assertEquals(newsTitles("东区", false), new HashSet<>(resultTitles(results, R.id.item_search_result_top_content_title)));

        // A word nothing holds shows the no-result view; the same word again stays once in the history.
        field.setText("没有这个词");
        click(activity.findViewById(R.id.search_speak_iv));
        ServerRule.idleUntil(() -> activity.findViewById(R.id.search_result_no_result).getVisibility() == View.VISIBLE);
        assertEquals(0, results.getAdapter().getItemCount());
        field.setText("东区");
        click(activity.findViewById(R.id.search_speak_iv));
        activity.onBackPressed();
        List<String> words = rowTexts(activity.findViewById(R.id.search_history_list), R.id.item_search_history);
        assertEquals(2, words.size());
        assertEquals("东区", words.get(0));
    }

    @Test
    public void historyKeepsTenNewestAndCancelLeaves() throws Exception {
        open();
        EditText field = activity.findViewById(R.id.search_key_ct);
        for (int i = 1; i <= 12; i++) {
            field.setText("词" + i);
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        restart();
        RecyclerView history = activity.findViewById(R.id.search_history_list);
        assertEquals(10, history.getAdapter().getItemCount());
        List<String> words = rowTexts(history, R.id.item_search_history);
        assertEquals("词12", words.get(0));
        assertEquals("词3", words.get(9));
        click(activity.findViewById(R.id.search_cancel));
        assertTrue(activity.isFinishing());
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
        layout(1920);
    }

    private void restart() {
        controller.pause().stop().destroy();
        open();
    }

    private void chooseType(int index) {
        click(activity.findViewById(R.id.tv_type_menu));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(index));
        assertEquals(new String[]{"新闻", "专题", "直播"}[index], ((TextView) activity.findViewById(R.id.tv_type_menu)).getText().toString());
    }

    private void layout(int height) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    /** The texts of the view with the id in each row on screen, in order. */
    private List<String> rowTexts(RecyclerView rv, int id) {
        layout(20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    private List<String> resultTitles(RecyclerView rv, int id) {
        return rowTexts(rv, id);
    }

    private void clickRowWithText(RecyclerView rv, int id, String text) {
        layout(20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            View v = row.findViewById(id);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static JsonElement seed(String path) throws Exception {
        try (InputStreamReader r = new InputStreamReader(J7Test.class.getResourceAsStream("/serverdata/" + path), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        }
    }

    private static Set<String> newsTitles(String word, boolean topics) throws Exception {
        Set<String> titles = new HashSet<>();
        for (JsonElement e : seed("news.json").getAsJsonArray()) {
            JsonObject n = e.getAsJsonObject();
            boolean topic = n.get("newsType").getAsInt() == 5;
            if (topic == topics && n.get("newsTitle").getAsString().contains(word)) {
                titles.add(n.get("newsTitle").getAsString());
            }
        }
        return titles;
    }

    private static Set<String> topicTitles(String word) throws Exception {
        return newsTitles(word, true);
    }

    private static Set<String> liveTitles(String word) throws Exception {
        Set<String> titles = new HashSet<>();
        for (String doc : new String[]{"www/sctv/live/living.json", "www/sctv/live/review.json"}) {
            JsonArray list = seed(doc).getAsJsonArray();
            for (JsonElement e : list) {
                String t = e.getAsJsonObject().get("title").getAsString();
                if (t.contains(word)) {
                    titles.add(t);
                }
            }
        }
        return titles;
    }
}
