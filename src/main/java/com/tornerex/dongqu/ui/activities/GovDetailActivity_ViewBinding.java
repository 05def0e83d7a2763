/*
 * Binds GovDetailActivity's view fields by id from a root view, and routes clicks on the status,
 * back and share views to its onClick through DebouncingOnClickListener. The one-argument
 * constructor binds from the window's decor view. unbind nulls the fields and removes the three
 * click listeners; calling it a second time throws.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.dongqu.R;

public class GovDetailActivity_ViewBinding implements Unbinder {
  private GovDetailActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  private View view7f0902dd;

  private View view7f09053a;

  private View view7f0904c9;

  @UiThread
  public GovDetailActivity_ViewBinding(GovDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GovDetailActivity_ViewBinding(final GovDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has the wrong
    // type, and the description string names the field in that error.
    target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_icon, "field 'icon'", CustomEXImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_name, "field 'name'", CustomFontTextView.class);
    // The status view is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.item_city_state_channel_status, "field 'status' and method 'onClick'");
    target.status = Utils.castView(view, R.id.item_city_state_channel_status, "field 'status'", CustomFontTextView.class);
    view7f0904c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.gov_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.gov_list = Utils.findRequiredViewAsType(source, R.id.gov_list, "field 'gov_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_top_back, "method 'onClick'");
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_top_share, "method 'onClick'");
    view7f09053a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GovDetailActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail = null;
    target.icon = null;
    target.name = null;
    target.status = null;
    target.title_top_title = null;
    target.refreshLayout = null;
    target.gov_list = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity.
    view7f0904c9.setOnClickListener(null);
    view7f0904c9 = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f09053a.setOnClickListener(null);
    view7f09053a = null;
  }
}
