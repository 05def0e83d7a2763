/*
 * Looks up OnlyTitleHolder's title and tv_more views by id under the given root and writes them
 * into the holder. unbind clears them, and it can run only once.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class OnlyTitleHolder_ViewBinding implements Unbinder {
  private OnlyTitleHolder target;

  @UiThread
  public OnlyTitleHolder_ViewBinding(OnlyTitleHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or its view has another type. The quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_only_title_title, "field 'title'", CustomFontTextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyTitleHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_more = null;
  }
}
