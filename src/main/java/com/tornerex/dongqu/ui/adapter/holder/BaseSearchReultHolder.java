/*
 * Generic recycler holder for IListShowData subtypes that declares item-mode constants for first,
 * last and normal rows.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.dongqu.ui.util.IListShowData;

public class BaseSearchReultHolder<T extends IListShowData> extends BaseRecylerHolder<T> {
    /**
     * Both edge modes are negative, so neither can clash with the zero normal mode.
     */
    public static final int ITEMMODE_FIRST = -10;
    public static final int ITEMMODE_LAST = -11;
    public static final int ITEMMODE_NORMAL = 0;
    public void setItemMode(int mode){
    }
    public BaseSearchReultHolder(Context context, View view) {
        super(context, view);
    }



    @Override
    public void setData(T t) {

    }
}
