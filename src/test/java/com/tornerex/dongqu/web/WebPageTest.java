/*
 * Checks the H5 page, the JavaScript bridge and the help page against the server's 服务 list. The
 * first newsType 6 item is opened with the intent extras a tap would set, and the test checks the
 * loaded URL, the script settings, the user-agent suffix and a logged-out visit record. Bridge
 * calls are made by reflection on the object registered as "bridge". Input that is not JSON starts
 * nothing, and a Login call while logged out opens the login screen. After a login and its result,
 * the page reloads with the token, and destroying the page records a second visit with the phone.
 * A new page opened while logged in loads with the token at once, and its login call starts
 * nothing. The help page's URL and title are checked last.
 */
package com.tornerex.dongqu.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.mine.TestLogin;
import com.tornerex.dongqu.ui.activities.H5NormalActivity;
import com.tornerex.dongqu.ui.activities.HelpCenterActivity;
import com.tornerex.dongqu.ui.activities.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 item's page loads in the web view; the page's bridge calls reach the code; the help page. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void pageLoadsAndItsBridgeCallsReachTheApp() throws Exception {
        NewsItem item = h5Item();
        ActivityController<H5NormalActivity> c = Robolectric.buildActivity(H5NormalActivity.class, open(item)).setup();
        H5NormalActivity page = c.get();
        WebView web = page.findViewById(R.id.webView_h5);
        assertEquals(item.getNewsUrl(), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" SCGC_UA"));
        // A logged-out visit record has an empty first argument, then the id, the title, an empty
        // argument and 0.
        assertTrue(visits().contains("[, " + item.getNewsId() + ", " + item.getNewsTitle() + ", , 0]"));

        // Not JSON: ignored. Login while logged out: the login screen.
        callRouter(web, "Login", "");
        assertNull(shadowOf(page).getNextStartedActivity());
        // The method name is given with spaces around it and with an actId, and it still opens the
        // login screen.
        callRouter(web, "{\"method\":\" Login \",\"actId\":\"12\"}", "");
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Back from a login, the page reloads with the user's token.
        FUsers user = TestLogin.login(server, "13800001111");
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(item.getNewsUrl() + "?token=" + user.getToken(), shadowOf(web).getLastLoadedUrl());

        // Destroying the page adds a visit record that carries the phone and 1 in its last
        // argument.
        c.destroy();
        assertTrue(visits().contains("[13800001111, " + item.getNewsId() + ", " + item.getNewsTitle() + ", , 1]"));

        // Logged in: the page gets the token, and its Login call asks nothing more.
        page = Robolectric.buildActivity(H5NormalActivity.class, open(item)).setup().get();
        web = page.findViewById(R.id.webView_h5);
        assertEquals(item.getNewsUrl() + "?token=" + user.getToken(), shadowOf(web).getLastLoadedUrl());
        callRouter(web, "{\"method\":\"login\"}", "");
        assertNull(shadowOf(page).getNextStartedActivity());

        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        WebView helpWeb = help.findViewById(R.id.web_view);
        assertEquals("http://files.example/sctv/scgcmall/help/help.html", shadowOf(helpWeb).getLastLoadedUrl());
        assertEquals("帮助中心", ((android.widget.TextView) help.findViewById(R.id.title_top_title)).getText().toString());
    }

    /** The first H5 item (newsType 6) of the server's 服务 list. */
    private static NewsItem h5Item() throws Exception {
        // The list is read from the server directly so the chosen item matches what the app
        // receives.
        JsonObject doc = new Gson().fromJson(TestLogin.get("http://media.example/sctv/fuwu/list.json"), JsonObject.class);
        for (JsonElement e : doc.getAsJsonObject("data").getAsJsonArray("list")) {
            NewsItem item = new Gson().fromJson(e, NewsItem.class);
            // The first newsType 6 entry in list order is used.
            if (item.getNewsType() == 6) return item;
        }
        throw new AssertionError("no H5 item");
    }

    /** The intent a tap on an H5 item makes (SkipUtil). */
    private static Intent open(NewsItem item) {
        return new Intent().putExtra("ex_title", item.getNewsTitle()).putExtra("ex_html", item.getNewsUrl())
                .putExtra(H5NormalActivity.H5_NEWS_ID, item.getNewsId());
    }

    /** What the page's script does: window.bridge.callRouter(s1, s2). */
    private static void callRouter(WebView web, String s1, String s2) throws Exception {
        // getMethod finds the public callRouter method, and setAccessible lets invoke work even
        // when the bridge's class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("bridge");
        Method m = bridge.getClass().getMethod("callRouter", String.class, String.class);
        m.setAccessible(true);
        m.invoke(bridge, s1, s2);
    }

    /**
     * Each record's argument list is appended as its toString, "[a, b, c, d, e]", with empty
     * strings left blank between commas, so callers can search for one whole visit with contains.
     */
    private static String visits() {
        StringBuilder b = new StringBuilder();
        for (StatisticsMainInit.Record r : StatisticsMainInit.getRecords()) {
            if (r.event.equals("newsInfoVisit")) b.append(r.args);
        }
        return b.toString();
    }
}
