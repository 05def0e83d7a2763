/*
 * Connects AboutActivity to its layout. The constructor looks up the version text view and the two
 * link views, assigns the first to the activity's field and routes clicks on the other two to the
 * activity's OnClick. unbind reverses this by clearing the field and both listeners, and it may
 * run only once.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;
    private View view2131297784;
    private View view2131297788;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Without an explicit root, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its view is absent, and the quoted text names the field
        // or method in the error.
        target.current_version = Utils.findRequiredViewAsType(source, R.id.about_current_version, "field 'current_version'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.user_agreement, "method 'OnClick'");
        view2131297784 = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the
        // main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_privacy, "method 'OnClick'");
        view2131297788 = view;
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
        AboutActivity target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.current_version = null;

        view2131297784.setOnClickListener(null);
        view2131297784 = null;
        view2131297788.setOnClickListener(null);
        view2131297788 = null;
    }
}
