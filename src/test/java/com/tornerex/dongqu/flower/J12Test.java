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

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.HighRiseMoreActivity;
import com.tornerex.dongqu.ui.activities.MyMainActivity;
import com.tornerex.dongqu.ui.adapter.HomePagerAdapter;
import com.tornerex.dongqu.ui.adapter.LoveFlowerPagerAdapter;
import com.tornerex.dongqu.ui.fragment.CaligrapherSubFragment;
import com.tornerex.dongqu.ui.fragment.CalligrapherFragment;
import com.tornerex.dongqu.ui.fragment.ColumnBaseFragment;
import com.tornerex.dongqu.ui.fragment.HighRiseFragment;
import com.tornerex.dongqu.ui.fragment.HomeFragment;
import com.tornerex.dongqu.ui.fragment.MoreCountryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J12: the 爱花城 pages, the calligrapher column and the high-rise people with their more-news lists. */
@RunWith(RobolectricTestRunner.class)
public class J12Test {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void loveFlowerPagesShowBannerTabsAndRows() throws Exception {
        MyMainActivity activity = startApp();
        click(activity.findViewById(R.id.tab_2));
        MoreCountryFragment more = (MoreCountryFragment) activity.getSupportFragmentManager().findFragmentByTag("MoreCountryFragment");
        ViewPager pager = more.getView().findViewById(R.id.content_vp);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("游花城", "享美食", "侃东区"), titles);

