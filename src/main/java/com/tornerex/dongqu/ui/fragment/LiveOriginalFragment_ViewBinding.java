/*
 * Binds LiveOriginalFragment's refreshLayout and recyclerView to the views with ids
 * fm_live_refresh and can_content_view in source, failing if either is missing or has another
 * type. unbind clears the target and both fields, and throws IllegalStateException if called a
 * second time.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.dongqu.R;

public class LiveOriginalFragment_ViewBinding implements Unbinder {
    private LiveOriginalFragment target;

    @UiThread
    public LiveOriginalFragment_ViewBinding(LiveOriginalFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_live_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveOriginalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both fields are set to null so the fragment drops its references to these views.
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
