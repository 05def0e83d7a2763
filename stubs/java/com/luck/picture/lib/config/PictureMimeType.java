package com.luck.picture.lib.config;

// Stand-in for PictureSelector 2.x's PictureMimeType: media type codes and the MIME type of a file
// (from its name), as the picker and the app use them.

import android.text.TextUtils;

import java.util.Locale;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    /** 1 for a picture, 2 for a video, 3 for audio; anything else counts as a picture. */
    public static int isPictureType(String pictureType) {
        return pictureToVideo(pictureType);
    }

    /** 2 for "video..." types, 3 for "audio..." types, otherwise 1 (picture). */
    public static int pictureToVideo(String pictureType) {
        if (!TextUtils.isEmpty(pictureType)) {
            if (pictureType.startsWith("video")) {
                return PictureConfig.TYPE_VIDEO;
            }
            if (pictureType.startsWith("audio")) {
                return PictureConfig.TYPE_AUDIO;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }

    /** The MIME type for a file name's extension, or null for a kind the picker does not offer. */
    public static String fileToType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + ext;
            case "mp4":
            case "3gp":
            case "webm":
                return "video/" + ext;
            case "mov":
                return "video/quicktime";
            case "mp3":
                return "audio/mpeg";
            case "amr":
            case "wav":
                return "audio/" + ext;
            default:
                return null;
        }
    }
}
