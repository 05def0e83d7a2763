package com.tornerex.dongqu.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.ui.activities.ChooseCityActivity;
import com.tornerex.dongqu.ui.activities.CityH5Activity;
import com.tornerex.dongqu.ui.activities.CityStaHomepageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: picking a city or county keeps it in Cache and opens the page its settings choose. */
@RunWith(RobolectricTestRunner.class)
public class J8Test {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void cityAndCountyPicksAreKeptAndOpenTheirPages() throws Exception {
        JsonObject dq = city(0);
        JsonObject dqChild0 = dq.getAsJsonArray("childs").get(0).getAsJsonObject();

        // A synced city is kept in Cache for the home feed and opens nothing.
        ChooseCityActivity activity = open(null);
        assertEquals(cityNames(), rowTexts(activity, R.id.city_list, R.id.city_name));
        clickRow(activity, R.id.city_list, R.id.city_name, dq.get("cityName").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(dq.get("cityName").getAsString(), Cache.getInstance().getChoosedCity());
        assertTrue(Cache.getInstance().isCityShow());
        assertEquals(dq.get("institutionUrl").getAsString(), Cache.getInstance().getChoosedCityNewsUrl());
        assertEquals(dq.get("domainName").getAsString(), Cache.getInstance().getChoosedCityStUrl());
        assertEquals(dq.get("institutionName").getAsString(), Cache.getInstance().getChoosedCityTitle());

        // Opened again with the choice: it shows it; a synced county of it replaces the city.
        activity = open(Cache.getInstance().getChoosedCity());
        assertEquals("当前选择：" + dq.get("cityName").getAsString(), ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        activity.findViewById(R.id.sub_layout).performClick();
        List<String> counties = rowTexts(activity, R.id.city_list, R.id.county_name);
        assertEquals(dq.getAsJsonArray("childs").size(), counties.size());
        clickRow(activity, R.id.city_list, R.id.county_name, dqChild0.get("childCityName").getAsString());
        assertEquals(dqChild0.get("childCityName").getAsString(), Cache.getInstance().getChoosedCity());
        assertEquals(dqChild0.get("childInstitutionUrl").getAsString(), Cache.getInstance().getChoosedCityNewsUrl());
        assertTrue(Cache.getInstance().isCityShow());

        // An H5 county opens its page and leaves city mode.
        JsonObject h5County = dq.getAsJsonArray("childs").get(1).getAsJsonObject();
        activity = open(null);
        activity.findViewById(R.id.sub_layout).performClick();
        clickRow(activity, R.id.city_list, R.id.county_name, h5County.get("childCityName").getAsString());
        Intent h5 = shadowOf(activity).getNextStartedActivity();
        assertEquals(CityH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals(h5County.get("childUrl").getAsString(), h5.getStringExtra("ex_html"));
        assertFalse(Cache.getInstance().isCityShow());
        CityH5Activity page = Robolectric.buildActivity(CityH5Activity.class, h5).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(h5County.get("childUrl").getAsString(), shadowOf(web).getLastLoadedUrl());

        // A city with neither opens its station homepage with the station's news, paged by 10.
        JsonObject station = city(2);
        activity = open(null);
        clickRow(activity, R.id.city_list, R.id.city_name, station.get("cityName").getAsString());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(CityStaHomepageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(station.get("institutionUrl").getAsString(), home.getStringExtra("ex_url"));
        assertFalse(Cache.getInstance().isCityShow());
        CityStaHomepageActivity stationPage = Robolectric.buildActivity(CityStaHomepageActivity.class, home).setup().get();
        RecyclerView news = stationPage.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> news.getAdapter().getItemCount() > 0);
        List<String> expected = stationNews(station.get("institutionUrl").getAsString().replaceAll(".*org_(\\w+)\\.json", "$1"));
        assertEquals(10, news.getAdapter().getItemCount());
        assertEquals(station.get("institutionName").getAsString(),
                ((TextView) stationPage.findViewById(R.id.title_top_title)).getText().toString());
        layout(stationPage, 400);
        news.scrollBy(0, 100000);
        ServerRule.idleUntil(() -> news.getAdapter().getItemCount() == expected.size());
        assertEquals(expected, rowTexts(stationPage, R.id.can_content_view, R.id.item_city_state_news_title));
        clickRow(stationPage, R.id.can_content_view, R.id.item_city_state_news_title, expected.get(0));
        Intent detail = shadowOf(stationPage).getNextStartedActivity();
        assertEquals(newsUrl(expected.get(0)), detail.getStringExtra("ex_url"));
    }

    @Test
    public void stationWithoutAddressShowsNoData() {
        CityStaHomepageActivity page = Robolectric.buildActivity(CityStaHomepageActivity.class,
                new Intent().putExtra("ex_title", "仁和区")).setup().get();
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data).getVisibility());
    }

    private ChooseCityActivity open(String title) {
        Intent intent = new Intent();
        if (title != null) {
            intent.putExtra(ChooseCityActivity.TITLE_KEY, title);
        }
        ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.city_list);
        ServerRule.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        layout(activity, 20000);
        return activity;
    }

    private static void layout(Activity activity, int height) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    private static List<String> rowTexts(Activity activity, int listId, int textId) {
        layout(activity, 20000);
        RecyclerView rv = activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(textId);
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    private static void clickRow(Activity activity, int listId, int textId, String text) {
        layout(activity, 20000);
        RecyclerView rv = activity.findViewById(listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(textId);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static JsonElement seed(String path) throws Exception {
        try (InputStreamReader r = new InputStreamReader(J8Test.class.getResourceAsStream("/serverdata/" + path), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        }
    }

    private static JsonObject city(int index) throws Exception {
        return seed("www/sctv/cityConfig.json").getAsJsonObject().getAsJsonArray("citylist").get(index).getAsJsonObject();
    }

    private static List<String> cityNames() throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement e : seed("www/sctv/cityConfig.json").getAsJsonObject().getAsJsonArray("citylist")) {
            names.add(e.getAsJsonObject().get("cityName").getAsString());
        }
        return names;
    }

    /** The titles of an institution's news, in the order the seed lists them. */
    private static List<String> stationNews(String institutionId) throws Exception {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : seed("api/institutions.json").getAsJsonArray()) {
            if (institutionId.equals(e.getAsJsonObject().get("institutionId").getAsString())) {
                for (JsonElement ref : e.getAsJsonObject().getAsJsonArray("news")) {
                    titles.add(newsTitle(ref.getAsString().substring("@news/".length())));
                }
            }
        }
        return titles;
    }

    private static String newsTitle(String id) throws Exception {
        for (JsonElement e : seed("news.json").getAsJsonArray()) {
            if (id.equals(e.getAsJsonObject().get("newsId").getAsString())) {
                return e.getAsJsonObject().get("newsTitle").getAsString();
            }
        }
        throw new AssertionError(id);
    }

    private static String newsUrl(String title) throws Exception {
        for (JsonElement e : seed("news.json").getAsJsonArray()) {
            if (title.equals(e.getAsJsonObject().get("newsTitle").getAsString())) {
                return e.getAsJsonObject().get("newsUrl").getAsString();
            }
        }
        throw new AssertionError(title);
    }
}
