/*
 * Shows one search-history keyword in a list row. Taps on the whole row go to the callback set by
 * setInternalClick, with the item view, the clicked view and the adapter position. The constructor
 * attaches the row listener, and initInject binds the view fields.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.SearchKeyWords;

public class SearchHistoryHolder extends BaseRecylerHolder<SearchKeyWords> {
    @BindView(R.id.item_search_history)
    protected CustomFontTextView search_history;

    public SearchHistoryHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clidk(v);
            }
        });
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(SearchKeyWords data) {
        search_history.setText(data.getKeywords());
    }

    @Override
    public void setData(SearchKeyWords data, int position, boolean isFromTop) {
        super.setData(data, position, isFromTop);
    }

    /**
     * Returns this instead of the base type, so the call can be chained right after construction
     * while keeping the SearchHistoryHolder type.
     */
    @Override
    public SearchHistoryHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }
    /**
     * Does nothing while no callback is set. getAdapterPosition can be RecyclerView.NO_POSITION
     * (-1) if the row has left the adapter, and that value is passed on unchanged.
     */
    private void clidk(View v){
        if (internalClick!=null){
            internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
        }
    }
}
