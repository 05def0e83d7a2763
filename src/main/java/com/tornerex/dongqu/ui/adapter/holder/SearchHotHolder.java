/*
 * Displays one hot search keyword. Taps on the row go to the internal-click callback with the item
 * view, the clicked view and the adapter position. The holder itself is registered as the row's
 * click listener in the constructor.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.SearchKeyWords;

public class SearchHotHolder extends BaseRecylerHolder<SearchKeyWords> implements View.OnClickListener {

    @BindView(R.id.search_item_order_name)
    protected CustomFontTextView hotWords;

    public SearchHotHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(SearchKeyWords data) {
        // A null or empty keyword is shown as empty text, so a recycled row does not keep the
        // previous row's keyword.
        hotWords.setText(TextUtils.isEmpty(data.getKeywords())?"":data.getKeywords());
    }

    @Override
    public void onClick(View v) {
        // Does nothing until a callback has been set through the base class.
        if (internalClick!=null)
            internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
    }
}
