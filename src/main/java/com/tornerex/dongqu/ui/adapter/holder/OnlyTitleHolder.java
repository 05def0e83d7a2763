/*
 * Shows a section title in bold and, for titles containing "正在", a "more" link that opens
 * LiveOriginalActivity. Each setData call builds the bold span, toggles the link by the title text
 * and registers the link's click listener again.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.activities.LiveOriginalActivity;
import com.tornerex.dongqu.ui.util.IListShowData;

public class OnlyTitleHolder extends
        BaseAbsHolder<IListShowData> {

    @BindView(R.id.item_only_title_title)
    protected CustomFontTextView title;

    @BindView(R.id.tv_more)
    protected TextView tv_more;

    public OnlyTitleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }


    @Override
    public void setData(IListShowData iListShowData) {
        String t = iListShowData.getDataTitle();
        if (!TextUtils.isEmpty(t)) {
            Spannable text = new SpannableString(iListShowData.getDataTitle());
            // The span covers the whole string: a six-character title gets a bold span from 0 to
            // 6.
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, t.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            title.setText(text);
        }

        // A null or empty title always hides the link; otherwise the link shows only if the text
        // contains "正在".
        if (!TextUtils.isEmpty(t) && t.contains("正在")) {
            tv_more.setVisibility(View.VISIBLE);
        }else{
            tv_more.setVisibility(View.GONE);
        }
        // Registered even when the link is hidden, starting LiveOriginalActivity from the holder's
        // context with no extras.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveOriginalActivity.class);
                context.startActivity(intent);
            }
        });

    }
}
