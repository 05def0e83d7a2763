/*
 * Robolectric tests that start the full app with Steps.startApp, reach the 爱花城 channel pages
 * through the second bottom tab and two home columns, and compare their tabs, rows and banners
 * with seed documents under www/sctv. A tap on a row, banner or card is checked by reading the
 * next intent the activity started, usually its "ex_url" address. subList polls a channel page's
 * child fragments until a CaligrapherSubFragment list shows the expected number of rows, and
 * homePage switches the home pager to a column by its title. checkMore builds HighRiseMoreActivity
 * from a captured intent and checks its list against the document named in the intent.
 */
package com.tornerex.dongqu.flower;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.column.Steps;
import com.tornerex.dongqu.ui.activities.HighRiseMoreActivity;
import com.tornerex.dongqu.ui.activities.MyMainActivity;
import com.tornerex.dongqu.ui.adapter.HomePagerAdapter;
import com.tornerex.dongqu.ui.adapter.LoveFlowerPagerAdapter;
import com.tornerex.dongqu.ui.fragment.CaligrapherSubFragment;
import com.tornerex.dongqu.ui.fragment.ColumnBaseFragment;
import com.tornerex.dongqu.ui.fragment.MoreCountryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.tornerex.dongqu.column.Steps.click;
import static com.tornerex.dongqu.column.Steps.news;
import static com.tornerex.dongqu.column.Steps.seed;
import static com.tornerex.dongqu.column.Steps.texts;
import static com.tornerex.dongqu.column.Steps.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The 爱花城 pages, the calligrapher column and the high-rise people with their more-news lists. */
@RunWith(RobolectricTestRunner.class)
public class LoveFlowerTest {
    /**
     * JUnit needs this rule field to be public; each test instance gets its own ServerRule.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void loveFlowerPagesShowBannerTabsAndRows() throws Exception {
        MyMainActivity activity = Steps.startApp().get();
        // The second bottom tab shows MoreCountryFragment, which is found by its tag.
        click(activity.findViewById(R.id.tab_2));
        MoreCountryFragment more = (MoreCountryFragment) activity.getSupportFragmentManager().findFragmentByTag("MoreCountryFragment");
        ViewPager pager = more.getView().findViewById(R.id.content_vp);
        // The three channel pages must appear in exactly this order.
        assertEquals(Arrays.asList("游花城", "享美食", "侃东区"), pageTitles(pager));
        checkChannelPage(activity, ((LoveFlowerPagerAdapter) pager.getAdapter()).getFragmentByPos(0), "youhuacheng");
        // The third page is made the current item before it is checked.
        pager.setCurrentItem(2);
        checkChannelPage(activity, ((LoveFlowerPagerAdapter) pager.getAdapter()).getFragmentByPos(2), "kandongqu");
    }

    /** A channel page: the banner column's items, a tab per news column with its rows; banner and rows open their items. */
    private void checkChannelPage(Activity activity, ColumnBaseFragment page, String name) {
        // Each channel keeps three seed documents under www/sctv/<name>/: index/<name>.json holds
        // its columns, news.json its row references and banner.json its banner references.
        String base = "www/sctv/" + name + "/";
        JsonArray columns = seed(base + "index/" + name + ".json").getAsJsonArray();
        JsonArray rowRefs = seed(base + "news.json").getAsJsonArray();
        RecyclerView rows = subList(page, rowRefs.size());
        ViewPager tabs = page.getView().findViewById(R.id.view_pager);
        // The first tab takes its title from the second entry of the channel index, not from the
        // first.
        assertEquals(columns.get(1).getAsJsonObject().get("channelName").getAsString(), tabs.getAdapter().getPageTitle(0).toString());
        assertEquals(titles(rowRefs), texts(activity, rows, R.id.item_common_frg_title));
        // The second row (index 1) must start the newsUrl of the second reference in news.json.
        click(rows.getChildAt(1));
        assertEquals(news(rowRefs.get(1).getAsString()).get("newsUrl").getAsString(), startedUrl(activity));

        JsonArray banner = seed(base + "banner.json").getAsJsonArray();
        // The banner's pager is the first child of the banner widget.
        ViewPager bannerPager = (ViewPager) ((ViewGroup) page.getView().findViewById(R.id.news_convenientBanner)).getChildAt(0);
        // Laying out at height 2000 gives the banner pages their positions, which the search below
        // compares.
        Steps.layout(activity, 2000);
        View current = null;
        // The pager keeps neighbouring pages as children, so the page on screen is the child whose
        // left edge equals the scroll offset. For example, with pages at left 0, 1080 and 2160 and
        // scrollX 1080, the second child is chosen.
        for (int i = 0; i < bannerPager.getChildCount(); i++) {
            if (bannerPager.getChildAt(i).getLeft() == bannerPager.getScrollX()) {
                current = bannerPager.getChildAt(i);
            }
        }
        click(current);
        assertEquals(news(banner.get(0).getAsString()).get("newsUrl").getAsString(), startedUrl(activity));
    }

