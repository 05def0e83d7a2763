/*
 * Copies four title-bar views of a ShortMoreActivity into its fields by id, throwing if any is
 * missing or of the wrong type, and unbind nulls them again. No listeners are attached here, so
 * the activity sets the back button's click handler itself.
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

public class ShortMoreActivity_ViewBinding implements Unbinder {
  private ShortMoreActivity target;

  @UiThread
  public ShortMoreActivity_ViewBinding(ShortMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortMoreActivity_ViewBinding(ShortMoreActivity target, View source) {
    this.target = target;

    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.title_top_back = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'title_top_back'", ImageView.class);
    // line is bound as plain View, so no type check is applied to it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortMoreActivity target = this.target;
    // A second unbind throws because the first call cleared target; the activity's fields stay
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.title_top_back = null;
    target.line = null;
  }
}
