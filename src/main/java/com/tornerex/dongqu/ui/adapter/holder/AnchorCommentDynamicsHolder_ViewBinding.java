/*
 * Connects an AnchorCommentDynamicsHolder to the views inside one item layout. The constructor
 * looks up each view by resource id in source and stores it in the matching holder field. For the
 * clickable views it also installs debouncing listeners that forward to homePageClick,
 * onlyImgClick, playClick or imgClick. Each view that got a listener is kept in a private field,
 * so unbind can later detach those listeners and clear every holder field. The constructor must
 * run before the holder's fields are used, and unbind may be called only once after it.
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

public class AnchorCommentDynamicsHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null, which is how a repeated unbind
     * call is detected.
     */
    private AnchorCommentDynamicsHolder target;

    /**
     * Views that received a click listener, remembered so unbind can remove it. The holder fields
     * alone are not enough, because two of these views have no holder field.
     */
    private View view2131296718;
    private View view2131296717;
    private View view2131296720;
    private View view2131296721;
    private View view2131296700;
    private View view2131296701;
    private View view2131296703;
    private View view2131296704;
    private View view2131296719;
    private View view2131296723;

    @UiThread
    public AnchorCommentDynamicsHolder_ViewBinding(final AnchorCommentDynamicsHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the given field and method when the id is
        // absent, and castView throws likewise when the view is not the requested type. A layout
        // missing any of these ids therefore breaks at construction rather than later with a null
        // field.
        view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_img, "field 'img' and method 'homePageClick'");
        target.img = Utils.castView(view, R.id.item_anchor_home_dynamics_img, "field 'img'", ImageView.class);
        view2131296718 = view;
        // DebouncingOnClickListener ignores further clicks on any such listener until the main
        // thread runs the re-enable step it posts, so a fast double tap does not run a handler
        // twice. The clicked view is passed on, so the holder can tell which source fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homePageClick(p0);
            }
        });
        // Plain fields with no listener are bound with findRequiredViewAsType, which does the
        // lookup and the type check in one call.
        target.name = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_name, "field 'name'", CustomFontTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_time, "field 'time'", CustomFontTextView.class);
        target.intro = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_intro, "field 'intro'", TextViewExpandableAnimation.class);
        target.pic_list = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamic_home_pic, "field 'pic_list'", RecyclerView.class);
        target.divider = Utils.findRequiredView(source, R.id.item_anchor_home_dynamic_divider, "field 'divider'");
        target.video_rl = Utils.findRequiredViewAsType(source, R.id.item_anchor_home_dynamics_video_rl, "field 'video_rl'", ViewGroup.class);
        // oneImage, coverImage and the item_anchor_home_single view all forward to onlyImgClick.
        // The holder receives the clicked view and must tell them apart itself if their handling
        // differs.
        view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_coverImg, "field 'oneImage' and method 'onlyImgClick'");
        target.oneImage = Utils.castView(view, R.id.item_anchor_home_dynamics_coverImg, "field 'oneImage'", CustomEXImageView.class);
        view2131296717 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlyImgClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage' and method 'onlyImgClick'");
        target.coverImage = Utils.castView(view, R.id.item_anchor_home_dynamics_video_coverImg, "field 'coverImage'", ImageView.class);
        view2131296720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlyImgClick(p0);
            }
        });
        target.singleTemp = Utils.findRequiredView(source, R.id.item_achor_single_temp, "field 'singleTemp'");
        view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_video_play, "field 'play' and method 'playClick'");
        target.play = Utils.castView(view, R.id.item_anchor_home_dynamics_video_play, "field 'play'", ImageView.class);
        view2131296721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playClick(p0);
            }
        });
        target.four_ll = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_ll_four, "field 'four_ll'", ViewGroup.class);
        // img1, img2, img4 and img5 share imgClick, so the handler gets the specific image view
        // through its parameter.
        view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img1, "field 'img1' and method 'imgClick'");
        target.img1 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img1, "field 'img1'", CustomEXImageView.class);
        view2131296700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img2, "field 'img2' and method 'imgClick'");
        target.img2 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img2, "field 'img2'", CustomEXImageView.class);
        view2131296701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        target.img3 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img3, "field 'img3'", CustomEXImageView.class);
        view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img4, "field 'img4' and method 'imgClick'");
        target.img4 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img4, "field 'img4'", CustomEXImageView.class);
        view2131296703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_anchor_dynamics_home_page_img5, "field 'img5' and method 'imgClick'");
        target.img5 = Utils.castView(view, R.id.item_anchor_dynamics_home_page_img5, "field 'img5'", CustomEXImageView.class);
        view2131296704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClick(p0);
            }
        });
        target.img6 = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_img6, "field 'img6'", CustomEXImageView.class);
        target.rl_type = Utils.findRequiredViewAsType(source, R.id.item_anchor_dynamics_home_page_rl, "field 'rl_type'", ViewGroup.class);
        target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_anchor_up, "field 'tvUp'", CustomFontTextView.class);
        // This container has no holder field. Its view is kept only here so that its listener,
        // which reaches homePageClick like the img view above, can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.item_anchor_home_dynamics_img_ll, "method 'homePageClick'");
        view2131296719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homePageClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_anchor_home_single, "method 'onlyImgClick'");
        view2131296723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlyImgClick(p0);
            }
        });
    }

    /**
     * Marked CallSuper, so a subclass that overrides unbind must call this version, or the
     * listeners stay attached and the holder fields stay set.
     */
    @CallSuper
    @Override
    public void unbind() {
        AnchorCommentDynamicsHolder target = this.target;
        // A second unbind finds target already null and throws, instead of touching views that are
        // no longer tracked.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every holder field set by the constructor, so the holder no longer references the
        // item views.
        target.img = null;
        target.name = null;
        target.time = null;
        target.intro = null;
        target.pic_list = null;
        target.divider = null;
        target.video_rl = null;
        target.oneImage = null;
        target.coverImage = null;
        target.singleTemp = null;
        target.play = null;
        target.four_ll = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
        target.img6 = null;
        target.rl_type = null;
        target.tvUp = null;

        // Each listener must be removed because the anonymous listeners capture target. While one
        // stays on a view, that view keeps the holder reachable.
        view2131296718.setOnClickListener(null);
        view2131296718 = null;
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
        view2131296721.setOnClickListener(null);
        view2131296721 = null;
        view2131296700.setOnClickListener(null);
        view2131296700 = null;
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
        view2131296703.setOnClickListener(null);
        view2131296703 = null;
        view2131296704.setOnClickListener(null);
        view2131296704 = null;
        view2131296719.setOnClickListener(null);
        view2131296719 = null;
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
    }
}
