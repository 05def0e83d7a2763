/*
 * Binds ServiceColumnFragment's recyclerView to the service_list view of the given layout, and
 * clears the field again on unbind.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.dongqu.R;

public class ServiceColumnFragment_ViewBinding implements Unbinder {
  private ServiceColumnFragment target;

  @UiThread
  public ServiceColumnFragment_ViewBinding(ServiceColumnFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout has no such view or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a second unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
  }
}
