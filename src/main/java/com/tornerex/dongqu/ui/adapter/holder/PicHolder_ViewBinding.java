/*
 * Writes PicHolder's img field from the item_pic_pic view under source at construction, and nulls
 * it on unbind.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.dongqu.R;

public class PicHolder_ViewBinding implements Unbinder {
  private PicHolder target;

  @UiThread
  public PicHolder_ViewBinding(PicHolder target, View source) {
    this.target = target;

    // Throws when item_pic_pic is absent or is not a CustomEXImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_pic_pic, "field 'img'", CustomEXImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind hits the already-cleared check.
    this.target = null;

    target.img = null;
  }
}
