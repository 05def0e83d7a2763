/*
 * Fills Hour24TitleHolder.title from the view with id item_only_title_title under source and nulls
 * it on unbind. Each binding unbinds once; a second call throws IllegalStateException.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class Hour24TitleHolder_ViewBinding implements Unbinder {
  private Hour24TitleHolder target;

  @UiThread
  public Hour24TitleHolder_ViewBinding(Hour24TitleHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a CustomFontTextView, makes this call throw while
    // binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_only_title_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Hour24TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
