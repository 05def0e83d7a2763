/*
 * Connects InvitationCodeActivity to its layout. The constructor looks up the code field and the
 * submit button in a view tree, which by default is the activity's decor view. It stores the
 * button so unbind can detach it. Clicks reach submitClick through a debouncing listener that
 * drops rapid repeat taps. unbind clears the field, the listener and the stored button.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.tornerex.dongqu.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  private View view2131296680;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has the wrong type.
    target.invitation_code = Utils.findRequiredViewAsType(source, R.id.invitation_code_number, "field 'invitation_code'", CustomFontEditText.class);
    view = Utils.findRequiredView(source, R.id.invitation_code_submit, "method 'submitClick'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitation_code = null;

    // The listener is removed before the reference is dropped, so the button no longer holds a
    // reference back to the activity.
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
  }
}
