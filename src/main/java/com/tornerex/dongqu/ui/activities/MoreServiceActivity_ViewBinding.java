/*
 * Binds MoreServiceActivity's annotated view fields from a root view and wires the back button's
 * click to onViewClicked; unbind undoes both. The single-argument constructor uses the activity
 * window's decor view as that root. The Utils lookups throw when a required view id is not found
 * or has the wrong type.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class MoreServiceActivity_ViewBinding implements Unbinder {
  private MoreServiceActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View titleTopBackView;

  @UiThread
  public MoreServiceActivity_ViewBinding(MoreServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreServiceActivity_ViewBinding(final MoreServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_top_back, "field 'titleTopBack' and method 'onViewClicked'");
    target.titleTopBack = Utils.castView(view, R.id.title_top_back, "field 'titleTopBack'", ImageView.class);
    titleTopBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTopTitle = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'titleTopTitle'", CustomFontTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerView.class);
    target.commonRefresh = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'commonRefresh'", CanRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreServiceActivity target = this.target;
    // Unbinding twice throws. The target reference is taken and cleared first, then the activity's
    // view fields are nulled and the back view's listener is detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTopBack = null;
    target.titleTopTitle = null;
    target.listView = null;
    target.canContentView = null;
    target.commonRefresh = null;

    titleTopBackView.setOnClickListener(null);
    titleTopBackView = null;
  }
}
