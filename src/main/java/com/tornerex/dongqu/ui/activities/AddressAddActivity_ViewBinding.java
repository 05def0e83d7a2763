/*
 * Binds AddressAddActivity's three edit fields and routes clicks on the add button to OnAddClick
 * through a debouncing listener. unbind clears the fields and the button listener, and it throws
 * if called a second time.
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

public class AddressAddActivity_ViewBinding implements Unbinder {
    private AddressAddActivity target;
    private View view2131296403;

    @UiThread
    public AddressAddActivity_ViewBinding(AddressAddActivity target) {
        // The decor view of the activity's window serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has another
        // class.
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_address_add_user, "field 'edtUsername'", CustomFontEditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_address_add_phone, "field 'edtPhone'", CustomFontEditText.class);
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address_add_info, "field 'edtAddress'", CustomFontEditText.class);
        view = Utils.findRequiredView(source, R.id.bt_addr_add, "method 'OnAddClick'");
        view2131296403 = view;
        // The debouncing listener ignores taps that arrive before its re-enable step, posted to
        // the main thread, has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnAddClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtUsername = null;
        target.edtPhone = null;
        target.edtAddress = null;

        // Removing the listener drops its reference to the activity along with the cleared fields.
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
    }
}
