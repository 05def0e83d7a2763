/*
 * Binds the mine screen's views onto a MineFragment, wires their click handlers, and undoes both
 * in unbind. The constructor looks up each view in the source view by id and assigns the typed
 * ones to the fragment's fields. For each clickable view it also keeps a private reference so the
 * listener can be removed later. Clicks go to four fragment methods: userLoginClick, itemClick,
 * mineClick and loginClick. unbind may run only once after construction; it nulls every fragment
 * field the constructor set and detaches every listener it attached.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MineFragment target;

  /**
   * Each of these View fields holds one clickable view so that unbind can clear its listener. They
   * are needed because several of those views, such as the points layout and the settings entry,
   * are never stored on the fragment.
   */
  private View view2131230930;

  private View view2131230931;

  private View view2131230934;

  private View view2131230927;

  private View view2131230924;

  private View view2131230940;

  private View view2131230933;

  private View view2131230935;

  private View view2131230919;

  private View view2131230921;

  private View view2131230928;

  private View view2131230920;

  private View view2131230926;

  private View view2131230936;

  private View view2131230938;

  private View view2131230925;

  private View view2131230929;

  private View view2131230932;

  private View view2131230937;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id, or a view of the wrong
   * type, makes the ButterKnife helper throw with the quoted description. The source layout must
   * therefore contain every id used here.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type-checked cast in one step. It is used for
    // fields that get no click handler.
    target.homeLog = Utils.findRequiredViewAsType(source, R.id.title_top_logo, "field 'homeLog'", ImageView.class);
    // For a view that is both a field and a click target, the untyped lookup stays in the local
    // view. That one instance is cast for the field, stored for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.mine_icon, "field 'mine_icon' and method 'userLoginClick'");
    target.mine_icon = Utils.castView(view, R.id.mine_icon, "field 'mine_icon'", ImageView.class);
    view2131230930 = view;
    // The debouncing listener ignores rapid repeat clicks and forwards only accepted ones, passing
    // the clicked view to the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLoginClick(p0);
      }
    });
    // The user name text shares userLoginClick with the icon, so tapping either reaches the same
    // handler. The handler can tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.mine_username, "field 'mine_userName' and method 'userLoginClick'");
    target.mine_userName = Utils.castView(view, R.id.mine_username, "field 'mine_userName'", CustomFontTextView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLoginClick(p0);
      }
    });
    target.anchorLay = Utils.findRequiredViewAsType(source, R.id.mine_anchor_lay, "field 'anchorLay'", LinearLayout.class);
    // This layout and the three anchor layouts after it all forward to itemClick, each with its
    // own view as the argument.
    view = Utils.findRequiredView(source, R.id.live_layout, "field 'live_layout' and method 'itemClick'");
    target.live_layout = Utils.castView(view, R.id.live_layout, "field 'live_layout'", LinearLayout.class);
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share_anchor, "field 'shareSchorLay' and method 'itemClick'");
    target.shareSchorLay = Utils.castView(view, R.id.mine_share_anchor, "field 'shareSchorLay'", LinearLayout.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_anchor_edit, "field 'anchorEditLay' and method 'itemClick'");
    target.anchorEditLay = Utils.castView(view, R.id.mine_anchor_edit, "field 'anchorEditLay'", LinearLayout.class);
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_living, "field 'sendLiving' and method 'itemClick'");
    target.sendLiving = Utils.castView(view, R.id.mine_living, "field 'sendLiving'", LinearLayout.class);
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // login, signIn's neighbours messageCenter, backImg and icon_v, and divider are plain fields
    // with no click handling. Only signIn gets a listener, which calls mineClick.
    target.login = Utils.findRequiredViewAsType(source, R.id.mine_login, "field 'login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.to_sign_in, "field 'signIn' and method 'mineClick'");
    target.signIn = Utils.castView(view, R.id.to_sign_in, "field 'signIn'", CustomFontTextView.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    target.messageCenter = Utils.findRequiredViewAsType(source, R.id.message_center, "field 'messageCenter'", ImageView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'backImg'", ImageView.class);
    target.icon_v = Utils.findRequiredViewAsType(source, R.id.icon_v, "field 'icon_v'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.mine_deivider, "field 'divider'");
    // This layout is not stored on the fragment, and each click calls two handlers in order:
    // itemClick first, then mineClick, both with the same view. Reordering these calls changes
    // which handler acts first.
    view = Utils.findRequiredView(source, R.id.mine_points_layout, "method 'itemClick' and method 'mineClick'");
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
        target.mineClick(p0);
      }
    });
    // This entry and the six after it, from settings to complain, forward only to mineClick. They
    // are kept in fields only so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.mine_integral_mall, "method 'mineClick'");
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'mineClick'");
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help_center, "method 'mineClick'");
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_telephone_ll, "method 'mineClick'");
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_center_layout, "method 'mineClick'");
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_apply, "method 'mineClick'");
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_complain, "method 'mineClick'");
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    // The four login-area entries (subscribe, collection, invitation number and history) all
    // forward to loginClick.
    view = Utils.findRequiredView(source, R.id.mine_login_subscribe, "method 'loginClick'");
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_collection, "method 'loginClick'");
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_invitation_number, "method 'loginClick'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_history, "method 'loginClick'");
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
  }

  /**
   * Clears the bindings so the fragment stops referencing views once they are gone. target is
   * copied to a local and the field is nulled first, so a repeat call sees null and throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the 14 fields the constructor set. Any field added to the constructor must also be
    // cleared here.
    target.homeLog = null;
    target.mine_icon = null;
    target.mine_userName = null;
    target.anchorLay = null;
    target.live_layout = null;
    target.shareSchorLay = null;
    target.anchorEditLay = null;
    target.sendLiving = null;
    target.login = null;
    target.signIn = null;
    target.messageCenter = null;
    target.backImg = null;
    target.icon_v = null;
    target.divider = null;

    // Each listener is detached before its reference is dropped. Otherwise the views would keep
    // holding anonymous listeners that capture the fragment.
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
  }
}
