/*
 * Finds the three title bar views of LiveOriginalActivity by id and assigns them to its fields;
 * unbind clears them and allows only one call.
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

public class LiveOriginalActivity_ViewBinding implements Unbinder {
  private LiveOriginalActivity target;

  @UiThread
  public LiveOriginalActivity_ViewBinding(LiveOriginalActivity target) {
    // Searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveOriginalActivity_ViewBinding(LiveOriginalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.title_top_back = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'title_top_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOriginalActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.title_top_back = null;
  }
}
