/*
 * Shows a fixed help page in a WebView under the title set through TitleUtils. initView applies
 * zoomable wide-viewport settings with no HTTP cache and JavaScript on, keeps http and https links
 * inside the view, and loads the constant address. onDestroy stops loading and detaches the
 * WebView's clients before destroying it.
 */
package com.tornerex.dongqu.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseDetailActivity;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.ui.widget.MyWebChromeClient;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseDetailActivity {

    @BindView(R.id.web_view) protected WebView webView;
    /**
     * Fixed address loaded once in initView. Because it is a non-empty constant, the emptiness
     * check there always passes.
     */
    private final static String serviceUrl = "http://files.example/sctv/scgcmall/help/help.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils titleUtils = new TitleUtils(this);
        titleUtils.useAndSetTxTitle("帮助中心");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and both clients set in initView are detached before destroy, so they
        // are no longer attached while the WebView is torn down.
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
        super.onDestroy();

    }

    @Override protected void initInject() {
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
    }

    private void initView() {
        WebSettings wSet = webView.getSettings();
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSet.setUserAgentString(wSet.getUserAgentString()+" SCGC_UA");
        // Wide viewport with overview mode fits the page to the screen width. Gesture zoom stays
        // on while the on-screen zoom buttons are hidden.
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        wSet.setSupportZoom(true);
        wSet.setBuiltInZoomControls(true);
        wSet.setDisplayZoomControls(false);
        wSet.setUseWideViewPort(true);
        wSet.setJavaScriptEnabled(true);
        // Only the old single-Uri file chooser hook is overridden, with an empty body.
        webView.setWebChromeClient(new MyWebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                    String capture) {

            }
        });
        webView.setWebViewClient(new WebViewClient() {

            // Non-web schemes are consumed without loading, while http and https links load in
            // this same view.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(!url.startsWith("http://") && !url.startsWith("https://")){
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {

                }
            }
        });
        if (!TextUtils.isEmpty(serviceUrl)) {
            webView.loadUrl(serviceUrl);
        }
    }
}
