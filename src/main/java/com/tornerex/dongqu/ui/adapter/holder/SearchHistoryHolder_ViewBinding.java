/*
 * Binds search_history in a SearchHistoryHolder to the item_search_history view and clears it
 * again in unbind. SearchHistoryFootHolder_ViewBinding extends this class and calls this unbind
 * last, as @CallSuper requires.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class SearchHistoryHolder_ViewBinding implements Unbinder {
    private SearchHistoryHolder target;

    @UiThread
    public SearchHistoryHolder_ViewBinding(SearchHistoryHolder target, View source) {
        this.target = target;

        target.search_history = Utils.findRequiredViewAsType(source, R.id.item_search_history, "field 'search_history'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHistoryHolder target = this.target;
        // Throws on a repeated call, since the first call sets target to null before clearing the
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_history = null;
    }
}
