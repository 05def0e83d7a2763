/*
 * Fills RadioLivingHolder's logo, title and on-air views from their ids under source, and releases
 * them in unbind. The holder's fields are set only between construction of this binding and
 * unbind.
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

public class RadioLivingHolder_ViewBinding implements Unbinder {
  private RadioLivingHolder target;

  @UiThread
  public RadioLivingHolder_ViewBinding(RadioLivingHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or when its view has another type than the field
    // needs.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_tv_living_title, "field 'title'", CustomFontTextView.class);
    target.onAir = Utils.findRequiredViewAsType(source, R.id.item_tv_living_on_air, "field 'onAir'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioLivingHolder target = this.target;
    // unbind works once; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.title = null;
    target.onAir = null;
  }
}
