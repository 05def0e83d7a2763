/*
 * Binds GovPolicyTitleHolder's single title view by id and class and clears it in unbind, which
 * throws IllegalStateException if called a second time.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class GovPolicyTitleHolder_ViewBinding implements Unbinder {
    private GovPolicyTitleHolder target;

    @UiThread
    public GovPolicyTitleHolder_ViewBinding(GovPolicyTitleHolder target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a CustomFontTextView.
        target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovPolicyTitleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_title = null;
    }
}
