/*
 * Recycler holder for IListShowData items that keeps an item-internal click callback, which is set
 * through a setter that returns the holder.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.ui.util.IListShowData;

public class BaseRebllionHolder extends BaseRecylerHolder<IListShowData> {
    public BaseRebllionHolder(Context context, View view) {
        super(context, view);
    }

    /**
     * Returns this so creation and callback setup can be chained in one expression.
     */
    public BaseRebllionHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick){
        this.onItemInternalClick = onItemInternalClick;
        return  this;
    }
    private OnItemInternalClick onItemInternalClick;

    @Override
    public void setData(IListShowData iListShowData) {

    }
}
