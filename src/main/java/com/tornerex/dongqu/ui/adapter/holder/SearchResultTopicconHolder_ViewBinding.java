/*
 * Binds the holder's title field to its text view inside the given item view, and clears that
 * field again when the binding is released.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class SearchResultTopicconHolder_ViewBinding implements Unbinder {
  private SearchResultTopicconHolder target;

  @UiThread
  public SearchResultTopicconHolder_ViewBinding(SearchResultTopicconHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_search_result_top_content_title, "field 'title'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultTopicconHolder target = this.target;
    // Unbinding works only once: the first call nulls the stored target, so a second call throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
