/*
 * Shows a livelihood report with the shared detail layout and adds its title and reply state to
 * the header that BaseRebllionDetailActivity fills. Likes are sent with fType 101.
 */
package com.tornerex.dongqu.ui.activities;

import android.text.TextUtils;
import android.view.View;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.tornerex.dongqu.R;

/**
 * A livelihood report with its title, its reply state and its comments; it can be liked and
 * commented on.
 */
public class ApplyDetailActivity extends BaseRebllionDetailActivity {

    protected TextViewExpandableAnimation intro;
    protected CustomFontTextView item_title;
    protected CustomFontTextView tv_status;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void showPost() {
        super.showPost();
        item_title.setText(rebellion.getDiscloseTitle());
        // With no title the view is hidden instead of leaving a blank line.
        item_title.setVisibility(TextUtils.isEmpty(rebellion.getDiscloseTitle()) ? View.GONE : View.VISIBLE);
        // A report counts as answered once it has a note: an empty note shows "待回复", and any text
        // shows "已回复".
        tv_status.setText(TextUtils.isEmpty(rebellion.getNote()) ? "待回复" : "已回复");
    }

    @Override
    protected void showIntro(CharSequence text) {
        intro.setText(text);
    }

    @Override
    protected int getUpType() {
        return 101;
    }
}
