/*
 * Binds the four text and image views of AnchorFilesHolder by id from an item layout and clears
 * them again on unbind. No click listeners are installed here; row taps go to the holder's own
 * listener.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class AnchorFilesHolder_ViewBinding implements Unbinder {
    private AnchorFilesHolder target;

    @UiThread
    public AnchorFilesHolder_ViewBinding(AnchorFilesHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not the requested
        // type, so a wrong layout fails here rather than later.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_avatar, "field 'avatar'", CustomEXImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_name, "field 'name'", CustomFontTextView.class);
        target.columnName = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_column, "field 'columnName'", CustomFontTextView.class);
        target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_file_intro, "field 'intro'", CustomFontTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AnchorFilesHolder target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.columnName = null;
        target.intro = null;
    }
}
