/*
 * Fills TvChannelFragment's refresh layout and channel list from an inflated view by id, and nulls
 * them again on unbind.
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

public class TvChannelFragment_ViewBinding implements Unbinder {
  private TvChannelFragment target;

  @UiThread
  public TvChannelFragment_ViewBinding(TvChannelFragment target, View source) {
    this.target = target;

    // Each view is looked up by id and cast. A missing required view makes ButterKnife fail with a
    // message naming the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.tv_living_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.living_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'living_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvChannelFragment target = this.target;
    // Unbind works once. The target is nulled, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.living_list = null;
  }
}
