/*
 * Checks the short-video grid against the data under the test's serverdata resources. seedTitles
 * resolves the site file's shortVideos references to news titles, which gives the expected order.
 * The test then waits on the adapter's item count as it follows the first page, the second page
 * appended after it, and the reload on refresh. Before each view-holder lookup the decor view is
 * laid out at a fixed size. Last, it checks the intent that a tap starts and the player screen
 * built from that intent.
 */
package com.tornerex.dongqu.shortvideo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.ShortMoreActivity;
import com.tornerex.dongqu.ui.activities.VideoPlayViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The short-video grid pages by 10, refresh reloads page 0, a tap plays that video. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void pagesRefreshAndPlay() {
        List<String> titles = seedTitles();
        // The seed must hold more than one page of 10 and at most two, so one scroll loads
        // everything: with 15 titles, pages of 10 and 5.
        assertTrue(titles.size() > 10 && titles.size() <= 20);
        Activity activity = Robolectric.buildActivity(ShortMoreActivity.class).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.can_content_view);
        // The first page arrives asynchronously. idleUntil keeps running queued work until the
        // adapter exists and holds exactly 10 items.
        ServerRule.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // RecyclerView binds no rows until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        layout(activity);
        // Only positions 0 and 1 are compared, the first row of the two-column grid.
        assertEquals(titles.subList(0, 2), shownTitles(grid, 2));

        // Scrolling down to the end fetches the second page, appended after the first.
        grid.scrollBy(0, 100000);
        // The huge scroll reaches the end of the list and starts the next-page fetch. The wait
        // ends only when the count equals the whole seed list, so the second page was appended.
        ServerRule.idleUntil(() -> grid.getAdapter().getItemCount() == titles.size());
        layout(activity);
        // scrollToPosition takes effect only on the next layout, which is why the layout pass
        // comes before the holder lookup.
        grid.scrollToPosition(titles.size() - 1);
        layout(activity);
        int last = titles.size() - 1;
        assertEquals(titles.get(last), title(grid.findViewHolderForAdapterPosition(last).itemView));

        // A refresh loads page 0 again, which replaces the list.
        CanRefreshLayout refresh = activity.findViewById(R.id.common_frg_refreshlayout);
        // autoRefresh starts a refresh as a pull gesture would. The wait needs the count back at
        // 10 and the refresh stopped, so the list was replaced and not appended to.
        refresh.autoRefresh();
        ServerRule.idleUntil(() -> grid.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());

        // A tap on the third video opens the player on it.
        grid.scrollToPosition(0);
        layout(activity);
        // Position 2 is the third video. The click goes to its video_layout child, not to the row
        // itself.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.video_layout).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayViewActivity.class.getName(), play.getComponent().getClassName());
        // A default of -1 means a missing extra fails here instead of passing as 0.
        assertEquals(2, play.getIntExtra("jump_into_index", -1));
        Activity player = Robolectric.buildActivity(VideoPlayViewActivity.class, play).setup().get();
        // The player is built from the captured intent alone and must show the third seed title.
        assertEquals(titles.get(2), ((TextView) player.findViewById(R.id.video_play_title)).getText().toString());
        assertTrue(!player.isFinishing());
    }

    /**
     * A 1080 by 800 window holds only a few rows of the grid, so the test scrolls before it looks
     * up far positions.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 800);
    }

    /**
     * Only positions that are laid out have holders; asking for one off screen gives null and this
     * throws.
     */
    private static List<String> shownTitles(RecyclerView grid, int count) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            shown.add(title(grid.findViewHolderForAdapterPosition(i).itemView));
        }
        return shown;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.short_video_title)).getText().toString();
    }

    /** The titles of the server's short videos, in their order. */
    static List<String> seedTitles() {
        // Maps each news id to its title, so the site list's references can be resolved.
        Map<String, String> byId = new HashMap<>();
        for (JsonElement e : seed("news.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            byId.put(o.get("newsId").getAsString(), o.get("newsTitle").getAsString());
        }
        List<String> titles = new ArrayList<>();
        for (JsonElement e : seed("api/site.json").getAsJsonObject().getAsJsonArray("shortVideos")) {
            // Each entry is a string beginning with "@news/"; cutting off that prefix leaves the
            // id. An id missing from news.json adds a null title.
            titles.add(byId.get(e.getAsString().substring("@news/".length())));
        }
        return titles;
    }

    /**
     * Reads from the serverdata folder on the test classpath. A missing file makes
     * getResourceAsStream return null, and the InputStreamReader then throws a
     * NullPointerException.
     */
    static JsonElement seed(String path) {
        return new JsonParser().parse(new InputStreamReader(ShortVideoTest.class.getClassLoader()
                .getResourceAsStream("serverdata/" + path), StandardCharsets.UTF_8));
    }
}
