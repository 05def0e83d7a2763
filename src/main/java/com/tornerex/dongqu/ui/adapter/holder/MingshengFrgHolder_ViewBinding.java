/*
 * Finds the title, source, image and click-count views of a MingshengFrgHolder row by id and
 * stores them on the holder. unbind clears them again.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.widget.RoundCornerImageView;

public class MingshengFrgHolder_ViewBinding implements Unbinder {
  private MingshengFrgHolder target;

  @UiThread
  public MingshengFrgHolder_ViewBinding(MingshengFrgHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_common_frg_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_common_frg_time, "field 'time'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_common_frg_img, "field 'img'", RoundCornerImageView.class);
    target.clickcount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'clickcount'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MingshengFrgHolder target = this.target;
    // A second unbind throws, because target was set to null on the first call. The four holder
    // fields are then released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.img = null;
    target.clickcount = null;
  }
}
