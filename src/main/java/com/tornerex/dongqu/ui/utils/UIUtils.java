/*
 * Small conversions and lookups for the screens: dp to pixels, the version name, a URL's origin, a
 * short read count, and saving a video's first frame as a JPEG on external storage. Each method is
 * static and stands alone, and a failed lookup gives "" or null.
 */
package com.tornerex.dongqu.ui.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.Locale;

/**
 * Small helpers for the screens.
 */
public class UIUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, so 3dp at density 1.5 gives 4.5
        // + 0.5 = 5, not 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null in the package info, so it gives "" just as a missing
            // package does.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The scheme and host of a URL with a trailing slash ("http://a.example/x/y.json" gives
     * "http://a.example/"), or "" when it has none.
     */
    public static String getDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            URI uri = new URI(url.trim());
            if (uri.getScheme() == null || uri.getHost() == null) {
                return "";
            }
            return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "") + "/";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A read count as shown: 9999 stays "9999", 12345 becomes "1.2万".
     */
    public static String getReadingNumber(int count) {
        if (count < 10000) {
            // Negative counts show as "0".
            return String.valueOf(Math.max(count, 0));
        }
        // Locale.CHINA keeps the dot as the decimal sign, and the one decimal is rounded, so 99999
        // gives 9.9999 and shows "10.0万".
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    /**
     * Writes the video's first frame as a JPEG and returns its path, or null when no frame can be
     * read or written.
     */
    public static String getFirstFrameFromVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap;
        try {
            // The thumbnail helper is tried first. Only when it gives no bitmap is the retriever
            // asked for the sync frame nearest time 0.
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } finally {
                    // Released in finally, so the retriever's native resources are freed even when
                    // setDataSource throws.
                    retriever.release();
                }
            }
        } catch (Exception e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // The timestamp in the name gives each call a new file, so earlier covers are not
        // overwritten.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Image/",
                "CoverCut_" + System.currentTimeMillis() + ".jpeg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // JPEG quality is 90 of 100. Any failure while opening or writing the file returns
                // null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
