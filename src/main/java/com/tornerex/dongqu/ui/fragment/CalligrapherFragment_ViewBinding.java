/*
 * Binds the eight layout views of CalligrapherFragment into its protected fields when the view is
 * created, and clears them again on unbind. The constructor must run before the fragment touches
 * any bound view, and unbind may run only once.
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

public class CalligrapherFragment_ViewBinding implements Unbinder {
  private CalligrapherFragment target;

  @UiThread
  public CalligrapherFragment_ViewBinding(CalligrapherFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the inflated view or the view
    // has another type; the quoted field name appears in that error message.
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
    CalligrapherFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so the fragment's fields are dropped even though the views
    // themselves stay in the hierarchy.
    this.target = null;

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
