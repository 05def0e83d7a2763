package com.tornerex.dongqu.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * The live configuration: the channels the user may push to.
 */
public class LiveAdvance {

    private ArrayList<LiveAdvanceInfo> list;

    public ArrayList<LiveAdvanceInfo> getList() {
        return list;
    }

    public void setList(ArrayList<LiveAdvanceInfo> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "LiveAdvance{list=" + list + "}";
    }
}
