/*
 * Binds MyMessageCenterActivity's refresh layout, list, edit button and three state panels from a
 * view tree. It also wires the edit button's clicks to the activity's click method. unbind nulls
 * those fields and removes the listener, and it throws if called twice.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class MyMessageCenterActivity_ViewBinding implements Unbinder {
  private MyMessageCenterActivity target;

  /**
   * Kept so unbind can clear the edit button's click listener after the target's field is nulled.
   */
  private View titleTopEditView;

  @UiThread
  public MyMessageCenterActivity_ViewBinding(MyMessageCenterActivity target) {
    // Searches from the window's decor view, so any id in the window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageCenterActivity_ViewBinding(final MyMessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_list_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'messageListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_top_edit, "field 'edit' and method 'click'");
    target.edit = Utils.castView(view, R.id.title_top_edit, "field 'edit'", CustomFontTextView.class);
    titleTopEditView = view;
    // The clicked view is passed on so click can check its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
    target.messageNull = Utils.findRequiredViewAsType(source, R.id.message_null, "field 'messageNull'", LinearLayout.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.message_not_network, "field 'noNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageCenterActivity target = this.target;
    // Clearing target marks the binding as released; a later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.messageListView = null;
    target.edit = null;
    target.messageLayout = null;
    target.messageNull = null;
    target.noNetwork = null;

    // Removes the listener that captures the activity.
    titleTopEditView.setOnClickListener(null);
    titleTopEditView = null;
  }
}
