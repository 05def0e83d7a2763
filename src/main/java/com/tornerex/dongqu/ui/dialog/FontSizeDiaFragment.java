/*
 * Offers three font sizes and a cancel button. initViews reads the stored size, tags each size
 * option with its number and colours the current one red. A tap on a tagged option stores that
 * number under FONT_KEY and sends it to callBack as Message.what. Cancel has no tag, so it only
 * closes the dialog.
 */
package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;

/**
 * 字体大小：小、中、大，保存在 "font_key"（20、21、23），并以同一个值作为 Message.what 回调。
 */
public class FontSizeDiaFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final String FONT_KEY = "font_key";
    public static final int FONT_SMALL = 20;
    public static final int FONT_MIDDLE = 21;
    public static final int FONT_LARGE = 23;

    @Override
    protected int getContentRes() {
        return R.layout.dia_font_size_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        // With nothing stored, the middle size, 21, counts as current.
        int current = (Integer) SharedPreferencesUtil.getParam(getContext(), FONT_KEY, FONT_MIDDLE);
        // ids and sizes are parallel arrays: the view ids[i] stands for sizes[i].
        int[] ids = {R.id.dia_font_small, R.id.dia_font_middle, R.id.dia_font_large};
        int[] sizes = {FONT_SMALL, FONT_MIDDLE, FONT_LARGE};
        for (int i = 0; i < ids.length; i++) {
            TextView item = (TextView) dialog.findViewById(ids[i]);
            // The tag carries the size to onClick, and a missing tag marks the cancel button.
            item.setTag(sizes[i]);
            item.setOnClickListener(this);
            if (sizes[i] == current) {
                item.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRedMain));
            }
        }
        dialog.findViewById(R.id.dia_font_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // E.g. tapping the large option gives tag 23, which is saved and then sent as what = 23.
        if (v.getTag() instanceof Integer) {
            int size = (Integer) v.getTag();
            SharedPreferencesUtil.setParams(getContext(), FONT_KEY, size);
            if (callBack != null) {
                Message msg = new Message();
                msg.what = size;
                callBack.onCallBackMsg(this, msg);
            }
        }
        // Every tap closes the dialog, after any saving and notifying.
        dismissAllowingStateLoss();
    }
}
