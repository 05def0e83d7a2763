/*
 * Connects LiveBroadcastActivity to its layout. The three label fields are bound as required text
 * views. The channel, ticket, bit-rate and resolution rows all route their clicks to itemClick,
 * which tells them apart by view id. The start button routes to startLivingClick. Each clickable
 * view is kept in its own field so unbind can remove its listener. All five listeners are
 * debouncing listeners, which drop taps that arrive in quick succession.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class LiveBroadcastActivity_ViewBinding implements Unbinder {
  private LiveBroadcastActivity target;

  private View view2131297083;

  private View view2131297097;

  private View view2131297090;

  private View view2131297094;

  private View view2131297096;

  @UiThread
  public LiveBroadcastActivity_ViewBinding(LiveBroadcastActivity target) {
    // Without an explicit source, views are looked up from the activity's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBroadcastActivity_ViewBinding(final LiveBroadcastActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its view is missing or is not a CustomFontTextView, so the layout must
    // contain all three ids.
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_choice_channel, "field 'liveName'", CustomFontTextView.class);
    target.liveRate = Utils.findRequiredViewAsType(source, R.id.live_choice_codeCheck, "field 'liveRate'", CustomFontTextView.class);
    target.liveWH = Utils.findRequiredViewAsType(source, R.id.live_choice_resolving_power, "field 'liveWH'", CustomFontTextView.class);
    // The four rows share a single handler, so adding a row means adding both a binding here and a
    // case in itemClick.
    view = Utils.findRequiredView(source, R.id.live_channel, "method 'itemClick'");
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_ticket, "method 'itemClick'");
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_code_check, "method 'itemClick'");
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_resolving_power, "method 'itemClick'");
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // The start button is the only view routed to startLivingClick.
    view = Utils.findRequiredView(source, R.id.live_start_living, "method 'startLivingClick'");
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLivingClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBroadcastActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The label fields are nulled so the activity no longer refers to views that may outlive it.
    target.liveName = null;
    target.liveRate = null;
    target.liveWH = null;

    // Each stored view has its listener removed before its reference is dropped, which breaks the
    // listeners' references back to the activity.
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
  }
}
