package com.tornerex.dongqu.share;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.utils.UserManager;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Steps the 民声互动 and report tests share: log in as a user does, ask the server what it holds, lay out a screen. */
public final class ShareSteps {

    private ShareSteps() {
    }

    /** Logs in through LoginActivity with the code the server sent. */
    public static void logIn(ServerRule server, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        login.findViewById(R.id.login_send_code).performClick();
        ServerRule.idleUntil(() -> server.server.lastCodeFor(phone) != null);
        ((EditText) login.findViewById(R.id.login_code)).setText(server.server.lastCodeFor(phone));
        login.findViewById(R.id.login_submit).performClick();
        ServerRule.idleUntil(UserManager::isLoginS);
    }

    /** POSTs to the server's api/method directly (what the server holds, not what the app shows). */
    public static JsonObject api(ServerRule server, String method, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.server.getPort() + "/api/" + method).openConnection(java.net.Proxy.NO_PROXY);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(s.hasNext() ? s.next() : "{}").getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The text shown in the view of that id (a text view, or the texts inside a layout). */
    public static String text(View root, int id) {
        return allText(root.findViewById(id));
    }

    private static String allText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The first view of that type under root (root included), optionally with that text. */
    public static <T extends View> T find(View root, Class<T> type, String withText) {
        if (type.isInstance(root) && (withText == null || (root instanceof TextView && withText.equals(((TextView) root).getText().toString())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, withText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs what is queued (a debounced click re-enables clicks), then lays the screen out at phone size. */
    public static void layOut(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }
}
