/*
 * Binds seven views of the anchor screen into AnchorActivity's fields: the refresh layout, its
 * content container, the anchor list, the video container, and the title bar with its image and
 * name text. No listeners are set, so unbind only nulls the seven fields after a guard against a
 * second call.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.dongqu.R;

public class AnchorActivity_ViewBinding implements Unbinder {
    private AnchorActivity target;

    @UiThread
    public AnchorActivity_ViewBinding(AnchorActivity target) {
        // Without an explicit source, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnchorActivity_ViewBinding(AnchorActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_anchor_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
        // can_content_view is bound as a CustomLinearLayout, so that view in the layout must be of
        // that class or the type check in the lookup fails.
        target.detail = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'detail'", CustomLinearLayout.class);
        target.anchor_list = Utils.findRequiredViewAsType(source, R.id.anchor_list, "field 'anchor_list'", RecyclerView.class);
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.anchor_video_container, "field 'videoContainer'", AbsoluteLayout.class);
        // headView uses the untyped lookup, so any View subclass satisfies it.
        target.headView = Utils.findRequiredView(source, R.id.layout_title, "field 'headView'");
        target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_item_anchor_title, "field 'ivHeadView'", ImageView.class);
        target.tvHeadText = Utils.findRequiredViewAsType(source, R.id.tv_item_anchor_title_name, "field 'tvHeadText'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorActivity target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.detail = null;
        target.anchor_list = null;
        target.videoContainer = null;
        target.headView = null;
        target.ivHeadView = null;
        target.tvHeadText = null;
    }
}
