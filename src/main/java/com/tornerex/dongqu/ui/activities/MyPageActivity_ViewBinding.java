/*
 * Binds MyPageActivity's avatar, user name, title views and share view from a view tree, and wires
 * the title back button to the activity's OnClick. unbind nulls those fields and removes the back
 * listener; a second call throws.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class MyPageActivity_ViewBinding implements Unbinder {
  private MyPageActivity target;

  /**
   * The back button is not stored on the activity, so this reference is the only way for unbind to
   * remove its listener.
   */
  private View titleTopBackView;

  @UiThread
  public MyPageActivity_ViewBinding(MyPageActivity target) {
    // Searches from the window's decor view, so the whole window's ids are reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPageActivity_ViewBinding(final MyPageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing or of another type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.item_rebllion_avatar, "field 'avatar'", CustomEXImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_rebllion_username, "field 'userName'", CustomFontTextView.class);
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.title_top_layout_edit, "field 'share'", CustomFontTextView.class);
    // Only a click handler is bound for this id; no field on the activity receives the view.
    view = Utils.findRequiredView(source, R.id.title_top_back, "method 'OnClick'");
    titleTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageActivity target = this.target;
    // A repeated unbind is rejected here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.userName = null;
    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.share = null;

    // Detaching the listener releases the anonymous class that holds the activity.
    titleTopBackView.setOnClickListener(null);
    titleTopBackView = null;
  }
}
