/*
 * Wraps the server's list of government institutions; getDataList returns null if none was set.
 */
package com.tornerex.dongqu.beans;

import java.util.List;

/**
 * Envelope of a government institution list.
 */
public class GovBean {

    private List<GovItemBean> dataList;

    public List<GovItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<GovItemBean> dataList) {
        this.dataList = dataList;
    }
}
