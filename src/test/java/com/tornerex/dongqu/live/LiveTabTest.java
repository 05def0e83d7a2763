/*
 * Hosts LiveFragment for the channel's index document in a bare activity on a 400x3000dp screen,
 * and checks the rows its adapter builds. openLiveTab waits for six live rows and one advance row,
 * then lays out the window. The first test checks the advance block's rows, the two group titles
 * and the first rows of each group. It subscribes one coming live and then reopens the tab to see
 * the subscription held on that live only. The second test taps a live row, confirms the
 * mobile-network dialog, checks that the row plays the stream in place, and checks that hiding the
 * tab pauses it.
 */
package com.tornerex.dongqu.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.adapter.LiveHomeAdapter;
import com.tornerex.dongqu.ui.dialog.NetModeDiaFragment;
import com.tornerex.dongqu.ui.fragment.LiveFragment;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.widget.BasePlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The live tab's advance, living and retrospect groups; subscribing; playing in place. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LiveTabTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Both fields are set by openLiveTab, and each call replaces them, so after the second call in
     * the first test they point at the new activity and fragment.
     */
    private FragmentActivity activity;
    private LiveFragment fragment;

    private RecyclerView openLiveTab() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = c.get();
        fragment = new LiveFragment();
        // The channel URL is set before the commit, so it is in place when the fragment starts.
        fragment.setChannelUrl("sctv/live/index.json");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.can_content_view);
        // rowsOfType returns an empty list while there is no adapter, so the condition can run
        // before the fragment has loaded.
        ServerRule.idleUntil(() -> list.getAdapter() != null && rowsOfType(list, LiveHomeAdapter.VIEWTYPE_LIVE).size() == 6
                && rowsOfType(list, LiveHomeAdapter.VIEWTYPE_ADVANCE).size() == 1);
        // rowsOfType yields adapter positions, and the tests use them as child indices. That only
        // holds while every row is laid out from the top, which the 3000-pixel window gives.
        layout(list);
        return list;
    }

    @Test
    public void groupsFromServerAndSubscriptionHeldAfterReload() {
        RecyclerView list = openLiveTab();
        // advance block: the three coming lives, the started one left out
        View advance = list.getChildAt(rowsOfType(list, LiveHomeAdapter.VIEWTYPE_ADVANCE).get(0));
        ViewGroup rows = advance.findViewById(R.id.item_live_advance_list);
        assertEquals(3, rows.getChildCount());
        assertEquals("非遗文化周开幕式", text(rows.getChildAt(0), R.id.item_live_item_title));
        assertEquals("阳光花城马拉松", text(rows.getChildAt(2), R.id.item_live_item_title));
        // living group then retrospect group, each under its title
        List<Integer> titles = rowsOfType(list, LiveHomeAdapter.VIEWTYPE_TITLE);
        assertEquals(2, titles.size());
        // The row after each title row is the first of its group, and title + 4 is the fourth row
        // of the retrospect group.
        assertEquals("东区重点项目集中开工仪式", text(list.getChildAt(titles.get(0) + 1), R.id.item_live_item_title));
        assertEquals("人大代表进社区", text(list.getChildAt(titles.get(1) + 1), R.id.item_live_item_title));
        assertEquals("龙舟赛", text(list.getChildAt(titles.get(1) + 4), R.id.item_live_item_title));

        // The middle coming live is subscribed, so the reload can show that the mark stays on that
        // live and no other.
        rows.getChildAt(1).findViewById(R.id.item_live_subscribe).performClick();
        assertEquals("已预约", text(rows.getChildAt(1), R.id.item_live_subscribe));

        // a new visit reads the lists again: the subscription is still shown, only on that live
        list = openLiveTab();
        advance = list.getChildAt(rowsOfType(list, LiveHomeAdapter.VIEWTYPE_ADVANCE).get(0));
        rows = advance.findViewById(R.id.item_live_advance_list);
        assertEquals("已预约", text(rows.getChildAt(1), R.id.item_live_subscribe));
        assertEquals("预约", text(rows.getChildAt(0), R.id.item_live_subscribe));
    }

    @Test
    public void liveRowPlaysInPlaceAfterMobileNetworkPrompt() throws Exception {
        RecyclerView list = openLiveTab();
        // This test never calls LiveRoomTest.wifi(), which the tab's comment relies on to reach
        // the network prompt.
        int row = rowsOfType(list, LiveHomeAdapter.VIEWTYPE_LIVE).get(0);
        View liveRow = list.getChildAt(row);
        liveRow.performClick();
        // Idling lets the dialog fragment's transaction run before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // off Wi-Fi the user is asked first
        NetModeDiaFragment dialog = (NetModeDiaFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("dia_net_mode_fragment");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.dia_net_mode_sure).performClick();
        final BasePlayerView player = liveRow.findViewById(R.id.item_live_video_player);
        ServerRule.idleUntil(() -> player.getStatus() == BasePlayerView.STATUS_PLAYING);
        // getDeclaredField only sees fields declared on StandardGSYVideoPlayer itself, so the
        // stream address is read from that class's private field.
        Field url = StandardGSYVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals("http://media.example/live/2001.m3u8", url.get(player));

        // leaving the tab pauses the row
        fragment.setUserVisibleHint(false);
        // The pause must happen inside setUserVisibleHint, since no idling runs before the check.
        assertEquals(BasePlayerView.STATUS_PAUSED, player.getStatus());
    }

    /**
     * Unlike LiveRoomTest's text, this does not unwrap a container, so the id must name a
     * TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Lists the adapter positions whose item has the given view type, in order. An empty list
     * comes back while the adapter is null.
     */
    private static List<Integer> rowsOfType(RecyclerView list, int type) {
        List<Integer> rows = new ArrayList<>();
        LiveHomeAdapter adapter = (LiveHomeAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            IListShowData item = adapter.getItem(i);
            if (item.getDataViewType() == type) rows.add(i);
        }
        return rows;
    }

    private void layout(RecyclerView list) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 3000);
    }
}
