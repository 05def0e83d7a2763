/*
 * Binds TYFOH5Activity's web view and title edit text, and routes clicks on the title back button
 * to its itemClick. The back view is kept in titleBackView so that unbind can remove its listener,
 * which holds a reference to the activity.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class TYFOH5Activity_ViewBinding implements Unbinder {
  private TYFOH5Activity target;

  private View titleBackView;

  @UiThread
  public TYFOH5Activity_ViewBinding(TYFOH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYFOH5Activity_ViewBinding(final TYFOH5Activity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_h5, "field 'webView'", WebView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.title_top_layout_edit, "field 'edit'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.title_top_back, "method 'itemClick'");
    titleBackView = view;
    // Butterknife's debouncing listener drops further clicks that arrive before the current one is
    // handled, so a quick double tap calls itemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TYFOH5Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.edit = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
