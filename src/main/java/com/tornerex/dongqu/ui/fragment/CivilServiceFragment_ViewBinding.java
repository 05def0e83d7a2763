/*
 * Looks up the fragment's refresh layout and recycler view by id in the inflated view; unbind
 * nulls them again, and a second unbind throws.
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

public class CivilServiceFragment_ViewBinding implements Unbinder {
  private CivilServiceFragment target;

  @UiThread
  public CivilServiceFragment_ViewBinding(CivilServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or of the wrong type, and the quoted
    // field name goes into that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CivilServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeat unbind reaches the check
    // above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
