/*
 * Links each CLCommentHolder view field to the view with the matching id in the source view, and
 * sets every field back to null on unbind. The top-level, reply and "more" sections are all looked
 * up together. An inflated item must therefore contain all of them, even though setData shows only
 * one section at a time.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.tornerex.dongqu.R;

public class CLCommentHolder_ViewBinding implements Unbinder {
  private CLCommentHolder target;

  @UiThread
  public CLCommentHolder_ViewBinding(CLCommentHolder target, View source) {
    this.target = target;

    // Every lookup is required and throws at construction if its id is missing, and the message
    // names the field.
    target.commentLayouot = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayouot'", LinearLayout.class);
    target.commentMoreLayouot = Utils.findRequiredViewAsType(source, R.id.comment_more, "field 'commentMoreLayouot'", LinearLayout.class);
    target.normalLayouot = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'normalLayouot'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_comment_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_comment_name, "field 'name'", CustomFontTextView.class);
    target.replay = Utils.findRequiredViewAsType(source, R.id.item_comment_reply, "field 'replay'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_comment_time, "field 'time'", CustomFontTextView.class);
    // The typed lookup fails unless the view with this id is a TextViewExpandableAnimation, so the
    // expand and collapse logic can rely on that type.
    target.content = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'content'", TextViewExpandableAnimation.class);
    // Dividers use the untyped lookup because their fields are plain View.
    target.divider = Utils.findRequiredView(source, R.id.item_comment_divider, "field 'divider'");
    target.answerLayouot = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'answerLayouot'", RelativeLayout.class);
    target.answer_icon = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_icon, "field 'answer_icon'", ImageView.class);
    target.answer_name = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_name, "field 'answer_name'", CustomFontTextView.class);
    target.answer_replay = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_reply, "field 'answer_replay'", CustomFontTextView.class);
    target.answer_time = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_time, "field 'answer_time'", CustomFontTextView.class);
    target.answer_content = Utils.findRequiredViewAsType(source, R.id.answer_item_comment_content, "field 'answer_content'", TextViewExpandableAnimation.class);
    target.answerDivider = Utils.findRequiredView(source, R.id.answer_item_comment_divider, "field 'answerDivider'");
    target.itemBottom = Utils.findRequiredView(source, R.id.item_comment_bottom_divider, "field 'itemBottom'");
    // The verified-badge icons are required as well, for both the top-level and the reply layout.
    target.icon_v = Utils.findRequiredViewAsType(source, R.id.icon_v, "field 'icon_v'", ImageView.class);
    target.icon_v_ans = Utils.findRequiredViewAsType(source, R.id.icon_v_ans, "field 'icon_v_ans'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CLCommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    // Dropping every reference lets the views be freed while the holder object still exists.
    target.commentLayouot = null;
    target.commentMoreLayouot = null;
    target.normalLayouot = null;
    target.icon = null;
    target.name = null;
    target.replay = null;
    target.time = null;
    target.content = null;
    target.divider = null;
    target.answerLayouot = null;
    target.answer_icon = null;
    target.answer_name = null;
    target.answer_replay = null;
    target.answer_time = null;
    target.answer_content = null;
    target.answerDivider = null;
    target.itemBottom = null;
    target.icon_v = null;
    target.icon_v_ans = null;
  }
}
