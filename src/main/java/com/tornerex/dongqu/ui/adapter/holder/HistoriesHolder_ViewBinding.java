/*
 * Fills HistoriesHolder's nine view fields from the row layout by id and clears them on unbind.
 * Each lookup throws with the quoted field name if no view of the expected class has that id. The
 * layout must keep all nine ids, including the time heading views that setData never uses.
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

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class HistoriesHolder_ViewBinding implements Unbinder {
  private HistoriesHolder target;

  @UiThread
  public HistoriesHolder_ViewBinding(HistoriesHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_histories_title, "field 'title'", CustomFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_histories_time, "field 'time'", CustomFontTextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_histories_type, "field 'type'", CustomFontTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_histories_img, "field 'img'", CustomEXImageView.class);
    target.llTimeTitle = Utils.findRequiredViewAsType(source, R.id.item_histories_ll_time_title, "field 'llTimeTitle'", LinearLayout.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.item_histories_time_title, "field 'tvTimeTitle'", CustomFontTextView.class);
    target.news_type = Utils.findRequiredViewAsType(source, R.id.item_news_type, "field 'news_type'", ImageView.class);
    target.item_histories_img_layout = Utils.findRequiredViewAsType(source, R.id.item_histories_img_layout, "field 'item_histories_img_layout'", RelativeLayout.class);
    // The id name differs from the field name clickcount. The lookup goes by the id, which must
    // stay exactly as the layout spells it.
    target.clickcount = Utils.findRequiredViewAsType(source, R.id.newes_detail_click_count, "field 'clickcount'", CustomFontTextView.class);
  }

  /**
   * Clears target first, so a second call throws rather than running twice. Overriding classes
   * must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoriesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.type = null;
    target.img = null;
    target.llTimeTitle = null;
    target.tvTimeTitle = null;
    target.news_type = null;
    target.item_histories_img_layout = null;
    target.clickcount = null;
  }
}
