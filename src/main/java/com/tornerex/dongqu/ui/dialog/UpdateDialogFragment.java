/*
 * Extends the base alert dialog. It relabels the two buttons according to the force flag and keeps
 * itself open after the update button when the update is forced.
 */
package com.tornerex.dongqu.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.dialog.AlertDialogFragment;

/**
 * 新版本提示：说明文字，"立即更新"和"以后再说"（强制更新时为"退出应用"）。
 */
public class UpdateDialogFragment extends AlertDialogFragment {

    private boolean force;

    /**
     * Returns this so calls can be chained; it must be called before the view is created, because
     * the labels are set there.
     */
    public UpdateDialogFragment setForce(boolean force) {
        this.force = force;
        return this;
    }

    public boolean isForce() {
        return force;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(VIEW_ID_SURE)).setText("立即更新");
        ((TextView) view.findViewById(VIEW_ID_CANCEL)).setText(force ? "退出应用" : "以后再说");
    }

    /**
     * The download starts on "立即更新"; the notice then closes unless the update is forced.
     */
    @Override
    protected void onViewClicked(View view, int viewId) {
        // The base class handles the click first; after that the fragment closes itself only for a
        // non-forced tap on the update button.
        super.onViewClicked(view, viewId);
        // isAdded keeps dismissAllowingStateLoss from being called on a fragment that is no longer
        // attached.
        if (viewId == VIEW_ID_SURE && !force && isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
