/*
 * Keeps the app's external Downloads folder under a size cap by emptying it once it grows too big.
 */
package com.tornerex.dongqu.utils;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public final class FileHelper {
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes. clearDir empties the folder only when its length is
     * strictly larger.
     */
    public static final long DEFAULT_SIZE=50*1024*1024;
    public static final String KEY_TIMER="timer";

    public static File getExternalDownloadsDir(Context context){

        File filesDir=context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return filesDir;
    }

    public static void clearDir(Context context){
        File dir= getExternalDownloadsDir(context);
        long len= FileUtils.getDirLength(dir);

        if(len>DEFAULT_SIZE)//大于 50M 就 清理
        {
            FileUtils.deleteAllInDir(getExternalDownloadsDir(context));
        }

    }
}
