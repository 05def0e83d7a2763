/*
 * Connects and releases CommonFuwuFragment's five bound view fields. The constructor looks up each
 * view by id in the given root and casts it to the field's type, failing if a view is missing.
 * unbind nulls the same fields so the fragment no longer holds the views.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.widget.MyNestedScrollView;
import com.tornerex.dongqu.ui.widget.PullToRefreshView;

public class CommonFuwuFragment_ViewBinding implements Unbinder {
  private CommonFuwuFragment target;

  @UiThread
  public CommonFuwuFragment_ViewBinding(CommonFuwuFragment target, View source) {
    this.target = target;

    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.main_pull_refresh_view, "field 'mPullToRefreshView'", PullToRefreshView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.can_content_view1, "field 'mRecyclerView1'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", MyNestedScrollView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFuwuFragment target = this.target;
    // A second unbind is refused with an exception, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshView = null;
    target.mRecyclerView1 = null;
    target.scroll = null;
    target.iv_1 = null;
    target.iv_2 = null;
  }
}
