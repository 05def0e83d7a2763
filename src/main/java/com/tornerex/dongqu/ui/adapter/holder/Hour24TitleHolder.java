/*
 * Binds the title of an IListShowData into the row's CustomFontTextView, which ButterKnife fills
 * in initInject.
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
 * A date title of the 24-hour news (the first day's or a following day's layout).
 */
public class Hour24TitleHolder extends BaseAbsHolder<IListShowData> {

    @BindView(R.id.item_only_title_title)
    protected CustomFontTextView title;

    public Hour24TitleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData data) {
        // A null title becomes empty text, so a recycled row never keeps the previous date.
        title.setText(data.getDataTitle() == null ? "" : data.getDataTitle());
    }
}
