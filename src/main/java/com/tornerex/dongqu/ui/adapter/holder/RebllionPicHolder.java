/*
 * Extends RebllionRowHolder's post row with the post's first comments. After the parent binds the
 * post, setData rebuilds llComment from the FRebellion's comment list.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FComment;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.List;

/**
 * A disclosure row: the post row with its comment count and its first two comments.
 */
public class RebllionPicHolder extends RebllionRowHolder {

    protected CustomFontTextView tv_anchor_comment;
    protected LinearLayout llComment;

    public RebllionPicHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(IListShowData data) {
        // The parent fills the post part first; data that is not an FRebellion then stops here
        // too.
        super.setData(data);
        if (!(data instanceof FRebellion)) {
            return;
        }
        List<FComment> comments = ((FRebellion) data).getCommentList();
        // Old comment views are removed first, so a recycled row never accumulates them. With no
        // comments, the box is hidden.
        llComment.removeAllViews();
        llComment.setVisibility(comments == null || comments.isEmpty() ? View.GONE : View.VISIBLE);
        // At most the first two comments are inflated.
        for (int i = 0; comments != null && i < comments.size() && i < 2; i++) {
            FComment c = comments.get(i);
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_author_comment, llComment, false);
            // A comment that answers nobody shows as "nickname : text"; a reply uses the bean's
            // own spanned text.
            tv.setText(TextUtils.isEmpty(c.getAnswerTo()) ? c.getNickName() + " : " + c.getComment() : c.getCommentSpanned());
            llComment.addView(tv);
        }
    }
}
