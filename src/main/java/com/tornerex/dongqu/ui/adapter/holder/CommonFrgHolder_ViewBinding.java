/*
 * Finds the title, picture, time and read-count views of a CommonFrgHolder row by id and assigns
 * them to its fields; unbind sets them back to null.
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

public class CommonFrgHolder_ViewBinding implements Unbinder {
  private CommonFrgHolder target;

  @UiThread
  public CommonFrgHolder_ViewBinding(CommonFrgHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // field name appears in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_common_frg_title, "field 'title'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_common_frg_img, "field 'img'", CustomEXImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_common_frg_time, "field 'time'", CustomFontTextView.class);
    target.readCount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'readCount'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFrgHolder target = this.target;
    // Unbinding twice throws. target is nulled before the fields, so the holder is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
    target.time = null;
    target.readCount = null;
  }
}
