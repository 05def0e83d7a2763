/*
 * Recycler holder for one comment row that switches between three layouts: a "more comments"
 * entry, a top-level comment, and a reply (an item whose answerTo is not empty). It takes the
 * adapter's comment list so it can check the previous item and the end of the list, and those
 * neighbours decide which dividers show. Each expand or collapse of the comment text is written
 * back to the bound FComment, so a recycled view can restore it with resetState. Taps on the reply
 * button and on the "more" entry both go to the internal click callback with the adapter position.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FComment;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.utils.UserManager;

import java.util.List;

public class CLCommentHolder extends BaseRecylerHolder<FComment> implements View.OnClickListener{

    @BindView(R.id.item_comment_name)
    protected CustomFontTextView name;
    @BindView(R.id.item_comment_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_comment_content)
    protected TextViewExpandableAnimation content;
    @BindView(R.id.item_comment_reply)
    protected CustomFontTextView replay;
    @BindView(R.id.item_comment_bottom_divider)
    protected View itemBottom;
    @BindView(R.id.comment_more)
    protected LinearLayout commentMoreLayouot;
    @BindView(R.id.comment_layout)
    protected LinearLayout commentLayouot;
    @BindView(R.id.normal_layout)
    protected RelativeLayout normalLayouot;
    @BindView(R.id.item_comment_icon)
    protected ImageView icon;
    @BindView(R.id.item_comment_divider)
    protected View divider;
    @BindView(R.id.answer_layout)
    protected RelativeLayout answerLayouot;
    @BindView(R.id.answer_item_comment_icon)
    protected ImageView answer_icon;
    @BindView(R.id.answer_item_comment_name)
    protected CustomFontTextView answer_name;
    @BindView(R.id.answer_item_comment_reply)
    protected CustomFontTextView answer_replay;
    @BindView(R.id.answer_item_comment_time)
    protected CustomFontTextView answer_time;
    @BindView(R.id.answer_item_comment_content)
    protected TextViewExpandableAnimation answer_content;
    @BindView(R.id.answer_item_comment_divider)
    protected View answerDivider;

    @BindView(R.id.icon_v)
    protected ImageView icon_v;
    @BindView(R.id.icon_v_ans)
    protected ImageView icon_v_ans;

    /**
     * Set from the previous list item during setData and decides whether a reply row shows its top
     * divider. It is left unchanged when the position is 0 or out of range, so the value from an
     * earlier bind of this holder can carry over.
     */
    private boolean lastCommentIsReply = false;

    public CLCommentHolder(Context context,List<FComment> list, View view) {
        super(context, view);
        this.list = list;
        // Only the top-level reply button gets this listener, because reply rows hide their own
        // reply button.
        replay.setOnClickListener(this);

        // The collapsed label is reset to the "see all" text. The state arrow turns to 90 degrees
        // when the text is shrunk and to -90 when it is expanded.
        content.setOnStateChangeSetting(new TextViewExpandableAnimation.OnStateChangeSetting() {
            @Override
            public void reInitStateView(TextView textView) {
                textView.setText(R.string.newes_see_all);
            }
            @Override
            public void onStateChanged(TextView textView, boolean isShrink) {
                JLog.e(" is shrink="+isShrink+"   "+this);
                content.getStateImg().setRotation(isShrink ? 90 : -90);
            }
        });


        // The "more comments" entry uses the same callback as the reply button, and the receiver
        // tells them apart by the clicked view.
        commentMoreLayouot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(internalClick != null){
                    internalClick.onItemInternalClick(itemView,v,getAdapterPosition());
                }
            }
        });


        // Saves each expand or collapse on the current FComment so the state survives recycling. A
        // change made before the first setData is dropped because fComment is still null.
        content.setOnStateChangeListener(new TextViewExpandableAnimation.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isShrink) {
                if (fComment != null) {
                    fComment.setShrink(isShrink);
                }
            }
        });

    }

    /**
     * Last item bound, read by the state-change listener.
     */
    private FComment fComment;

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }
    /**
     * The adapter's comment list, used by reference. Positions from getAdapterPosition index into
     * it.
     */
    private List<FComment> list;
    @Override
    public void setData(FComment data) {
        fComment = data;
        // Hidden first. A "more" row keeps it hidden, and comment rows set it again at the end.
        itemBottom.setVisibility(View.GONE);

        // view type -1 marks the "more comments" entry
        if(data.getViewType() == -1){
            commentLayouot.setVisibility(View.GONE);
            commentMoreLayouot.setVisibility(View.VISIBLE);
        }else{
            commentLayouot.setVisibility(View.VISIBLE);
            commentMoreLayouot.setVisibility(View.GONE);

            // Looks up the previous item only when 0 < pos < list size. For example, with pos 3
            // and size 5, item 2 is checked, and a non-empty answerTo there marks this row as
            // following a reply.
            int pos = getAdapterPosition();
            if(list != null && list.size() > pos && pos > 0){
                if(!TextUtils.isEmpty(list.get(pos - 1).getAnswerTo())){
                    lastCommentIsReply = true;
                }else{
                    lastCommentIsReply = false;
                }
            }

            // A top-level comment has no divider above it when it is the first row (pos 0).
            if(TextUtils.isEmpty(data.getAnswerTo())){
                if(pos == 0){
                    divider.setVisibility(View.GONE);
                }else{
                    divider.setVisibility(View.VISIBLE);
                }
                normalLayouot.setVisibility(View.VISIBLE);
                answerLayouot.setVisibility(View.GONE);

                name.setText(data.getNickName());
                // The reply button carries the item as a tag so the click receiver can tell which
                // comment to answer.
                replay.setTag(R.id.adapter_item_data_key,data);

                // The reply button shows only when UserManager returns a user.
                if (UserManager.getInstance().getUser() != null) {
                    replay.setVisibility(View.VISIBLE);
                } else {
                    replay.setVisibility(View.GONE);
                }

                time.setText(DateUtils.timeAgo(DateUtils.getDataDate(data)));
                content.setText(data.getComment());
                // Restores the saved expand state after the text is set, so a recycled view does
                // not keep the previous comment's state.
                content.resetState(data.isShrink());

                if(!TextUtils.isEmpty(data.getAvatar())){
                    GlideUtil.getAvatarGlid(context,data.getAvatar(),true).into(icon);
                }else{
                    // Clears the image so a recycled view does not show the previous avatar.
                    icon.setImageDrawable(null);
                }

                // An isV of 1 shows the badge, and any other value hides it.
                if (data.getIsV() == 1) {
                    icon_v.setVisibility(View.VISIBLE);
                } else {
                    icon_v.setVisibility(View.GONE);
                }
            }else{
                normalLayouot.setVisibility(View.GONE);
                answerLayouot.setVisibility(View.VISIBLE);

                // Reply rows use the spanned name and always hide their own reply button.
                answer_name.setText(data.getNameSpanned());
                answer_replay.setTag(R.id.adapter_item_data_key,data);
                answer_replay.setVisibility(View.GONE);

                answer_time.setText(DateUtils.timeAgo(DateUtils.getDataDate(data)));
                answer_content.setText(data.getComment());

                // A reply shows its top divider only when the item before it is also a reply,
                // which separates consecutive replies.
                if(lastCommentIsReply){
                    answerDivider.setVisibility(View.VISIBLE);
                }else{
                    answerDivider.setVisibility(View.GONE);
                }

                answer_content.resetState(data.isShrink());

                if(!TextUtils.isEmpty(data.getAvatar())){
                    GlideUtil.getAvatarGlid(context,data.getAvatar(),true).into(answer_icon);
                }else{
                    answer_icon.setImageDrawable(null);
                }
                if (data.getIsV() == 1) {
                    icon_v_ans.setVisibility(View.VISIBLE);
                } else {
                    icon_v_ans.setVisibility(View.GONE);
                }
            }

            // The bottom divider shows only on the last item. With a list of size 5 it appears at
            // pos 4.
            if (list != null && pos == list.size() - 1) {
                itemBottom.setVisibility(View.VISIBLE);
            } else {
                itemBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        JLog.e("replay click internal is "+internalClick);
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
