/*
 * Connects H5NormalActivity's annotated fields and click handler to views found in the layout. The
 * constructor looks up webView_h5 and webView_video_full_contain as required views of the declared
 * types. It also attaches debounced listeners to the back and edit buttons, and both call
 * itemClick. unbind reverses this once: it nulls the activity fields, removes the listeners and
 * drops its own references, and a second call throws.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.dongqu.R;

public class H5NormalActivity_ViewBinding implements Unbinder {
    private H5NormalActivity target;

    private View viewTitleTopBack;
    private View viewTitleTopLayoutEdit;

    /**
     * Uses the window's decor view as the search root, so views anywhere in the activity's content
     * are found.
     */
    @UiThread public H5NormalActivity_ViewBinding(H5NormalActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public H5NormalActivity_ViewBinding(final H5NormalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout without these views fails at bind time.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView_h5, "field 'webView'", WebView.class);
        target.videoFullContainer = Utils.findRequiredViewAsType(source, R.id.webView_video_full_contain, "field 'videoFullContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.title_top_back, "method 'itemClick'");
        viewTitleTopBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_top_layout_edit, "method 'itemClick'");
        viewTitleTopLayoutEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        H5NormalActivity target = this.target;
        // target doubles as the bound flag. It is cleared first, so repeated unbind calls are
        // rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.videoFullContainer = null;

        viewTitleTopBack.setOnClickListener(null);
        viewTitleTopBack = null;
        viewTitleTopLayoutEdit.setOnClickListener(null);
        viewTitleTopLayoutEdit = null;
    }
}
