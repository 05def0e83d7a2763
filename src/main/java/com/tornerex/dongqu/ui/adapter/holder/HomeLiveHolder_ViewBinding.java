/*
 * Fills HomeLiveHolder's title, "more" label and RecyclerView from the views with matching ids
 * under source, and nulls them on unbind. Each binding can be unbound once; a repeat throws
 * IllegalStateException.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class HomeLiveHolder_ViewBinding implements Unbinder {
  private HomeLiveHolder target;

  @UiThread
  public HomeLiveHolder_ViewBinding(HomeLiveHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_only_title_title, "field 'title'", CustomFontTextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'more'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveHolder target = this.target;
    // The target check comes before any field is cleared, so a double unbind stops here and the
    // holder is left untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more = null;
    target.recyclerView = null;
  }
}
