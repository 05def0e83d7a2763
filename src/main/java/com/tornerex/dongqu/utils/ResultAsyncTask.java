/*
 * Background task base with no inputs or progress, keeping up to two caller objects and a log tag
 * for subclasses.
 */
package com.tornerex.dongqu.utils;

import android.os.AsyncTask;

public abstract class ResultAsyncTask<Result> extends AsyncTask<Void, Void, Result> {
    protected String logTag = "";

    /**
     * new Task("x") picks this overload over the Object one, so a String argument becomes the tag,
     * not obj.
     */
    public ResultAsyncTask(String tag) {
        if (tag != null) {
            logTag = tag;
        }
    }

    protected Object obj;
    protected Object obj2;

    public ResultAsyncTask(Object obj) {
        this.obj = obj;
    }

    public ResultAsyncTask(Object obj, String tag) {
        this.obj = obj;
        if (tag != null) {
            logTag = tag;
        }
    }

    public ResultAsyncTask(Object obj, Object obj2) {
        this.obj = obj;
        this.obj2 = obj2;

    }

    public void ex() {
        // Runs in parallel on the shared pool, not on the serial default.
        executeOnExecutor(THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public ResultAsyncTask() {

    }

}
