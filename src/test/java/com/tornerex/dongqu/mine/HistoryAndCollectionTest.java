/*
 * Checks three lists under 我的: reading history, collections and live bookings. Each list is filled
 * by using the app first and then opening the list in a new activity. openFromInstitution opens
 * the 区文体旅局 page (id 304), waits for its six rows, taps a title and returns the intent that tap
 * started. The first test relies on that tap alone to record history. The second builds the detail
 * page from the returned intent and collects the article there. Screens.layout must run before
 * rows are looked up, so the RecyclerViews have created their child views.
 */
package com.tornerex.dongqu.mine;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.beans.GovItemBean;
import com.tornerex.dongqu.ui.activities.GovDetailActivity;
import com.tornerex.dongqu.ui.activities.HistoriesActivity;
import com.tornerex.dongqu.ui.activities.MyCollectionActivity;
import com.tornerex.dongqu.ui.activities.MySubscribeActivity;
import com.tornerex.dongqu.ui.activities.NewesDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.tornerex.dongqu.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reading history, the collections and the live bookings of 我的. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndCollectionTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static final String RUN = "阳光花城马拉松报名开启";
    private static final String LIBRARY = "图书馆延长夜间开放时间";

    @Test
    public void openedArticlesShowNewestFirstAndClearEmptiesTheHistory() throws Exception {
        Intent first = openFromInstitution(RUN);
        // The pause keeps the two openings from sharing one timestamp, so the newest-first order
        // is fixed.
        Thread.sleep(5);
        openFromInstitution(LIBRARY);
        assertEquals(NewesDetailActivity.class.getName(), first.getComponent().getClassName());

        HistoriesActivity histories = Robolectric.buildActivity(HistoriesActivity.class).setup().get();
        final RecyclerView list = histories.findViewById(R.id.can_content_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Screens.layout(histories);
        // Screens.shown gives back the listed titles in the order they appear; LIBRARY was opened
        // last, so it comes first.
        assertEquals(Arrays.asList(LIBRARY, RUN), Screens.shown(list, Arrays.asList(RUN, LIBRARY)));
        assertTrue(Screens.texts(list.getChildAt(0)).contains("今天"));

        // The title bar's edit button empties the whole history and shows the empty view.
        Screens.click(histories.findViewById(R.id.title_top_edit));
        idleUntil(() -> histories.findViewById(R.id.my_history_no).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aCollectedArticleShowsAndCanBeRemoved() throws Exception {
        Intent opened = openFromInstitution(RUN);
        NewesDetailActivity detail = Robolectric.buildActivity(NewesDetailActivity.class, opened).setup().get();
        // The condition is already true; the call only lets the page's queued loading run before
        // the collect tap.
        idleUntil(() -> true);
        Screens.click(detail.findViewById(R.id.comment_layout_collection));

        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        final RecyclerView list = mine.findViewById(R.id.can_content_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        Screens.layout(mine);
        View row = Screens.row(list, RUN);
        // A long press asks for confirmation, and only the positive button removes the item.
        row.performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.my_collection_no).getVisibility());
    }

    @Test
    public void aBookedLiveShowsAsBookedWhenTheListIsOpenedAgain() {
        // The list is loaded from the path given in "ex_url".
        Intent intent = new Intent().putExtra("ex_url", "sctv/live/advance.json");
        MySubscribeActivity page = Robolectric.buildActivity(MySubscribeActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.can_content_view);
        idleUntil(() -> list.getAdapter().getItemCount() >= 3);
        Screens.layout(page);
        // The status view is tapped inside the row, not the row itself, so the booking is made.
        Screens.click(Screens.row(list, "东区民生访谈：社区养老").findViewById(R.id.item_item_mysubscribe_status));

        // A fresh activity reloads the list, so the booked state must come from stored data and
        // not from the first screen's views.
        MySubscribeActivity again = Robolectric.buildActivity(MySubscribeActivity.class, intent).setup().get();
        RecyclerView list2 = again.findViewById(R.id.can_content_view);
        idleUntil(() -> list2.getAdapter().getItemCount() >= 3);
        Screens.layout(again);
        List<String> booked = Screens.texts(Screens.row(list2, "东区民生访谈：社区养老"));
        List<String> other = Screens.texts(Screens.row(list2, "非遗文化周开幕式"));
        assertTrue(booked.toString(), booked.contains("已预约"));
        // contains compares whole strings, so "预约" matches the plain label and not "已预约".
        assertTrue(other.toString(), other.contains("预约"));
    }

    /** Opens the institution 区文体旅局 and taps the row with this title; returns the page it opened. */
    private static Intent openFromInstitution(String title) {
        GovItemBean org = new GovItemBean();
        org.setInstitutionId("304");
        org.setInstitutionName("区文体旅局");
        GovDetailActivity gov = Robolectric.buildActivity(GovDetailActivity.class,
                new Intent().putExtra("ex_data", org)).setup().get();
        final RecyclerView list = gov.findViewById(R.id.gov_list);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        Screens.layout(gov);
        // The row is found by the text of its item_name view.
        Screens.click(Screens.row(list, R.id.item_name, title));
        return shadowOf(gov).getNextStartedActivity();
    }
}
