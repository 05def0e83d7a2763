/*
 * Connects a ReportHolder to its row layout and disconnects it again. The constructor looks up
 * each required child view in source, casts it and stores it in the holder's fields. It also
 * attaches debouncing click listeners that forward taps on the video image, the play button, image
 * tiles 1, 2, 4 and 5, the tv_anchor_up_apply view and the single-image view to the holder's
 * onlyImgClick, itemClick or imgClick. The eight private view fields keep the views that got
 * listeners so unbind can detach them. unbind may run only once: it nulls every bound holder
 * field, clears each listener and drops the stored views.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.tornerex.dongqu.R;

public class ReportHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; setting it to null there marks the bindings as cleared,
     * and the null check rejects a second unbind.
     */
    private ReportHolder target;

    /**
     * Each of these eight fields holds one view that received a click listener in the constructor,
     * kept only so unbind can set that listener back to null.
     */
    private View view2131296930;
    private View view2131296931;
    private View view2131296918;
    private View view2131296919;
    private View view2131296921;
    private View view2131296922;
    private View view2131297698;
    private View view2131296915;

    /**
     * Must run on the UI thread. Each required lookup fails with an exception when the layout
     * lacks the id or the view has another class, and the description string names the field in
     * the message.
     */
    @UiThread
    public ReportHolder_ViewBinding(final ReportHolder target, View source) {
        this.target = target;

        // Scratch variable reused for every clickable view: it is found, cast into the holder
        // field, saved in a private field, then given a listener.
        View view;
        target.avatar = Utils.findRequiredViewAsType(source, R.id.item_rebllion_avatar, "field 'avatar'", CustomEXImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.item_rebllion_username, "field 'userName'", CustomFontTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_rebllion_time, "field 'time'", CustomFontTextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.item_rebllion_type, "field 'type'", CustomFontTextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_title, "field 'content'", TextViewExpandableAnimation.class);
        target.item_rebllion_content = Utils.findRequiredViewAsType(source, R.id.item_rebllion_content, "field 'item_rebllion_content'", CustomFontTextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_address, "field 'address'", CustomFontTextView.class);
        target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_list, "field 'pic_list'", RecyclerView.class);
        // The description names both the field and the click method, so a missing-view error
        // points at both.
        view = Utils.findRequiredView(source, R.id.item_rebllion_video_img, "field 'video_img' and method 'onlyImgClick'");
        target.video_img = Utils.castView(view, R.id.item_rebllion_video_img, "field 'video_img'", ImageView.class);
        view2131296930 = view;
        // The debouncing listener drops rapid repeat clicks before it calls doClick, so a quick
        // double tap reaches the holder's handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlyImgClick(p0);
            }
        });
        // The play button goes to itemClick, the same handler as tv_anchor_up below, and not to
        // onlyImgClick like the video image.
        view = Utils.findRequiredView(source, R.id.item_rebllion_video_play, "field 'play' and method 'itemClick'");
        target.play = Utils.castView(view, R.id.item_rebllion_video_play, "field 'play'", ImageView.class);
        view2131296931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        // singleTemp is kept as a plain View with no cast, so any view class under that id is
        // accepted.
        target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
        target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_fl, "field 'video_rl'", ViewGroup.class);
        target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_ll_four, "field 'four_ll'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img1, "field 'img1' and method 'imgClick'");
        target.img1 = Utils.castView(view, R.id.item_rebllion_pic_img1, "field 'img1'", CustomEXImageView.class);
        view2131296918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img2, "field 'img2' and method 'imgClick'");
        target.img2 = Utils.castView(view, R.id.item_rebllion_pic_img2, "field 'img2'", CustomEXImageView.class);
        view2131296919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        // img3 and img6 get no listener, so taps on them never reach imgClick. Tiles 1, 2, 4 and 5
        // share imgClick, which receives the tapped view p0 and can tell them apart by it.
        target.img3 = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_img3, "field 'img3'", CustomEXImageView.class);
        view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img4, "field 'img4' and method 'imgClick'");
        target.img4 = Utils.castView(view, R.id.item_rebllion_pic_img4, "field 'img4'", CustomEXImageView.class);
        view2131296921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_rebllion_pic_img5, "field 'img5' and method 'imgClick'");
        target.img5 = Utils.castView(view, R.id.item_rebllion_pic_img5, "field 'img5'", CustomEXImageView.class);
        view2131296922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        target.img6 = Utils.findRequiredViewAsType(source, R.id.item_rebllion_pic_img6, "field 'img6'", CustomEXImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_anchor_up_apply, "field 'tv_anchor_up' and method 'itemClick'");
        target.tv_anchor_up = Utils.castView(view, R.id.tv_anchor_up_apply, "field 'tv_anchor_up'", CustomFontTextView.class);
        view2131297698 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemClick(p0);
            }
        });
        target.tv_comments_type = Utils.findRequiredViewAsType(source, R.id.tv_comments_type, "field 'tv_comments_type'", CustomFontTextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomFontTextView.class);
        // This view is not stored in any holder field; it only gets a listener, and view2131296915
        // keeps it so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.item_rebllion_img_single, "method 'onlyImgClick'");
        view2131296915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlyImgClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportHolder target = this.target;
        // A second call fails here because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before any field is touched, so a later unbind always fails the check
        // above.
        this.target = null;

        target.avatar = null;
        target.userName = null;
        target.time = null;
        target.type = null;
        target.content = null;
        target.item_rebllion_content = null;
        target.address = null;
        target.pic_list = null;
        target.video_img = null;
        target.play = null;
        target.singleTemp = null;
        target.video_rl = null;
        target.four_ll = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
        target.img6 = null;
        target.tv_anchor_up = null;
        target.tv_comments_type = null;
        target.tv_status = null;

        // Listeners are removed through the stored views rather than the holder fields, which are
        // already null at this point.
        view2131296930.setOnClickListener(null);
        view2131296930 = null;
        view2131296931.setOnClickListener(null);
        view2131296931 = null;
        view2131296918.setOnClickListener(null);
        view2131296918 = null;
        view2131296919.setOnClickListener(null);
        view2131296919 = null;
        view2131296921.setOnClickListener(null);
        view2131296921 = null;
        view2131296922.setOnClickListener(null);
        view2131296922 = null;
        view2131297698.setOnClickListener(null);
        view2131297698 = null;
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
    }
}
