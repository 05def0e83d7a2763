/*
 * Binds TvFragment's image, play icon, video container, tabs and pager to their views in the given
 * layout, and routes clicks on the image to the fragment's click method; unbind undoes both.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.dongqu.R;

public class TvFragment_ViewBinding implements Unbinder {
  private TvFragment target;

  private View viewFragmentTvImg;

  @UiThread
  public TvFragment_ViewBinding(final TvFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_tv_img, "field 'img' and method 'click'");
    target.img = Utils.castView(view, R.id.fragment_tv_img, "field 'img'", CustomEXImageView.class);
    // The clicked view is kept so that unbind can remove its listener.
    viewFragmentTvImg = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs its next
    // posted task, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.play = Utils.findRequiredViewAsType(source, R.id.fragment_tv_img_play, "field 'play'", ImageView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", AbsoluteLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.img = null;
    target.play = null;
    target.videoContainer = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener stops a later tap from reaching a fragment whose views have been
    // cleared.
    viewFragmentTvImg.setOnClickListener(null);
    viewFragmentTvImg = null;
  }
}
