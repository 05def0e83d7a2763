/*
 * Binds four views from the complaint layout into AddComplainActivity's fields: the content edit
 * box, the picture list, the picture prompt text and the tag flow layout. No click handlers are
 * attached here, so unbind only has to null those four fields.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddComplainActivity_ViewBinding implements Unbinder {
    private AddComplainActivity target;

    @UiThread
    public AddComplainActivity_ViewBinding(AddComplainActivity target) {
        // Uses the window's decor view as the search root for the lookups below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddComplainActivity_ViewBinding(AddComplainActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the stated class, so a
        // layout change that drops one of these ids fails at bind time.
        target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_content, "field 'mContentTextView'", CustomFontEditText.class);
        target.mPicRecyclerView = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_pic_list, "field 'mPicRecyclerView'", RecyclerView.class);
        target.mPicPromptTextView = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_prompt, "field 'mPicPromptTextView'", CustomFontTextView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddComplainActivity target = this.target;
        // Guards against a second unbind, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentTextView = null;
        target.mPicRecyclerView = null;
        target.mPicPromptTextView = null;
        target.mFlowLayout = null;
    }
}
