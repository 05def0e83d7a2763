/*
 * Binds the avatar image and the name text of AuthorHolder by id with ButterKnife, and nulls both
 * on unbind.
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

public class AuthorHolder_ViewBinding implements Unbinder {
  private AuthorHolder target;

  /**
   * A missing id or a wrong view type makes the lookup throw.
   */
  @UiThread
  public AuthorHolder_ViewBinding(AuthorHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_anchor_avatar, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvName'", CustomFontTextView.class);
  }

  /**
   * A second call throws, because the first one sets target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuthorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
  }
}
