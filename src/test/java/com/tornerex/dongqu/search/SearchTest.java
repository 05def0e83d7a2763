package com.tornerex.dongqu.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.column.Steps;
import com.tornerex.dongqu.ui.activities.MyMainActivity;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.tornerex.dongqu.column.Steps.click;
import static com.tornerex.dongqu.column.Steps.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search with hot words, history, the three result types and paging, against the server's data. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Intent searchIntent;
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    /** The user opens the search from the home page's bar, once the home page has its columns. */
    @Before
    public void fromHome() throws Exception {
        MyMainActivity main = Steps.startApp().get();
        click(main.findViewById(R.id.home_search_iv));
        searchIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
    }

    @Test
    public void hotWordsHistoryAndResults() {
        open();
        RecyclerView hot = activity.findViewById(R.id.search_hot_gl);
        ServerRule.idleUntil(() -> hot.getAdapter().getItemCount() > 0);
        List<String> expectedHot = new ArrayList<>();
        for (JsonElement e : seed("www/sctv/search/hot.json").getAsJsonArray()) {
            expectedHot.add(e.getAsJsonObject().get("keywords").getAsString());
        }
        assertEquals(expectedHot, texts(hot, R.id.search_item_order_name));
        assertTrue(activity.findViewById(R.id.search_noresult_cv).isShown());

        // An empty search is refused and leaves no history.
        click(activity.findViewById(R.id.search_speak_iv));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.layout_result).isShown());

        // A hot word searches the news whose titles hold it; a row opens its item.
        clickRow(hot, R.id.search_item_order_name, "花城");
        RecyclerView results = activity.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(titles("花城", false), new HashSet<>(texts(results, R.id.item_search_result_top_content_title)));
        assertEquals("“花城”的新闻结果", texts(results, R.id.item_search_result_topic_title_title).get(0));
        clickRow(results, R.id.item_search_result_top_content_title, "阳光花城马拉松报名开启");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tornerex.dongqu.ui.activities.NewesDetailActivity", detail.getComponent().getClassName());
        assertEquals(Steps.news("1007").get("newsUrl").getAsString(), detail.getStringExtra("ex_url"));

        // The type menu switches the same word to lives.
        chooseType(2);
        ServerRule.idleUntil(() -> !texts(results, R.id.item_live_item_title).isEmpty());
        assertEquals(liveTitles("花城"), new HashSet<>(texts(results, R.id.item_live_item_title)));

        // A typed word with the keyboard's search key, in topics; a topic opens its page.
        chooseType(1);
        EditText field = activity.findViewById(R.id.search_key_ct);
        field.setText("文明");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerRule.idleUntil(() -> !texts(results, R.id.item_top_detail_sub_title).isEmpty());
        assertEquals(titles("文明", true), new HashSet<>(texts(results, R.id.item_top_detail_sub_title)));
        clickRow(results, R.id.item_top_detail_sub_title, "专题：文明城市创建进行时");
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tornerex.dongqu.ui.activities.TopicDetailActivity", topic.getComponent().getClassName());
        assertEquals("sctv/topic/wenming.json", topic.getStringExtra("ex_url"));

        // The history holds the words newest first, after a restart too; a word searches again.
        restart();
        RecyclerView history = activity.findViewById(R.id.search_history_list);
        List<String> words = texts(history, R.id.item_search_history);
        assertEquals("文明", words.get(0));
        assertEquals("花城", words.get(1));
        clickRow(history, R.id.item_search_history, "花城");
        RecyclerView again = activity.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> again.getAdapter().getItemCount() > 0);
        assertEquals(titles("花城", false), new HashSet<>(texts(again, R.id.item_search_result_top_content_title)));

        // Clearing empties it, also after a restart.
        activity.onBackPressed();
        assertTrue(activity.findViewById(R.id.search_view_ll).isShown());
        Steps.layout(activity, 1920);
        click(activity.findViewById(R.id.item_search_history_clean));
        restart();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.search_history_list)).getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.search_noresult_cv).isShown());
    }

    @Test
    public void resultsPageByTenAndNoResultShows() {
        open();
        EditText field = activity.findViewById(R.id.search_key_ct);
        RecyclerView results = activity.findViewById(R.id.can_content_view);
        int all = titles("东区", false).size();
        assertTrue(all > 10);
        field.setText(" 东区 ");
        click(activity.findViewById(R.id.search_speak_ll));
        ServerRule.idleUntil(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(1 + 10, results.getAdapter().getItemCount());
        // Scrolling to the end loads the next page.
        Steps.layout(activity, 300);
        assertTrue(results.canScrollVertically(1));
        results.scrollBy(0, 100000);
        ServerRule.idleUntil(() -> results.getAdapter().getItemCount() == 1 + all);
        assertEquals(titles("东区", false), new HashSet<>(texts(results, R.id.item_search_result_top_content_title)));

        // A word nothing holds shows the no-result view; the same word again stays once in the history.
        field.setText("没有这个词");
        click(activity.findViewById(R.id.search_speak_iv));
        ServerRule.idleUntil(() -> activity.findViewById(R.id.search_result_no_result).getVisibility() == View.VISIBLE);
        assertEquals(0, results.getAdapter().getItemCount());
        field.setText("东区");
        click(activity.findViewById(R.id.search_speak_iv));
        activity.onBackPressed();
        List<String> words = texts(activity.findViewById(R.id.search_history_list), R.id.item_search_history);
        assertEquals(2, words.size());
        assertEquals("东区", words.get(0));
    }

    @Test
    public void historyKeepsTenNewestAndCancelLeaves() {
        open();
        EditText field = activity.findViewById(R.id.search_key_ct);
        for (int i = 1; i <= 12; i++) {
            field.setText("词" + i);
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        restart();
        RecyclerView history = activity.findViewById(R.id.search_history_list);
        assertEquals(10, history.getAdapter().getItemCount());
        List<String> words = texts(history, R.id.item_search_history);
        assertEquals("词12", words.get(0));
        assertEquals("词3", words.get(9));
        click(activity.findViewById(R.id.search_cancel));
        assertTrue(activity.isFinishing());
    }

    private void open() {
        controller = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup();
        activity = controller.get();
        Steps.layout(activity, 1920);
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

    private List<String> texts(RecyclerView rv, int id) {
        return Steps.texts(activity, rv, id);
    }

    private void clickRow(RecyclerView rv, int id, String text) {
        click(Steps.row(activity, rv, id, text));
    }

    /** The pool's news (or topic) titles that hold the word. */
    private static Set<String> titles(String word, boolean topics) {
        Set<String> titles = new HashSet<>();
        for (JsonElement e : seed("news.json").getAsJsonArray()) {
            JsonObject n = e.getAsJsonObject();
            if ((n.get("newsType").getAsInt() == 5) == topics && n.get("newsTitle").getAsString().contains(word)) {
                titles.add(n.get("newsTitle").getAsString());
            }
        }
        return titles;
    }

    private static Set<String> liveTitles(String word) {
        Set<String> titles = new HashSet<>();
        for (String doc : new String[]{"www/sctv/live/living.json", "www/sctv/live/review.json"}) {
            for (JsonElement e : seed(doc).getAsJsonArray()) {
                String t = e.getAsJsonObject().get("title").getAsString();
                if (t.contains(word)) {
                    titles.add(t);
                }
            }
        }
        return titles;
    }
}
