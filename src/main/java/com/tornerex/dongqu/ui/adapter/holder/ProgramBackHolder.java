/*
 * Generic holder for any IListShowData type that binds nothing: setData ignores its item, so the
 * row shows only what its layout defines.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.dongqu.ui.util.IListShowData;

public class ProgramBackHolder<T extends IListShowData> extends BaseRecylerHolder<T> {

    public ProgramBackHolder(Context context, View itemView) {
        super(context, itemView);
    }


    @Override
    public void setData(T t) {

    }
}
