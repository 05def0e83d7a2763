/*
 * Builds Glide image requests for two image hosts and loads them into ImageViews. String paths are
 * passed to UrlUtils.linkUrls with a base host: the file host for most builders, and a second API
 * host for the two-argument getDynamicGlid and getDynamicGlidAsBitmap. Most builders start from
 * the plain two-argument getGlid and add a scaling mode plus a placeholder and error image chosen
 * for a layout shape. The loadImg methods check for a destroyed Activity and then call
 * into(imageView) on the matching builder.
 */
package com.tornerex.dongqu.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;

import java.io.File;

public class GlideUtil {
    /**
     * Each call starts a fresh request from Glide.with(context), so the load follows that
     * context's lifecycle. Most of the sized builders below start from this overload, so they
     * share the file-host base.
     */
    public static DrawableTypeRequest<String> getGlid(@NonNull Context context, @NonNull String url) {
        return Glide.with(context).load(UrlUtils.linkUrls("http://file.media.example/", url));
    }

    /**
     * A local File is loaded as it is, with no base host and no extra options.
     */
    public static DrawableTypeRequest<File> getGlid(@NonNull Context context, @NonNull File file) {
        return Glide.with(context).load(file);
    }
    /**
     * Same as the String getGlid, but it uses the API host base instead of the file host.
     */
    public static DrawableTypeRequest<String> getDynamicGlid(@NonNull Context context, @NonNull String url){
        return Glide.with(context).load(UrlUtils.linkUrls("http://api.media.example:8083/", url));
    }
    /**
     * asBitmap makes Glide decode to a Bitmap instead of a Drawable, so animated GIFs show as a
     * still frame.
     */
    public static BitmapTypeRequest<String> getGlidAsBitmap(@NonNull Context context, @NonNull String url){
        return Glide.with(context).load(UrlUtils.linkUrls("http://file.media.example/", url)).asBitmap();
    }
    public static BitmapTypeRequest<String> getDynamicGlidAsBitmap(@NonNull Context context, @NonNull String url){
        return Glide.with(context).load(UrlUtils.linkUrls("http://api.media.example:8083/", url)).asBitmap();
    }
    /**
     * skipMemoryCache(true) makes Glide decode again instead of reusing an image from its memory
     * cache. The disk cache keeps its default strategy.
     */
    public static DrawableRequestBuilder<String> getGlid(@NonNull Context context, @NonNull String url, boolean skipMemoryCache) {
        return Glide.with(context).load(UrlUtils.linkUrls("http://file.media.example/", url)).skipMemoryCache(skipMemoryCache);
    }

