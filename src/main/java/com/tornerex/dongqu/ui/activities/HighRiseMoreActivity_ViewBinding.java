/*
 * Binds four views of a HighRiseMoreActivity (the title edit text, the recycler list, the refresh
 * layout and the no-data panel) to its fields, and clears those fields again in unbind. Each view
 * is looked up by id in a source view and cast to the field's type; unbind may run only once per
 * binding.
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

public class HighRiseMoreActivity_ViewBinding implements Unbinder {
  private HighRiseMoreActivity target;

  @UiThread
  public HighRiseMoreActivity_ViewBinding(HighRiseMoreActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighRiseMoreActivity_ViewBinding(HighRiseMoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.edit = Utils.findRequiredViewAsType(source, R.id.title_top_edit, "field 'edit'", CustomFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.high_rise_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.hr_news_no, "field 'no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighRiseMoreActivity target = this.target;
    // target is set to null just below, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_data = null;
  }
}
