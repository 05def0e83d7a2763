/*
 * Binds and later releases the single layout field of GovLivelihoodHolder; the constructor looks
 * the layout up by id and class, and unbind clears it, throwing if called twice.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerex.dongqu.R;

public class GovLivelihoodHolder_ViewBinding implements Unbinder {
    private GovLivelihoodHolder target;

    @UiThread
    public GovLivelihoodHolder_ViewBinding(GovLivelihoodHolder target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a RelativeLayout.
        target.live_li_layout = Utils.findRequiredViewAsType(source, R.id.live_li_layout, "field 'live_li_layout'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovLivelihoodHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.live_li_layout = null;
    }
}
