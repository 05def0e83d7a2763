/*
 * Shows a document from the media server: the file is downloaded into an app folder through
 * DownloadManager and the local copy is opened in a TbsReaderView inside mRlRoot. onCreate reads
 * the news id, title and file path from the intent, builds the full URL and a cache file name, and
 * then either opens an existing copy or starts a download. While a download runs, a
 * ContentObserver calls queryDownloadStatus on each change to update the progress text, and that
 * call opens the file once the download has succeeded. A click for the news id is reported as
 * well, and onDestroy stops the reader and removes the observer.
 */
package com.tornerex.dongqu.ui.activities;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.FileHelper;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.text.MessageFormat;

public class PreviewActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    /**
     * Keys of the bundle handed to TbsReaderView.openFile: the local file's path and a temporary
     * folder.
     */
    private static final String BUNDLE_FILE_PATH = "filePath";
    private static final String BUNDLE_TEMP_PATH = "tempPath";

    /**
     * Intent extra keys, written by newIntent and read back in onCreate.
     */
    public static final String NEWS_ID = "news_id";
    public static final String TITLE = "title";
    public static final String FILE_URL = "file_url";


    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    private TbsReaderView mTbsReaderView;

    @BindView(R.id.progressTextView)
    CustomFontTextView mProgressTextView;

    private String mFileUrl;
    private String mFileName;
    private String mNewsId;
    private String mTitle;
    private String mFileUrlSuffix;


    //下载
    private DownloadManager mDownloadManager;
    /**
     * The id returned by enqueue; queryDownloadStatus filters on it so only this activity's
     * download is read.
     */
    private long mRequestId;
    private DownloadObserver mDownloadObserver;

    /**
     * file is a path relative to the server base that onCreate prefixes, not a full URL. A null
     * title is simply stored as a null extra.
     */
    public static Intent newIntent(Context context,
                                   @NonNull String id,
                                   @Nullable String title,
                                   @NonNull String file) {
        Intent intent = new Intent(context, PreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(NEWS_ID, id);
        bundle.putString(TITLE, title);
        bundle.putString(FILE_URL, file);
        intent.putExtras(bundle);
        return intent;
    }

    public static void start(Context context,
                             @NonNull String id,
                             @Nullable String title,
                             @NonNull String file) {
        Intent intent = newIntent(context, id,title, file);
        context.startActivity(intent);
    }

    /**
     * onCreate uses mRlRoot and mProgressTextView right after super.onCreate returns, so this
     * content setup and binding must have run by then.
     */
    @Override
    protected void initInject() {
        super.initInject();
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras, mFileUrlSuffix stays null and the "file does not exist" toast branch
        // below runs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mNewsId = bundle.getString(NEWS_ID);
            mTitle = bundle.getString(TITLE);
            mFileUrlSuffix = bundle.getString(FILE_URL);
        }

        new TitleUtils(this)
                .setBackVisible(true);

        //init file read view
        mTbsReaderView = new TbsReaderView(this, this);
        mRlRoot.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));



        // The local name is a hash of the full URL followed by its last path segment, so URLs
        // ending in the same name get separate cached files. For example, suffix
        // "a/b/report.pdf" gives a file name ending in "_report.pdf".
        if (!TextUtils.isEmpty(mFileUrlSuffix)) {
            mFileUrl = UrlUtils.linkUrls("http://file.media-center.example/", mFileUrlSuffix);
            mFileName = Integer.toHexString(mFileUrl.hashCode()) + "_" + parseName(mFileUrl);
            // An existing file is opened unless an unfinished download of it is found, which is
            // removed and started again. The progress text is shown only while a download runs.
            if (isLocalExist() && !removeUnfinishedDownload()){
                mProgressTextView.setVisibility(View.GONE);
                openFile();
            }else{
                mProgressTextView.setVisibility(View.VISIBLE);
                startDownload();
            }
        } else {
            // With no file path nothing is loaded; the message tells the user the file does not
            // exist.
            toast("此文件不存在");
        }

        // The click is reported whether or not a file could be shown.
        if (!TextUtils.isEmpty(mNewsId)) addClick(mNewsId);


    }

    /**
     * The reader opens the file only if preOpen accepts the format; when it returns false the
     * screen stays empty and no message is shown.
     */
    private void openFile(){
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_FILE_PATH, getLocalFile().getPath());
        bundle.putString(BUNDLE_TEMP_PATH, Environment.getExternalStorageDirectory().getPath());
        boolean result = mTbsReaderView.preOpen(parseFormat(mFileName), false);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * Returns the text after the last dot. For a name such as "1f3a_report.pdf" that gives "pdf".
     * With no dot, lastIndexOf returns -1, so the whole name comes back, for example
     * "1f3a_report".
     */
    private String parseFormat(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * Takes everything after the last slash. A URL ending in "/" gives an empty name, which is
     * replaced by the current time in milliseconds; that name changes on every launch, so such a
     * file is never found in the cache.
     */
    private String parseName(String url) {
        String fileName = null;
        try {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    private boolean isLocalExist(){
        File localFile = getLocalFile();
        return localFile.exists();
    }

    /**
     * Removes this app's download of the local file if it has not succeeded, along with the file.
     */
    private boolean removeUnfinishedDownload() {
        // The query has no filter, so it walks every download the app can see and compares the
        // last segment of each local URI with mFileName. Only the first unfinished match is
        // removed, together with the local file, and the true result makes onCreate download
        // again.
        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = null;
        try {
            c = dm.query(new DownloadManager.Query());
            while (c != null && c.moveToNext()) {
                String localUri = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                int status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                if (localUri != null && status != DownloadManager.STATUS_SUCCESSFUL
                        && mFileName.equals(Uri.parse(localUri).getLastPathSegment())) {
                    dm.remove(c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)));
                    getLocalFile().delete();
                    return true;
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    @NonNull
    private File getLocalFile() {
        // isLocalExist, removeUnfinishedDownload and openFile all rely on this being the folder
        // and name that startDownload writes to.
        return new File(FileHelper.getExternalDownloadsDir(this), mFileName);
    }

    private void startDownload(){
        // The observer is registered before enqueue so that no progress change is missed. The
        // Handler belongs to the calling main thread, so onChange runs there and may update views.
        mDownloadObserver = new DownloadObserver(new Handler());
        // true also delivers changes for the descendant URIs of individual downloads.
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mFileUrl));
        // The destination is the app's external files Downloads folder under mFileName, which
        // getLocalFile must match.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, mFileName);
        request.allowScanningByMediaScanner();
        // The system notification is hidden, so mProgressTextView is the only sign of progress.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        mRequestId = mDownloadManager.enqueue(request);
    }

    /**
     * Reads the row for mRequestId and shows bytes so far over the total size. MessageFormat
     * groups digits by locale: 1500 of 3000 bytes shows as "1,500/3,000" in an English locale.
     */
    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mRequestId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                int downloadedSoFar = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int totalSize = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                Log.i("downloadUpdate: ", downloadedSoFar + " " + totalSize + " " + status);
                mProgressTextView.setText(MessageFormat.format("正在加载：{0}/{1}", downloadedSoFar, totalSize));
                // The observer can fire several times after success. Hiding the progress text
                // before openFile makes each later call skip this branch, so the file is opened
                // once.
                if (DownloadManager.STATUS_SUCCESSFUL == status && mProgressTextView.getVisibility() == View.VISIBLE) {
                    mProgressTextView.setVisibility(View.GONE);
                    openFile();
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTbsReaderView is created in onCreate, so it is set here on every path.
        mTbsReaderView.onStop();
        // The observer exists only if a download was started.
        if (mDownloadObserver != null) {
            getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
    }
    /**
     * Reports a view of the news id with type 0; the result is ignored, and the callbacks add
     * nothing to the base behaviour.
     */
    private void addClick(String newsId) {

        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("id", newsId);
        map.put("type", 0);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), map, new AbsNetCallBack<SingleResult>(SingleResult.class) {


            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable e, String tip) {
                super.onError(e, tip);
            }

            @Override
            public void onSuc(SingleResult data) {
            }
        });
    }

    /**
     * Reader callback events are not handled.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    /**
     * An inner class, so each change can call queryDownloadStatus on the activity that registered
     * it.
     */
    private class DownloadObserver extends ContentObserver {

        private DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.i("downloadUpdate: ", "onChange(boolean selfChange, Uri uri)");
            queryDownloadStatus();
        }
    }
}
