/*
 * Shows one search result row as a single title line and passes taps on the whole row to the item
 * click callback from the base holder, along with the row's current adapter position.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.util.IListShowData;

public class SearchResultTopictiHolder extends BaseSearchReultHolder implements View.OnClickListener {
    @BindView(R.id.item_search_result_topic_title_title)
    protected CustomFontTextView title;

    public SearchResultTopictiHolder(Context context, View itemView) {
        super(context, itemView);
        // The holder itself is the row's click listener, so onClick below handles taps anywhere on
        // the row.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData dBean) {
        title.setText(dBean.getDataTitle());
    }

    @Override
    public void onClick(View v) {
        if (null != internalClick) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
