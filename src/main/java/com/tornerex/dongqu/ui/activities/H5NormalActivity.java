/*
 * Hosts a web page in a WebView whose address comes from the "ex_html" extra, adding the logged-in
 * user's token as a query parameter when there is one. initView sets up three things: a chrome
 * client that moves HTML5 fullscreen video into videoFullContainer in landscape and routes page
 * file-upload requests into a camera-plus-picker chooser; a WebViewClient that keeps http and
 * https navigation inside the view; and a "bridge" JavaScript object whose callRouter can send the
 * user to log in. onActivityResult closes the loop: request code 0 delivers the picked or captured
 * file to the pending upload callback, and 303 reloads the page with a fresh token. Visit
 * statistics are reported at creation and at destruction.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseDetailActivity;
import com.tornerex.dongqu.beans.FNews;
import com.tornerex.dongqu.beans.JSBeans;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.widget.MyWebChromeClient;
import com.tornerex.dongqu.utils.UserManager;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

import java.io.File;

import org.json.JSONObject;

/**
 * h5详情页
 */
public class H5NormalActivity extends BaseDetailActivity {

    @BindView(R.id.webView_h5) protected WebView webView;
    @BindView(R.id.webView_video_full_contain) protected ViewGroup videoFullContainer;
    /**
     * Path of the photo the camera intent was told to write. createCameraIntent sets it each time
     * a chooser is built, and createUriResult reads it when an OK result carries no Intent.
     */
    private String mCameraFilePath;
    /**
     * Pending upload callbacks, one for the older single-Uri chooser hook and one for the
     * Uri-array hook. Each is answered in onActivityResult and then set to null so it is answered
     * once.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Page address from the intent, kept without the token so reloads and sharing start from the
     * plain address.
     */
    private String url;
    private String title;
    private String token;
    private String id;

