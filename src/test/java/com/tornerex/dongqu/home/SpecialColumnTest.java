/*
 * Hosts HomeFragment and finds the tab labelled 专题 by its text. It taps that tab and waits until
 * the current page is a SpecialFragment with an adapter. Then it checks that the first page shows
 * the first ten titles of the special list document. A short window and a long scroll make the
 * list load the rest, and the test checks that all entries show. A further scroll must start no
 * load, and a row past the first ten must open TopicDetailActivity with the newsUrl of news record
 * 1088.
 */
package com.tornerex.dongqu.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.fragment.HomeFragment;
import com.tornerex.dongqu.ui.fragment.SpecialFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.tornerex.dongqu.home.HomeSeed.layout;
import static com.tornerex.dongqu.home.HomeSeed.texts;
import static com.tornerex.dongqu.home.HomeSeed.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The 专题 column pages its specials by ten; a special opens its topic. */
@RunWith(RobolectricTestRunner.class)
public class SpecialColumnTest {
    /**
     * ServerRule wraps the test as a JUnit rule.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void specialsPageAndOpenTheirTopic() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The tab strip is only read after the first column page exists.
        ServerRule.idleUntil(() -> home.getCurrentFragment() != null);
        // The first child of home_tablay is taken as the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) host.findViewById(R.id.home_tablay)).getChildAt(0);
        // The tab is found by text rather than position. texts with View.NO_ID gathers the visible
        // id-less TextViews, the tab labels, in child order, and that index is used as the tab's
        // child index. This relies on each tab giving one such text. A missing label gives index
        // -1, so getChildAt returns null and the click throws.
        strip.getChildAt(texts(strip, View.NO_ID).indexOf("专题")).performClick();
        // list(home) returns null until the page's view exists, so the condition can be checked
        // before the fragment has created it.
        ServerRule.idleUntil(() -> home.getCurrentFragment() instanceof SpecialFragment && list(home) != null
                && list(home).getAdapter() != null);
        RecyclerView list = list(home);
        String doc = "sctv/special/list.json";
        // A tall window lays out every row of the first page, so texts can read them.
        layout(host.getWindow().getDecorView(), 20000);
        assertEquals(titles(doc, 0, 10), texts(list, R.id.tv_item_special));

        // At 400 pixels the list is shorter than its content, so the large scroll reaches the end
        // and the list asks for the next page.
        layout(host.getWindow().getDecorView(), 400);
        list.scrollBy(0, 100000);
        // Waits until the adapter holds every entry of the document, as counted by HomeSeed.size.
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == HomeSeed.size(doc));
        layout(host.getWindow().getDecorView(), 20000);
        // An end of 99 is clamped to the entry count, so this compares all titles.
        assertEquals(titles(doc, 0, 99), texts(list, R.id.tv_item_special));
        // Both pages are shown: no more to load.
        CanRefreshLayout refresh = home.getCurrentFragment().getView().findViewById(R.id.common_frg_refreshlayout);
        // The window is shortened again so the scroll reaches the end once more, where no load may
        // start now that every entry is shown.
        layout(host.getWindow().getDecorView(), 400);
        list.scrollBy(0, 100000);
        assertFalse(refresh.isLoading());

        layout(host.getWindow().getDecorView(), 20000);
        // Index 11 lies past the first ten rows, so the row tapped came with the second page.
        list.getChildAt(11).performClick();
        Intent topic = shadowOf(host).getNextStartedActivity();
        assertEquals("com.tornerex.dongqu.ui.activities.TopicDetailActivity", topic.getComponent().getClassName());
        assertEquals(HomeSeed.news("1088").get("newsUrl").getAsString(), topic.getStringExtra("ex_url"));
    }

    /**
     * Returns null while the current page has no view yet. It still requires getCurrentFragment()
     * to be non-null, which the earlier wait ensures.
     */
    private static RecyclerView list(HomeFragment home) {
        View v = home.getCurrentFragment().getView();
        return v == null ? null : (RecyclerView) v.findViewById(R.id.can_content_view);
    }
}
