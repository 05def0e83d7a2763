/*
 * Binds TvActivity's title logo layout, title text and back button by ID for ButterKnife.bind, and
 * clears them in unbind. Each lookup throws if the view is missing or of another class.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class TvActivity_ViewBinding implements Unbinder {
  private TvActivity target;

  @UiThread
  public TvActivity_ViewBinding(TvActivity target) {
    // Falls back to the window's decor view, which works only after setContentView; TvActivity
    // calls bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvActivity_ViewBinding(TvActivity target, View source) {
    this.target = target;

    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.title_top_back = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'title_top_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvActivity target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.title_top_back = null;
  }
}
