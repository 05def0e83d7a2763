/*
 * Drives an in-app update. A notice dialog offers the update, then a progress dialog is shown
 * while a background thread streams the file from a URL into a download folder on external
 * storage. The worker thread writes the shared fields curSize, allSize, progress and mSavePath,
 * and posts message codes to mHandler, which updates or closes the dialogs on the thread that
 * built the manager. checkUpdate shows the notice, and onUpdateAction opens the progress dialog
 * and starts the download. downloadFile starts a download with no dialogs. cancelUpdate, set by
 * the cancel button, stops the copy loop after its current buffer.
 */
package com.tornerex.dongqu.ui.utils.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.AlertDialogFragment;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FVersionInfo;
import com.tornerex.dongqu.ui.dialog.DownLoadDialogFragment;
import com.tornerex.dongqu.ui.dialog.UpdateDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadManager {

    /**
     * Fragment tags used when the download and notice dialogs are shown.
     */
    public static final String TAG_DOWNLOAD = "tag_download";
    public static final String TAG_NOTICE = "tag_notice";
    /**
     * Message codes sent from the download thread to mHandler.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_FAIL = 3;
    public static final int PERMISSION_REQUEST = 8001;
    public static boolean isUpdating = false;
    private String updateContent;
    private Context mContext;
    private FVersionInfo version;
    //下载包保存路径
    private String mSavePath = null;
    private ProgressBar mProgress;
    /**
     * Byte counts and percentage written by the download thread and read by mHandler for the
     * progress label; all three are reset to zero whenever the notice is shown through the private
     * showNoticeDialog.
     */
    private int allSize = 0;
    private int curSize = 0;
    private int progress;
    /**
     * Set by the download dialog's cancel button and cleared by onUpdateAction; the copy loop
     * checks it after writing each buffer.
     */
    private boolean cancelUpdate = false;
    /**
     * Defaults to true, so the download goes ahead unless notifyPermission(false) runs before the
     * worker thread checks it.
     */
    private boolean permissionResult = true;
    private String fileName;
    private String fileUrl;
    private TextView tv_cancel, tvProgress;
    //使用自定义通知弹出框
    private UpdateDialogFragment noticeDialog;
    private DownLoadDialogFragment mDownloadDialog;
    private OnDownloadSuccess downloadListener;
    private DownloadListener listener;
    private OnDialogAction action;
    private downloadApkThread downloadThread;

    /**
     * A Handler built with no Looper argument binds to the looper of the constructing thread, so
     * the manager must be created on a looper thread, such as the main thread, for these UI
     * updates to run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    //刷新安装包下载进度
                    if (mDownloadDialog != null) {
                        // Label example: 51200 of 102400 bytes shows "51200/102400 (50%)".
                        mDownloadDialog.setProgress(progress, curSize + "/" + allSize + " (" + progress + "%)");
                    }
                    break;
                case DOWNLOAD_FINISH:
                    //下载完成后通知监听者
                    if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                        //下载结束后隐藏进度对话框
                        mDownloadDialog.dismiss();
                    }
                    // downloadListener receives the save folder and file name here; the separate
                    // listener passed to downloadFile is called directly on the worker thread.
                    if (downloadListener != null)
                        downloadListener.onDownloadSuccess(mSavePath, fileName);
                    break;
                case DOWNLOAD_FAIL:
                    if (mDownloadDialog != null) {
                        mDownloadDialog.dismissAllowingStateLoss();
                    }
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Force flag passed to the notice dialog; it is stored by the private showNoticeDialog and
     * reused when a cancelled download brings the notice back.
     */
    private boolean isForce = false;

    public DownloadManager(Context context, FVersionInfo version) {
        this.mContext = context;
        this.version = version;
        // Names the saved file after the version name; for example, version name 2.1 is saved as
        // 2.1.apk.
        fileName = version.getVersionName() + ".apk";
        // The server path from the version info is joined onto a fixed base address.
        fileUrl = UrlUtils.linkUrls("http://file.media-center.example/", version.getAddress());
    }

    /**
     * Constructor for a plain file download; fileName may be empty, in which case downloadFile
     * tries to derive it from the URL.
     */
    public DownloadManager(Context context, String fileName, String fileUrl) {
        this.mContext = context;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    public void setAction(OnDialogAction action) {

        this.action = action;
    }

    /**
     * Starts a download with no dialogs on a new thread. It returns without doing anything if the
     * URL is empty, or if no name was given and none can be found in the URL.
     */
    public void downloadFile(DownloadListener listener) {

        this.listener = listener;
        if (TextUtils.isEmpty(fileUrl))
            return;
        if (TextUtils.isEmpty(fileName)) {
            // Only gif names are searched for: the pattern matches word characters, a dot and the
            // extension in the lower-cased URL, and the last match wins. For example,
            // .../img/Cat.GIF?x=1 gives cat.gif.
            String[] toFill = new String[]{"gif"};
            for (String type : toFill) {
                String regUrl = "[\\w]+[\\.](" + type + ")";
                Pattern pattern = Pattern.compile(regUrl);
                Matcher matcher = pattern.matcher(fileUrl.toLowerCase());
                while (matcher.find())
                    fileName = matcher.group();
            }
            if (TextUtils.isEmpty(fileName))
                return;
        }
        new downloadApkThread().start();
    }

    //外部接口让主Activity调用
    public boolean checkUpdate(int localVersion, int serverVersion, boolean force, String updateContent, FragmentManager parent) {
        if (isUpdate(localVersion, serverVersion)) {
            return showNoticeDialog(force, updateContent, parent);
        }
        return false;
    }

    /**
     * The dialog is built once and kept. Later calls reuse the force flag and text it was built
     * with, because setForce and setMsgStr run only on creation. Returns true without showing it
     * again if the dialog is already resumed.
     */
    public boolean showNoticeDialog(FragmentManager parent) {
        if (noticeDialog == null) {
            noticeDialog = new UpdateDialogFragment().setForce(isForce);
            noticeDialog.setCancelOut(false);
            noticeDialog.setMsgStr(updateContent);
            noticeDialog.setOnViewClick(new AlertDialogFragment.OnViewClick() {
                @Override
                public boolean onViewClick(View view, int viewId, int position) {
                    // 12: 确定按钮, 11: 取消按钮
                    if (viewId == 12) {
                        // action must be set through setAction before the notice is clicked, since
                        // it is called here directly.
                        action.onPositiveButtonClick();
                        JLog.e("tatt  in click ok");
                        return true;
                    } else if (viewId == 11) {
                        // When the update is forced, cancelling ends the whole process with
                        // System.exit(0) instead of returning to the app.
                        if (noticeDialog.isForce()) {
                            noticeDialog.dismissAllowingStateLoss();
                            System.exit(0);
                        } else {
                            noticeDialog.dismissAllowingStateLoss();
                            action.OnNegativeButtonClick();

                        }
                        return false;
                    }
                    return false;
                }
            });

        } else if (noticeDialog.isResumed()) return true;
        noticeDialog.show(parent, TAG_NOTICE);
        return true;
    }

    /**
     * Stores the force flag and text and resets the progress counters before showing the notice;
     * used by checkUpdate and by the download dialog's cancel button.
     */
    private boolean showNoticeDialog(boolean isForce, String updateContent, FragmentManager parent) {
        this.isForce = isForce;
        this.updateContent = updateContent;
        curSize = 0;
        allSize = 0;
        progress = 0;
        return showNoticeDialog(parent);

    }

    //外部接口让主Activity调用
    public void onUpdateAction(FragmentManager parent) {
        // Clears any earlier cancel so the new download's copy loop can run.
        cancelUpdate = false;
        showDownloadDialog(parent);
    }

    private boolean isDownloadDissed() {

        // True when the dialog was never built, is not resumed or is hidden; hasCheckUpdateFinish
        // needs both dialogs to be in this state.
        return mDownloadDialog == null || !mDownloadDialog.isResumed() || mDownloadDialog.isHidden();

    }

    private boolean isNoticeDissed() {

        return noticeDialog == null || !noticeDialog.isResumed() || noticeDialog.isHidden();
    }

    public boolean hasCheckUpdateFinish() {
        return isDownloadDissed() && isNoticeDissed();
    }

    private boolean isUpdate(int localVersion, int serverVersion) {
        return serverVersion > localVersion;
    }

    private void showDownloadDialog(final FragmentManager parent) {

        if (mDownloadDialog == null) {
            mDownloadDialog = new DownLoadDialogFragment();
            // Cancelling closes the progress dialog, stops the copy loop through cancelUpdate, and
            // brings the notice back using the fragment manager of the dialog's own activity.
            mDownloadDialog.setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDownloadDialog.dismissAllowingStateLoss();
                    cancelUpdate = true;
                    showNoticeDialog(isForce, updateContent, mDownloadDialog.getActivity().getSupportFragmentManager());
                }
            });
        } else if (mDownloadDialog.isResumed()) return;


        mDownloadDialog.show(parent, TAG_DOWNLOAD);
        JLog.e("has call down dialog show");
        // The download starts right after the dialog is shown; progress reaches the dialog through
        // mHandler.
        downloadApk();

    }

    private void downloadApk() {
        new downloadApkThread().start();
    }

    /**
     * Records the permission result, which the worker thread reads before it starts copying.
     */
    public void notifyPermission(boolean isGranted) {
        permissionResult = isGranted;

        if (downloadThread != null && downloadThread.isAlive() && !downloadThread.isInterrupted())
        {
            downloadThread.notify();
        }


    }

    //下载apk包的线程
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                // Storage state and permission are checked on the worker thread. Failure messages
                // are posted to the main looper, because Toast and the callbacks need a looper
                // thread.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sdcard是否存在
                    if (permissionResult) {
                        download(getId());
                        interrupt();
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, R.string.updateFail_permission, Toast.LENGTH_SHORT).show();
                                if (action != null)
                                    action.onUploadFailed();
                            }
                        });

                    }

                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "无SD卡，更新失败！", Toast.LENGTH_SHORT).show();
                            if (action != null)
                                action.onUploadFailed();
                        }
                    });
                }

            } catch (MalformedURLException e) {
                if (mHandler != null)
                    mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                e.printStackTrace();
            } catch (IOException e) {
                if (mHandler != null)
                    mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves into a download folder at the root of external storage. mkdir creates only that one
     * folder if it is missing. FileOutputStream overwrites any existing file with the same name.
     */
    private void download(long threadId) throws MalformedURLException, IOException {
        String sdPath = Environment.getExternalStorageDirectory() + "/";
        mSavePath = sdPath + "download/";
        JLog.d("fileUrl:" + fileUrl);
        URL url = new URL(fileUrl);
        // 创建连接
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
        conn.connect();
        // 获取文件大小
        int length = allSize = conn.getContentLength();
        // 创建输入流
        is = conn.getInputStream();

        File file = new File(mSavePath);
        // 判断文件目录是否存在
        if (!file.exists()) {
            file.mkdir();
        }
        File apkFile = new File(mSavePath, fileName);
        fos = new FileOutputStream(apkFile);
        int count = 0;

        int len = 0;
        // 缓存
        int bufSize = 1024;
        byte[] buf = new byte[bufSize];
        // Each pass reads up to 1024 bytes, updates curSize and progress, and posts DOWNLOAD. For
        // example, 51200 of 204800 bytes gives (51200 / 204800) × 100 = 25. A read that returns -1
        // or 0 ends the download with DOWNLOAD_FINISH.
        do {
            //读取数据
            len = is.read(buf);
            //累加读到的长度
            count += len;
            //赋值
            curSize = count;
            //计算进度条刻度
            progress = (int) (((float) count / length) * 100);
            JLog.d("progress:" + progress);
            // 更新进度条
            mHandler.sendEmptyMessage(DOWNLOAD);
            //表示读取完了
            if (len <= 0) {
                // 下载完成
                mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                // listener runs on the worker thread, unlike downloadListener, which is reached
                // through mHandler.
                if (listener != null)
                    listener.onDownloadFinish(fileUrl, fileName, mSavePath);
                break;
            }
            // 写入文件
            fos.write(buf, 0, len);
        } while (count > 0 && !cancelUpdate);//点击取消就停止下载.

        } finally {
            // The nested finally blocks close the file, then the stream, then disconnect, so a
            // failing close still lets the later steps run.
            try {
                if (fos != null)
                    fos.close();
            } finally {
                try {
                    if (is != null)
                        is.close();
                } finally {
                    conn.disconnect();
                }
            }
        }
    }

    //安装下载好的apk包
    private void installApk() {
        // Opens the system package installer for the saved file, and does nothing if the file is
        // missing.
        File apkFile = new File(mSavePath, fileName);
        if (!apkFile.exists()) {
            return;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;

        //android 7.0 采用Grant特殊模式
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mContext, "com.tornerex.dongqu.provider", apkFile);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }

    public void setDownloadListener(OnDownloadSuccess listener) {
        this.downloadListener = listener;
    }

    /**
     * Called on mHandler's thread with the save folder and file name after a download finishes.
     */
    public interface OnDownloadSuccess {
        void onDownloadSuccess(String filePath, String fileName);
    }

    /**
     * Callbacks for the notice dialog's buttons and for failures found before copying starts, such
     * as no storage or no permission.
     */
    public interface OnDialogAction {
        void onPositiveButtonClick();

        void OnNegativeButtonClick();

        void onUploadFailed();
    }

    /**
     * Set by downloadFile and called from the worker thread when the copy completes.
     */
    public interface DownloadListener {
        void onDownloadFinish(String fileUrl, String fileName, String filePath);
    }


}
