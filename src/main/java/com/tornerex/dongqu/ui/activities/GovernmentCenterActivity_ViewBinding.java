/*
 * Binds GovernmentCenterActivity's refresh layout and RecyclerView by id from a root view, or from
 * the window's decor view when no root view is given; unbind nulls both fields.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.dongqu.R;

public class GovernmentCenterActivity_ViewBinding implements Unbinder {
  private GovernmentCenterActivity target;

  @UiThread
  public GovernmentCenterActivity_ViewBinding(GovernmentCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GovernmentCenterActivity_ViewBinding(GovernmentCenterActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_frg_refreshlayout, "field 'mRefreshLayout'", CanRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovernmentCenterActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
