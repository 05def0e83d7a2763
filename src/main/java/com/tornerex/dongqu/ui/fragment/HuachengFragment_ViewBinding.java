/*
 * Connects HuachengFragment's view fields to the views of its inflated layout and disconnects them
 * again. The constructor looks up each id in source with ButterKnife's
 * Utils.findRequiredViewAsType, which fails when a view is missing or has another type, and stores
 * the result in the matching field. unbind clears the stored target first, then sets every bound
 * field to null.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class HuachengFragment_ViewBinding implements Unbinder {
    private HuachengFragment target;

    @UiThread
    public HuachengFragment_ViewBinding(HuachengFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.news_convenientBanner, "field 'banner'", ConvenientBanner.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivPic'", CustomEXImageView.class);
        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
        target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvTitle'", CustomFontTextView.class);
        target.bannerlayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerlayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuachengFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding references to the layout's views.
        target.viewPager = null;
        target.tabLayout = null;
        target.banner = null;
        target.ivPic = null;
        target.titleBg = null;
        target.leftTitle = null;
        target.tvTitle = null;
        target.bannerlayout = null;
    }
}
