package com.tornerex.dongqu.ui.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the media picker; every result comes back to onActivityResult with request code 188
 * (PictureConfig.CHOOSE_REQUEST).
 */
public class PictureUtils {

    /**
     * At most this many pictures go with one post.
     */
    public static final int MAX_PICTURES = 9;

    /**
     * Picks pictures from the gallery; the ones already chosen stay selected.
     */
    public static void choicePic(Activity activity, int themeId, List<LocalMedia> selected) {
        choicePic(PictureSelector.create(activity), themeId, selected);
    }

    public static void choicePic(Fragment fragment, int themeId, List<LocalMedia> selected) {
        choicePic(PictureSelector.create(fragment), themeId, selected);
    }

    private static void choicePic(PictureSelector selector, int themeId, List<LocalMedia> selected) {
        selector.openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(MAX_PICTURES)
                .selectionMedia(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Takes a photo with the camera.
     */
    public static void choicePhoto(Activity activity) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void choicePhoto(Fragment fragment) {
        PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Records a video with the camera.
     */
    public static void choiceVideo(Activity activity) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofVideo()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void choiceVideo(Fragment fragment) {
        PictureSelector.create(fragment).openCamera(PictureMimeType.ofVideo()).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
