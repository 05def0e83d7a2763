/*
 * Binds the img, title, time and type fields of a SearchMoreResultTopicHolder to their views in
 * the topic row layout, and clears them in unbind. Each lookup is required, so a missing id or a
 * view of another class makes construction fail with a message naming the field. Afterwards target
 * is null and a repeat unbind throws.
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

public class SearchMoreResultTopicHolder_ViewBinding implements Unbinder {
    private SearchMoreResultTopicHolder target;

    @UiThread
    public SearchMoreResultTopicHolder_ViewBinding(SearchMoreResultTopicHolder target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_img, "field 'img'", CustomEXImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_title, "field 'title'", CustomFontTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_time, "field 'time'", CustomFontTextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.item_top_detail_sub_type, "field 'type'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMoreResultTopicHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first is what makes the check above reject a repeated unbind.
        this.target = null;

        target.img = null;
        target.title = null;
        target.time = null;
        target.type = null;
    }
}
