/*
 * Hosts a points-store page in a WebView and answers its JavaScript calls. onCreate turns on
 * scripts and DOM storage, keeps http and https links inside the view, and exposes an object to
 * the page as "bridge". The subclass then calls loadUrl, which remembers the store address used by
 * later reloads and by the host check. Bridge calls are parsed from JSON off the main thread and
 * then handed to the main thread through webView.post. They are acted on only while the shown page
 * is on the store's host.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.MallJsonVo;
import com.tornerex.dongqu.utils.UserManager;

/**
 * Base of the points store's screens that show a store page in a WebView (getWevViewId). The page
 * calls window.bridge.callRouter(json, callback) with a MallJsonVo: "Login" is answered here (the
 * page is loaded again with the user's token, after a log-in when there is none), every other
 * method goes to parseOtherJSMethod on the main thread.
 */
public abstract class BaseIntegralWebActivity extends BaseActivity {

    /**
     * The request code that ties the LoginActivity result back to this screen.
     */
    private static final int REQUEST_LOGIN = 0x131;

    protected WebView webView;
    /**
     * The store address as passed to loadUrl, without the token. Until loadUrl is first called it
     * is null, and every bridge call is turned away.
     */
    private String url;

    /** The id of the WebView in the screen's layout. */
    protected abstract int getWevViewId();

    /** A page call other than "Login". */
    protected void parseOtherJSMethod(MallJsonVo jsonVo) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(getWevViewId());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the WebView load http and https links itself. Returning
                // true for any other scheme means the WebView does not load it, and nothing else
                // is done with the link.
                return !link.startsWith("http://") && !link.startsWith("https://");
            }
        });
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callRouter(String json, String callback) {
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                final MallJsonVo vo;
                // Malformed JSON is logged and ignored; a call with no method is ignored too.
                try {
                    vo = new Gson().fromJson(json, MallJsonVo.class);
                } catch (Exception e) {
                    JLog.e("BaseIntegralWebActivity", "bad bridge call " + json);
                    return;
                }
                if (vo == null || vo.getMethod() == null) {
                    return;
                }
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page URL is read on the main thread, and a call from a page on any
                        // host other than the store's is dropped.
                        if (!isStorePage(webView.getUrl())) {
                            return;
                        }
                        // Method names are matched ignoring case and surrounding spaces, so "
                        // login " counts as Login.
                        if ("Login".equalsIgnoreCase(vo.getMethod().trim())) {
                            onLoginAsked();
                        } else {
                            parseOtherJSMethod(vo);
                        }
                    }
                });
            }
        }, "bridge");
    }

    /** Loads the page, with the token of the logged-in user. */
    protected void loadUrl(String url) {
        this.url = url;
        String address = url;
        // The token is added only when a user is logged in and has one. Example: with token T,
        // "a?x=1" becomes "a?x=1&token=T" and "a" becomes "a?token=T".
        String token = UserManager.isLoginS() ? UserManager.getInstance().getToken() : null;
        if (!TextUtils.isEmpty(token)) {
            address += (address.contains("?") ? "&" : "?") + "token=" + token;
        }
        webView.loadUrl(address);
    }

    private boolean isStorePage(String pageUrl) {
        if (url == null || pageUrl == null) {
            return false;
        }
        // Hosts are compared ignoring case, and a URL with no host never matches.
        String storeHost = Uri.parse(url).getHost();
        return storeHost != null && storeHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    private void onLoginAsked() {
        // A logged-in user with a token only needs a reload so the page receives the token.
        // Otherwise login is opened, and the page reloads when it returns.
        if (UserManager.isLoginS() && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            loadUrl(url);
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login reloads the page; a cancelled login leaves the page as it was.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK && url != null) {
            loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page's history first and leaves the screen only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so its resources are released along
        // with the screen.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
