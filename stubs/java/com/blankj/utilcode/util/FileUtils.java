package com.blankj.utilcode.util;

// Stand-in for utilcode's FileUtils (the served 1.30.7 needs AndroidX): a folder's size and
// emptying a folder.

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Total size in bytes of the files under dir, or -1 when dir is not a folder. */
    public static long getDirLength(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return -1;
        }
        long len = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                len += f.isDirectory() ? Math.max(getDirLength(f), 0) : f.length();
            }
        }
        return len;
    }

    /** Deletes everything inside dir and keeps dir; false if something could not be deleted. */
    public static boolean deleteAllInDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory() && !deleteAllInDir(f)) {
                    return false;
                }
                if (!f.delete()) {
                    return false;
                }
            }
        }
        return true;
    }
}
