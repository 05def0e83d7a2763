/*
 * Shows a section title in bold with no "more" link. The holder binds its single title view
 * through ButterKnife and sets the text in setData.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.util.IListShowData;

public class OnlyTitleNoneMoreHolder extends BaseAbsHolder<IListShowData> {
    @BindView(R.id.item_only_title_title)
    protected CustomFontTextView title;

    public OnlyTitleNoneMoreHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData iListShowData) {
        String t = iListShowData.getDataTitle();
        // Only a non-empty title is set; a null or empty title leaves the text view unchanged.
        if (!TextUtils.isEmpty(t)) {
            Spannable text = new SpannableString(iListShowData.getDataTitle());
            // The bold span runs from 0 to the title's length, so the whole title is bold.
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, t.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            title.setText(text);
        }

    }


}
