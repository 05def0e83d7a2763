/*
 * Links BobaoHolder's three TextView fields to the views with matching ids in the source view, and
 * sets them back to null on unbind.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.dongqu.R;

public class BobaoHolder_ViewBinding implements Unbinder {
  private BobaoHolder target;

  @UiThread
  public BobaoHolder_ViewBinding(BobaoHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView, and names the field in the
    // message.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BobaoHolder target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
  }
}
