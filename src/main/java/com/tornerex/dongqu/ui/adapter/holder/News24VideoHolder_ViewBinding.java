/*
 * Looks up each view that News24VideoHolder marks with @BindView and assigns it to the holder's
 * matching field, then clears those fields again on unbind. The constructor throws if a required
 * view is missing from source or has the wrong type, and the quoted field name in the message
 * points to the failing field. unbind nulls target first, so a second call finds it null and
 * throws IllegalStateException instead of clearing twice.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.widget.BasePlayerView;

public class News24VideoHolder_ViewBinding implements Unbinder {
  private News24VideoHolder target;

  @UiThread
  public News24VideoHolder_ViewBinding(News24VideoHolder target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'playerView'", BasePlayerView.class);
    target.item_news_title_video = Utils.findRequiredViewAsType(source, R.id.item_news_video_title, "field 'item_news_title_video'", CustomFontTextView.class);
    target.item_news_date_video = Utils.findRequiredViewAsType(source, R.id.item_news_video_date, "field 'item_news_date_video'", CustomFontTextView.class);
    target.item_news_views_video = Utils.findRequiredViewAsType(source, R.id.item_news_video_views, "field 'item_news_views_video'", CustomFontTextView.class);
    target.video_no_img = Utils.findRequiredViewAsType(source, R.id.item_video_image, "field 'video_no_img'", CustomEXImageView.class);
    target.video_play = Utils.findRequiredViewAsType(source, R.id.item_news_24_video_media, "field 'video_play'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    News24VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.item_news_title_video = null;
    target.item_news_date_video = null;
    target.item_news_views_video = null;
    target.video_no_img = null;
    target.video_play = null;
  }
}
