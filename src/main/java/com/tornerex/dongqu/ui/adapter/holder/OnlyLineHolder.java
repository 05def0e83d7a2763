/*
 * Row holder whose look comes entirely from its layout: it binds ButterKnife to the row view and
 * ignores the data passed to setData.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.tornerex.dongqu.ui.util.IListShowData;

public class OnlyLineHolder extends BaseAbsHolder<IListShowData> {
    public OnlyLineHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(IListShowData iListShowData) {

    }
}
