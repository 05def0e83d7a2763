/*
 * Connects MineSettingActivity's annotated fields and its click handler to the views found under a
 * given root, and undoes this on unbind. Each required lookup fails with the quoted field or
 * method description if the layout lacks that id. The seven clickable views are kept in fields so
 * unbind can detach their listeners. The font label, cache label and push switch are only
 * assigned, because the activity sets the switch's listener itself.
 */
package com.tornerex.dongqu.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomCheckBox;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  private MineSettingActivity target;

  private View loginOutView;

  private View mineFontSizeView;

  private View mineCleanCacheView;

  private View mineAccountSaveView;

  private View mineAboutView;

  private View mineRuleView;

  private View tvVersionView;

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    // The one-argument form searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    target.font_tv = Utils.findRequiredViewAsType(source, R.id.mine_font_size_content, "field 'font_tv'", CustomFontTextView.class);
    target.cache_tv = Utils.findRequiredViewAsType(source, R.id.mine_cache_size, "field 'cache_tv'", CustomFontTextView.class);
    target.push_cb = Utils.findRequiredViewAsType(source, R.id.mine_push_cb, "field 'push_cb'", CustomCheckBox.class);
    // tv_version and login_out are both fields and click sources, so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tv_version' and method 'mineClick'");
    target.tv_version = Utils.castView(view, R.id.tv_version, "field 'tv_version'", CustomFontTextView.class);
    tvVersionView = view;
    // ButterKnife's debouncing listener ignores a second click in the same frame, so a double tap
    // does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'mineClick'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", CustomFontTextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_font_size, "method 'mineClick'");
    mineFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_clean_cache, "method 'mineClick'");
    mineCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_account_save, "method 'mineClick'");
    mineAccountSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about, "method 'mineClick'");
    mineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rule, "method 'mineClick'");
    mineRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSettingActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.font_tv = null;
    target.cache_tv = null;
    target.push_cb = null;
    target.tv_version = null;
    target.loginOut = null;

    // Each listener is removed before its reference is dropped, so the views stop calling
    // mineClick.
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    mineFontSizeView.setOnClickListener(null);
    mineFontSizeView = null;
    mineCleanCacheView.setOnClickListener(null);
    mineCleanCacheView = null;
    mineAccountSaveView.setOnClickListener(null);
    mineAccountSaveView = null;
    mineAboutView.setOnClickListener(null);
    mineAboutView = null;
    mineRuleView.setOnClickListener(null);
    mineRuleView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
  }
}
