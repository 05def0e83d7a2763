/*
 * Recycler holder for Branch items that keeps an item-internal click callback, which is set
 * through a chaining setter.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.beans.Branch;

public class BaseBranchHolder extends BaseRecylerHolder<Branch> {
    public BaseBranchHolder(Context context, View view) {
        super(context, view);
    }

    /**
     * Returns this so the callback can be set in the same expression that creates the holder.
     */
    public BaseBranchHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick){
        this.onItemInternalClick = onItemInternalClick;
        return  this;
    }
    private OnItemInternalClick onItemInternalClick;

    @Override
    public void setData(Branch branch) {

    }
}
