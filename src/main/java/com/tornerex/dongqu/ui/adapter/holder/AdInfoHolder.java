/*
 * Shows one banner page as an ImageView cropped to fill. The picture comes from the saved ad file
 * for the page's number when that file exists, and otherwise from the same number taken as a
 * drawable resource.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.tornerex.dongqu.ui.manager.AdPictureManager;
import com.tornerex.dongqu.ui.utils.GlideUtil;

import java.io.File;

/**
 * A page of SplashAdActivity: a start ad kept by AdPictureManager (its number) or a guide
 * picture (its drawable id).
 */
public class AdInfoHolder implements Holder<Integer> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        File ad = AdPictureManager.getAdFile(context, data);
        // The same Integer serves both cases: it first names an ad file, and if none exists it is
        // used as a drawable resource id.
        if (ad.exists()) {
            GlideUtil.getGlid(context, ad).centerCrop().into(imageView);
        } else {
            imageView.setImageResource(data);
        }
    }
}
