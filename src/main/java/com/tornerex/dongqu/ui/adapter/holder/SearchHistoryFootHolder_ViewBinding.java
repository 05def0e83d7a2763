/*
 * Extends the parent binding. The superclass constructor binds search_history first, then this
 * class binds claean. unbind clears claean and then calls the parent's unbind, so both levels are
 * released in reverse order.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class SearchHistoryFootHolder_ViewBinding extends SearchHistoryHolder_ViewBinding {
    private SearchHistoryFootHolder target;

    @UiThread
    public SearchHistoryFootHolder_ViewBinding(SearchHistoryFootHolder target, View source) {
        super(target, source);

        this.target = target;

        target.claean = Utils.findRequiredViewAsType(source, R.id.item_search_history_clean, "field 'claean'", CustomFontTextView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryFootHolder target = this.target;
        // A second call throws here because the first call set target to null; the parent's unbind
        // has its own check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.claean = null;

        super.unbind();
    }
}