        checkChannelPage(activity, ((LoveFlowerPagerAdapter) pager.getAdapter()).getFragmentByPos(0), "youhuacheng");
        pager.setCurrentItem(2);
        checkChannelPage(activity, ((LoveFlowerPagerAdapter) pager.getAdapter()).getFragmentByPos(2), "kandongqu");
    }

    /** A channel page: the banner column's items, one tab per news column, its rows; banner and rows open their items. */
    private void checkChannelPage(Activity activity, ColumnBaseFragment page, String name) throws Exception {
        String base = "www/sctv/" + name + "/";
        JsonArray columns = seed(base + "index/" + name + ".json").getAsJsonArray();
        RecyclerView rows = subList(page);
        List<String> expected = titles(seed(base + "news.json").getAsJsonArray());
        ServerRule.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == expected.size());
        ViewPager tabs = page.getView().findViewById(R.id.view_pager);
        assertEquals(columns.get(1).getAsJsonObject().get("channelName").getAsString(), tabs.getAdapter().getPageTitle(0).toString());
        assertEquals(expected, texts(activity, rows, R.id.item_common_frg_title));

        JsonArray banner = seed(base + "banner.json").getAsJsonArray();
        ViewPager bannerPager = (ViewPager) ((ViewGroup) page.getView().findViewById(R.id.news_convenientBanner)).getChildAt(0);
        assertEquals(banner.size(), count(bannerPager.getAdapter().getCount(), banner.size()));
        currentPage(activity, bannerPager).performClick();
        assertEquals(newsUrl(banner.get(0).getAsString()), shadowOf(activity).getNextStartedActivity().getStringExtra("ex_url"));

        rows.getChildAt(1).performClick();
        assertEquals(newsUrl(seed(base + "news.json").getAsJsonArray().get(1).getAsString()),
                shadowOf(activity).getNextStartedActivity().getStringExtra("ex_url"));
    }

    @Test
    public void calligrapherColumnShowsItsLatestNewsColumn() throws Exception {
        MyMainActivity activity = startApp();
        JsonObject column = homeColumn("117");
        CalligrapherFragment page = (CalligrapherFragment) homePage(activity, column.get("channelName").getAsString());

        JsonArray columns = seed("www/" + column.get("channelUrl").getAsString()).getAsJsonArray();
        String lastNews = columns.get(columns.size() - 1).getAsJsonObject().get("channelUrl").getAsString();
        List<String> expected = titles(seed("www/" + lastNews).getAsJsonArray());
        RecyclerView rows = subList(page);
        ServerRule.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == expected.size());
        assertEquals("新动态", ((ViewPager) page.getView().findViewById(R.id.view_pager)).getAdapter().getPageTitle(0).toString());
        assertEquals(expected, texts(activity, rows, R.id.item_common_frg_title));
    }

    @Test
    public void highRiseCardsOpenTheirMoreNews() throws Exception {
        MyMainActivity activity = startApp();
        HighRiseFragment page = (HighRiseFragment) homePage(activity, homeColumn("0").get("channelName").getAsString());
        JsonObject doc = seed("www/sctv/highrise/index.json").getAsJsonObject();
        JsonArray users = doc.getAsJsonArray("userList");
        RecyclerView list = page.getView().findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 1 + users.size());
        layout(activity, 20000);

        JsonObject first = users.get(0).getAsJsonObject();
        View card = list.getChildAt(1);
        assertEquals(first.get("userName").getAsString(), ((TextView) card.findViewById(R.id.character_name)).getText().toString());
        assertEquals(first.get("position").getAsString(), ((TextView) card.findViewById(R.id.character_post)).getText().toString());
        RecyclerView news = card.findViewById(R.id.news_list);
        List<String> rows = texts(activity, news, R.id.high_rise_news_title);
        assertEquals(titles(first.getAsJsonArray("newsList")), rows);
        assertEquals("查看更多", ((TextView) news.getChildAt(news.getChildCount() - 1).findViewById(R.id.high_rise_more_title)).getText().toString());

        // A news row opens its item; "查看更多" lists the person's more-news.
        news.getChildAt(0).performClick();
        assertEquals(newsUrl(first.getAsJsonArray("newsList").get(0).getAsString()),
                shadowOf(activity).getNextStartedActivity().getStringExtra("ex_url"));
        news.getChildAt(news.getChildCount() - 1).performClick();
        Intent moreIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(first.get("moreNewsUrl").getAsString(), moreIntent.getStringExtra(HighRiseMoreActivity.HIGH_RISE_MORE));
        checkMore(moreIntent);

        // The person's special categories open the category's news list.
        JsonArray types = seed("www/" + first.get("specialInfo").getAsString()).getAsJsonObject().getAsJsonArray("subSpecialList");
        RecyclerView typeList = card.findViewById(R.id.news_type_list);
        assertEquals(types.size(), typeList.getAdapter().getItemCount());
        List<String> typeNames = texts(activity, typeList, R.id.high_rise_type_name);
        assertEquals(types.get(0).getAsJsonObject().get("newsTitle").getAsString(), typeNames.get(0));
        typeList.getChildAt(1).performClick();
        Intent typeIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(types.get(1).getAsJsonObject().get("newsUrl").getAsString(), typeIntent.getStringExtra(HighRiseMoreActivity.HIGH_RISE_MORE));
        checkMore(typeIntent);
    }

    @Test
    public void moreNewsWithoutAddressIsRefused() {
        HighRiseMoreActivity more = Robolectric.buildActivity(HighRiseMoreActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) more.findViewById(R.id.can_content_view)).getAdapter().getItemCount());
    }

    private void checkMore(Intent intent) throws Exception {
        HighRiseMoreActivity more = Robolectric.buildActivity(HighRiseMoreActivity.class, intent).setup().get();
        RecyclerView list = more.findViewById(R.id.can_content_view);
        List<String> expected = titles(seed("www/" + intent.getStringExtra(HighRiseMoreActivity.HIGH_RISE_MORE)).getAsJsonArray());
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == expected.size());
        assertEquals(expected, texts(more, list, R.id.high_rise_news_title));
        list.getChildAt(0).performClick();
        assertNotNull(shadowOf(more).getNextStartedActivity());
    }

    /** The app started at its main screen, its home page loaded and quiet. */
    private static MyMainActivity startApp() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        ServerRule.idleUntil(() -> home.getView() != null
                && ((ViewPager) home.getView().findViewById(R.id.home_content_vp)).getAdapter() != null);
        // The first pages' requests finish before a page is left (an answer for a page that is
        // gone would reach a detached fragment).
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        layout(activity, 2000);
        return activity;
    }

    /** Switches the home pager to the column of that name, as a tap on its tab does. */
    private static ColumnBaseFragment homePage(MyMainActivity activity, String name) {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        ViewPager pager = home.getView().findViewById(R.id.home_content_vp);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (name.equals(pager.getAdapter().getPageTitle(i).toString())) {
                pager.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                layout(activity, 2000);
                return ((HomePagerAdapter) pager.getAdapter()).getFragmentByPos(i);
            }
        }
        throw new AssertionError("no home tab " + name);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The news list of the first tab of a channel page. */
    private static RecyclerView subList(ColumnBaseFragment page) {
        ServerRule.idleUntil(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof CaligrapherSubFragment && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof CaligrapherSubFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.can_content_view);
            }
        }
        throw new AssertionError();
    }

    private static View currentPage(Activity activity, ViewPager pager) {
        layout(activity, 2000);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no current page");
    }

    private static int count(int pages, int items) {
        return pages > items ? items : pages;
    }

    private static void layout(Activity activity, int height) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    private static List<String> texts(Activity activity, RecyclerView rv, int id) {
        layout(activity, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    private static JsonElement seed(String path) throws Exception {
        try (InputStreamReader r = new InputStreamReader(J12Test.class.getResourceAsStream("/serverdata/" + path), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        }
    }

    private static JsonObject homeColumn(String type) throws Exception {
        for (JsonElement e : seed("www/sctv/index.json").getAsJsonArray()) {
            if (type.equals(e.getAsJsonObject().get("channelType").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(type);
    }

    private static JsonObject news(String ref) throws Exception {
        String id = ref.substring("@news/".length());
        for (JsonElement e : seed("news.json").getAsJsonArray()) {
            if (id.equals(e.getAsJsonObject().get("newsId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(ref);
    }

    private static String newsUrl(String ref) throws Exception {
        return news(ref).get("newsUrl").getAsString();
    }

    private static List<String> titles(JsonArray refs) throws Exception {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : refs) {
            titles.add(news(e.getAsString()).get("newsTitle").getAsString());
        }
        return titles;
    }
}
