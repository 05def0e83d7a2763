/*
 * Walks the column editor as a user would: opens it from the home page's add button, adds columns
 * from the department list (node 13) and the town list (node 14), reorders them with a long-press
 * drag, removes one and hands the result back to MyMainActivity. The home pager must then list the
 * server's tabs followed by my columns, and the same order must come back after the app is
 * destroyed and started again. Expected names are read from seed JSON through Steps.seed.
 */
package com.tornerex.dongqu.column;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.ColumnEditActivity;
import com.tornerex.dongqu.ui.activities.MyMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.tornerex.dongqu.column.Steps.click;
import static com.tornerex.dongqu.column.Steps.layout;
import static com.tornerex.dongqu.column.Steps.row;
import static com.tornerex.dongqu.column.Steps.seed;
import static com.tornerex.dongqu.column.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The column editor adds, removes and drag-sorts my columns; the home tabs follow, after a restart too. */
@RunWith(RobolectricTestRunner.class)
public class ColumnEditTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set by openEditor on each opening, so the editor's result can go back to the home page with
     * the intent that started it.
     */
    private Intent editIntent;

    @Test
    public void editedColumnsShowInTheHomeTabsAfterARestart() throws Exception {
        ActivityController<MyMainActivity> app = Steps.startApp();
        MyMainActivity main = app.get();
        List<String> serverTabs = homeTabs(main);
        // Before any edit the tabs are exactly the server's channels of the tab types, in the
        // server's order.
        assertEquals(serverTabNames(), serverTabs);

        ColumnEditActivity edit = openEditor(main);
        // Both institution lists are compared as sets, so their order is not checked; my columns
        // start empty.
        assertEquals(institutions("13"), new HashSet<>(titles(edit, R.id.other_column_gov)));
        assertEquals(institutions("14"), new HashSet<>(titles(edit, R.id.other_column)));
        assertEquals(0, titles(edit, R.id.my_column).size());
        // Leaving without a change tells the home page nothing.
        click(edit.findViewById(R.id.back_layout));
        // Backing out unchanged leaves no result intent and code 0, which is RESULT_CANCELED.
        assertNull(shadowOf(edit).getResultIntent());
        assertEquals(0, shadowOf(edit).getResultCode());

        edit = openEditor(main);
        click(edit.findViewById(R.id.to_edit));
        // to_edit toggles edit mode; the label 完成 shows the mode is on and that the next tap ends
        // it.
        assertEquals("完成", ((TextView) edit.findViewById(R.id.to_edit)).getText().toString());
        click(item(edit, R.id.other_column_gov, "区发改局").findViewById(R.id.iv_add));
        click(item(edit, R.id.other_column, "银江镇").findViewById(R.id.iv_add));
        click(item(edit, R.id.other_column_gov, "区教育局").findViewById(R.id.iv_add));
        // Added columns keep the order of the taps, whichever list they came from.
        assertEquals(Arrays.asList("区发改局", "银江镇", "区教育局"), titles(edit, R.id.my_column));
        // A long press picks 区教育局 up; dropping it on 区发改局 puts it first.
        drag(edit, 2, 0);
        assertEquals(Arrays.asList("区教育局", "区发改局", "银江镇"), titles(edit, R.id.my_column));
        // Removing puts 区发改局 back among the departments.
        click(item(edit, R.id.my_column, "区发改局").findViewById(R.id.iv_close));
        assertEquals(Arrays.asList("区教育局", "银江镇"), titles(edit, R.id.my_column));
        // If node 13 has N departments, N - 1 are listed: 区发改局 went back, 区教育局 is still mine.
        assertEquals(institutions("13").size() - 1, titles(edit, R.id.other_column_gov).size());
        click(edit.findViewById(R.id.to_edit));
        // The second tap on to_edit ends editing and sets ColumnEditActivity.RESULT_CODE.
        assertEquals(ColumnEditActivity.RESULT_CODE, shadowOf(edit).getResultCode());

        // The home page rebuilds its tabs with my columns after the server's.
        shadowOf(main).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        List<String> expected = new ArrayList<>(serverTabs);
        expected.addAll(Arrays.asList("区教育局", "银江镇"));
        assertEquals(expected, homeTabs(main));

        // After a restart of the app the tabs and the editor keep that order.
        Steps.settle();
        // The first app is torn down and a new MyMainActivity started, so the order checked next
        // must come from what the first run kept.
        app.pause().stop().destroy();
        main = Steps.startApp().get();
        assertEquals(expected, homeTabs(main));
        edit = openEditor(main);
        assertEquals(Arrays.asList("区教育局", "银江镇"), titles(edit, R.id.my_column));
        // One town fewer than node 14 has: 银江镇 stays in my columns after the restart.
        assertEquals(institutions("14").size() - 1, titles(edit, R.id.other_column).size());
    }

    private ColumnEditActivity openEditor(MyMainActivity main) {
        click(main.findViewById(R.id.home_add_iv));
        editIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ColumnEditActivity.class.getName(), editIntent.getComponent().getClassName());
        ColumnEditActivity edit = Robolectric.buildActivity(ColumnEditActivity.class, editIntent).setup().get();
        ViewGroup gov = edit.findViewById(R.id.other_column_gov);
        // The department list fills in after a network answer, so the looper runs until it has
        // children.
        ServerRule.idleUntil(() -> gov.getChildCount() > 0);
        return edit;
    }

    /**
     * Reads the tab titles from the home pager's adapter, in page order.
     */
    private static List<String> homeTabs(MyMainActivity main) {
        ViewPager pager = Steps.homePager(main);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return tabs;
    }

    private static List<String> titles(ColumnEditActivity edit, int layoutId) {
        return texts(edit, (ViewGroup) edit.findViewById(layoutId), R.id.title);
    }

    private static View item(ColumnEditActivity edit, int layoutId, String title) {
        return row(edit, (ViewGroup) edit.findViewById(layoutId), R.id.title, title);
    }

    /** Long-presses my column at from, moves the finger onto the one at to and lifts it there. */
    private static void drag(ColumnEditActivity edit, int from, int to) {
        // Laid out first so the children have the positions the touch coordinates are taken from.
        layout(edit, 1920);
        ViewGroup group = edit.findViewById(R.id.my_column);
        View a = group.getChildAt(from);
        View b = group.getChildAt(to);
        float bx = (b.getLeft() + b.getRight()) / 2f, by = (b.getTop() + b.getBottom()) / 2f;
        long down = SystemClock.uptimeMillis();
        group.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN,
                (a.getLeft() + a.getRight()) / 2f, (a.getTop() + a.getBottom()) / 2f, 0));
        // Holding still past the long-press timeout, plus 50 ms of margin, lets the long press
        // fire and pick the item up before it moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        long now = SystemClock.uptimeMillis();
        // MOVE and UP share the DOWN time and land on b's centre, so the gesture is one drag
        // ending over the target.
        group.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, bx, by, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, bx, by, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names of the institutions of a node (13 departments, 14 towns). */
    private static Set<String> institutions(String node) {
        // Gathers the institutionName of each institution whose nodeId equals node; duplicate
        // names collapse in the set.
        Set<String> names = new HashSet<>();
        for (JsonElement e : seed("api/institutions.json").getAsJsonArray()) {
            if (node.equals(e.getAsJsonObject().get("nodeId").getAsString())) {
                names.add(e.getAsJsonObject().get("institutionName").getAsString());
            }
        }
        return names;
    }

    /** The server's columns the home page makes tabs of, in the server's order. */
    private static List<String> serverTabNames() {
        // Only channels whose channelType is in this set become expected tabs; other types in
        // index.json are skipped, and the list keeps index.json's order.
        Set<String> tabTypes = new HashSet<>(Arrays.asList("0", "1", "2", "4", "7", "11", "12", "15", "21", "22", "34", "117"));
        List<String> names = new ArrayList<>();
        for (JsonElement e : seed("www/sctv/index.json").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (tabTypes.contains(c.get("channelType").getAsString())) {
                names.add(c.get("channelName").getAsString());
            }
        }
        return names;
    }
}
