/*
 * Locates external storage and measures files.
 */
package com.tornerex.dongqu.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class LocalUtils {
    /*** 获取SD卡路径 */
    public static String getSDPath() {
        // Tries the EXTERNAL_STORAGE variable, then Environment's external storage directory, then
        // SECONDARY_STORAGE. Returns null only if all three are empty.
        String sd = System.getenv("EXTERNAL_STORAGE");
        if (!TextUtils.isEmpty(sd)){
            return sd;
        }
        sd= Environment.getExternalStorageDirectory().getAbsolutePath();
        if (!TextUtils.isEmpty(sd)) {
            return sd;
        }
        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(secondaryStorage)) {
            return secondaryStorage;
        }
        return null;
    }

    public static long getFileSize(File f){
        // Directories and missing paths give 0, the same as an empty file.
        if (f.exists() && f.isFile()) {
            String fileName = f.getName();

            return f.length();
        }
        return 0;
    }
}
