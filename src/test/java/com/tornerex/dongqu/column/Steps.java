package com.tornerex.dongqu.column;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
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
import com.tornerex.dongqu.ui.activities.MyMainActivity;
import com.tornerex.dongqu.ui.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the column, search, city and 爱花城 tests do on screen, and the server's seed data they check against. */
public final class Steps {

    private Steps() {
    }

    /** The app started at its main screen with the home page's columns loaded and its first requests done. */
    public static ActivityController<MyMainActivity> startApp() throws Exception {
        // A bound click re-enables clicks on the next main-looper turn; a test that ended right
        // after one must not leave them off for the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        ActivityController<MyMainActivity> controller = Robolectric.buildActivity(MyMainActivity.class).setup();
        MyMainActivity main = controller.get();
        ServerRule.idleUntil(() -> homePager(main) != null && homePager(main).getAdapter() != null);
        settle();
        return controller;
    }

    public static ViewPager homePager(MyMainActivity main) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        return home == null || home.getView() == null ? null : (ViewPager) home.getView().findViewById(R.id.home_content_vp);
    }

    /** Lets the requests in flight answer (an answer for a page that is gone would reach a detached fragment). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void layout(Activity activity, int height) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    /** The text of the view with this id in each item of the list, in order. */
    public static List<String> texts(Activity activity, ViewGroup list, int id) {
        layout(activity, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /** The item of the list whose view with this id shows the text. */
    public static View row(Activity activity, ViewGroup list, int id, String text) {
        layout(activity, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    public static JsonElement seed(String path) {
        try (InputStreamReader r = new InputStreamReader(Steps.class.getResourceAsStream("/serverdata/" + path), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A news item of the pool by its id or its "@news/<id>" reference. */
    public static JsonObject news(String ref) {
        String id = ref.startsWith("@news/") ? ref.substring("@news/".length()) : ref;
        for (JsonElement e : seed("news.json").getAsJsonArray()) {
            if (id.equals(e.getAsJsonObject().get("newsId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(ref);
    }

    public static List<String> titles(JsonArray refs) {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : refs) {
            titles.add(news(e.getAsString()).get("newsTitle").getAsString());
        }
        return titles;
    }

    public static JsonObject homeColumn(String type) {
        for (JsonElement e : seed("www/sctv/index.json").getAsJsonArray()) {
            if (type.equals(e.getAsJsonObject().get("channelType").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(type);
    }
}
