/*
 * Assigns the four views of a chat row to the holder's fields by id, and sets them back to null on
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

public class ChatHolder_ViewBinding implements Unbinder {
  private ChatHolder target;

  @UiThread
  public ChatHolder_ViewBinding(ChatHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_chat_icon, "field 'icon'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_chat_time, "field 'time'", CustomFontTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_chat_name, "field 'name'", CustomFontTextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.item_chat_msg, "field 'msg'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHolder target = this.target;
    // A second unbind throws instead of passing silently. target is cleared first, so the holder's
    // fields are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.time = null;
    target.name = null;
    target.msg = null;
  }
}
