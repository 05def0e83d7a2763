package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.ui.util.IListShowData;

/**
 * A livelihood report in the report list: the post row with its title, its reply state and the
 * author's V badge.
 */
public class ApplyHolder extends RebllionRowHolder {

    protected CustomFontTextView item_rebllion_content;
    protected CustomFontTextView tv_status;
    protected ImageView icon_v;

    public ApplyHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(IListShowData data) {
        super.setData(data);
        if (data instanceof FRebellion) {
            showReport((FRebellion) data, item_rebllion_content, tv_status);
            icon_v.setVisibility(((FRebellion) data).getIsV() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** The title (hidden when empty) and 已回复 / 待回复 by whether the report has a reply note. */
    static void showReport(FRebellion report, CustomFontTextView title, CustomFontTextView status) {
        title.setText(report.getDiscloseTitle());
        title.setVisibility(TextUtils.isEmpty(report.getDiscloseTitle()) ? View.GONE : View.VISIBLE);
        status.setText(TextUtils.isEmpty(report.getNote()) ? "待回复" : "已回复");
    }
}
