/*
 * Finds the pusher page's required views in a source view, assigns them to the activity's fields,
 * and routes clicks on the start, voice and switch-camera buttons to the activity's single onClick
 * through debouncing listeners. The one-argument constructor uses the window's decor view as the
 * source. unbind clears the view fields and the three listeners; it works once, and a second call
 * throws IllegalStateException.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerex.dongqu.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CameraPusherActivity_ViewBinding implements Unbinder {
  private CameraPusherActivity target;

  private View btnStartView;
  private View btnVoiceView;
  private View btnSwitchCameraView;

  @UiThread
  public CameraPusherActivity_ViewBinding(CameraPusherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraPusherActivity_ViewBinding(final CameraPusherActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the required view is
    // missing.
    target.mPusherView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mPusherView'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", ImageView.class);
    // Kept here so unbind can still remove the listener after the activity's field has been
    // cleared.
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three buttons share this one handler, which tells them apart by view id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voice, "field 'btn_voice' and method 'onClick'");
    target.btn_voice = Utils.castView(view, R.id.btn_voice, "field 'btn_voice'", ImageView.class);
    btnVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'btn_switch_camera' and method 'onClick'");
    target.btn_switch_camera = Utils.castView(view, R.id.btn_switch_camera, "field 'btn_switch_camera'", ImageView.class);
    btnSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The tips image is bound as a field only and gets no click listener.
    target.btn_tips = Utils.findRequiredViewAsType(source, R.id.btn_tips, "field 'btn_tips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraPusherActivity target = this.target;
    // target is nulled right after this check, so a second unbind always reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPusherView = null;
    target.btn_start = null;
    target.btn_voice = null;
    target.btn_switch_camera = null;
    target.btn_tips = null;

    // Listeners are removed through the saved views, as the activity's fields were already set to
    // null above.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnVoiceView.setOnClickListener(null);
    btnVoiceView = null;
    btnSwitchCameraView.setOnClickListener(null);
    btnSwitchCameraView = null;
  }
}
