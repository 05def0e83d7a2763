/*
 * Header row whose title comes from the static CivilServiceFragment.hotTitle rather than from the
 * bound item, which is ignored.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.fragment.CivilServiceFragment;
import com.tornerex.dongqu.ui.util.IListShowData;

public class GovPolicyTitleHolder extends BaseAbsHolder<IListShowData> {

    @BindView(R.id.item_title)
    protected CustomFontTextView item_title;



    public GovPolicyTitleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData object) {

        // A null or empty hotTitle leaves the title view unchanged, so it keeps whatever text it
        // already had.
        if(!TextUtils.isEmpty(CivilServiceFragment.hotTitle))
        item_title.setText(CivilServiceFragment.hotTitle);
    }

}
