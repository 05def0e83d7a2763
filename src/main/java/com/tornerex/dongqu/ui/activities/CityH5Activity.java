/*
 * Loads the address passed in the "ex_html" extra into a WebView with JavaScript and DOM storage
 * on, and shows each non-empty page title in the title bar. Back steps through the WebView's
 * history before it leaves the activity, and the WebView is destroyed along with the activity.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.utils.TitleUtils;

/**
 * The H5 page of a chosen city or county (extra "ex_html"); links open inside the page.
 */
public class CityH5Activity extends BaseActivity {

    private WebView webView;
    private TitleUtils titleUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleUtils = new TitleUtils(this);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page without a title keeps the title already shown.
                if (!TextUtils.isEmpty(title)) {
                    titleUtils.useAndSetTxTitle(title);
                }
            }
        });
        String url = getIntent().getStringExtra("ex_html");
        // A missing or empty address ends the activity with a toast before anything loads.
        if (TextUtils.isEmpty(url)) {
            toast(R.string.data_wrong);
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_common_web);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // destroy releases the WebView before the activity goes away.
            webView.destroy();
        }
        super.onDestroy();
    }
}
