package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.ADynamicsItem;

/**
 * A post in the anchor's circle (主播动态) on the anchor's page: as AnchorCommentDynamicsHolder,
 * with the section's title above the first post and the divider line below all but the last.
 */
public class AnchorCircleHolder extends AnchorCommentDynamicsHolder {

    @BindView(R.id.item_anchor_home_delete)
    protected View deleteBtn;
    @BindView(R.id.layout_title)
    protected View headView;
    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;
    @BindView(R.id.tv_anchor_dynamics_home_page_more)
    protected CustomFontTextView tvMore;
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tvComment;
    @BindView(R.id.v_bottom_line)
    protected View vBottomLine;
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;

    public AnchorCircleHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setItemMode(int mode) {
        boolean first = mode == ITEMMODE_FIRST || mode == ITEMMODE_SINGLE;
        headView.setVisibility(first ? View.VISIBLE : View.GONE);
        vBottomLine.setVisibility(mode == ITEMMODE_LAST || mode == ITEMMODE_SINGLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setData(ADynamicsItem data) {
        super.setData(data);
        tvHeadText.setText("主播动态");
        ivHeadView.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        // Posts are the anchor's own: no deleting, and no comments are kept for them.
        deleteBtn.setVisibility(View.GONE);
        tvComment.setVisibility(View.GONE);
        llComment.setVisibility(View.GONE);
    }

    public void delectClick(View v) {
    }
}
