/*
 * Reads JSON seed files from the test classpath under /serverdata/ and turns them into the values
 * the home tests expect. It also lays out and reads a Robolectric view tree. titles resolves a
 * list document's "@news/<id>" entries through news.json to their newsTitle, and size counts them,
 * so a test can compare what the server's data says with what a list shows. layout runs the main
 * looper's queue before a fixed-width measure, and texts walks the visible tree to collect the
 * texts of the given ids in tree order.
 */
package com.tornerex.dongqu.home;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Reads the stand-in server's seed data and the rows a list shows, for the home tests. */
final class HomeSeed {

    private HomeSeed() {
    }

    /**
     * Any failure becomes an AssertionError, so the test stops at the bad path. That includes a
     * missing resource, where getResourceAsStream returns null and the reader constructor throws.
     */
    static JsonElement seed(String path) {
        try (InputStreamReader r = new InputStreamReader(HomeSeed.class.getResourceAsStream("/serverdata/" + path),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scans news.json in order and returns the first record whose newsId matches, so a duplicate
     * id resolves to its first record. An unknown id fails the test.
     */
    static JsonObject news(String id) {
        for (JsonElement e : seed("news.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("newsId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no news " + id);
    }

    /** The titles of a news list document ("@news/<id>" entries), from..to (exclusive). */
    static List<String> titles(String doc, int from, int to) {
        JsonElement d = seed("www/" + doc);
        List<JsonElement> list = new ArrayList<>();
        // A list document may be a bare array or an object whose "list" array holds the entries.
        for (JsonElement e : d.isJsonArray() ? d.getAsJsonArray() : d.getAsJsonObject().getAsJsonArray("list")) {
            list.add(e);
        }
        List<String> titles = new ArrayList<>();
        // The end is clamped to the entry count. With 12 entries, titles(doc, 3, 99) reads indices
        // 3 to 11, and a start past the end gives an empty list.
        for (int i = from; i < Math.min(to, list.size()); i++) {
            // The prefix is cut by its length without checking that it is there, and every entry
            // must name a record that exists in news.json.
            titles.add(news(list.get(i).getAsString().substring("@news/".length())).get("newsTitle").getAsString());
        }
        return titles;
    }

    /**
     * Every entry is resolved on the way, so an entry with no news record fails the test here too.
     */
    static int size(String doc) {
        return titles(doc, 0, Integer.MAX_VALUE).size();
    }

    /** Lays the view out at 1080 x height after running what is queued. */
    static void layout(View root, int height) {
        // Queued main-thread work, such as adapter updates, runs before measuring, so the layout
        // reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    /** The shown texts of the views with these ids under the view, in order (nested lists too). */
    static List<String> texts(View root, int... ids) {
        List<String> out = new ArrayList<>();
        collect(root, ids, out);
        return out;
    }

    private static void collect(View v, int[] ids, List<String> out) {
        // A view that is INVISIBLE or GONE is skipped with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view is matched against each id in turn, so an id passed twice adds its text twice.
        // Output follows the depth-first order of the tree, not the order of the ids.
        for (int id : ids) {
            if (v.getId() == id && v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), ids, out);
            }
        }
    }
}
