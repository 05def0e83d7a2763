/*
 * Lists LiveAdvanceInfo entries by name in a single-choice ListView and pre-checks the entry
 * matching selectedData. setDatas and setSelectedData must be called before the dialog builds its
 * views, because initViews reads them only once. A tap hands the tapped entry to the listener; the
 * dialog dismisses itself only when no listener is set, so a listener that wants the dialog closed
 * has to dismiss it.
 */
package com.tornerex.dongqu.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.LiveAdvanceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one live setting (a channel, a bit rate or a resolution) from a list by its name; the
 * current choice (its name or its address) is marked.
 */
public class ChannelDiaFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    public interface OnSelectedListener {
        void onSelected(LiveAdvanceInfo info);
    }

    private List<LiveAdvanceInfo> datas = new ArrayList<>();
    private String selectedData;
    private OnSelectedListener onSelectedListener;

    public void setDatas(List<LiveAdvanceInfo> datas) {
        // A null list becomes an empty one, so initViews and onItemClick never iterate or index
        // null.
        this.datas = datas == null ? new ArrayList<LiveAdvanceInfo>() : datas;
    }

    public void setSelectedData(String selectedData) {
        this.selectedData = selectedData;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    protected int getContentRes() {
        return R.layout.dia_channel_fragment;
    }

    @Override
    protected void initViews(Dialog dialog, Bundle savedInstanceState) {
        ListView list = (ListView) dialog.findViewById(R.id.dia_channel_list);
        // names is built in the same order as datas, so a list position maps straight to
        // datas.get(position) in onItemClick.
        List<String> names = new ArrayList<>();
        for (LiveAdvanceInfo info : datas) {
            names.add(info.getName());
        }
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < datas.size(); i++) {
            LiveAdvanceInfo info = datas.get(i);
            // An entry matches when selectedData equals either its name or its address, and an
            // empty selection checks nothing; in single-choice mode, if several entries match, the
            // last one stays checked.
            if (!TextUtils.isEmpty(selectedData)
                    && (selectedData.equals(info.getName()) || selectedData.equals(info.getAddress()))) {
                list.setItemChecked(i, true);
            }
        }
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onSelectedListener != null) {
            onSelectedListener.onSelected(datas.get(position));
        } else {
            dismissAllowingStateLoss();
        }
    }
}
