/*
 * Hosts HomeFragment in a bare FragmentActivity and taps the home bar's look-back entry twice. The
 * first tap comes before any column has loaded and must only show a toast. The second must start
 * LookBackActivity with the list document's path. That activity is then built from the captured
 * intent, and the test checks its title, its first ten rows against the seed titles, that a row
 * opens a news page, and that the back button finishes it.
 */
package com.tornerex.dongqu.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.LookBackActivity;
import com.tornerex.dongqu.ui.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.tornerex.dongqu.home.HomeSeed.layout;
import static com.tornerex.dongqu.home.HomeSeed.texts;
import static com.tornerex.dongqu.home.HomeSeed.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home bar's 回看 entry opens the look-back programmes; a programme opens its page. */
@RunWith(RobolectricTestRunner.class)
public class LookBackTest {
    /**
     * ServerRule wraps each test as a JUnit rule.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void lookBackListsTheProgrammesAndOpensOne() {
        // setup() takes the activity through create, start and resume, so fragments can be added
        // at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        // commitNow attaches the fragment and builds its view before the next line looks up the
        // entry.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Before the columns have come, the entry has no list to open.
        host.findViewById(R.id.home_look_back_tv).performClick();
        // A null next intent shows the early tap started no activity.
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        // The entry opens its list only once the home fragment has a current column page, so the
        // condition given to idleUntil waits for that.
        ServerRule.idleUntil(() -> home.getCurrentFragment() != null);
        host.findViewById(R.id.home_look_back_tv).performClick();
        // getNextStartedActivity consumes the intent it returns.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(LookBackActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("sctv/lookback/list.json", open.getStringExtra("ex_url"));

        // Building from the captured intent hands the "ex_url" extra to the new activity.
        LookBackActivity back = Robolectric.buildActivity(LookBackActivity.class, open).setup().get();
        assertEquals("回看", ((TextView) back.findViewById(R.id.title_top_title)).getText().toString());
        RecyclerView list = back.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A 20000-pixel-tall window lets the RecyclerView lay out at least ten rows as children,
        // which texts can only read when they are attached.
        layout(back.getWindow().getDecorView(), 20000);
        // If the document has fewer than ten entries, titles clamps, and both sides hold all of
        // them.
        assertEquals(titles("sctv/lookback/list.json", 0, 10), texts(list, R.id.item_common_frg_title));

        // Child 1 is the second laid-out row. Its page is expected to be the newsUrl of news
        // record 1015.
        list.getChildAt(1).performClick();
        Intent video = shadowOf(back).getNextStartedActivity();
        assertEquals("com.tornerex.dongqu.ui.activities.NewesDetailActivity", video.getComponent().getClassName());
        assertEquals(HomeSeed.news("1015").get("newsUrl").getAsString(), video.getStringExtra("ex_url"));
        // The title bar's back view must finish the activity.
        back.findViewById(R.id.title_top_back).performClick();
        assertEquals(true, back.isFinishing());
    }
}
