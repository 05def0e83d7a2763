/*
 * Wires HomeFragment to its layout: sixteen view fields are looked up by id and assigned directly
 * on the fragment, and seven views get a click listener that forwards to the fragment's OnClick.
 * Lookups are by required id, so a layout lacking any of these ids makes the constructor fail
 * rather than leave a field null. unbind reverses everything, clearing the fields and detaching
 * the seven listeners, and may be called only once.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

/**
 * Binds HomeFragment's views and routes seven clickable views to its OnClick. Each clickable view
 * keeps its own field so unbind can detach that view's listener.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; its being non-null marks the bindings as still live.
   */
  private HomeFragment target;

  /**
   * Four of the seven clickable views have no field on the fragment, so these binding fields are
   * the only reference unbind can use to reach them.
   */
  private View view2131296626;

  private View view2131296633;

  private View view2131296634;

  private View view2131296632;

  private View view2131297175;

  private View view2131297176;

  private View view2131297170;

  /**
   * Meant for the UI thread; target is final so the anonymous listeners can call back into it.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local reused for each clickable view, so each lookup is copied into its own field before
    // the next one reassigns it.
    View view;
    target.normalTitle = Utils.findRequiredViewAsType(source, R.id.normal_home_top, "field 'normalTitle'", LinearLayout.class);
    target.lzTitle = Utils.findRequiredViewAsType(source, R.id.lz_home_top, "field 'lzTitle'", RelativeLayout.class);
    target.lzLeftLogo = Utils.findRequiredViewAsType(source, R.id.lz_title_left_logo, "field 'lzLeftLogo'", ImageView.class);
    // The description string only feeds the exception message when the id is missing; here it
    // names both the fragment field and the OnClick method this view serves.
    view = Utils.findRequiredView(source, R.id.title_top_logo_dingwei, "field 'homeLogD' and method 'OnClick'");
    // castView checks that the found view is an ImageView before storing it, failing with a
    // similar message if it is not.
    target.homeLogD = Utils.castView(view, R.id.title_top_logo_dingwei, "field 'homeLogD'", ImageView.class);
    view2131297170 = view;
    // The debouncing wrapper suppresses rapid repeated clicks before OnClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.homeLog = Utils.findRequiredViewAsType(source, R.id.title_top_logo, "field 'homeLog'", ImageView.class);
    target.lzhomeLog = Utils.findRequiredViewAsType(source, R.id.lz_title_top_logo, "field 'lzhomeLog'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", CustomFontTextView.class);
    target.home_tablay = Utils.findRequiredViewAsType(source, R.id.home_tablay, "field 'home_tablay'", SlidingTabLayout.class);
    target.home_content_vp = Utils.findRequiredViewAsType(source, R.id.home_content_vp, "field 'home_content_vp'", ViewPager.class);
    target.topLay = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'topLay'", ViewGroup.class);
    target.tabLay = Utils.findRequiredViewAsType(source, R.id.home_top_lay_tab, "field 'tabLay'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.home_add_iv, "field 'add_column' and method 'OnClick'");
    target.add_column = Utils.castView(view, R.id.home_add_iv, "field 'add_column'", ImageView.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven handlers call the same OnClick, which has to tell them apart by p0's id.
        target.OnClick(p0);
      }
    });
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.home_content_ll, "field 'content_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_no_data_ct, "field 'no_data' and method 'OnClick'");
    target.no_data = Utils.castView(view, R.id.home_no_data_ct, "field 'no_data'", CustomFontTextView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.weatherTemp = Utils.findRequiredViewAsType(source, R.id.weather_temp, "field 'weatherTemp'", CustomFontTextView.class);
    target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'weatherIcon'", ImageView.class);
    // This and the next three views are only clickable: nothing is assigned on the fragment, just
    // the listener and the binding's own field.
    view = Utils.findRequiredView(source, R.id.home_search_iv, "method 'OnClick'");
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_look_back_tv, "method 'OnClick'");
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lz_home_look_back_tv, "method 'OnClick'");
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lz_home_search_iv, "method 'OnClick'");
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears the view fields first, then removes the listeners; each listener captures target, so
   * leaving them set would keep the fragment reachable from its old views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind throw instead of touching the
    // views twice.
    this.target = null;

    target.normalTitle = null;
    target.lzTitle = null;
    target.lzLeftLogo = null;
    target.homeLogD = null;
    target.homeLog = null;
    target.lzhomeLog = null;
    target.titleTxt = null;
    target.home_tablay = null;
    target.home_content_vp = null;
    target.topLay = null;
    target.tabLay = null;
    target.add_column = null;
    target.content_ll = null;
    target.no_data = null;
    target.weatherTemp = null;
    target.weatherIcon = null;

    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
  }
}
