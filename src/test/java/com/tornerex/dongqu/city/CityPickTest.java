/*
 * Drives ChooseCityActivity with Robolectric against the stub server and checks where each pick
 * leads: a synced city is written to Cache and the picker finishes with RESULT_OK, a synced county
 * replaces it in Cache, an H5 county opens CityH5Activity on its URL, and a city with neither
 * opens CityStaHomepageActivity, whose news loads 10 at a time. Names, URLs and news lists are
 * read from seed JSON through Steps.seed, so the test follows the seed's order and contents. A
 * second test picks a county from the home bar, a third opens a station page with no address.
 */
package com.tornerex.dongqu.city;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.column.Steps;
import com.tornerex.dongqu.ui.activities.ChooseCityActivity;
import com.tornerex.dongqu.ui.activities.CityH5Activity;
import com.tornerex.dongqu.ui.activities.CityStaHomepageActivity;
import com.tornerex.dongqu.ui.activities.MyMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.tornerex.dongqu.column.Steps.click;
import static com.tornerex.dongqu.column.Steps.row;
import static com.tornerex.dongqu.column.Steps.seed;
import static com.tornerex.dongqu.column.Steps.texts;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.adapter.GreatestAdapter;
import com.tornerex.dongqu.ui.fragment.GreatestFragment;
import com.tornerex.dongqu.ui.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a city or county keeps it in Cache and opens the page its settings choose. */
@RunWith(RobolectricTestRunner.class)
public class CityPickTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void cityAndCountyPicksAreKeptAndOpenTheirPages() {
        // The test relies on the seed's order: the first city has a synced county first and an H5
        // county second among its childs, and the third city, index 2, has neither.
        JsonArray cities = seed("www/sctv/cityConfig.json").getAsJsonObject().getAsJsonArray("citylist");
        JsonObject dq = cities.get(0).getAsJsonObject();
        JsonObject synced = dq.getAsJsonArray("childs").get(0).getAsJsonObject();
        JsonObject h5County = dq.getAsJsonArray("childs").get(1).getAsJsonObject();

        // A synced city is kept in Cache for the home feed and opens nothing.
        ChooseCityActivity activity = open(null);
        List<String> names = new ArrayList<>();
        for (JsonElement c : cities) {
            names.add(c.getAsJsonObject().get("cityName").getAsString());
        }
        // The list must show every cityName of the seed in the seed's order, not merely contain
        // them.
        assertEquals(names, texts(activity, list(activity), R.id.city_name));
        click(row(activity, list(activity), R.id.city_name, dq.get("cityName").getAsString()));
        // A synced pick returns RESULT_OK and finishes; starting no activity is what sets it apart
        // from the H5 and station picks below.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(dq.get("cityName").getAsString(), Cache.getInstance().getChoosedCity());
        assertTrue(Cache.getInstance().isCityShow());
        // Each Cache getter matches one seed field: news URL from institutionUrl, station URL from
        // domainName, title from institutionName.
        assertEquals(dq.get("institutionUrl").getAsString(), Cache.getInstance().getChoosedCityNewsUrl());
        assertEquals(dq.get("domainName").getAsString(), Cache.getInstance().getChoosedCityStUrl());
        assertEquals(dq.get("institutionName").getAsString(), Cache.getInstance().getChoosedCityTitle());

