/*
 * Shows the user agreement or the privacy policy page in a WebView. A rule_type extra of 1 picks
 * the privacy page and title; any other value, or none, picks the agreement.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Configs;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.ui.utils.TitleUtils;

/**
 * 用户协议（rule_type 0）或隐私政策（rule_type 1），页面来自服务器。
 */
public class UserAgreementActivity extends BaseActivity {

    public static final String AGREEMENT_URL = Configs.BASE_URL + "sctv/h5/agreement.html";
    public static final String PRIVACY_URL = Configs.BASE_URL + "sctv/h5/privacy.html";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        boolean privacy = getIntent().getIntExtra("rule_type", 0) == 1;
        new TitleUtils(this).useAndSetTxTitle(privacy ? "隐私政策" : "用户协议");
        webView = (WebView) findViewById(R.id.agreement_web);
        // A plain WebViewClient keeps links opening inside this WebView instead of an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(privacy ? PRIVACY_URL : AGREEMENT_URL);
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources along with the screen.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
