// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the bottom sheet the app's sheets extend: their layout in rootView, then initView.
package com.ruihang.generalibrary.ui.dialog;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BaseBottomSheetFrag extends BottomSheetDialogFragment {

    /** The sheet's content, inflated from getLayoutResId(). */
    protected View rootView;

    public abstract int getLayoutResId();

    /** Finds and sets up the views in rootView. */
    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        initView();
        return rootView;
    }

    /** A short toast; nothing when the sheet is not attached to a context any more. */
    protected void toast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
