package com.tornerex.dongqu.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.fragment.GreatestFragment;
import com.tornerex.dongqu.ui.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tornerex.dongqu.home.HomeSeed.layout;
import static com.tornerex.dongqu.home.HomeSeed.texts;
import static com.tornerex.dongqu.home.HomeSeed.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The 推荐 feed: its blocks and 24-hour news from the server, refresh, load more, taps. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static final int[] NEWS_TITLES = {R.id.item_news_title, R.id.item_news_big_title,
            R.id.item_news_title_nopic, R.id.item_news_video_title};
    private static final String G = "sctv/greatest/";

    private FragmentActivity activity;
    private RecyclerView list;

    @Test
    public void theFeedShowsItsBlocksPagesAndOpensItems() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ServerRule.idleUntil(() -> home.getCurrentFragment() instanceof GreatestFragment
                && home.getCurrentFragment().getView() != null);
        View page = home.getCurrentFragment().getView();
        list = page.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> all(NEWS_TITLES).size() >= 30);

        // Express, entries, live block, hot videos, then 30 news: the pinned ones on top, today's under them,
        // then the days before, each under its date.
        assertEquals(titles(G + "express.json", 0, 1), all(R.id.home_active_title));
        assertEquals(liveTitles(), all(R.id.tv_item_special));
        List<String> first = new ArrayList<>(titles(G + "stick.json", 0, 9));
        first.addAll(titles(G + "day0.json", 0, 99));
        first.addAll(titles(G + "day1.json", 0, 99));
        first.addAll(titles(G + "day2.json", 0, 3));
        assertEquals(first, all(NEWS_TITLES));
        assertEquals(Arrays.asList("直播", "热门视频", day(1), day(2)), all(R.id.item_only_title_title));
        List<String> hot = new ArrayList<>();
        for (com.google.gson.JsonElement e : HomeSeed.seed("www/" + G + "popular.json").getAsJsonObject().getAsJsonArray("newsList")) {
            hot.add(HomeSeed.news(e.getAsString().substring("@news/".length())).get("newsTitle").getAsString());
        }
        assertEquals(hot, all(R.id.item_home_hot_video_con_title));
        assertEquals("1320", viewsOf("东区召开2024年重点项目推进会"));

        // A pull reloads the same first page.
        ((com.canyinghao.canrefresh.CanRefreshLayout) page.findViewById(R.id.common_refresh)).autoRefresh();
        ServerRule.idleUntil(() -> !((com.canyinghao.canrefresh.CanRefreshLayout) page.findViewById(R.id.common_refresh)).isRefreshing()
                && all(NEWS_TITLES).size() == 30);
        assertEquals(first, all(NEWS_TITLES));

        // After a load the feed goes back to its top (700 ms later).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Scrolling to the end adds the rest of the days; the bottom ad has slid in on the way. The
        // end asks for more only once the feed's last requests are done, so the user scrolls again.
        ServerRule.idleUntil(() -> {
            layout(activity.getWindow().getDecorView(), 1920);
            list.scrollBy(0, -1000000);
            list.scrollBy(0, 1000000);
            return all(NEWS_TITLES).size() > 30;
        });
        List<String> whole = new ArrayList<>(first);
        whole.addAll(titles(G + "day2.json", 3, 99));
        whole.addAll(titles(G + "day3.json", 0, 99));
        assertEquals(whole, all(NEWS_TITLES));
        assertEquals(day(3), all(R.id.item_only_title_title).get(4));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ad_layer_layout).getVisibility());

        // The ad's product needs a user: logging in is asked first.
        page.findViewById(R.id.ad_layer).performClick();
        assertEquals("com.tornerex.dongqu.ui.activities.LoginActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // A news row and the express line open their pages.
        row("东区召开2024年重点项目推进会", NEWS_TITLES).performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tornerex.dongqu.ui.activities.NewesDetailActivity", news.getComponent().getClassName());
        assertEquals("sctv/detail/1001.html", news.getStringExtra("ex_url"));
        row(titles(G + "express.json", 0, 1).get(0), R.id.home_active_title).performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tornerex.dongqu.ui.activities.TopicDetailActivity", topic.getComponent().getClassName());
        assertEquals("sctv/topic/gongshi.json", topic.getStringExtra("ex_url"));
    }

    private List<String> all(int... ids) {
        layout(activity.getWindow().getDecorView(), 100000);
        return texts(list, ids);
    }

    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("MM月dd日"));
    }

    private static List<String> liveTitles() {
        List<String> t = new ArrayList<>();
        for (com.google.gson.JsonElement e : HomeSeed.seed("www/" + G + "live.json").getAsJsonArray()) {
            t.add(e.getAsJsonObject().get("title").getAsString());
        }
        return t;
    }

    /** The row of the feed (or of a block in it) whose view with one of the ids holds the title. */
    private View row(String title, int... ids) {
        layout(activity.getWindow().getDecorView(), 100000);
        View v = find(list, title, ids);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private String viewsOf(String title) {
        List<String> views = texts(row(title, NEWS_TITLES), R.id.item_news_views, R.id.item_news_big_views,
                R.id.item_news_views_nopic);
        assertEquals(1, views.size());
        return views.get(0);
    }

    private static View find(View v, String text, int[] ids) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())
                && Arrays.stream(ids).anyMatch(id -> id == v.getId())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, ids);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
