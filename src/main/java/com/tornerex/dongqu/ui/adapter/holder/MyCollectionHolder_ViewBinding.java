/*
 * Finds the eight views of a MyCollectionHolder row by id and stores them on the holder's fields.
 * unbind clears them so the holder stops referencing the row.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class MyCollectionHolder_ViewBinding implements Unbinder {
  private MyCollectionHolder target;

  /**
   * Must run on the UI thread. Each lookup throws if its id is missing from source or the view has
   * the wrong type, naming the field in the error.
   */
  @UiThread
  public MyCollectionHolder_ViewBinding(MyCollectionHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'tvTitle'", CustomFontTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'tvTime'", CustomFontTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_tv_type, "field 'tvType'", CustomFontTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.item_iv_img, "field 'ivImg'", CustomEXImageView.class);
    target.news_type = Utils.findRequiredViewAsType(source, R.id.item_news_type, "field 'news_type'", ImageView.class);
    target.play_length = Utils.findRequiredViewAsType(source, R.id.item_video_play_length, "field 'play_length'", CustomFontTextView.class);
    target.item_iv_img_layout = Utils.findRequiredViewAsType(source, R.id.item_iv_img_layout, "field 'item_iv_img_layout'", RelativeLayout.class);
    target.clickcount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'clickcount'", CustomFontTextView.class);
  }

  /**
   * Can run once only: target is set to null at the start, so a second call throws
   * IllegalStateException. Every field set in the constructor is nulled here, including
   * play_length and item_iv_img_layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCollectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvType = null;
    target.ivImg = null;
    target.news_type = null;
    target.play_length = null;
    target.item_iv_img_layout = null;
    target.clickcount = null;
  }
}
