/*
 * Holds fixed test version numbers and a fixed save path and file name.
 */
package com.tornerex.dongqu.ui.utils.update;

public class Config {

    //test code
    //服务器版本号
    public static int serverVersion = 1;
    //本地版本号
    public static int localVersion = 1;

    public static final String savePath = "/sdcard/test/";
    public static final String saveFileName = savePath + "test.apk";

}
