/*
 * Supplies the pages of a ConvenientBanner. createView builds one ImageView per page, and UpdateUI
 * loads a NewsItem's image into it with Glide. The holder keeps that single ImageView in a field,
 * so each holder instance serves one page view.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.utils.GlideUtil;

public class BannerHolder implements Holder<NewsItem> {
    public static final double TYPE_16_9 = 0.0;
    public static final double TYPE_21_9 = 0.0;

    private ImageView imageView;

    private double type = TYPE_16_9;

    public BannerHolder() {
    }

    public BannerHolder(double type) {
        this.type = type;
    }

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The height is the screen width times type, so type acts as a height-to-width ratio. For
        // a width of 1080 and a type of 0.5625, the view is 607 pixels tall.
        int height = (int) (width * type);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, NewsItem data) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth()*16/9;
        // Glide center-crops the image and shows the same default picture while loading and on
        // error.
        GlideUtil.getGlid(context,data.getNewsImage()).centerCrop().placeholder(R.mipmap.icon_def_8_3).error(R.mipmap.icon_def_8_3).into(imageView);
    }
}
