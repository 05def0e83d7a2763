/*
 * Looks up the CustomEXImageView with id home_anchor_pic_img under source for HomePicHolder.img
 * and nulls it on unbind. A second unbind throws IllegalStateException.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.tornerex.dongqu.R;

public class HomePicHolder_ViewBinding implements Unbinder {
  private HomePicHolder target;

  @UiThread
  public HomePicHolder_ViewBinding(HomePicHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.home_anchor_pic_img, "field 'img'", CustomEXImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
