/*
 * Runs the app from the splash screen to the 我的 tab and checks the statistics records and tracked
 * events that run produces. Record and event counts are taken first, so the checks only look at
 * entries added during this test. The splash is built with the ad flag stored as false, the clock
 * is moved on three seconds, and the intent it starts is followed into MyMainActivity. The test
 * then waits for two page visits, switches the home pager to its second column and clicks tab_4
 * twice. The lists are compared exactly, so the repeated click must add no entry.
 */
package com.tornerex.dongqu.tracking;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gridsum.tracker.GridsumWebDissector;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.mine.TestLogin;
import com.tornerex.dongqu.ui.activities.MyMainActivity;
import com.tornerex.dongqu.ui.activities.SplashActivity;
import com.tornerex.dongqu.ui.activities.SplashAdActivity;
import com.tornerex.dongqu.ui.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The statistics and tracking calls of a run from the launch to the 我的 tab, with the page names the code gives. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void launchToMineTabIsTracked() throws Exception {
        // Both lists are read as offsets, so entries already present before this test do not
        // affect the checks.
        int stats = StatisticsMainInit.getRecords().size();
        int tracked = GridsumWebDissector.getTrackedEvents().size();
        // The expected column names come from the server's index document: columns 0 and 1 are the
        // visits after 首页.
        JsonArray columns = new Gson().fromJson(TestLogin.get("http://media.example/sctv/index.json"), JsonObject.class)
                .getAsJsonObject("data").getAsJsonArray("list");

        // The value is written to the app's default preferences file, named after the package with
        // "_preferences" appended, before the splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0)
                .edit().putBoolean(SplashAdActivity.START_KEY, false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moving the main looper's clock by three seconds runs the splash's delayed work, so it
        // has started the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(splash).getNextStartedActivity();
        MyMainActivity app = Robolectric.buildActivity(MyMainActivity.class, main).setup().get();
        // Two visits, 首页 and the first column, show the home page has loaded before the pager is
        // switched.
        ServerRule.idleUntil(() -> visits(stats).size() == 2);
        ((ViewPager) HomeFragment.getInstance().getView().findViewById(R.id.home_content_vp)).setCurrentItem(1);
        app.findViewById(R.id.tab_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same tab again sends nothing.
        app.findViewById(R.id.tab_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String first = columns.get(0).getAsJsonObject().get("channelName").getAsString();
        String second = columns.get(1).getAsJsonObject().get("channelName").getAsString();
        assertEquals(Arrays.asList("首页", first, second, "我的"), visits(stats));
        List<String> events = new ArrayList<>();
        for (StatisticsMainInit.Record r : StatisticsMainInit.getRecords().subList(stats, StatisticsMainInit.getRecords().size())) {
            events.add(r.event);
        }
        // The exact event order from launch to the 我的 tab.
        assertEquals("[newsInfoVisit, SDKInit, appStart, newsInfoVisit, newsInfoVisit, newsInfoVisit]", events.toString());
        List<String> pages = new ArrayList<>();
        for (GridsumWebDissector.TrackedEvent e : GridsumWebDissector.getTrackedEvents().subList(tracked, GridsumWebDissector.getTrackedEvents().size())) {
            pages.add(e.page + " " + e.action + " " + e.params);
        }
        // Exactly two navigation clicks are tracked, so the second click on tab_4 adds nothing.
        assertEquals("[MyMainActivity 首页 {页面=导航, 行为类型=点击}, MyMainActivity 我的 {页面=导航, 行为类型=点击}]", pages.toString());
    }

    /** The titles of the page visits recorded since index from. */
    private static List<String> visits(int from) {
        // The third argument of each newsInfoVisit record is the page title; other event types are
        // skipped.
        List<String> titles = new ArrayList<>();
        List<StatisticsMainInit.Record> all = StatisticsMainInit.getRecords();
        for (StatisticsMainInit.Record r : all.subList(from, all.size())) {
            if (r.event.equals("newsInfoVisit")) titles.add(r.args.get(2));
        }
        return titles;
    }
}
