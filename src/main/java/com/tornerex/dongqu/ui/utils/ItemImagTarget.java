package com.tornerex.dongqu.ui.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Glide target for a list item's single picture: the view is sized to the picture's proportions
 * within the maximum width (a landscape picture takes the full width, a portrait one two thirds).
 */
public class ItemImagTarget extends GlideDrawableImageViewTarget {

    private int mxW;

    public ItemImagTarget(ImageView view) {
        super(view);
    }

    public void setMxW(int mxW) {
        this.mxW = mxW;
    }

    /**
     * The text belonging to the picture, kept as the view's content description.
     */
    public void setTag(Object tag) {
        getView().setContentDescription(tag == null ? null : tag.toString());
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        int w = resource.getIntrinsicWidth();
        int h = resource.getIntrinsicHeight();
        if (mxW > 0 && w > 0 && h > 0) {
            ViewGroup.LayoutParams lp = getView().getLayoutParams();
            int width = w >= h ? mxW : mxW * 2 / 3;
            lp.width = width;
            lp.height = Math.min(width * h / w, mxW);
            getView().setLayoutParams(lp);
        }
        super.onResourceReady(resource, animation);
    }
}
