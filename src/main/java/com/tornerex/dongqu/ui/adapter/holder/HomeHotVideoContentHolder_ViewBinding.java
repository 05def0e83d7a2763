/*
 * ButterKnife binder for HomeHotVideoContentHolder. The constructor fills the time, title, image
 * and type badge fields from the given view, and unbind clears them.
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

public class HomeHotVideoContentHolder_ViewBinding implements Unbinder {
    private HomeHotVideoContentHolder target;

    @UiThread
    public HomeHotVideoContentHolder_ViewBinding(HomeHotVideoContentHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the item layout
        // must contain all four views.
        target.time = Utils.findRequiredViewAsType(source, R.id.item_home_hot_video_con_time, "field 'time'", CustomFontTextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_home_hot_video_con_title, "field 'title'", CustomFontTextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.item_home_hot_video_con_img, "field 'img'", CustomEXImageView.class);
        target.type_iv = Utils.findRequiredViewAsType(source, R.id.item_home_hot_video_con_type, "field 'type_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHotVideoContentHolder target = this.target;
        // Unbinding twice throws IllegalStateException, because target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.title = null;
        target.img = null;
        target.type_iv = null;
    }
}
