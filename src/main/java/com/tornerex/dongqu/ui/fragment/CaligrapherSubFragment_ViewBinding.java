/*
 * Binds the fragment's two annotated view fields by looking up their ids in the inflated layout,
 * and sets them back to null on unbind.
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

public class CaligrapherSubFragment_ViewBinding implements Unbinder {
  private CaligrapherSubFragment target;

  @UiThread
  public CaligrapherSubFragment_ViewBinding(CaligrapherSubFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // names the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.tv_living_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.calisub_list = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'calisub_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaligrapherSubFragment target = this.target;
    // target is nulled on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.calisub_list = null;
  }
}
