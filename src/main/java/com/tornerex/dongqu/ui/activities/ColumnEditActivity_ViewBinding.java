/*
 * Connects ColumnEditActivity to its layout. It finds the views by id and stores them in the
 * activity's fields. Clicks on to_edit and back_layout go to the activity's onClick through
 * DebouncingOnClickListener, which filters rapid repeat clicks. unbind reverses all of this and
 * may run only once.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class ColumnEditActivity_ViewBinding implements Unbinder {
  private ColumnEditActivity target;

  private View toEditClick;
  private View backLayoutClick;

  @UiThread
  public ColumnEditActivity_ViewBinding(ColumnEditActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnEditActivity_ViewBinding(final ColumnEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing; the view is kept so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.to_edit, "field 'toEdit' and method 'onClick'");
    target.toEdit = Utils.castView(view, R.id.to_edit, "field 'toEdit'", CustomFontTextView.class);
    toEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myColumn = Utils.findRequiredViewAsType(source, R.id.my_column, "field 'myColumn'", DragFlowLayout.class);
    target.otherColumn = Utils.findRequiredViewAsType(source, R.id.other_column, "field 'otherColumn'", DragFlowLayout.class);
    target.govColumn = Utils.findRequiredViewAsType(source, R.id.other_column_gov, "field 'govColumn'", DragFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutClick = view;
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
    ColumnEditActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toEdit = null;
    target.myColumn = null;
    target.otherColumn = null;
    target.govColumn = null;

    // Clearing the listeners drops the references the anonymous listeners hold to the activity.
    toEditClick.setOnClickListener(null);
    toEditClick = null;
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;
  }
}
