/*
 * Binds the clear button, recycler list, refresh layout and no-history panel of a
 * HistoriesActivity to its fields by view id, and clears them in unbind. Each lookup casts the
 * found view to the field's type; a binding may be unbound only once.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class HistoriesActivity_ViewBinding implements Unbinder {
  private HistoriesActivity target;

  @UiThread
  public HistoriesActivity_ViewBinding(HistoriesActivity target) {
    // The one-argument form searches the window's decor view, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoriesActivity_ViewBinding(HistoriesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mBtnClear = Utils.findRequiredViewAsType(source, R.id.title_top_edit, "field 'mBtnClear'", CustomFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.histories_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.no_history = Utils.findRequiredViewAsType(source, R.id.my_history_no, "field 'no_history'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoriesActivity target = this.target;
    // target is nulled just below, so repeating unbind throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClear = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_history = null;
  }
}
