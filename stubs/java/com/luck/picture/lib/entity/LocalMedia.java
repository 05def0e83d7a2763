/*
 * Keeps only a picked file's path, compressed path, picture type, duration and width, while
 * PictureSelector's own LocalMedia carries more, such as the height.
 */
package com.luck.picture.lib.entity;

// Stand-in for PictureSelector's LocalMedia: one picked file with its MIME type ("pictureType"),
// and the compressed copy's path, duration and width when known.

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String pictureType;
    private long duration;
    private int width;

    public LocalMedia() {
    }

    public LocalMedia(String path, String compressPath, String pictureType) {
        this.path = path;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "LocalMedia{path='" + path + "', pictureType='" + pictureType + "', duration=" + duration + "}";
    }
}
