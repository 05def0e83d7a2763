/*
 * Connects each view field of GovStuffHolder to its view in the row layout and clears them again
 * on unbind. ButterKnife.bind in the holder's initInject creates it with the holder and its item
 * view. The constructor looks up all fourteen fields by id, and unbind sets the same fourteen back
 * to null.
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

/**
 * Holds the target only until unbind, which both checks and ends the binding.
 */
public class GovStuffHolder_ViewBinding implements Unbinder {
  private GovStuffHolder target;

  /**
   * Each lookup must find a view of the given class under that id in source, or it throws with a
   * message naming the field from the quoted text. Renaming an id in the layout therefore breaks
   * the row when it is built, not later when the view is used.
   */
  @UiThread
  public GovStuffHolder_ViewBinding(GovStuffHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_img, "field 'img'", CustomEXImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_title, "field 'title'", CustomFontTextView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_img_2, "field 'img_2'", CustomEXImageView.class);
    target.title_2 = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_title_2, "field 'title_2'", CustomFontTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_icon, "field 'icon'", CustomEXImageView.class);
    target.item_city_state_channel_name = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_name, "field 'item_city_state_channel_name'", CustomFontTextView.class);
    target.li_one = Utils.findRequiredViewAsType(source, R.id.li_one, "field 'li_one'", LinearLayout.class);
    target.li_two = Utils.findRequiredViewAsType(source, R.id.li_two, "field 'li_two'", LinearLayout.class);
    target.li_all = Utils.findRequiredViewAsType(source, R.id.li_all, "field 'li_all'", LinearLayout.class);
    target.iv_shuji = Utils.findRequiredViewAsType(source, R.id.iv_shuji, "field 'iv_shuji'", ImageView.class);
    target.iv_shizhang = Utils.findRequiredViewAsType(source, R.id.iv_shizhang, "field 'iv_shizhang'", ImageView.class);
    target.li_below = Utils.findRequiredViewAsType(source, R.id.li_below, "field 'li_below'", LinearLayout.class);
    target.re_above = Utils.findRequiredViewAsType(source, R.id.re_above, "field 're_above'", RelativeLayout.class);
    target.item_city_state_channel_status = Utils.findRequiredViewAsType(source, R.id.item_city_state_channel_status, "field 'item_city_state_channel_status'", CustomFontTextView.class);
  }

  /**
   * Subclasses that override this must call it. The target is read and cleared before the fields,
   * so a second call finds null and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    GovStuffHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.img_2 = null;
    target.title_2 = null;
    target.icon = null;
    target.item_city_state_channel_name = null;
    target.li_one = null;
    target.li_two = null;
    target.li_all = null;
    target.iv_shuji = null;
    target.iv_shizhang = null;
    target.li_below = null;
    target.re_above = null;
    target.item_city_state_channel_status = null;
  }
}
