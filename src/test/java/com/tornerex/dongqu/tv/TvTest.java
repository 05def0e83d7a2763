/*
 * Opens TvActivity on the server's TV document and checks its three tabs, the channel, radio and
 * programme lists, and what the player plays after each choice. Playback is checked by reading the
 * player's private mUrl and its status after the main looper idles. Page views are found by
 * walking the activity's fragments and their child fragments by pager index, then laid out by hand
 * so list rows exist for getChildAt. A second test sets the Cache flag for the radio entry before
 * the page opens and lays the page out before the server answers. A third opens the page without
 * an address and expects the 数据错误 toast.
 */
package com.tornerex.dongqu.tv;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.ui.activities.TvActivity;
import com.tornerex.dongqu.ui.fragment.TvFragment;
import com.tornerex.dongqu.ui.widget.BasePlayerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TV page's channels, radio and programme playback, from the server's TV document. */
@RunWith(RobolectricTestRunner.class)
public class TvTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set by each playback test before any helper runs, because every helper reads its views or
     * fragments.
     */
    private TvActivity activity;

    /**
     * Each test starts with a connected Wi-Fi network reported as the active one.
     */
    @Before
    public void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void channelsRadioAndProgrammesPlay() throws Exception {
        activity = Robolectric.buildActivity(TvActivity.class,
                new Intent().putExtra("ex_url", "sctv/tv/index.json")).setup().get();
        final TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The three tabs exist only after the server's document has been loaded.
        ServerRule.idleUntil(() -> tabs.getTabCount() == 3);
        assertEquals("电视频道", tabText(tabs, 0));
        assertEquals("广播电台", tabText(tabs, 1));
        assertEquals("东区播报", tabText(tabs, 2));

        // The first channel plays at once; its list shows the server's channels.
        RecyclerView channels = pageList(0, R.id.can_content_view);
        assertEquals("东区综合频道", rowTitle(channels, 0, R.id.item_tv_living_title));
        assertEquals("东区公共频道", rowTitle(channels, 1, R.id.item_tv_living_title));
        // The first channel plays with no tap.
        assertPlaying("http://file.media-portal.example/tv/dqtv1.m3u8");

        // getChildAt(1) works because pageList laid the list out and bound its rows.
        channels.getChildAt(1).performClick();
        assertPlaying("http://file.media-portal.example/tv/dqtv2.m3u8");

        select(1);
        RecyclerView radios = pageList(1, R.id.can_content_view);
        assertEquals("东区交通广播", rowTitle(radios, 0, R.id.item_tv_living_title));
        radios.getChildAt(1).performClick();
        assertPlaying("http://file.media-portal.example/radio/fm2.m3u8");

        select(2);
        final RecyclerView programmes = pageList(2, R.id.can_content_view);
        // Programmes load separately, so the test waits until the list has rows before laying it
        // out.
        ServerRule.idleUntil(() -> programmes.getAdapter().getItemCount() > 0);
        TabLayout dates = pageView(2).findViewById(R.id.program_back_dates);
        // Tab 1 of the date tabs is an older day, so at least three date tabs are needed.
        assertTrue(dates.getTabCount() >= 3);
        layout(programmes);
        assertEquals("东区新闻联播", rowTitle(programmes, 0, R.id.item_program_back_title));
        programmes.getChildAt(0).performClick();
        assertPlaying("http://file.media-portal.example/video/p7101.mp4");

        // An older day lists its own programmes.
        dates.getTabAt(1).select();
        // The layout rebinds rows after the date change, so row 0 shows that day's first
        // programme.
        layout(programmes);
        assertEquals("健康生活", rowTitle(programmes, 0, R.id.item_program_back_title));
    }

    @Test
    public void theRadioEntryOpensTheRadioTabOnItsFirstChannel() throws Exception {
        Cache.getInstance().setHomeToAudio(true);   // what 推荐's 电台 entry sets before it opens the page
        ActivityController<TvActivity> c = Robolectric.buildActivity(TvActivity.class,
                new Intent().putExtra("ex_url", "sctv/tv/index.json"));
        // get() creates the activity without running its lifecycle, so the callback below is
        // registered before any fragment starts.
        activity = c.get();
        // As on a device, the page is laid out before the server's answer comes.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // false makes the callback watch only the activity's own fragment manager, not child
            // fragments. When the TvFragment starts, the window is laid out at 1080 by 1920, as a
            // device would do before the data arrives.
            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                if (f instanceof TvFragment) {
                    View root = activity.getWindow().getDecorView();
                    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    root.layout(0, 0, 1080, 1920);
                }
            }
        }, false);
        // setup() now runs the lifecycle with the callback in place.
        c.setup();
        final TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ServerRule.idleUntil(() -> tabs.getTabCount() == 3);
        // With the flag set, the radio tab at position 1 is selected and its first station plays.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertPlaying("http://file.media-portal.example/radio/fm1.m3u8");

        // Switching back to channels still plays the tapped channel.
        select(0);
        pageList(0, R.id.can_content_view).getChildAt(1).performClick();
        assertPlaying("http://file.media-portal.example/tv/dqtv2.m3u8");
    }

    @Test
    public void noAddressShowsDataWrong() {
        // The intent has no ex_url, and building the page shows the data-error toast.
        Robolectric.buildActivity(TvActivity.class, new Intent()).setup();
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Moves the pager to the page at index and idles the looper so page creation and loading work
     * posted by the switch runs.
     */
    private void select(int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Each fragment's children are checked before the fragment itself, and an AssertionError is
     * thrown when no page matches, so a missing page fails with its index.
     */
    private View pageView(int index) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (isPage(child, index)) return child.getView();
            }
            if (isPage(f, index)) return f.getView();
        }
        throw new AssertionError("no page " + index);
    }

    /**
     * A page is a ColumnBaseFragment that is not a TvFragment, has this pager index and already
     * has a view, so a page not yet created never matches.
     */
    private static boolean isPage(Fragment f, int index) {
        return f instanceof com.tornerex.dongqu.ui.fragment.ColumnBaseFragment
                && !(f instanceof com.tornerex.dongqu.ui.fragment.TvFragment)
                && ((com.tornerex.dongqu.ui.fragment.ColumnBaseFragment) f).getIndexInViewPager() == index
                && f.getView() != null;
    }

    /**
     * The list is laid out before it is returned, so callers can read rows through getChildAt at
     * once.
     */
    private RecyclerView pageList(int index, int id) {
        RecyclerView list = pageView(index).findViewById(id);
        layout(list);
        return list;
    }

    /**
     * Idles first so pending binds are done, lays out the window at 1080 by 1920, then lays out v
     * on its own at exactly 1080 by 1200 so its rows are bound as children.
     */
    private void layout(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1200);
    }

    /**
     * row is a child index, which equals the adapter position only while the list sits at its top.
     */
    private static String rowTitle(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static String tabText(TabLayout tabs, int i) {
        // Tabs use custom views, so the title is read from their tab_text view.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString();
    }

    /**
     * Idles so the click's work runs, then takes the player as the video container's first child.
     * mUrl is declared on StandardGSYVideoPlayer, so getDeclaredField must look it up on that
     * class rather than on the player's own class.
     */
    private void assertPlaying(String url) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup container = activity.findViewById(R.id.video_container);
        BasePlayerView player = (BasePlayerView) container.getChildAt(0);
        Field f = StandardGSYVideoPlayer.class.getDeclaredField("mUrl");
        f.setAccessible(true);
        assertEquals(url, f.get(player));
        assertEquals(BasePlayerView.STATUS_PLAYING, player.getStatus());
    }
}
