/*
 * Two tests of the 服务 tab. The first opens MyMainActivity, waits for HomeFragment's static feed
 * addresses and switches to tab 3. It then checks that each of the three grids holds four items
 * whose rows show the title and read count of the same-position item in the feed that feed fetches
 * straight from the server. Next it follows 更多 to MingshengActivity, whose list must hold the
 * whole first feed, and iv_3 to MoreServiceActivity, whose first grid item opens H5NormalActivity.
 * The second test hosts a CommonFuwuFragment on a fixed feed path and calls onFooterRefresh twice;
 * the list grows from 10 to 11 and then stays at 11.
 */
package com.tornerex.dongqu.service;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.mine.Screens;
import com.tornerex.dongqu.mine.TestLogin;
import com.tornerex.dongqu.ui.activities.H5NormalActivity;
import com.tornerex.dongqu.ui.activities.MingshengActivity;
import com.tornerex.dongqu.ui.activities.MoreServiceActivity;
import com.tornerex.dongqu.ui.activities.MyMainActivity;
import com.tornerex.dongqu.ui.fragment.CommonFuwuFragment;
import com.tornerex.dongqu.ui.fragment.HomeFragment;
import com.tornerex.dongqu.ui.widget.PullToRefreshView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.tornerex.dongqu.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 服务 tab's three grids with their read counts and the pages behind "更多". */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void eachGridShowsTheFirstFourOfItsFeedWithReadCountsAndMoreListsTheWholeFeed() throws Exception {
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // Only the 网办 address is waited for; the two other addresses are read right after.
        idleUntil(() -> HomeFragment.getWangbanUrl() != null);
        Screens.click(main.findViewById(R.id.tab_3));
        int[] grids = {R.id.can_content_view1, R.id.can_content_view2, R.id.can_content_view3};
        // Index i pairs each grid with its feed: can_content_view1 with the 民生 feed, 2 with 文明, 3
        // with 网办.
        String[] feeds = {HomeFragment.getMingsheng_url(), HomeFragment.getWenmingUrl(), HomeFragment.getWangbanUrl()};
        // Each of the three grids must hold exactly four items.
        idleUntil(() -> count(main, grids[0]) == 4 && count(main, grids[1]) == 4 && count(main, grids[2]) == 4);
        Screens.layout(main);
        for (int i = 0; i < 3; i++) {
            RecyclerView grid = main.findViewById(grids[i]);
            List<String[]> expected = feed(feeds[i]);
            // For each of the first four rows, the texts found anywhere in the row must include
            // both the title and the read count of the feed item at that position. The row's texts
            // become the failure message.
            for (int row = 0; row < 4; row++) {
                List<String> texts = Screens.texts(grid.getChildAt(row));
                assertTrue(texts.toString(), texts.contains(expected.get(row)[0]) && texts.contains(expected.get(row)[1]));
            }
        }

        Screens.click(main.findViewById(R.id.tv_more1));
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals("民生信息", more.getStringExtra("ex_title"));
        // The list must match the whole first feed, which feed fetches again on every poll.
        MingshengActivity page = Robolectric.buildActivity(MingshengActivity.class, more).setup().get();
        RecyclerView list = page.findViewById(R.id.can_content_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == feed(feeds[0]).size());

        Screens.click(main.findViewById(R.id.iv_3));
        MoreServiceActivity services = Screens.next(main, MoreServiceActivity.class);
        RecyclerView grid = services.findViewById(R.id.can_content_view);
        // The services page shows two grid items, and its listView's first row contains 社保服务.
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        Screens.layout(services);
        assertTrue(Screens.texts(((android.widget.ListView) services.findViewById(R.id.listView)).getChildAt(0)).contains("社保服务"));
        Screens.click(grid.getChildAt(0).findViewById(R.id.tv_name));
        assertEquals(H5NormalActivity.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServiceColumnPagesByTenAndStopsAtTheLastPage() {
        // The static path must be set before the fragment is added, since the column loads from
        // it.
        HomeFragment.setFuwu("sctv/fuwu/list.json");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonFuwuFragment column = new CommonFuwuFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, column).commitNow();
        RecyclerView list = host.findViewById(R.id.can_content_view1);
        // The first page holds ten items.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        PullToRefreshView pull = host.findViewById(R.id.main_pull_refresh_view);
        // The footer refresh is called directly with the page's pull view. Two hundred
        // milliseconds of main-looper time pass before waiting for 11: the next page adds one
        // item.
        column.onFooterRefresh(pull);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        // A second footer refresh, then a full second of idling; the count is still 11, so the
        // load past the last page adds nothing.
        column.onFooterRefresh(pull);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(11, list.getAdapter().getItemCount());
        // The iv_1 image opens a page titled 志愿服务.
        Screens.click(host.findViewById(R.id.iv_1));
        assertEquals("志愿服务", shadowOf(host).getNextStartedActivity().getStringExtra("ex_title"));
    }

    /**
     * Returns 0 while the grid or its adapter does not exist yet, so the wait can poll before the
     * tab's views are inflated.
     */
    private static int count(MyMainActivity main, int id) {
        RecyclerView grid = main.findViewById(id);
        return grid == null || grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    /** Title and read count of every item of the feed, as the server has them. */
    private static List<String[]> feed(String url) throws Exception {
        // Reads data.list from the server's JSON for the path and keeps each item's newsTitle and
        // readCount as strings. An item missing either field throws.
        JsonObject data = new JsonParser().parse(TestLogin.get("http://media.example/" + url)).getAsJsonObject();
        List<String[]> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            out.add(new String[]{item.get("newsTitle").getAsString(), item.get("readCount").getAsString()});
        }
        return out;
    }
}
