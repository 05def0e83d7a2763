/*
 * Connects GreatestFragment's list, refresh layout and three ad views to the views with the
 * matching ids under the given root, and clears them all in unbind. Each lookup throws if its view
 * is missing or of another type, so the layout must contain every one of these ids. The refresh
 * layout here is looked up under common_refresh rather than common_frg_refreshlayout.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.dongqu.R;

public class GreatestFragment_ViewBinding implements Unbinder {
  private GreatestFragment target;

  @UiThread
  public GreatestFragment_ViewBinding(GreatestFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    // The ad close button, the ad's container and the ad image are bound separately, so the
    // fragment can act on each one on its own.
    target.adClose = Utils.findRequiredViewAsType(source, R.id.close_ad, "field 'adClose'", ImageView.class);
    target.adLayerLayout = Utils.findRequiredViewAsType(source, R.id.ad_layer_layout, "field 'adLayerLayout'", RelativeLayout.class);
    target.adLayer = Utils.findRequiredViewAsType(source, R.id.ad_layer, "field 'adLayer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local first lets this.target be nulled before the fields are cleared,
    // so a repeated call hits the exception instead.
    GreatestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.adClose = null;
    target.adLayerLayout = null;
    target.adLayer = null;
  }
}