    @Test
    public void calligrapherColumnShowsItsLatestNewsColumn() throws Exception {
        MyMainActivity activity = Steps.startApp().get();
        // Home column type "117" points through its channelUrl to a list of columns; the last of
        // these holds the latest news.
        JsonObject column = Steps.homeColumn("117");
        ColumnBaseFragment page = homePage(activity, column.get("channelName").getAsString());
        JsonArray columns = seed("www/" + column.get("channelUrl").getAsString()).getAsJsonArray();
        JsonArray latest = seed("www/" + columns.get(columns.size() - 1).getAsJsonObject().get("channelUrl").getAsString()).getAsJsonArray();
        RecyclerView rows = subList(page, latest.size());
        // The first tab is expected to be titled "新动态" instead of taking the name of the column it
        // lists.
        assertEquals("新动态", ((ViewPager) page.getView().findViewById(R.id.view_pager)).getAdapter().getPageTitle(0).toString());
        assertEquals(titles(latest), texts(activity, rows, R.id.item_common_frg_title));
    }

    @Test
    public void highRiseCardsOpenTheirMoreNews() throws Exception {
        MyMainActivity activity = Steps.startApp().get();
        // Home column type "0" holds the high-rise people, whose cards come from userList in
        // www/sctv/highrise/index.json.
        ColumnBaseFragment page = homePage(activity, Steps.homeColumn("0").get("channelName").getAsString());
        JsonArray users = seed("www/sctv/highrise/index.json").getAsJsonObject().getAsJsonArray("userList");
        RecyclerView list = page.getView().findViewById(R.id.can_content_view);
        // The list holds one item before the cards, so it has 1 + users items and the first
        // person's card is child 1.
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 1 + users.size());
        // A 20000-pixel height lays out every card, so child indexes match adapter positions.
        Steps.layout(activity, 20000);

        JsonObject first = users.get(0).getAsJsonObject();
        View card = list.getChildAt(1);
        assertEquals(first.get("userName").getAsString(), ((TextView) card.findViewById(R.id.character_name)).getText().toString());
        assertEquals(first.get("position").getAsString(), ((TextView) card.findViewById(R.id.character_post)).getText().toString());
        RecyclerView news = card.findViewById(R.id.news_list);
        assertEquals(titles(first.getAsJsonArray("newsList")), texts(activity, news, R.id.high_rise_news_title));
        // The last row of a card's news list is the "查看更多" row, not a news item.
        View moreRow = news.getChildAt(news.getChildCount() - 1);
        assertEquals("查看更多", ((TextView) moreRow.findViewById(R.id.high_rise_more_title)).getText().toString());

