/*
 * Wires LiveConfigActivity's views to its fields and click handlers, and undoes that wiring. The
 * constructor finds each view by id in source, casts it to the field's type and stores it in the
 * target; for clickable views it installs a listener that forwards to onclick or itemClick and
 * keeps the view in a private field. unbind clears the target reference, every bound field and
 * every listener, and may be called only once.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class LiveConfigActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind sees null and throws.
   */
  private LiveConfigActivity target;

  /**
   * Each of these holds a view whose listener was set, so unbind can remove it without looking it
   * up again.
   */
  private View backView;
  private View startView;
  private View tv1View;
  private View tv2View;
  private View tv3View;
  private View tv4View;
  private View re1View;
  private View re2View;

  @UiThread
  public LiveConfigActivity_ViewBinding(LiveConfigActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveConfigActivity_ViewBinding(final LiveConfigActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.title_top_logo_layout = Utils.findRequiredViewAsType(source, R.id.title_top_logo_layout, "field 'title_top_logo_layout'", LinearLayout.class);
    target.title_top_title = Utils.findRequiredViewAsType(source, R.id.title_top_title, "field 'title_top_title'", CustomFontTextView.class);
    View view;
    // Views with both a field and a handler are found once, cast for the field, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.title_top_back, "field 'title_top_back' and method 'onclick'");
    target.title_top_back = Utils.castView(view, R.id.title_top_back, "field 'title_top_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on back or
    // start runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onclick'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.live_choice_channel = Utils.findRequiredViewAsType(source, R.id.live_choice_channel, "field 'live_choice_channel'", CustomFontTextView.class);
    target.live_choice_liu = Utils.findRequiredViewAsType(source, R.id.live_choice_liu, "field 'live_choice_liu'", CustomFontTextView.class);
    // tv_1 to tv_4 all route to itemClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'itemClick'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", CustomFontTextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'itemClick'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", CustomFontTextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv_3' and method 'itemClick'");
    target.tv_3 = Utils.castView(view, R.id.tv_3, "field 'tv_3'", CustomFontTextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv_4' and method 'itemClick'");
    target.tv_4 = Utils.castView(view, R.id.tv_4, "field 'tv_4'", CustomFontTextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // re_1 and re_2 have no field in the activity; they are looked up only to attach the itemClick
    // listener.
    view = Utils.findRequiredView(source, R.id.re_1, "method 'itemClick'");
    re1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_2, "method 'itemClick'");
    re2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveConfigActivity target = this.target;
    // Fails fast on a repeated call, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the views and the activity in
    // both directions.
    target.title_top_logo_layout = null;
    target.title_top_title = null;
    target.title_top_back = null;
    target.tv_start = null;
    target.live_choice_channel = null;
    target.live_choice_liu = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;

    // Each listener is removed while the stored view is still held, then the reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    startView.setOnClickListener(null);
    startView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    re1View.setOnClickListener(null);
    re1View = null;
    re2View.setOnClickListener(null);
    re2View = null;
  }
}
