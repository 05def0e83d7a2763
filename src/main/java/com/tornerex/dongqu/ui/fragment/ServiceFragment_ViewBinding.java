/*
 * Connects ServiceFragment's twelve view fields to the views of its inflated layout and releases
 * them again. The constructor looks each id up under the given root view and casts it to the
 * field's type; ButterKnife fails at once if a view is missing or of another type. unbind can run
 * only once: it drops the reference to the fragment, so a second call throws, and sets every bound
 * field back to null.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.weahterTemperature = Utils.findRequiredViewAsType(source, R.id.weather_num, "field 'weahterTemperature'", CustomFontTextView.class);
    target.weather = Utils.findRequiredViewAsType(source, R.id.weather, "field 'weather'", CustomFontTextView.class);
    target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'weatherIcon'", ImageView.class);
    target.windDirection = Utils.findRequiredViewAsType(source, R.id.wind_direction, "field 'windDirection'", CustomFontTextView.class);
    target.windPower = Utils.findRequiredViewAsType(source, R.id.wind_power, "field 'windPower'", CustomFontTextView.class);
    target.humidityTip = Utils.findRequiredViewAsType(source, R.id.humidity_tip, "field 'humidityTip'", CustomFontTextView.class);
    target.humidity = Utils.findRequiredViewAsType(source, R.id.humidity, "field 'humidity'", CustomFontTextView.class);
    target.localAddress = Utils.findRequiredViewAsType(source, R.id.local_address, "field 'localAddress'", CustomFontTextView.class);
    target.recentlyLayout = Utils.findRequiredViewAsType(source, R.id.recently_used_layout, "field 'recentlyLayout'", LinearLayout.class);
    target.recentlyList = Utils.findRequiredViewAsType(source, R.id.recently_used_list, "field 'recentlyList'", RecyclerView.class);
    target.serviceTab = Utils.findRequiredViewAsType(source, R.id.service_tablay, "field 'serviceTab'", SlidingTabLayout.class);
    target.serviceContentVp = Utils.findRequiredViewAsType(source, R.id.service_content_vp, "field 'serviceContentVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Exactly the twelve fields set by the constructor are nulled, so the fragment keeps no view
    // references after unbinding.
    target.weahterTemperature = null;
    target.weather = null;
    target.weatherIcon = null;
    target.windDirection = null;
    target.windPower = null;
    target.humidityTip = null;
    target.humidity = null;
    target.localAddress = null;
    target.recentlyLayout = null;
    target.recentlyList = null;
    target.serviceTab = null;
    target.serviceContentVp = null;
  }
}
