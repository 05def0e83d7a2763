/*
 * Assigns OnlyTitleNoneMoreHolder's title view from source and clears it on unbind. A missing view
 * or one of the wrong type throws at construction, and a second unbind throws
 * IllegalStateException because target has already been nulled.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class OnlyTitleNoneMoreHolder_ViewBinding implements Unbinder {
  private OnlyTitleNoneMoreHolder target;

  @UiThread
  public OnlyTitleNoneMoreHolder_ViewBinding(OnlyTitleNoneMoreHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_only_title_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyTitleNoneMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
