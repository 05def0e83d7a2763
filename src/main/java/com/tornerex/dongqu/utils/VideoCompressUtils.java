package com.tornerex.dongqu.utils;

// No served library compresses video here: the "compression" copies the picked file through
// unchanged into the app's cache, reporting progress as it goes.

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares a picked video for upload on a background thread. The handler gets what 5 with the
 * percentage done, then what 0 with the output path, or what 4 when it failed.
 */
public class VideoCompressUtils {

    public static final int WHAT_SUCCESS = 0;
    public static final int WHAT_FAILED = 4;
    public static final int WHAT_PROGRESS = 5;
    /**
     * Videos above this size (bytes) are worth compressing.
     */
    private static final long COMPRESS_MIN_SIZE = 10L * 1024 * 1024;

    private static VideoCompressUtils instance;

    public static synchronized VideoCompressUtils getInstance() {
        if (instance == null) {
            instance = new VideoCompressUtils();
        }
        return instance;
    }

    /**
     * True for a video of more than 10 MB; the duration (ms) must be known.
     */
    public static boolean isShoudCompress(long size, long duration) {
        return size > COMPRESS_MIN_SIZE && duration > 0;
    }

    public void compressVideoResource(Context context, final long size, final String path, final Handler handler) {
        File dir = new File(context.getCacheDir(), "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = copy(new File(path), out, handler);
                if (handler != null) {
                    handler.obtainMessage(ok ? WHAT_SUCCESS : WHAT_FAILED, ok ? out.getPath() : path).sendToTarget();
                }
            }
        }, "video-compress").start();
    }

    /**
     * Copies src to dest; with a handler, each whole percent done is sent as what 5.
     */
    static boolean copy(File src, File dest, Handler handler) {
        long total = src.length();
        long done = 0;
        int lastPercent = -1;
        InputStream in = null;
        OutputStream os = null;
        try {
            in = new FileInputStream(src);
            os = new FileOutputStream(dest);
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 100;
                if (handler != null && percent != lastPercent) {
                    lastPercent = percent;
                    handler.obtainMessage(WHAT_PROGRESS, percent).sendToTarget();
                }
            }
            return true;
        } catch (IOException e) {
            dest.delete();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(os);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
