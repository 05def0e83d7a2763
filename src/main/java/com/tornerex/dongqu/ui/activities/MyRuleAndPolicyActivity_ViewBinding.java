/*
 * Connects the two rows of MyRuleAndPolicyActivity, the user agreement and the privacy policy, to
 * that activity's OnClick method, and unbind removes those listeners again. Both views must be
 * present under the source view, or findRequiredView fails. The debouncing listener drops a tap
 * that arrives right after another one. unbind may run only once.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.dongqu.R;

public class MyRuleAndPolicyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks that the bindings are already gone.
     */
    private MyRuleAndPolicyActivity target;
    /**
     * Kept only so that unbind can remove the listener from the user agreement row.
     */
    private View view2131297790;
    /**
     * Kept only so that unbind can remove the listener from the privacy policy row.
     */
    private View view2131297791;

    @UiThread
    public MyRuleAndPolicyActivity_ViewBinding(MyRuleAndPolicyActivity target) {
        // With only the activity given, the window's decor view is the root searched for both
        // rows.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyRuleAndPolicyActivity_ViewBinding(final MyRuleAndPolicyActivity target, View source) {
        this.target = target;

        View view;
        // The last argument names the target method, for the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.mine_user_agreement, "method 'OnClick'");
        view2131297790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_privacy_policy, "method 'OnClick'");
        view2131297791 = view;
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
        MyRuleAndPolicyActivity target = this.target;
        // A second call throws, because the first call sets the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131297790.setOnClickListener(null);
        view2131297790 = null;
        view2131297791.setOnClickListener(null);
        view2131297791 = null;
    }
}
