/*
 * Robolectric tests that add a HomeFragment to a bare FragmentActivity and check its column strip
 * and pages against the server's seed documents, using HomeSeed helpers to read the expected
 * titles. open() must run first in each test: it sets the shared activity and home fields and
 * waits until the strip has tabs. select() taps a tab and polls until the current page is of the
 * expected class and shows rows, and page() lays the window out again before returning that page's
 * view so the rows can be read.
 */
package com.tornerex.dongqu.home;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.fragment.BAFragment;
import com.tornerex.dongqu.ui.fragment.ColumnBaseFragment;
import com.tornerex.dongqu.ui.fragment.CommonFragment;
import com.tornerex.dongqu.ui.fragment.CountyListFragment;
import com.tornerex.dongqu.ui.fragment.CultureTravelFragment;
import com.tornerex.dongqu.ui.fragment.HomeFragment;
import com.tornerex.dongqu.ui.fragment.NewsListFragment;
import com.tornerex.dongqu.ui.fragment.SpecialFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.tornerex.dongqu.home.HomeSeed.layout;
import static com.tornerex.dongqu.home.HomeSeed.texts;
import static com.tornerex.dongqu.home.HomeSeed.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 首页 tab shows the server's columns in its strip; each kind of column shows its rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeColumnsTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set by open(); both fields stay null until it runs.
     */
    private FragmentActivity activity;
    private HomeFragment home;

    @Test
    public void theStripShowsTheColumnsAndEachKindItsRows() {
        // A department kept by the column editor comes after the server's columns.
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), HomeFragment.COLUMN_LIST,
                "[{\"institutionId\":\"301\",\"institutionName\":\"区发改局\"}]");
        // The kept department must be written to preferences before the fragment is created, so
        // that open() comes after it.
        open();
        List<String> expected = new ArrayList<>();
        // Only columns with these channelType values become tabs, in the order index.json lists
        // them; columns of any other type are left out.
        List<String> tabTypes = Arrays.asList("0", "1", "2", "4", "7", "11", "12", "15", "21", "22", "34", "117");
        for (JsonElement e : HomeSeed.seed("www/sctv/index.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (tabTypes.contains(c.get("channelType").getAsString())) {
                expected.add(c.get("channelName").getAsString());
            }
        }
        expected.add("区发改局");
        assertEquals(expected, tabs());

        select("新闻", NewsListFragment.class);
        // Only the first ten titles of the document are expected on a freshly shown page.
        assertEquals(titles("sctv/news/list.json", 0, 10), texts(page(), R.id.item_common_frg_title));
        select("文艺", BAFragment.class);
        assertEquals(titles("sctv/wenyi/list.json", 0, 10), texts(page(), R.id.item_common_frg_title));
        // 活动 rows are activities: no read counts.
        select("活动", CommonFragment.class);
        assertEquals(titles("sctv/act/list.json", 0, 10), texts(page(), R.id.item_common_frg_title));
        // An empty result means no row holds a view with this id.
        assertTrue(texts(page(), R.id.newes_detail_click_count).isEmpty());
        select("专题", SpecialFragment.class);
        assertEquals(titles("sctv/special/list.json", 0, 10), texts(page(), R.id.tv_item_special));
        select("文旅", CultureTravelFragment.class);
        // 文旅 rows use three layouts, so titles are gathered from any of three ids and compared as
        // sets, which ignores order.
        assertEquals(new HashSet<>(titles("sctv/culture/news.json", 0, 10)),
                new HashSet<>(texts(page(), R.id.item_news_title, R.id.item_news_big_title, R.id.item_news_title_nopic)));
        select("区发改局", CountyListFragment.class);
        List<String> org = new ArrayList<>();
        for (JsonElement e : HomeSeed.seed("api/institutions.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("institutionId").getAsString().equals("301")) {
                for (JsonElement n : e.getAsJsonObject().getAsJsonArray("news")) {
                    // Each reference is used from its seventh character on, and that part is
                    // passed to HomeSeed.news as the id.
                    org.add(HomeSeed.news(n.getAsString().substring(6)).get("newsTitle").getAsString());
                }
            }
        }
        // The department page shows only the first ten of the institution's news.
        assertEquals(org.subList(0, 10), texts(page(), R.id.item_common_frg_title));
    }

    @Test
    public void aColumnLoadsWhenItShowsAndPagesToTheEnd() {
        open();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.home_content_vp);
        // The page next to the feed is made already, but asks for nothing while out of sight.
        ColumnBaseFragment news = ((com.tornerex.dongqu.ui.adapter.HomePagerAdapter) pager.getAdapter()).getFragmentByPos(1);
        layout(activity.getWindow().getDecorView(), 20000);
        assertTrue(news instanceof NewsListFragment);
        // A null adapter shows the page has not loaded any rows yet.
        assertEquals(null, rows(news).getAdapter());
        // Nor while the home tab is hidden, even when it becomes the current page.
        activity.getSupportFragmentManager().beginTransaction().hide(home).commitNow();
        pager.setCurrentItem(1);
        layout(activity.getWindow().getDecorView(), 20000);
        assertEquals(null, rows(news).getAdapter());
        activity.getSupportFragmentManager().beginTransaction().show(home).commitNow();
        // Once home is shown again, the current page loads its first ten rows.
        ServerRule.idleUntil(() -> rows(news).getAdapter() != null && rows(news).getAdapter().getItemCount() == 10);

        // Scrolling to the end loads the next pages until the list is whole.
        String doc = "sctv/news/list.json";
        // A height of 600 makes the list shorter than its rows, so a large scroll reaches the end
        // and asks for more; each round waits until the refresh layout stops loading before
        // scrolling again.
        for (int i = 0; i < 3; i++) {
            layout(activity.getWindow().getDecorView(), 600);
            rows(news).scrollBy(0, 100000);
            ServerRule.idleUntil(() -> !((com.canyinghao.canrefresh.CanRefreshLayout) news.getView()
                    .findViewById(R.id.common_frg_refreshlayout)).isLoading());
        }
        // The window is laid out tall again so every loaded row is bound before the titles are
        // read.
        layout(activity.getWindow().getDecorView(), 20000);
        assertEquals(titles(doc, 0, 99), texts(page(), R.id.item_common_frg_title));
    }

    private static android.support.v7.widget.RecyclerView rows(ColumnBaseFragment f) {
        return f.getView().findViewById(R.id.can_content_view);
    }

    private void open() {
        // The bare FragmentActivity is enough because HomeFragment is added to
        // android.R.id.content; commitNow attaches it before the wait.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ServerRule.idleUntil(() -> !tabs().isEmpty());
    }

    private List<String> tabs() {
        // The tab views sit in the first child of home_tablay, and their labels are read with
        // View.NO_ID.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.home_tablay)).getChildAt(0);
        return texts(strip, View.NO_ID);
    }

    /** Taps the tab and waits until its page shows rows. */
    private void select(String name, Class<? extends ColumnBaseFragment> kind) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.home_tablay)).getChildAt(0);
        // The name must be among the current tab labels; its position in the strip is the same as
        // its position in tabs().
        strip.getChildAt(tabs().indexOf(name)).performClick();
        ServerRule.idleUntil(() -> {
            // Layout is repeated on each poll so that rows arriving with new data get bound.
            layout(activity.getWindow().getDecorView(), 20000);
            ColumnBaseFragment f = home.getCurrentFragment();
            android.support.v7.widget.RecyclerView rv = f == null || f.getView() == null ? null
                    : (android.support.v7.widget.RecyclerView) f.getView().findViewById(R.id.can_content_view);
            // The class must match exactly, so a subclass of the expected kind does not count.
            return f != null && kind == f.getClass() && rv != null && rv.getChildCount() > 0;
        });
    }

    private View page() {
        // The window is laid out before the current page's view is returned, so its rows are bound
        // when their text is read.
        layout(activity.getWindow().getDecorView(), 20000);
        return home.getCurrentFragment().getView();
    }
}
