/*
 * Binds the five view fields of a SearchMoreResultLiveHolder (img, mode, title, date and channel)
 * to their ids in the row layout. Each view is looked up as required and cast to its widget type,
 * and unbind clears all five. No click listeners are set here, because the holder registers its
 * own row listener. unbind may be called once; a second call throws.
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

public class SearchMoreResultLiveHolder_ViewBinding implements Unbinder {
    private SearchMoreResultLiveHolder target;

    @UiThread
    public SearchMoreResultLiveHolder_ViewBinding(SearchMoreResultLiveHolder target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.item_live_item_img, "field 'img'", CustomEXImageView.class);
        target.mode = Utils.findRequiredViewAsType(source, R.id.item_live_list_mode, "field 'mode'", CustomFontTextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_live_item_title, "field 'title'", CustomFontTextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.item_live_label_date, "field 'date'", CustomFontTextView.class);
        target.channel = Utils.findRequiredViewAsType(source, R.id.item_live_label_channel, "field 'channel'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMoreResultLiveHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind fails the null check instead
        // of clearing the fields again.
        this.target = null;

        target.img = null;
        target.mode = null;
        target.title = null;
        target.date = null;
        target.channel = null;
    }
}
