/*
 * Measures and empties the app's internal cache folder, and also the external one when external
 * storage is mounted. getTotalCacheSize adds up file lengths through all subfolders and turns the
 * total into text. clearAllCache deletes what the folders hold but keeps the folders.
 */
package com.tornerex.dongqu.ui.utils.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long folderSize(File file) {
        // A null folder (getExternalCacheDir can return null) or a missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for an unreadable folder, which then adds nothing.
        if (children != null) {
            for (File f : children) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                // Subfolders are emptied first because File.delete fails on a folder that is not
                // empty. A failed delete is ignored.
                deleteContents(f);
            }
            f.delete();
        }
    }

    /**
     * 0 gives "0K"; e.g. 1536 bytes give "1.50KB", 3 MB "3.00MB".
     */
    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        // Below 1024 bytes the size shows as "0K". Each step divides by 1024 and rounds half-up to
        // two places, so 1.5 GB gives "1.50GB".
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
