/*
 * Assigns MingshengActivity's four title-bar fields from the views under a root and clears them on
 * unbind. No click listeners are bound here, because the activity sets the back arrow's listener
 * itself. Each lookup is required, so a layout missing an id fails at bind time with the quoted
 * field name.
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

public class MingshengActivity_ViewBinding implements Unbinder {
  private MingshengActivity target;

  @UiThread
  public MingshengActivity_ViewBinding(MingshengActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MingshengActivity_ViewBinding(MingshengActivity target, View source) {
    this.target = target;

    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.title_top_back = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'title_top_back'", ImageView.class);
    // line is declared as a plain View, so no type cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MingshengActivity target = this.target;
    // A repeated unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.title_top_back = null;
    target.line = null;
  }
}
