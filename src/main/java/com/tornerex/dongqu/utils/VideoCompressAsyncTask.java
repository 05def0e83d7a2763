package com.tornerex.dongqu.utils;

// No served library compresses video here: the "compression" copies the picked file through
// unchanged into the output folder.

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * Prepares a picked video for upload: execute(sourcePath, outputFolder). The handler gets what 0
 * with the output path when done, or what 4 with the source path when it failed.
 */
public class VideoCompressAsyncTask extends AsyncTask<String, Integer, String> {

    public static final int WHAT_SUCCESS = 0;
    public static final int WHAT_FAILED = 4;

    private final Handler handler;
    private String sourcePath;

    public VideoCompressAsyncTask(Context context, Handler handler) {
        this.handler = handler;
    }

    @Override
    protected String doInBackground(String... params) {
        sourcePath = params[0];
        File out = new File(params[1], "VIDEO_" + System.currentTimeMillis() + ".mp4");
        return VideoCompressUtils.copy(new File(sourcePath), out, null) ? out.getPath() : null;
    }

    @Override
    protected void onPostExecute(String path) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(path != null ? WHAT_SUCCESS : WHAT_FAILED, path != null ? path : sourcePath);
        handler.sendMessage(msg);
    }
}