    public static final String H5_NEWS_ID = "h5_news_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("ex_title");
        initView();
        id = getIntent().getStringExtra(H5_NEWS_ID);
        // The news id and click tracking are recorded only when the intent carried an id, and
        // initView has already started loading by this point.
        if(!TextUtils.isEmpty(id)){
            setNewsId(id);
            initViewClickData(id,0);
        }
        // The last argument is "0" here and "1" in onDestroy, so the two visit reports for the
        // same id and title are paired. A logged-out user is reported with an empty phone number.
        if (UserManager.isLoginS()) {
            StatisticsMainInit.newsInfoVisit(UserManager.getInstance()
                            .getUser()
                            .getPhoneNumber(),
                    TextUtils.isEmpty(id) ? "" : id, title,
                    "", "0");
        } else {
            StatisticsMainInit.newsInfoVisit("",
                    TextUtils.isEmpty(id) ? "" : id, title,
                    "", "0");
        }
    }

    @Override protected void initInject() {
        setContentView(R.layout.activity_h5_normal);
        ButterKnife.bind(this);
    }

    private void initView() {
        // Third-party cookie acceptance is a per-WebView call that exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        webView.setWebChromeClient(new MyWebChromeClient() {
            @Override public boolean onJsConfirm(WebView webView1, String s, String s1,
                    JsResult jsResult) {
                return super.onJsConfirm(webView1, s, s1, jsResult);
            }

            // Holds the wrapper around the current fullscreen view's callback, so onHideCustomView
            // can notify it once and then drop it.
            IX5WebChromeClient.CustomViewCallback callback;

            // Reverses onShowCustomView. It notifies the saved callback, empties the container,
            // returns to portrait, clears the fullscreen flag and hides the container. Without a
            // container the default handling is used.
            @Override public void onHideCustomView() {
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (videoFullContainer == null) {
                    super.onHideCustomView();
                } else {
                    videoFullContainer.removeAllViews();
                    //退出横屏
                    setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    //退出全屏
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoFullContainer.setVisibility(View.INVISIBLE);
                }
            }

            @Override public boolean onJsAlert(WebView webView, String s, String s1,
                    JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                // Wraps the platform callback in the X5 interface type so the field declared above
                // can hold it.
                callback = new IX5WebChromeClient.CustomViewCallback() {
                    @Override public void onCustomViewHidden() {
                        customViewCallback.onCustomViewHidden();
                    }
                };
                if (videoFullContainer == null) {
                    super.onShowCustomView(view, customViewCallback);
                } else {
                    // The video view is moved into the overlay container, the activity is forced
                    // to landscape, and the status bar is hidden before the container is made
                    // visible.
                    videoFullContainer.addView(view);
                    //切换为横屏
                    setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    //切换为全屏
                    hideStatusBar();
                    videoFullContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                    String capture) {
                // This older chooser hook stores the single-Uri callback and builds the default
                // chooser, because the page supplies no intent here.
                uploadFile = valueCallback;
                openFileChooseProcess(null);
            }

            // For Android  >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView,
                    ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that filePathCallback will be answered later.
                // The page's own intent from FileChooserParams becomes the picker when available;
                // otherwise openFileChooseProcess falls back to a generic content picker.
                uploadFiles = filePathCallback;
                Intent i = null;
                if (fileChooserParams != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        i = fileChooserParams.createIntent();
                    }
                }
                openFileChooseProcess(i);
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https are consumed without loading anything. Web
                // links load in this same view, not in an external browser.
                if(!url.startsWith("http://") && !url.startsWith("https://")){
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getTitle();
            }
        });
        // Exposed to page scripts under the name "bridge". Methods marked JavascriptInterface are
        // called on a WebView background thread, not the UI thread.
        webView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void callRouter(String s1,String s2) {
                if(!TextUtils.isEmpty(s1)){
                    try {
                        JLog.e("htmlLogin","-----------------------s1-"+s1+"----s2"+s2);
                        // Building a JSONObject throws on malformed text, so bad payloads land in
                        // the catch before Gson parses the same string into JSBeans.
                        JSONObject jsonObject = new JSONObject(s1);
                        JSBeans jsBeans = new Gson().fromJson(s1,JSBeans.class);
                        parseJSMethod(jsBeans.getMethod(),jsBeans.getActId());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }, "bridge");

        //细节性设置
        initX5Setting();

        Intent intentExtra = getIntent();
        if(UserManager.isLoginS()){
            token = UserManager.getInstance().getToken();
        }
        if (intentExtra != null) {
            url = intentExtra.getStringExtra("ex_html");
            Log.e("sakura","---url="+url);
            if (!TextUtils.isEmpty(url)) {
                JLog.e("htmlLogin","----------load-------------hasToken-"+!TextUtils.isEmpty(token));
                // The token is appended with "?" or "&" depending on whether the address already
                // has a query: "a/b" becomes "a/b?token=T", and "a/b?x=1" becomes
                // "a/b?x=1&token=T".
                if(!TextUtils.isEmpty(token)){
                    if(!url.contains("?")){
                        webView.loadUrl(url+"?token="+token);
                    }else{
                        webView.loadUrl(url+"&token="+token);
                    }
                }else{
                    webView.loadUrl(url);
                }
            }
        }
    }

    /**
     * Handles the method name sent by the page, trimmed and compared without regard to case.
     * "Login" either confirms an existing token or calls toLogin, "Reg" is accepted and does
     * nothing, and any other name is ignored. A null method throws here and is caught in
     * callRouter.
     */
    private void parseJSMethod(String method,String actId) {
        method = method.trim();
        if("Login".equalsIgnoreCase(method)){
            if(UserManager.isLoginS()){
                token = UserManager.getInstance().getToken();
                if(!TextUtils.isEmpty(token)){
                    JLog.e("htmlLogin","-------is login-----");
                }else{
                    toLogin();
                }
            }else{
                toLogin();
            }
        }else if("Reg".equalsIgnoreCase(method)){

        }
    }

    /**
     * Sets the window fullscreen flag, which onHideCustomView clears again.
     */
    private void hideStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Applies the WebView settings used for every page shown here: a suffix on the user agent, no
     * HTTP cache, DOM storage and JavaScript on, zoom off, and app cache, database and geolocation
     * storage in private app directories (getDir mode 0 is MODE_PRIVATE). Mixed http content on
     * https pages is allowed only where that API exists, from Lollipop.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) private void initX5Setting() {
        WebSettings setting = webView.getSettings();

        setting.setUserAgentString(setting.getUserAgentString()+" SCGC_UA");

        //不使用缓存
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。


        //支持文件工作
        setting.setAllowFileAccess(true);

        //窄列布局
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //禁用页面缩放
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);

        //不支持多窗口
        setting.setSupportMultipleWindows(false);

        //使用宽视口
        setting.setUseWideViewPort(true);

        //设置Applen缓存
        setting.setAppCacheEnabled(true);

        //设置存储

        setting.setDomStorageEnabled(true);

        //可执行js
        setting.setJavaScriptEnabled(true);

        //启用地理定位
        setting.setGeolocationEnabled(true);

        //设置缓存最大值
        setting.setAppCacheMaxSize(Long.MAX_VALUE);

        // getDir creates each directory if it is missing, so the paths exist before they are
        // handed to the settings.
        String appCachePath = this.getDir("appcache", 0).getPath();
        String databasePath = this.getDir("databases", 0).getPath();
        String geolocationDatabasePath = this.getDir("geolocation", 0).getPath();

        setting.setAppCachePath(appCachePath);
        setting.setDatabasePath(databasePath);
        setting.setGeolocationDatabasePath(geolocationDatabasePath);

        setting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Request code 0 is the file chooser started by openFileChooseProcess. An OK result for 303
     * reloads the page with the newly obtained token. A cancel answers any pending upload callback
     * with null, which completes the page's chooser request.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {

                if (uploadFile != null) {
                    Uri result = createUriResult(resultCode, data);
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {

                    Uri result = createUriResult(resultCode, data);
                    // The array-style callback gets a one-element array even when createUriResult
                    // returned null.
                    uploadFiles.onReceiveValue(new Uri[] { result });
                    uploadFiles = null;
                }
            }else if(requestCode == 303){
                if(UserManager.isLoginS()){
                    token = UserManager.getInstance().getToken();
                    if(!TextUtils.isEmpty(token)){
                        JLog.e("htmlLogin","----------re loadUrl ------------");
                        // Uses the same "?" or "&" rule as initView, applied to the stored
                        // address.
                        if(url != null && url.contains("?")){
                            webView.loadUrl(url+"&token="+token);
                        }else{
                            webView.loadUrl(url+"?token="+token);
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /**
     * Back steps through the page history first and leaves the activity only when there is no
     * history left.
     */
    @Override public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onDestroy() {
        // The WebView is torn down before the closing visit report and before super.onDestroy.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        if (UserManager.isLoginS()) {
            StatisticsMainInit.newsInfoVisit(UserManager.getInstance()
                            .getUser()
                            .getPhoneNumber(),
                    TextUtils.isEmpty(id) ? "" : id, title, "","1");
        } else {
            StatisticsMainInit.newsInfoVisit("", TextUtils.isEmpty(id) ? "" : id, title,
                    "","1");
        }
        super.onDestroy();
    }

    /**
     * Back finishes the activity. Edit shares the stored address (without the token) and the
     * title, falling back to a fixed title when none was passed, or shows an error toast when
     * there is no address.
     */
    @OnClick({ R.id.title_top_back, R.id.title_top_layout_edit}) public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.title_top_back:
                finish();
                break;
            case R.id.title_top_layout_edit:
                if (!TextUtils.isEmpty(url)) {
                    FNews news = new FNews();
                    news.setNewsShareUrl(url);
                    if (TextUtils.isEmpty(title)) {
                        title = "四川观察·视频新闻第一屏";
                    }
                    news.setNewsTitle(title);
                    showShareFragment(news, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> pair) {

                        }
                    });
                } else {
                    toast(R.string.share_data_wrong);
                }

                break;
        }
    }

    /**
     * Pickers return the Uri in data. The code treats a null data with RESULT_OK as a camera
     * capture written to mCameraFilePath. If that file exists, it becomes a content Uri through
     * the app's FileProvider on API 24 and later, or a file Uri before that, and the media scanner
     * is told about it. Every other case returns null.
     */
    private Uri createUriResult(int resultCode, Intent data) {
        Uri result = null;
        if (data != null && resultCode == RESULT_OK) {
            result = data.getData();
        }
        if (result == null && data == null && resultCode == RESULT_OK) {
            File cameraFile = new java.io.File(mCameraFilePath);
            if (cameraFile.exists()) {
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    result = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                            cameraFile);
                } else {
                    result = Uri.fromFile(cameraFile);
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
            }
        }
        return result;
    }

    /**
     * Always uses request code 0, which onActivityResult treats as the upload result.
     */
    private void openFileChooseProcess(Intent intent) {
        Intent i = createDefaultOpenableIntent(intent);
        startActivityForResult(i, 0);
    }

    /**
     * Builds a chooser whose main target is the given picker intent, or a generic GET_CONTENT for
     * any type when none is given, with the camera as an extra initial option. Building the camera
     * intent also sets a new mCameraFilePath.
     */
    private Intent createDefaultOpenableIntent(Intent intent) {
        // Create and return a chooser with the camera and the default OPENABLE action.
        Intent i = createChooserIntent(createCameraIntent());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        }

        i.putExtra(Intent.EXTRA_INTENT, intent);
        return i;
    }

    /**
     * The varargs become the EXTRA_INITIAL_INTENTS array shown beside the main EXTRA_INTENT
     * target, which the caller adds afterwards.
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        return chooser;
    }

    private Intent createPicIntent() {
        Intent i;
        i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_TITLE, "相册");
        return i;
    }

    /**
     * The photo path is DCIM/browser-photo/<current millis>.jpg in public storage, and mkdirs
     * creates the folder when needed. The camera is given a file Uri for that path as its output
     * target.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        System.out.println("externalDataDir:" + externalDataDir);
        File cameraDataDir = new File(
                externalDataDir.getAbsolutePath() + File.separator + "browser-photo");
        cameraDataDir.mkdirs();
        mCameraFilePath =
                cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis()
                        + ".jpg";
        System.out.println("mcamerafilepath:" + mCameraFilePath);
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(mCameraFilePath)));
        return cameraIntent;
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    /**
     * Reports a view of the news id to the server with the given type (onCreate passes 0). Success
     * is only logged, and errors go to the base callback handling.
     */
    private void initViewClickData(String newsId, int type) {
        ArrayMap<String, Object> mapParams = new ArrayMap<>();
        mapParams.put("id", newsId);
        mapParams.put("type",type);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), mapParams,
                new AbsNetCallBack<SingleResult>(SingleResult.class) {
                    @Override public void onSuc(SingleResult singleResult) {
                        JLog.e("initViewClickData", "H5Normal newsId = " + newsId + singleResult.isSuccess());
                    }

                    @Override public void onEnd() {
                        super.onEnd();
                    }

                    @Override public void onError(Throwable e, String message) {
                        super.onError(e, message);
                    }
                });
    }
}
