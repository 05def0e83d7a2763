/*
 * Fetches the server's ad list and downloads the start-position ads' pictures into a start_ad
 * folder under the app's files directory. It also stores how many pictures there are; getAdPics
 * later reads that count back and lists the indexes whose files exist. startAdService only sends a
 * handler message, and requestAdPic does the request and saves the pictures in the callback's
 * background step. New pictures are written as .tmp files and renamed over the kept ones, with the
 * count stored, only once all have downloaded, so a failed run leaves the previous set in use.
 */
package com.tornerex.dongqu.ui.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.beans.AdvertBean;
import com.tornerex.dongqu.beans.AdvertDataVo;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 启动广告图片：从服务器的广告列表取启动广告（position 0），把图片下载到本地。
 * 下次启动时 SplashActivity 把本地图片的序号（AD_IMGS）和每张的秒数（AD_TIME）交给 SplashAdActivity。
 */
public class AdPictureManager {

    public static final String AD_URL = "http://media.example/sctv/advert.json";
    /** Seconds each start ad shows. */
    public static final int AD_TIME = 3;
    private static final int POSITION_START = 0;
    private static final String KEY_AD_COUNT = "START_AD_COUNT";
    private static final String AD_DIR = "start_ad";

    private final Context context;

    public AdPictureManager(Context context) {
        // The application context is kept, so the manager holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Asks the handler (message what) to fetch the start ads now that the main screen is up.
     */
    public void startAdService(Handler handler, int what) {
        // With a null handler nothing is sent.
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * Reads the server's ad list and keeps the start ads' pictures for the next start.
     */
    public void requestAdPic(String owner) {
        NetUtils.getNetAdapter().getAdInfo(owner, AD_URL, new AbsNetCallBack<AdvertDataVo>(AdvertDataVo.class) {
            @Override
            public AdvertDataVo doInBackground(AdvertDataVo vo) {
                // A null reply is treated like an empty list.
                savePictures(vo == null ? null : vo.getAdvertData());
                return vo;
            }

            @Override
            public void onError(Throwable ex, String msg) {
                JLog.e("AdPictureManager", "ad list failed: " + msg);
            }
        });
    }

    /**
     * Runs on the request thread. The old pictures are replaced only when every new one arrived.
     */
    private void savePictures(List<AdvertBean> ads) {
        List<String> urls = new ArrayList<>();
        if (ads != null) {
            for (AdvertBean ad : ads) {
                // Only position 0 ads with a picture path are kept; the rest of the list is
                // skipped.
                if (ad.getPosition() == POSITION_START && !TextUtils.isEmpty(ad.getImageUrl())) {
                    urls.add(UrlUtils.linkUrls("http://file.media.example/", ad.getImageUrl()));
                }
            }
        }
        File dir = new File(context.getFilesDir(), AD_DIR);
        // Without the folder nothing is downloaded, and the kept pictures and count stay as they
        // were.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        for (int i = 0; i < urls.size(); i++) {
            // Any failed download stops the run before renaming. For example, with three pictures
            // and the second failing, ad_0.tmp exists but ad_0 and the count are unchanged.
            if (!download(client, urls.get(i), new File(dir, "ad_" + i + ".tmp"))) {
                return;
            }
        }
        for (int i = 0; i < urls.size(); i++) {
            File target = getAdFile(context, i);
            // The old file is deleted first. renameTo's result is not checked, but getAdPics skips
            // any index whose file is missing.
            target.delete();
            new File(dir, "ad_" + i + ".tmp").renameTo(target);
        }
        // An empty list stores 0, so the next start shows no ads even though older files remain on
        // disk.
        SharedPreferencesUtil.setParams(context, KEY_AD_COUNT, urls.size());
    }

    private static boolean download(OkHttpClient client, String url, File file) {
        // try-with-resources closes the response and its body on every path.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx reply or a missing body counts as a failed download.
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
            return true;
        } catch (IOException | RuntimeException e) {
            JLog.e("AdPictureManager", "download failed: " + url + " " + e);
            return false;
        }
    }

    public static File getAdFile(Context context, int index) {
        // The kept name is the .tmp name without its suffix; indexes follow the order of the start
        // ads in the list.
        return new File(new File(context.getFilesDir(), AD_DIR), "ad_" + index);
    }

    /**
     * The numbers of the start ad pictures kept on the device (empty when there are none).
     */
    public static ArrayList<Integer> getAdPics(Context context) {
        ArrayList<Integer> pics = new ArrayList<>();
        // The stored count limits the scan; for example, count 3 with ad_1 missing gives [0, 2].
        int count = (Integer) SharedPreferencesUtil.getParam(context, KEY_AD_COUNT, 0);
        for (int i = 0; i < count; i++) {
            if (getAdFile(context, i).exists()) {
                pics.add(i);
            }
        }
        return pics;
    }
}
