package com.tornerex.dongqu.mine;

import com.google.gson.Gson;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.utils.UserManager;

import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Logs a phone in on the stand-in server (the SMS code read as the user reads it) and keeps the user on the device. */
public final class TestLogin {

    private TestLogin() {
    }

    public static FUsers login(ServerRule rule, String phone) throws Exception {
        String api = "http://media.example/api/";
        post(api + "sendCode", "{\"phone\":\"" + phone + "\"}");
        String code = rule.server.lastCodeFor(phone);
        FUsers user = new Gson().fromJson(post(api + "login",
                "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}"), FUsers.class);
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** The server's answer to a GET of this address. */
    public static String get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /** Posts a JSON body to the server and returns its answer. */
    public static String post(String url, String json) throws Exception {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
