/*
 * A footer row of the search-history list that reuses SearchHistoryHolder's row click forwarding
 * and keyword display, and also binds the claean text view.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.SearchKeyWords;

public class SearchHistoryFootHolder extends SearchHistoryHolder {
    @BindView(R.id.item_search_history_clean)
    protected CustomFontTextView claean;
    public SearchHistoryFootHolder(Context context, View itemView) {
        super(context, itemView);
    }
    @Override
    public void setData(SearchKeyWords data) {
        search_history.setText(data.getKeywords());
    }
}
