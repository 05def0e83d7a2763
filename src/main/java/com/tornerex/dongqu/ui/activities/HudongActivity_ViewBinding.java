/*
 * Binds the title logo layout, title text and back button of a HudongActivity to its fields by
 * view id, and sets them back to null in unbind.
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

public class HudongActivity_ViewBinding implements Unbinder {
  private HudongActivity target;

  @UiThread
  public HudongActivity_ViewBinding(HudongActivity target) {
    // The one-argument form looks up views in the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HudongActivity_ViewBinding(HudongActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout; the quoted text names the
    // field in the error.
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.title_top_back = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'title_top_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HudongActivity target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.title_top_back = null;
  }
}
