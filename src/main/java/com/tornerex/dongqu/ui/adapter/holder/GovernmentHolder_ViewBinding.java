/*
 * Sets GovernmentHolder's two view fields from the row layout by id and nulls them on unbind. Each
 * lookup fails with the field's name if the view is missing or of the wrong class.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class GovernmentHolder_ViewBinding implements Unbinder {
  private GovernmentHolder target;

  @UiThread
  public GovernmentHolder_ViewBinding(GovernmentHolder target, View source) {
    // Kept so unbind can reach the holder; it becomes null after unbind, so a second unbind
    // throws.
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.circle_title, "field 'title'", CustomFontTextView.class);
    target.circleImg = Utils.findRequiredViewAsType(source, R.id.circle_img, "field 'circleImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovernmentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.circleImg = null;
  }
}