        // A news row opens its item; "查看更多" lists the person's more-news.
        click(news.getChildAt(0));
        // The first news row must start that item's newsUrl.
        assertEquals(news(first.getAsJsonArray("newsList").get(0).getAsString()).get("newsUrl").getAsString(), startedUrl(activity));
        click(moreRow);
        Intent moreIntent = shadowOf(activity).getNextStartedActivity();
        // The more-news intent carries the person's moreNewsUrl in the HIGH_RISE_MORE extra.
        assertEquals(first.get("moreNewsUrl").getAsString(), moreIntent.getStringExtra(HighRiseMoreActivity.HIGH_RISE_MORE));
        checkMore(moreIntent);

        // The person's special categories list the category's news.
        JsonArray types = seed("www/" + first.get("specialInfo").getAsString()).getAsJsonObject().getAsJsonArray("subSpecialList");
        // Special categories come from the document at the person's specialInfo, with one list
        // item for each subSpecialList entry.
        RecyclerView typeList = card.findViewById(R.id.news_type_list);
        assertEquals(types.size(), typeList.getAdapter().getItemCount());
        assertEquals(types.get(0).getAsJsonObject().get("newsTitle").getAsString(), texts(activity, typeList, R.id.high_rise_type_name).get(0));
        click(typeList.getChildAt(1));
        Intent typeIntent = shadowOf(activity).getNextStartedActivity();
        // Tapping the second category passes that category's newsUrl as the more-news address.
        assertEquals(types.get(1).getAsJsonObject().get("newsUrl").getAsString(), typeIntent.getStringExtra(HighRiseMoreActivity.HIGH_RISE_MORE));
        checkMore(typeIntent);
    }

    @Test
    public void moreNewsWithoutAddressIsRefused() {
        // An empty intent carries no HIGH_RISE_MORE address; after the main looper idles, a "数据错误"
        // toast is shown and the list stays empty.
        HighRiseMoreActivity more = Robolectric.buildActivity(HighRiseMoreActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) more.findViewById(R.id.can_content_view)).getAdapter().getItemCount());
    }

    /**
     * The intent's address also names the seed document whose references the list must show, in
     * order; a tap on the first row only has to start some activity.
     */
    private static void checkMore(Intent intent) {
        HighRiseMoreActivity more = Robolectric.buildActivity(HighRiseMoreActivity.class, intent).setup().get();
        RecyclerView list = more.findViewById(R.id.can_content_view);
        JsonArray expected = seed("www/" + intent.getStringExtra(HighRiseMoreActivity.HIGH_RISE_MORE)).getAsJsonArray();
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == expected.size());
        assertEquals(titles(expected), texts(more, list, R.id.high_rise_news_title));
        click(list.getChildAt(0));
        assertNotNull(shadowOf(more).getNextStartedActivity());
    }

    private static String startedUrl(Activity activity) {
        // This takes the host's next started intent, so each call checks only the latest tap.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("ex_url");
    }

    /**
     * Titles are read from the adapter for every page, including pages not yet created.
     */
    private static List<String> pageTitles(ViewPager pager) {
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    /** Switches the home pager to the column of that name, as a tap on its tab does. */
    private static ColumnBaseFragment homePage(MyMainActivity activity, String name) {
        // The name must be one of the pager's titles; the switch is not animated, and the layout
        // lets the chosen page create its view.
        ViewPager pager = Steps.homePager(activity);
        int index = pageTitles(pager).indexOf(name);
        pager.setCurrentItem(index, false);
        Steps.layout(activity, 2000);
        return ((HomePagerAdapter) pager.getAdapter()).getFragmentByPos(index);
    }

    /** The news list of the first tab of a channel page, once it shows its rows. */
    private static RecyclerView subList(ColumnBaseFragment page, int rows) {
        // A one-element array carries the found list out of the lambda. The child fragments are
        // searched again on each poll because the sub page appears only after data arrives.
        RecyclerView[] list = new RecyclerView[1];
        ServerRule.idleUntil(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof CaligrapherSubFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.can_content_view);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }
}
