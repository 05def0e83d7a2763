/*
 * Binds MoreCountryFragment's four view fields from the source view and clears them in unbind; no
 * click handlers are set. Every lookup is required, so construction throws if the layout lacks any
 * of these ids or holds a view of another type.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tornerex.dongqu.R;

public class MoreCountryFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind call throws IllegalStateException.
   */
  private MoreCountryFragment target;

  @UiThread
  public MoreCountryFragment_ViewBinding(MoreCountryFragment target, View source) {
    this.target = target;

    target.tablay = Utils.findRequiredViewAsType(source, R.id.flower_tablay, "field 'tablay'", SlidingTabLayout.class);
    target.content_vp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'content_vp'", ViewPager.class);
    target.tabLay = Utils.findRequiredViewAsType(source, R.id.top_lay_tab, "field 'tabLay'", ViewGroup.class);
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCountryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same four fields the constructor set, so the fragment holds no views after
    // unbinding.
    target.tablay = null;
    target.content_vp = null;
    target.tabLay = null;
    target.content_ll = null;
  }
}
