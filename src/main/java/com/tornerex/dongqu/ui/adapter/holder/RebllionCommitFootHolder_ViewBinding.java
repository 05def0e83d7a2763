/*
 * Binds RebllionCommitFootHolder's picture, delete icon and duration text by id under source.
 * unbind nulls all three and leaves the binding unusable.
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

public class RebllionCommitFootHolder_ViewBinding implements Unbinder {
  private RebllionCommitFootHolder target;

  @UiThread
  public RebllionCommitFootHolder_ViewBinding(RebllionCommitFootHolder target, View source) {
    this.target = target;

    // item_pic_pic is the same id that PicHolder binds, here typed as a plain ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_pic_pic, "field 'img'", ImageView.class);
    target.del_iv = Utils.findRequiredViewAsType(source, R.id.item_pic_del_iv, "field 'del_iv'", ImageView.class);
    // Each required lookup throws when its view is absent or of the wrong type.
    target.duration_cv = Utils.findRequiredViewAsType(source, R.id.item_pic_duration_cv, "field 'duration_cv'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebllionCommitFootHolder target = this.target;
    // Calling unbind again after the fields are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.del_iv = null;
    target.duration_cv = null;
  }
}
