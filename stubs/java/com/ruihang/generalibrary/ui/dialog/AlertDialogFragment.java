// Stand-in for the maker's library com.ruihang.generalibrary (not served by any registry):
// a message with a cancel and a confirm button, built in code.
package com.ruihang.generalibrary.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruihang.generalibrary.utils.DensityUtil;

/**
 * A click on a button goes to OnViewClick with its view id (VIEW_ID_CANCEL or VIEW_ID_SURE); the
 * dialog then closes unless the listener returns true (handled, keep it open).
 */
public class AlertDialogFragment extends DialogFragment {

    public static final int VIEW_ID_CANCEL = 11;
    public static final int VIEW_ID_SURE = 12;

    public interface OnViewClick {
        /** @return true when the click is handled and the dialog stays open */
        boolean onViewClick(View view, int viewId, int position);
    }

    private OnViewClick onViewClick;
    protected String msgStr;
    protected boolean cancelOut = true;
    private TextView msgView;

    public AlertDialogFragment setOnViewClick(OnViewClick onViewClick) {
        this.onViewClick = onViewClick;
        return this;
    }

    public AlertDialogFragment setMsgStr(String msgStr) {
        this.msgStr = msgStr;
        if (msgView != null) {
            msgView.setText(msgStr);
        }
        return this;
    }

    /** Whether a touch outside or the back key closes the dialog. */
    public AlertDialogFragment setCancelOut(boolean cancelOut) {
        this.cancelOut = cancelOut;
        setCancelable(cancelOut);
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelOut);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int pad = DensityUtil.dip2px(getContext(), 20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtil.dip2px(getContext(), 6));
        root.setBackground(bg);

        msgView = new TextView(getContext());
        msgView.setTextSize(15);
        msgView.setTextColor(Color.parseColor("#222222"));
        msgView.setPadding(pad, pad, pad, pad);
        msgView.setText(msgStr);
        root.addView(msgView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(makeButton("取消", VIEW_ID_CANCEL, Color.parseColor("#999999")),
                new LinearLayout.LayoutParams(0, DensityUtil.dip2px(getContext(), 46), 1));
        buttons.addView(makeButton("确定", VIEW_ID_SURE, Color.parseColor("#E8380D")),
                new LinearLayout.LayoutParams(0, DensityUtil.dip2px(getContext(), 46), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView makeButton(String text, final int viewId, int color) {
        TextView button = new TextView(getContext());
        button.setId(viewId);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v, viewId);
            }
        });
        return button;
    }

    /** Hands a click of one of the dialog's views to OnViewClick; closes unless it was handled. */
    protected void onViewClicked(View view, int viewId) {
        boolean handled = onViewClick != null && onViewClick.onViewClick(view, viewId, -1);
        if (!handled && isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
