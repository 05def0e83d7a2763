package com.tornerex.dongqu.share;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.utils.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /** Puts pictures in the folder the picker lists and lets the app use camera and storage. */
    public static void albumWith(File dir, String... names) throws IOException {
        for (String name : names) {
            Files.write(new File(dir, name).toPath(), PNG);
        }
        System.setProperty(PictureSelectorActivity.DIR_PROPERTY, dir.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** On a commit screen: the add tile, 从相册选择, every picture of the album checked, 完成. */
    public static void pickAll(AppCompatActivity screen, String picTag) {
        RecyclerView pictures = screen.findViewById(R.id.rebllion_commit_pic_list);
        layOut(screen.getWindow().getDecorView());
        pictures.getLayoutManager().findViewByPosition(pictures.getAdapter().getItemCount() - 1).performClick();
        layOut(screen.getWindow().getDecorView());
        DialogFragment choice = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(picTag);
        choice.getDialog().findViewById(R.id.dia_pic_choice_album).performClick();
        ShadowActivity.IntentForResult pick = nextStarted(screen, PictureSelectorActivity.class);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        ListView files = find(picker.getWindow().getDecorView(), ListView.class, null);
        for (int i = 0; i < files.getCount(); i++) {
            files.setItemChecked(i, true);
        }
        find(picker.getWindow().getDecorView(), Button.class, "完成").performClick();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The next screen the activity started (for a result) of that class; the permission requests before it are passed over. */
    public static ShadowActivity.IntentForResult nextStarted(Activity from, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(from).getNextStartedActivityForResult();
        } while (next != null && (next.intent.getComponent() == null || !type.getName().equals(next.intent.getComponent().getClassName())));
        return next;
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
