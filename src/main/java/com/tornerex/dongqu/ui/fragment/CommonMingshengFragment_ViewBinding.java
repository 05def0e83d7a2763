/*
 * Binds CommonMingshengFragment's refresh layout and list from its inflated view to its fields,
 * and sets both back to null on unbind.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.dongqu.R;

public class CommonMingshengFragment_ViewBinding implements Unbinder {
  private CommonMingshengFragment target;

  @UiThread
  public CommonMingshengFragment_ViewBinding(CommonMingshengFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_frg_refreshlayout, "field 'mRefreshLayout'", CanRefreshLayout.class);
    // Both ids must be in the inflated layout with these classes, or binding fails here rather
    // than later on use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMingshengFragment target = this.target;
    // Each binder can be cleared only once: target is null after the first unbind, so a second one
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
