package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.ui.util.IListShowData;

/**
 * One of the user's own reports (我的诉求): the post row with its title and reply state.
 */
public class ReportHolder extends RebllionRowHolder {

    protected CustomFontTextView item_rebllion_content;
    protected CustomFontTextView tv_status;

    public ReportHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(IListShowData data) {
        super.setData(data);
        if (data instanceof FRebellion) {
            ApplyHolder.showReport((FRebellion) data, item_rebllion_content, tv_status);
        }
    }
}
