/*
 * ButterKnife binder that finds the title text view for HomeExpressHolder and clears it on unbind.
 * A missing or wrongly typed view makes findRequiredViewAsType throw, and a second unbind throws
 * IllegalStateException.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class HomeExpressHolder_ViewBinding implements Unbinder {
    private HomeExpressHolder target;

    @UiThread
    public HomeExpressHolder_ViewBinding(HomeExpressHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.home_active_title, "field 'title'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeExpressHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
