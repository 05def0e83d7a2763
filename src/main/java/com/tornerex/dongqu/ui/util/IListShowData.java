package com.tornerex.dongqu.ui.util;

/**
 * An item of a mixed list; its view type picks the holder that shows it.
 */
public interface IListShowData {

    int getDataViewType();

    /**
     * The text a title row shows for the item; items without one give null.
     */
    default String getDataTitle() {
        return null;
    }
}
