/*
 * Finds the anchor, radio and goods entrance views by id for the holder, and sets them to null on
 * unbind.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.dongqu.R;

public class HomeAnchorEntranceHolder_ViewBinding implements Unbinder {
  private HomeAnchorEntranceHolder target;

  @UiThread
  public HomeAnchorEntranceHolder_ViewBinding(HomeAnchorEntranceHolder target, View source) {
    this.target = target;

    // Plain Views are enough here, so the only check is that the id is present; findRequiredView
    // throws when it is not.
    target.anchor = Utils.findRequiredView(source, R.id.home_entrance_anchor, "field 'anchor'");
    target.radio = Utils.findRequiredView(source, R.id.home_entrance_radio, "field 'radio'");
    target.goods = Utils.findRequiredView(source, R.id.home_entrance_goods, "field 'goods'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAnchorEntranceHolder target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchor = null;
    target.radio = null;
    target.goods = null;
  }
}
