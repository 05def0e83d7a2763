/*
 * Binds an IntegralStoreActivity's avatar, name, points and record views to its fields, and routes
 * clicks on the record view and the earn-points view to the activity's btnClick. References to the
 * two clickable views are kept so that unbind can remove their listeners along with clearing the
 * fields. A second unbind throws.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.dongqu.R;

public class IntegralStoreActivity_ViewBinding implements Unbinder {
  private IntegralStoreActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View titleTopEditView;
  private View storeToEarnPointsView;

  @UiThread
  public IntegralStoreActivity_ViewBinding(IntegralStoreActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralStoreActivity_ViewBinding(final IntegralStoreActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.store_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.store_user_name, "field 'tvUserName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.store_user_integral, "field 'tvIntegral'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast. The quoted
    // text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'tvRecord' and method 'btnClick'");
    target.tvRecord = Utils.castView(view, R.id.title_top_edit, "field 'tvRecord'", TextView.class);
    titleTopEditView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not open the record screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    // This view only gets a click listener; no field holds it.
    view = Utils.findRequiredView(source, R.id.store_to_earn_points, "method 'btnClick'");
    storeToEarnPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvIntegral = null;
    target.tvRecord = null;

    // Detaching the listeners stops the views from keeping a reference to the unbound activity.
    titleTopEditView.setOnClickListener(null);
    titleTopEditView = null;
    storeToEarnPointsView.setOnClickListener(null);
    storeToEarnPointsView = null;
  }
}
