/*
 * Saves a bitmap as a JPEG in a folder under the external storage root and asks the media scanner
 * to index it, returning whether compression succeeded.
 */
package com.tornerex.dongqu.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null)
        {
            return false;
        }
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "dearxy";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // mkdir creates only this last folder, so the storage root must already exist.
            appDir.mkdir();
        }
        String mCurrTime = System.currentTimeMillis() + "";
        String fileName = mCurrTime + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality is 60 of 100. The scan broadcast below is sent whatever compress returns,
            // and compress's result becomes the return value.
            boolean isSuccessed = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return isSuccessed;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
