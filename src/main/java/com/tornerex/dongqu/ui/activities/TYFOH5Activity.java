/*
 * Shows a web page from the html_url extra in a WebView, with the logged-in user's token in its
 * address, and lets the page ask for a login through a JavaScript object named bridge. callRouter
 * parses its first argument as JSBeans JSON and hands the method name to onJsMethod on the UI
 * thread. "Login" reloads the page when a token exists and otherwise opens LoginActivity, whose
 * RESULT_OK reloads it. itemClick steps back through the page history before closing.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Configs;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.JSBeans;
import com.tornerex.dongqu.utils.UserManager;

/**
 * An activity (lottery, quiz) page of the points store (html_url), opened with the user's token;
 * the page asks through window.bridge.callRouter for a login ("Login"), after which it is loaded
 * again with the token.
 */
public class TYFOH5Activity extends BaseActivity {

    /**
     * Ties the login result in onActivityResult to a reload.
     */
    private static final int REQUEST_LOGIN = 303;

    WebView webView;
    CustomFontTextView edit;

    private String url;

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_tyfo_h5);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("html_url");
        // An empty or missing address closes the screen at once.
        if (TextUtils.isEmpty(url)) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        edit.setVisibility(View.GONE);
        // JavaScript must be on for the page to call the bridge; DOM storage is turned on as well.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loaded) {
                super.onPageFinished(view, loaded);
                View title = findViewById(R.id.title_top_title);
                // The screen title takes the page's own title once loading ends; an empty page
                // title leaves it as it was.
                if (title != null && !TextUtils.isEmpty(view.getTitle())) {
                    ((CustomFontTextView) title).setText(view.getTitle());
                    title.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callRouter(String s1, String s2) {
                if (TextUtils.isEmpty(s1)) {
                    return;
                }
                try {
                    final JSBeans bean = new Gson().fromJson(s1, JSBeans.class);
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            onJsMethod(bean.getMethod());
                        }
                    });
                } catch (Exception e) {
                    // A first argument that isn't valid JSBeans JSON is only logged.
                    JLog.e("TYFOH5Activity", "bad bridge call " + s1);
                }
            }
        }, "bridge");
        load();
    }

    /**
     * The page's address, with the token when a user is logged in.
     */
    private void load() {
        String address = UrlUtils.linkUrls(Configs.BASE_URL, url);
        String token = UserManager.isLoginS() ? UserManager.getInstance().getToken() : null;
        if (!TextUtils.isEmpty(token)) {
            // After the join with Configs.BASE_URL, an address without "?" gets "?token=T" and one
            // with "?" gets "&token=T".
            address += (address.contains("?") ? "&" : "?") + "token=" + token;
        }
        webView.loadUrl(address);
    }

    private void onJsMethod(String method) {
        // The name is trimmed and compared case-insensitively, so " login " matches; other method
        // names are ignored.
        if (method != null && "Login".equalsIgnoreCase(method.trim())) {
            if (UserManager.isLoginS() && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                load();
            } else {
                startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login leaves the page as it was.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            load();
        }
    }

    public void itemClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
