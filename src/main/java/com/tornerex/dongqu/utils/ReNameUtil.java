/*
 * Strips spaces and parentheses from the names of files in a fixed tree of image folders on device
 * storage, one directory at a time. renameUtil builds each directory path from the base path, a
 * town folder and a density folder. It lists that directory with getFileList and renames each
 * entry through rename, logging the outcome per file. The class is a lazily created singleton
 * holding only the base path.
 */
package com.tornerex.dongqu.utils;

import com.jiongbull.jlog.JLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReNameUtil {
    private static ReNameUtil instance;
    private String path = "/storage/emulated/0/sc/11/";

    private ReNameUtil() {
    }

    public synchronized static ReNameUtil getInstance() {
        if (instance == null) {
            instance = new ReNameUtil();
        }
        return instance;
    }

    public void renameUtil() {
        List<String> pathTown = new ArrayList<>();
        pathTown.add("ab");
        pathTown.add("bz");
        pathTown.add("daz");
        pathTown.add("dey");
        pathTown.add("ganZ");
        pathTown.add("guangAn");
        pathTown.add("guangYuan");
        pathTown.add("leS");
        pathTown.add("liangShan");
        pathTown.add("meishan");
        pathTown.add("mianyang");
        pathTown.add("nanchong");
        pathTown.add("neijiang");
        pathTown.add("panzhihua");
        pathTown.add("suining");
        pathTown.add("yaan");
        pathTown.add("yibin");
        pathTown.add("zigong");
        pathTown.add("ziyang");


        List<String> pathDir = new ArrayList<>();
        pathDir.add("drawable-hdpi");
        pathDir.add("drawable-xhdpi");
        pathDir.add("drawable-xxhdpi");
        // 19 town folders × 3 density folders gives 57 directories. A missing one lists as empty,
        // and an exception in one is caught so the loop goes on with the next.
        for (int i = 0; i < pathTown.size(); i++) {
            for (int j = 0; j < pathDir.size(); j++) {
                String m = path + pathTown.get(i) + "/" + pathDir.get(j) + "/";
                try {
                    List<String> list = getFileList(m);
                    for (int l = 0; l < list.size(); l++) {
                        String oldname = list.get(l);
                        // For example, "icon (1).png" becomes "icon1.png". A name with none of
                        // these characters maps to itself, which rename accepts as a same-path
                        // rename.
                        String newName = oldname.replace(" ", "").replace("(", "").replace(")", "");
                        if (rename(m + oldname, m + newName)) {
                            JLog.e("ReNameUtil", "----success----" + oldname);
                        } else {
                            JLog.e("ReNameUtil", "----faild --- " + oldname);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Returns false when the source does not exist, another file already has the new name, or
     * renameTo fails.
     */
    public boolean rename(String path, String newPath) {
        File file = new File(newPath);
        File f1 = new File(path);
        // A same-path rename is allowed even though the target then exists.
        if (f1.exists() && (path.equals(newPath) || !file.exists())) {
            //将源文件重命名
            if (f1.renameTo(new File(newPath))) {
                JLog.e("", "");
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    public synchronized static List<String> getFileList(String dir) throws Exception {
        List<String> list = new ArrayList<>();
        File f = new File(dir);
        // listFiles gives null when dir is not a readable directory, and the list then stays
        // empty. Subdirectory names are included alongside file names.
        File[] subfiles = f.listFiles();

        if (subfiles != null) {
            if (subfiles.length >= 0) {
                for (int i = 0; i < subfiles.length; i++) {
                    list.add(subfiles[i].getName());
                }
                System.out.println("服务器文件数"+subfiles.length);
            }
        }
        return list;
    }

}
