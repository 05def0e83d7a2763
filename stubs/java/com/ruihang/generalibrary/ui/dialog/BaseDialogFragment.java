// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// the dialog fragment the app's small dialogs extend (their layout, their views, a callback).
package com.ruihang.generalibrary.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Window;

/**
 * Builds a title-less dialog with a transparent window from getContentRes(), then lets the
 * subclass find its views in initViews. The subclass reports the user's choice to callBack.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** What a dialog reports back, with the dialog and a Message (what/obj as the dialog sets). */
    public interface ICallBack {
        void onCallBackMsg(BaseDialogFragment dialogFragment, Message msg);
    }

    protected ICallBack callBack;
    private boolean isShow;

    public BaseDialogFragment setCallBack(ICallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** The layout of the dialog's content. */
    protected abstract int getContentRes();

    /** Finds and sets up the views of the content (dialog.findViewById). */
    protected abstract void initViews(Dialog dialog, Bundle savedInstanceState);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getContentRes());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(true);
        initViews(dialog, savedInstanceState);
        return dialog;
    }

    /** Marks the dialog as showing at once, before the transaction runs and isAdded() turns true. */
    @Override
    public void show(FragmentManager manager, String tag) {
        isShow = true;
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isShow = false;
        super.onDismiss(dialog);
    }

    /** True from show() until the dialog is dismissed. */
    public boolean isShow() {
        return isShow;
    }
}
