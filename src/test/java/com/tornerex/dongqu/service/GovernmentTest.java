/*
 * Walks a logged-out user from the home pager's 政务 column to the government hall opened from the
 * 社保查询 row, then to the department list and two department pages. It checks each screen against
 * the item counts the test server returns. The one test shares a single MyMainActivity. The hall,
 * department list and culture page come from Screens.next on the activity that started them, while
 * the 区发改局 page is built from the captured Intent. The helpers lay the screen out before looking,
 * because the fragments and pager pages have no views until then, and callers wait with idleUntil
 * until the helpers return non-null.
 */
package com.tornerex.dongqu.service;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.mine.Screens;
import com.tornerex.dongqu.mine.TestLogin;
import com.tornerex.dongqu.ui.activities.BumenActivity;
import com.tornerex.dongqu.ui.activities.GovDetailActivity;
import com.tornerex.dongqu.ui.activities.GovernmentCenterActivity;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.activities.MyMainActivity;
import com.tornerex.dongqu.ui.fragment.CivilServiceFragment;
import com.tornerex.dongqu.utils.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.tornerex.dongqu.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 政务 column, the government hall's tiles, the departments and one department's page. */
@RunWith(RobolectricTestRunner.class)
public class GovernmentTest {
    /**
     * Holds the test server; the log-in near the end passes it to TestLogin.login.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theHallTheDepartmentsAndADepartmentPagedAndSubscribed() throws Exception {
        // With no user set, the later subscribe tap has to start LoginActivity, and the test
        // asserts that before logging in.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.home_content_vp);
        // The home pager needs more than three pages before its titles are searched for 政务.
        idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 3);
        // Keeps idling for three seconds of wall-clock time after the count is reached, so late
        // loading is done before the page is chosen.
        long settled = System.currentTimeMillis() + 3000;
        idleUntil(() -> System.currentTimeMillis() > settled);
        // Switches without animation to the page titled 政务. If no title matches, the pager stays
        // put and civilList keeps waiting for a CivilServiceFragment.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("政务".contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i, false);
            }
        }
        RecyclerView civil = civilList(main);
        idleUntil(() -> civil.getAdapter() != null && civil.getAdapter().getItemCount() > 3);
        Screens.layout(main);
        // The item_more view inside the 社保查询 row is what starts GovernmentCenterActivity.
        Screens.click(Screens.row(civil, "社保查询").findViewById(R.id.item_more));
        GovernmentCenterActivity hall = Screens.next(main, GovernmentCenterActivity.class);
        RecyclerView tiles = hall.findViewById(R.id.can_content_view);
        // The hall must hold exactly six tiles; the layout that follows gives them views for
        // Screens.row to match.
        idleUntil(() -> tiles.getAdapter().getItemCount() == 6);
        Screens.layout(hall);
        Screens.click(Screens.row(tiles, "交通违章"));
        // The tapped tile's title reaches the next screen as the ex_title extra.
        assertEquals("交通违章", shadowOf(hall).getNextStartedActivity().getStringExtra("ex_title"));

        // Back on the main activity, the iv_shuji image of the column's first row starts
        // BumenActivity.
        Screens.click(civil.getChildAt(0).findViewById(R.id.iv_shuji));
        BumenActivity bumen = Screens.next(main, BumenActivity.class);
        // departments(bumen) is called afresh on each poll because the pager's first page may not
        // exist yet; the list must reach exactly five departments.
        idleUntil(() -> departments(bumen) != null && departments(bumen).getAdapter() != null
                && departments(bumen).getAdapter().getItemCount() == 5);
        Screens.layout(bumen);
        // 区文体旅局's banner turns two pictures; a tap on one opens its news.
        Screens.click(Screens.row(departments(bumen), "区文体旅局"));
        GovDetailActivity culture = Screens.next(bumen, GovDetailActivity.class);
        RecyclerView cultureItems = culture.findViewById(R.id.gov_list);
        idleUntil(() -> cultureItems.getAdapter() != null && cultureItems.getAdapter().getItemCount() == 6);
        Screens.layout(culture, 900);
        // Takes the first child group of the first row's news_convenientBanner and taps the first
        // of its views.
        ViewGroup banner = (ViewGroup) ((ViewGroup) cultureItems.getChildAt(0).findViewById(R.id.news_convenientBanner)).getChildAt(0);
        Screens.click(banner.getChildAt(0));
        assertNotNull(shadowOf(culture).getNextStartedActivity());

        // The department list is still usable after the culture page opened; this start is read
        // straight off bumen's shadow, and the page is built from that Intent.
        Screens.click(Screens.row(departments(bumen), "区发改局"));
        Intent open = shadowOf(bumen).getNextStartedActivity();

        GovDetailActivity org = Robolectric.buildActivity(GovDetailActivity.class, open).setup().get();
        RecyclerView items = org.findViewById(R.id.gov_list);
        // The first load shows 11 items; scrolling far past the end loads more, and the count must
        // then reach 13, two more.
        idleUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 11);
        Screens.layout(org, 900);
        items.scrollBy(0, 50000);
        idleUntil(() -> items.getAdapter().getItemCount() == 13);

        TextView status = org.findViewById(R.id.item_city_state_channel_status);
        Screens.click(status);
        // Logged out, the status tap starts LoginActivity for a result rather than subscribing.
        assertEquals(LoginActivity.class.getName(), shadowOf(org).getNextStartedActivityForResult().intent.getComponent().getClassName());
        FUsers user = TestLogin.login(server, "13800002101");
        // After the log-in the same tap subscribes, which the status text shows as 已订阅.
        Screens.click(status);
        idleUntil(() -> "已订阅".equals(status.getText().toString()));
        // The server's list for node 13, fetched with this user's token, must have institution 301
        // first with its subscibe flag true.
        String govList = TestLogin.post("http://media.example/api/getGovList", "{\"nodeId\":\"13\",\"token\":\"" + user.getToken() + "\"}");
        JsonObject first = new JsonParser().parse(govList).getAsJsonObject().getAsJsonArray("dataList").get(0).getAsJsonObject();
        assertEquals("301", first.get("institutionId").getAsString());
        assertTrue(first.get("subscibe").getAsBoolean());
    }

    /**
     * Lays out, waits until the CivilServiceFragment has a view, then returns that view's
     * can_content_view list.
     */
    private static RecyclerView civilList(MyMainActivity main) {
        Screens.layout(main);
        idleUntil(() -> civil(main) != null && civil(main).getView() != null);
        return civil(main).getView().findViewById(R.id.can_content_view);
    }

    /**
     * Looks through HomeFragment's child fragments and returns the first CivilServiceFragment, or
     * null while none is attached.
     */
    private static Fragment civil(MyMainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof CivilServiceFragment) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns null until the department pager has a child; otherwise returns the can_content_view
     * of its first page.
     */
    private static RecyclerView departments(Activity bumen) {
        Screens.layout(bumen);
        ViewPager pages = bumen.findViewById(R.id.home_content_vp);
        return pages.getChildCount() == 0 ? null : (RecyclerView) pages.getChildAt(0).findViewById(R.id.can_content_view);
    }
}
