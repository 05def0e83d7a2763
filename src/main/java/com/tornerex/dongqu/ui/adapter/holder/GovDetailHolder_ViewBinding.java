/*
 * Binds GovDetailHolder's five view fields to views in its item layout and releases them again.
 * The constructor looks each view up by id and expected class and assigns it straight into the
 * holder; unbind nulls the same fields and may be called only once.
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

public class GovDetailHolder_ViewBinding implements Unbinder {
    private GovDetailHolder target;

    @UiThread
    public GovDetailHolder_ViewBinding(GovDetailHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // class; the quoted field name appears in that message.
        target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", CustomFontTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", CustomFontTextView.class);
        target.item_city_state_news_img = Utils.findRequiredViewAsType(source, R.id.item_city_state_news_img, "field 'item_city_state_news_img'", CustomEXImageView.class);
        target.tv_reader = Utils.findRequiredViewAsType(source, R.id.tv_reader, "field 'tv_reader'", CustomFontTextView.class);
        target.news_tag = Utils.findRequiredViewAsType(source, R.id.news_tag, "field 'news_tag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovDetailHolder target = this.target;
        // A second unbind call ends here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_name = null;
        target.tv_time = null;
        target.item_city_state_news_img = null;
        target.tv_reader = null;
        target.news_tag = null;
    }
}
