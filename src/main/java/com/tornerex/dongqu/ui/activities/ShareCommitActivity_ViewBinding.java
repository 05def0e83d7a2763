/*
 * Connects the views of a ShareCommitActivity to its fields and routes taps on four of them to its
 * rebllionClick method. The constructor looks up each view by id under a source view, casts it to
 * the field's type and stores it in the activity. The tapped views are also kept here so that
 * unbind can take their listeners off again. unbind clears everything once and throws if it is
 * called a second time.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShareCommitActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private ShareCommitActivity target;

  /**
   * This field and the three below hold the tapped views only so that unbind can remove their
   * listeners.
   */
  private View view_rebllion_commit_address_title;

  private View view_rebllion_commit_type;

  private View view_title_top_edit_topic;

  private View view_tv_rules;

  @UiThread
  public ShareCommitActivity_ViewBinding(ShareCommitActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCommitActivity_ViewBinding(final ShareCommitActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field and method in the error raised when the id is absent or
    // the view has another type.
    view = Utils.findRequiredView(source, R.id.title_top_edit_topic, "field 'publish' and method 'rebllionClick'");
    target.publish = Utils.castView(view, R.id.title_top_edit_topic, "field 'publish'", CustomFontTextView.class);
    view_title_top_edit_topic = view;
    // The debouncing listener lets one tap through and drops further taps until it re-enables
    // itself on the main thread, so a double tap on publish calls rebllionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so rebllionClick has to tell the views apart by
        // the one it receives.
        target.rebllionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebllion_commit_address_title, "field 'addree_cv' and method 'rebllionClick'");
    target.addree_cv = Utils.castView(view, R.id.rebllion_commit_address_title, "field 'addree_cv'", CustomFontTextView.class);
    view_rebllion_commit_address_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    // These views are only stored and get no listener.
    target.type_cv = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_type_title, "field 'type_cv'", CustomFontTextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.pic_list = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_pic_list, "field 'pic_list'", RecyclerView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_prompt, "field 'prompt'", CustomFontTextView.class);
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    target.rebllion_commit = Utils.findRequiredViewAsType(source, R.id.rebllion_commit_content, "field 'rebllion_commit'", CustomFontEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tv_rules' and method 'rebllionClick'");
    target.tv_rules = Utils.castView(view, R.id.tv_rules, "field 'tv_rules'", TextView.class);
    view_tv_rules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", CustomFontTextView.class);
    target.re_topic = Utils.findRequiredViewAsType(source, R.id.re_topic, "field 're_topic'", RelativeLayout.class);
    // This view gets only a click handler and no field; the field type_cv holds the separate
    // rebllion_commit_type_title view.
    view = Utils.findRequiredView(source, R.id.rebllion_commit_type, "method 'rebllionClick'");
    view_rebllion_commit_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebllionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCommitActivity target = this.target;
    // The target is checked before it is nulled, so a second call fails here with a clear message
    // instead of on the first field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publish = null;
    target.addree_cv = null;
    target.type_cv = null;
    target.flowlayout = null;
    target.pic_list = null;
    target.prompt = null;
    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.rebllion_commit = null;
    target.tv_rules = null;
    target.tv_topic = null;
    target.re_topic = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity as target.
    view_rebllion_commit_address_title.setOnClickListener(null);
    view_rebllion_commit_address_title = null;
    view_rebllion_commit_type.setOnClickListener(null);
    view_rebllion_commit_type = null;
    view_title_top_edit_topic.setOnClickListener(null);
    view_title_top_edit_topic = null;
    view_tv_rules.setOnClickListener(null);
    view_tv_rules = null;
  }
}
