/*
 * Abstract base for holders of IListShowData items that adds only item-mode constants on top of
 * BaseAbsHolder.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.tornerex.dongqu.ui.util.IListShowData;

public abstract class BaseAnchorHolder<T extends IListShowData> extends BaseAbsHolder<T> {
    /**
     * First and last modes are negative, so they never equal the zero normal mode.
     */
    public static final int ITEMMODE_FIRST = -10;
    public static final int ITEMMODE_LAST = -11;
    public static final int ITEMMODE_NORMAL = 0;

    public BaseAnchorHolder(Context context, View view) {
        super(context, view);
    }

}
