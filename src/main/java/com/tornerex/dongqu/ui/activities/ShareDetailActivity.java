/*
 * Shows one shared post on the activity_share_detail layout and fills in the parts that
 * BaseRebllionDetailActivity leaves to it: the intro text, the comment count label, the verified
 * badge and a report button. Reporting needs a logged-in user and a confirmation in a
 * ConfirmFragment before the report is recorded.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.ui.dialog.ConfirmFragment;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.utils.UserManager;

/**
 * A shared post of 民声互动 with its comments; it can be liked, commented on and reported.
 */
public class ShareDetailActivity extends BaseRebllionDetailActivity {

    protected TextView intro;
    protected CustomFontTextView tv_comment_count;
    protected CustomFontTextView tv_report;
    protected ImageView icon_v;

    private ConfirmFragment confirmFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_share_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a post from the base class nothing more is set up, and the report button gets no
        // listener.
        if (rebellion == null) {
            return;
        }
        // Only getIsV() == 1 shows the badge; any other value hides it.
        icon_v.setVisibility(rebellion.getIsV() == 1 ? View.VISIBLE : View.GONE);
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });
    }

    @Override
    protected void showIntro(CharSequence text) {
        intro.setText(text);
    }

    @Override
    protected int getUpType() {
        return 2;
    }

    @Override
    protected void showCommentCount(int count) {
        super.showCommentCount(count);
        // The base display runs first; a count of 5 then reads "评论 5" here.
        tv_comment_count.setText("评论 " + count);
    }

    private void report() {
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        // One dialog is reused across taps, and its callback is replaced each time.
        if (confirmFragment == null) {
            confirmFragment = new ConfirmFragment();
        }
        confirmFragment.setCallBack(new BaseDialogFragment.ICallBack() {
            @Override
            public void onCallBackMsg(BaseDialogFragment dialogFragment, Message msg) {
                // Runs on confirmation: the report goes through SkipUtil with this post's id and
                // the current channel, and the success toast follows right after the call.
                SkipUtil.skipToAddUserOperate(ShareDetailActivity.this, getOwnerName(), 17, 3, "举报",
                        rebellion.getInfoId(), Cache.getInstance().getCurrentChannelId());
                toast("举报成功");
            }
        });
        safeShowDialog(confirmFragment, "report_fragment");
    }
}