    /**
     * Uses the file-host base, like getGlid. DiskCacheStrategy.NONE means every load fetches
     * again, so a changed image behind an unchanged url shows at once. The circle avatar icon is
     * the error image, and there is no placeholder.
     */
    public static DrawableRequestBuilder<String> getDynamicGlid(@NonNull Context context, @NonNull String url, boolean skipMemoryCache) {
        return Glide.with(context).load(UrlUtils.linkUrls("http://file.media.example/", url)).skipMemoryCache(skipMemoryCache).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.icon_circle_avatar);
    }

 /**
  * Passes true for skipMemoryCache whatever the argument is, then crops the result to a circle
  * with GlideCircleTransform. Disk caching stays off here as well.
  */
 public static DrawableRequestBuilder<String> getAvatarGlid(@NonNull Context context, @NonNull String url, boolean skipMemoryCache) {
     return getDynamicGlid(context, url,true).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.NONE);
    }
    /**
     * 不做裁剪，仅设置错误图
     */
    public static DrawableRequestBuilder<String> getGlideWithLarge169DefENotFit(@NonNull Context context, @NonNull String url) {
        // No transformation is set here, so a later into(ImageView) can still apply the scaling
        // that Glide derives from the view's scaleType.
        return getGlid(context, url).error(R.mipmap.icon_def_16_9_l);
    }

    /**
     * 不做裁剪，设置占位图和错误图
     */
    public static DrawableRequestBuilder<String> getGlideWithLarge169DefNotFit(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).placeholder(R.mipmap.icon_def_16_9_l).error(R.mipmap.icon_def_16_9_l);
    }

    public static DrawableRequestBuilder<?> getGlideWithSmall169DefCenterCrop(@NonNull Context context, @NonNull String url) {
        // centerCrop fills the whole view and trims the overflow, while the fitCenter builders
        // below show the whole image inside the view.
        return getGlid(context, url).centerCrop().placeholder(R.mipmap.icon_def_16_9_s).error(R.mipmap.icon_def_16_9_s);
    }

    public static DrawableRequestBuilder<?> getGlideWithLarge169Def(@NonNull Context context, @NonNull String url) {
        // fitCenter scales the whole image to fit inside the view. One resource serves as both the
        // loading placeholder and the error image.
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_16_9_l).error(R.mipmap.icon_def_16_9_l);

    }

    public static DrawableRequestBuilder<?> getGlideWithMid169Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_16_9_m).error(R.mipmap.icon_def_16_9_m);

    }

    public static DrawableRequestBuilder<?> getGlideWithMid169DefNoFit(@NonNull Context context, @NonNull String url) {
        // Same resources as getGlideWithMid169Def, but without fitCenter, so the view's scaleType
        // decides the fit.
        return getGlid(context, url).placeholder(R.mipmap.icon_def_16_9_m).error(R.mipmap.icon_def_16_9_m);

    }

    public static DrawableRequestBuilder<?> getGlideWithSmall169Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_16_9_s).error(R.mipmap.icon_def_16_9_s);

    }

    public static DrawableRequestBuilder<?> getGlideWith83Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_8_3).error(R.mipmap.icon_def_8_3);

    }

    public static DrawableRequestBuilder<?> getGlideWith34Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.icon_def_3_4).error(R.mipmap.icon_def_3_4);

    }

    public static DrawableRequestBuilder<?> getGlideWith34DefNormal(@NonNull Context context, @NonNull String url) {
        // Same 3:4 resources as getGlideWith34Def, without fitCenter.
        return getGlid(context, url).placeholder(R.mipmap.icon_def_3_4).error(R.mipmap.icon_def_3_4);

    }

    public static DrawableRequestBuilder<?> getGlideWith11DefNoFit(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).placeholder(R.mipmap.icon_def_1_1).error(R.mipmap.icon_def_1_1);

    }

    public static DrawableRequestBuilder<?> getGlideWithBlackBg(@NonNull Context context, @NonNull String url) {
        // The dimmed black drawable fills the view while loading and on error, instead of an icon.
        return getGlid(context, url).fitCenter().placeholder(R.drawable.bg_black_dim).error(R.drawable.bg_black_dim);

    }


    public static DrawableRequestBuilder<?> getGlideWith11Def(@NonNull Context context, @NonNull String url) {
        return getGlid(context, url).centerCrop().placeholder(R.mipmap.icon_def_1_1).error(R.mipmap.icon_def_1_1);

    }
   public static DrawableRequestBuilder<?> getGlideWith11CircleCenterCrop(@NonNull Context context, @NonNull String url) {
        // Does not start from getGlid; it builds its own request with the file-host base. Memory
        // and disk caching are both off, so the image is fetched on every load. Only an error
        // image is set.
        return Glide.with(context).load(UrlUtils.linkUrls("http://file.media.example/", url)).centerCrop()
                .transform(new GlideCircleTransform(context)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.icon_def_1_1);

    }



    public static DrawableRequestBuilder<?> getGlideWith11DefTopImg(@NonNull Context context, @NonNull String url) {
        // The launcher icon is both the placeholder and the error image.
        return getGlid(context, url).fitCenter().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher);

    }

    public static DrawableRequestBuilder<?> getGlideWithAvatorDef(@NonNull Context context, @NonNull String url) {
        // Bypasses both caches, so an updated avatar at the same url appears on the next load. The
        // circle avatar icon covers the loading and error states.
        return getGlid(context, url).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_circle_avatar).error(R.mipmap.icon_circle_avatar);

    }


    public static void loadImgWith83Def(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide refuses to start a load for a destroyed Activity, so this returns early with the
        // view left unchanged. Other Context types skip the check. Every loadImg and loadAvator
        // method below repeats this guard before calling its builder.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        getGlideWith83Def(context, url).into(imageView);
    }
    public static void loadImgWith34Def(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        // The 3:4 builder with fitCenter.
        getGlideWith34Def(context, url).into(imageView);
    }

    public static void loadImgWith34DefNormal(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        // The 3:4 builder without fitCenter.
        getGlideWith34DefNormal(context, url).into(imageView);
    }

    public static void loadImgWith11Def(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        // The 1:1 builder with centerCrop.
        getGlideWith11Def(context, url).into(imageView);
    }

    public static void loadImgWith11DefTopImg(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        getGlideWith11DefTopImg(context, url).into(imageView);
    }

    public static void loadImgLarge169Def(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        // The large builder with fitCenter.
        getGlideWithLarge169Def(context, url).into(imageView);
    }

    public static void loadImgLarge169DefNotFit(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        // dontTransform clears every transformation, including the one Glide would otherwise
        // derive from the ImageView's scaleType. The view's own scaleType alone then decides how
        // the image is drawn.
        getGlideWithLarge169DefNotFit(context, url).dontTransform().into(imageView);
    }

    public static void loadImgMid169Def(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        getGlideWithMid169Def(context, url).into(imageView);
    }

    public static void loadImgSmall169Def(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        getGlideWithSmall169Def(context, url).into(imageView);
    }

    public static void loadAvatorDef(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        // The avatar builder, which has no caching and uses fitCenter.
        getGlideWithAvatorDef(context, url).into(imageView);
    }



}
