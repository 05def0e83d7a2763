/*
 * Links BumenFrgHolder's image and name fields to views found by id in the source view, and clears
 * them on unbind.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class BumenFrgHolder_ViewBinding implements Unbinder {
  private BumenFrgHolder target;

  @UiThread
  public BumenFrgHolder_ViewBinding(BumenFrgHolder target, View source) {
    this.target = target;

    // Lookups throw if an id is absent or has the wrong view type, so the layout must contain both
    // views.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", CustomEXImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BumenFrgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.iv_pic = null;
    target.tv_name = null;
  }
}
