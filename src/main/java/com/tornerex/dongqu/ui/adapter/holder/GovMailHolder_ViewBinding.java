/*
 * Binds GovMailHolder's two image views and upper layout by id and class, assigning them directly
 * into the holder, and unbind nulls them again. Calling unbind twice throws IllegalStateException
 * because the first call clears the target.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.dongqu.R;

public class GovMailHolder_ViewBinding implements Unbinder {
    private GovMailHolder target;

    @UiThread
    public GovMailHolder_ViewBinding(GovMailHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different class.
        target.iv_shuji = Utils.findRequiredViewAsType(source, R.id.iv_shuji, "field 'iv_shuji'", ImageView.class);
        target.iv_shizhang = Utils.findRequiredViewAsType(source, R.id.iv_shizhang, "field 'iv_shizhang'", ImageView.class);
        target.re_above = Utils.findRequiredViewAsType(source, R.id.re_above, "field 're_above'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovMailHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_shuji = null;
        target.iv_shizhang = null;
        target.re_above = null;
    }
}
