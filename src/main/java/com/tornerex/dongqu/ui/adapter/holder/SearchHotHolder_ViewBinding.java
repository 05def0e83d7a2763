/*
 * Binds hotWords in a SearchHotHolder to the search_item_order_name view. Binding fails if the
 * layout lacks that view or it is not a CustomFontTextView. unbind clears the field and may run
 * only once.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class SearchHotHolder_ViewBinding implements Unbinder {
    private SearchHotHolder target;

    @UiThread
    public SearchHotHolder_ViewBinding(SearchHotHolder target, View source) {
        this.target = target;

        target.hotWords = Utils.findRequiredViewAsType(source, R.id.search_item_order_name, "field 'hotWords'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHotHolder target = this.target;
        // A null target marks bindings already cleared, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotWords = null;
    }
}
