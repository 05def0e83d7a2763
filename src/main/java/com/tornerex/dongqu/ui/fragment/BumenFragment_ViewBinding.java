/*
 * Binds BumenFragment's annotated view fields to the views with matching ids in the inflated
 * layout, and fails on any that is missing or has the wrong type. It also routes clicks on the
 * no-data text to the fragment's OnClick method. unbind nulls those fields and removes the
 * listener, and a second unbind call throws IllegalStateException.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;

public class BumenFragment_ViewBinding implements Unbinder {
	private BumenFragment target;

	/**
	 * Keeps the clicked view so that unbind can still remove its listener after the fragment's
	 * field has been nulled.
	 */
	private View view2131296633;

	@UiThread
	public BumenFragment_ViewBinding(final BumenFragment target, View source) {
		this.target = target;

		View view;
		target.home_tablay = Utils.findRequiredViewAsType(source, R.id.home_tablay, "field 'home_tablay'", SlidingTabLayout.class);
		target.home_content_vp = Utils.findRequiredViewAsType(source, R.id.home_content_vp, "field 'home_content_vp'", ViewPager.class);
		target.tabLay = Utils.findRequiredViewAsType(source, R.id.home_top_lay_tab, "field 'tabLay'", ViewGroup.class);
		// The untyped lookup comes first because this one view serves both the no_data field and
		// the click binding; castView then checks its type.
		view = Utils.findRequiredView(source, R.id.home_no_data_ct, "field 'no_data' and method 'OnClick'");
		target.no_data = Utils.castView(view, R.id.home_no_data_ct, "field 'no_data'", CustomFontTextView.class);
		view2131296633 = view;
		// The debouncing listener drops repeated clicks that arrive in quick succession before
		// they reach OnClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		target.content_ll = Utils.findRequiredViewAsType(source, R.id.home_content_ll, "field 'content_ll'", LinearLayout.class);
		target.backImg = Utils.findRequiredViewAsType(source, R.id.title_top_back, "field 'backImg'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BumenFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.home_tablay = null;
		target.home_content_vp = null;
		target.tabLay = null;
		target.no_data = null;
		target.content_ll = null;
		target.backImg = null;

		// The listener is an anonymous class that captures target, so it is detached as well;
		// nulling the field alone would leave the view pointing at the fragment.
		view2131296633.setOnClickListener(null);
		view2131296633 = null;
	}
}
