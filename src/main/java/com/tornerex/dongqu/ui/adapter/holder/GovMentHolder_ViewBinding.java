/*
 * Binds GovMentHolder's more link, four slot layouts and four image-and-title pairs to views in
 * its item layout, and unbind releases the same thirteen fields. The constructor assigns each view
 * straight into the holder by id and expected class; unbind clears the target first, so a second
 * call throws IllegalStateException.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class GovMentHolder_ViewBinding implements Unbinder {
    private GovMentHolder target;

    @UiThread
    public GovMentHolder_ViewBinding(GovMentHolder target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or the view is not of the given class;
        // the quoted name is used in that error message.
        target.itemMore = Utils.findRequiredViewAsType(source, R.id.item_more, "field 'itemMore'", CustomFontTextView.class);

        // GovMentHolder's constructor registers click listeners on these layouts and on itemMore,
        // so they must be bound by the time it does so.
        target.li_1 = Utils.findRequiredViewAsType(source, R.id.li_1, "field 'li_1'", LinearLayout.class);
        target.li_2 = Utils.findRequiredViewAsType(source, R.id.li_2, "field 'li_2'", LinearLayout.class);
        target.li_3 = Utils.findRequiredViewAsType(source, R.id.li_3, "field 'li_3'", LinearLayout.class);
        target.li_4 = Utils.findRequiredViewAsType(source, R.id.li_4, "field 'li_4'", LinearLayout.class);

        // Images and titles pair up by number: slot n uses img_n and item_title_n.
        target.img_1 = Utils.findRequiredViewAsType(source,R.id.img_1,"field 'img_1'", ImageView.class);
        target.item_title_1 = Utils.findRequiredViewAsType(source,R.id.item_title_1,"field 'item_title_1'", CustomFontTextView.class);
        target.img_2 = Utils.findRequiredViewAsType(source,R.id.img_2,"field 'img_2'", ImageView.class);
        target.item_title_2 = Utils.findRequiredViewAsType(source,R.id.item_title_2,"field 'item_title_2'", CustomFontTextView.class);
        target.img_3 = Utils.findRequiredViewAsType(source,R.id.img_3,"field 'img_3'", ImageView.class);
        target.item_title_3 = Utils.findRequiredViewAsType(source,R.id.item_title_3,"field 'item_title_3'", CustomFontTextView.class);
        target.img_4 = Utils.findRequiredViewAsType(source,R.id.img_4,"field 'img_4'", ImageView.class);
        target.item_title_4 = Utils.findRequiredViewAsType(source,R.id.item_title_4,"field 'item_title_4'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable so the field can be cleared before the views
        // are released through the local copy.
        GovMentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemMore = null;
        target.li_1 = null;
        target.li_2 = null;
        target.li_3 = null;
        target.li_4 = null;

        target.img_1 = null;
        target.item_title_1 = null;
        target.img_2 = null;
        target.item_title_2 = null;
        target.img_3 = null;
        target.item_title_3 = null;
        target.img_4 = null;
        target.item_title_4 = null;
    }
}
