/*
 * The options travel as extras on the intent for PictureSelectorActivity, unlike PictureSelector,
 * which keeps them in a shared selection config object.
 */
package com.luck.picture.lib;

// Stand-in for PictureSelector 2.x's PictureSelectionModel: the picker's options, then forResult.

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.intent = new Intent(selector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        intent.putExtra(PictureSelectorActivity.EXTRA_THEME, themeStyleId);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum);
        return this;
    }

    /** Files shown as already picked. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        if (selectionMedia != null) {
            intent.putExtra(PictureSelectorActivity.EXTRA_SELECTED, (Serializable) new ArrayList<>(selectionMedia));
        }
        return this;
    }

    /** Starts the picker; the result comes back to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        selector.startForResult(intent, requestCode);
    }
}
