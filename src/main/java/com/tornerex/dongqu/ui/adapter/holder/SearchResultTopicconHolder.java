/*
 * Shows one search result as a single title row and hands a tap anywhere on the row to the
 * adapter's internalClick listener, together with the row's adapter position.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.util.IListShowData;

/**
 * One search result shown by its title; a tap on the row is reported through internalClick.
 */
public class SearchResultTopicconHolder extends BaseSearchReultHolder<IListShowData> implements View.OnClickListener {
    @BindView(R.id.item_search_result_top_content_title)
    protected CustomFontTextView title;

    public SearchResultTopicconHolder(Context context, View itemView) {
        super(context, itemView);
        // The whole row is the click target, so onClick passes itemView as both the item and the
        // tapped view.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData data) {
        // A null title is replaced by an empty string before it is set.
        title.setText(data.getDataTitle() == null ? "" : data.getDataTitle());
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored; the position is passed on as getAdapterPosition
        // gives it, which may be RecyclerView.NO_POSITION (-1) while the row is being removed.
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
