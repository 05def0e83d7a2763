/*
 * Shows download progress in a dialog that cannot be dismissed by back or outside taps, with a
 * cancel button whose listener the caller supplies. setProgress may be called before or after the
 * views exist: it always stores the values and pushes them to the views only once initViews has
 * found them, and initViews replays the stored values.
 */
package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.dongqu.R;

/**
 * 下载新版本的进度，可取消。
 */
public class DownLoadDialogFragment extends BaseDialogFragment {

    private ProgressBar progressBar;
    private TextView progressTv;
    private View.OnClickListener cancelClick;
    private int progress;
    private String progressText = "";

    @Override
    protected int getContentRes() {
        return R.layout.dia_download_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        // Back presses and outside taps do not close it, so the cancel listener is the only way
        // out.
        setCancelable(false);
        progressBar = (ProgressBar) dialog.findViewById(R.id.dia_download_progress);
        progressTv = (TextView) dialog.findViewById(R.id.dia_download_text);
        // setCancelClick has to be called before the views are built; a later call does not reach
        // the button.
        dialog.findViewById(R.id.dia_download_cancel).setOnClickListener(cancelClick);
        // Replays whatever earlier setProgress calls stored, e.g. 25 with "1024/4096 (25%)".
        setProgress(progress, progressText);
    }

    public void setCancelClick(View.OnClickListener cancelClick) {
        this.cancelClick = cancelClick;
    }

    /**
     * The percentage and the text beside it (e.g. "1024/4096 (25%)"); kept until the views exist.
     */
    public void setProgress(int progress, String text) {
        this.progress = progress;
        this.progressText = text;
        // progressBar is null until initViews runs, so earlier updates are only stored.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            progressTv.setText(text);
        }
    }

    public boolean isShowing() {
        // False when no dialog has been created yet or when it is not on screen.
        return getDialog() != null && getDialog().isShowing();
    }
}
