/*
 * Finds BumenSubFragment's refresh layout and RecyclerView by id, failing on a missing view or one
 * of the wrong type. unbind nulls both fields, and a second unbind throws IllegalStateException.
 */
package com.tornerex.dongqu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.dongqu.R;

public class BumenSubFragment_ViewBinding implements Unbinder {
	private BumenSubFragment target;

	@UiThread
	public BumenSubFragment_ViewBinding(BumenSubFragment target, View source) {
		this.target = target;

		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_frg_refreshlayout, "field 'mRefreshLayout'", CanRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BumenSubFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so a repeated call fails the check above.
		this.target = null;

		target.mRefreshLayout = null;
		target.mRecyclerView = null;
	}
}
