/*
 * Connects a subscription row's views to a MySubscribeHolder. The constructor looks up four
 * required views by id, stores them in the holder and sends clicks on the image and the status
 * text to subscribeClick. unbind reverses both steps and may run once per binding.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class MySubscribeHolder_ViewBinding implements Unbinder {
    private MySubscribeHolder target;

    /**
     * Keeps the image view so that unbind can detach its click listener. Only the two clickable
     * views are stored this way.
     */
    private View view2131296819;

    private View view2131296811;

    @UiThread
    public MySubscribeHolder_ViewBinding(final MySubscribeHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws instead of returning null. The message names both the field and
        // the handler that need the view.
        view = Utils.findRequiredView(source, R.id.item_live_item_img, "field 'subscribe_img' and method 'subscribeClick'");
        target.subscribe_img = Utils.castView(view, R.id.item_live_item_img, "field 'subscribe_img'", CustomEXImageView.class);
        view2131296819 = view;
        // The debouncing listener drops clicks that arrive before the main thread has run again,
        // so one quick double tap calls subscribeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subscribeClick(v);
            }
        });
        target.subscribe_title = Utils.findRequiredViewAsType(source, R.id.item_mysubscribe_title, "field 'subscribe_title'", CustomFontTextView.class);
        // The status text uses the same handler as the image, and the handler receives the tapped
        // view as v.
        view = Utils.findRequiredView(source, R.id.item_item_mysubscribe_status, "field 'subscribe_status' and method 'subscribeClick'");
        target.subscribe_status = Utils.castView(view, R.id.item_item_mysubscribe_status, "field 'subscribe_status'", CustomFontTextView.class);
        view2131296811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subscribeClick(v);
            }
        });
        target.subscribe_time = Utils.findRequiredViewAsType(source, R.id.item_item_mysubscribe_time, "field 'subscribe_time'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySubscribeHolder target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscribe_img = null;
        target.subscribe_title = null;
        target.subscribe_status = null;
        target.subscribe_time = null;

        // Listeners are cleared before the views are dropped, so no view keeps an anonymous
        // listener that references the holder.
        view2131296819.setOnClickListener(null);
        view2131296819 = null;
        view2131296811.setOnClickListener(null);
        view2131296811 = null;
    }
}