        // Opened again with the choice it shows it; a synced county of the city replaces it.
        activity = open(Cache.getInstance().getChoosedCity());
        // With TITLE_KEY set the header shows the fixed prefix followed by the current choice.
        assertEquals("当前选择：" + dq.get("cityName").getAsString(), ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        // sub_layout switches the same RecyclerView from cities to the counties of the chosen
        // city, which is why list() is reused and the row count equals that city's childs.
        click(activity.findViewById(R.id.sub_layout));
        assertEquals(dq.getAsJsonArray("childs").size(), texts(activity, list(activity), R.id.county_name).size());
        click(row(activity, list(activity), R.id.county_name, synced.get("childCityName").getAsString()));
        assertEquals(synced.get("childCityName").getAsString(), Cache.getInstance().getChoosedCity());
        assertEquals(synced.get("childInstitutionUrl").getAsString(), Cache.getInstance().getChoosedCityNewsUrl());
        assertTrue(Cache.getInstance().isCityShow());

        // An H5 county opens its page and leaves city mode.
        activity = open(null);
        click(activity.findViewById(R.id.sub_layout));
        click(row(activity, list(activity), R.id.county_name, h5County.get("childCityName").getAsString()));
        Intent h5 = shadowOf(activity).getNextStartedActivity();
        assertEquals(CityH5Activity.class.getName(), h5.getComponent().getClassName());
        // An H5 pick turns city mode off in Cache even though a synced county was picked just
        // before.
        assertFalse(Cache.getInstance().isCityShow());
        CityH5Activity page = Robolectric.buildActivity(CityH5Activity.class, h5).setup().get();
        // The page's WebView must have been given the county's childUrl; the shadow records the
        // last URL loaded.
        assertEquals(h5County.get("childUrl").getAsString(), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // A city with neither opens its station homepage with the station's news, paged by 10.
        JsonObject station = cities.get(2).getAsJsonObject();
        activity = open(null);
        click(row(activity, list(activity), R.id.city_name, station.get("cityName").getAsString()));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(CityStaHomepageActivity.class.getName(), home.getComponent().getClassName());
        // The station page gets its address through the ex_url extra, taken from the city's
        // institutionUrl.
        assertEquals(station.get("institutionUrl").getAsString(), home.getStringExtra("ex_url"));
        assertFalse(Cache.getInstance().isCityShow());
        CityStaHomepageActivity stationPage = Robolectric.buildActivity(CityStaHomepageActivity.class, home).setup().get();
        RecyclerView news = stationPage.findViewById(R.id.can_content_view);
        // The news arrives on another thread, so the main looper is run until the adapter has
        // rows; asserting right after setup would see an empty list.
        ServerRule.idleUntil(() -> news.getAdapter().getItemCount() > 0);
        assertEquals(10, news.getAdapter().getItemCount());
        assertEquals(station.get("institutionName").getAsString(),
                ((TextView) stationPage.findViewById(R.id.title_top_title)).getText().toString());
        // Pulls the institution id out of the URL: one ending in org_42.json gives 42, which is
        // then looked up in institutions.json.
        JsonArray expected = stationNews(station.get("institutionUrl").getAsString().replaceAll(".*org_(\\w+)\\.json", "$1"));
        Steps.layout(stationPage, 400);
        // Scrolling far past the end and waiting for the full count checks that rows beyond the
        // first 10 arrive, in the seed's order, on the same list.
        news.scrollBy(0, 100000);
        ServerRule.idleUntil(() -> news.getAdapter().getItemCount() == expected.size());
        assertEquals(Steps.titles(expected), texts(stationPage, news, R.id.item_city_state_news_title));
        // Taps the row of the first expected news item; its newsUrl must reach the next activity
        // as ex_url.
        click(row(stationPage, news, R.id.item_city_state_news_title, Steps.news(expected.get(0).getAsString()).get("newsTitle").getAsString()));
        assertEquals(Steps.news(expected.get(0).getAsString()).get("newsUrl").getAsString(),
                shadowOf(stationPage).getNextStartedActivity().getStringExtra("ex_url"));
    }

    @Test
    public void aCityPickedFromTheHomeBarShowsInIt() throws Exception {
        // Here the picker is opened from the home bar's location icon, so its intent is the one
        // MyMainActivity built.
        ActivityController<MyMainActivity> app = Steps.startApp();
        click(app.get().findViewById(R.id.title_top_logo_dingwei));
        Intent pick = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), pick.getComponent().getClassName());
        ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class, pick).setup().get();
        ServerRule.idleUntil(() -> list(activity).getAdapter().getItemCount() > 0);
        JsonObject county = seed("www/sctv/cityConfig.json").getAsJsonObject().getAsJsonArray("citylist").get(0)
                .getAsJsonObject().getAsJsonArray("childs").get(0).getAsJsonObject();
        // A RecyclerView has no row views until it is measured and laid out, so the list is laid
        // out before row() searches it.
        Steps.layout(activity, 20000);
        click(activity.findViewById(R.id.sub_layout));
        click(row(activity, list(activity), R.id.county_name, county.get("childCityName").getAsString()));
        // Pausing and resuming the home screen plays the return from the picker; its title must
        // then show the county's childInstitutionName.
        app.pause().resume();
        assertEquals(county.get("childInstitutionName").getAsString(),
                ((TextView) app.get().findViewById(R.id.title_txt)).getText().toString());

        // Pulled down, the 推荐 feed shows the county's 24-hour news under its address.
        GreatestFragment feed = (GreatestFragment) ((HomeFragment) app.get().getSupportFragmentManager()
                .findFragmentByTag("HomeFragment")).getCurrentFragment();
        // Calls the feed's refresh handler directly instead of a pull gesture, then waits until at
        // least one county news row is listed.
        feed.onRefresh();
        RecyclerView rows = feed.getView().findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> countyNews(rows) > 0);
    }

    /**
     * Counts items that are NewsItem, flagged isLuzhouShow and whose news URL starts with the
     * county host's prefix; any other adapter item is skipped.
     */
    private static int countyNews(RecyclerView rows) {
        int count = 0;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            Object item = ((GreatestAdapter) rows.getAdapter()).getItem(i);
            if (item instanceof NewsItem && ((NewsItem) item).isLuzhouShow()
                    && ((NewsItem) item).getNewsUrl().startsWith("http://city-dq.example/")) count++;
        }
        return count;
    }

    @Test
    public void stationWithoutAddressShowsNoData() {
        // Only ex_title is given and no ex_url, so the page has no address to load from.
        CityStaHomepageActivity page = Robolectric.buildActivity(CityStaHomepageActivity.class,
                new Intent().putExtra("ex_title", "仁和区")).setup().get();
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data).getVisibility());
    }

    /**
     * A null title leaves TITLE_KEY out of the intent, as when nothing is chosen yet; the picker
     * is then waited on and laid out before use.
     */
    private static ChooseCityActivity open(String title) {
        Intent intent = new Intent();
        if (title != null) {
            intent.putExtra(ChooseCityActivity.TITLE_KEY, title);
        }
        ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
        ServerRule.idleUntil(() -> list(activity).getAdapter().getItemCount() > 0);
        Steps.layout(activity, 20000);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.city_list);
    }

    /** The news references of an institution, in the order the seed lists them. */
    private static JsonArray stationNews(String institutionId) {
        for (JsonElement e : seed("api/institutions.json").getAsJsonArray()) {
            if (institutionId.equals(e.getAsJsonObject().get("institutionId").getAsString())) {
                return e.getAsJsonObject().getAsJsonArray("news");
            }
        }
        throw new AssertionError(institutionId);
    }
}
