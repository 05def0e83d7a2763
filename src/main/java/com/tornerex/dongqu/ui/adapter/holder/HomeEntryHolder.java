/*
 * Holds a row of five fixed image entries on the home list and turns a click on any of them into a
 * numeric code for an OnEntryClickListener. The ButterKnife binding wires each image to onClick.
 * setData does nothing, so the row looks the same whatever item is bound.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.HomeListItem;

public class HomeEntryHolder extends BaseAbsHolder<HomeListItem> {

    private OnEntryClickListener entryClickListener;
    private HomeListItem homeListItem;
    @BindView(R.id.livelihood_demands)
    protected ImageView livelihoodDemands;
    @BindView(R.id.report_prize)
    protected ImageView reportPrize;
    @BindView(R.id.important_publicity)
    protected ImageView importantPublicity;
    @BindView(R.id.sign_everyday)
    protected ImageView signEveryday;
    @BindView(R.id.weiyuan_today)
    protected ImageView weiyuanToday;

    public HomeEntryHolder(Context context, View itemView, OnEntryClickListener entryClickListener) {
        super(context, itemView);
        this.entryClickListener = entryClickListener;
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeListItem data) {
    }

    /**
     * Codes are fixed by view id: livelihood demands 1, report prize 2, important publicity 3,
     * sign everyday 4, weiyuan today 5. With no listener set, clicks are dropped.
     */
    @OnClick({R.id.livelihood_demands, R.id.report_prize, R.id.important_publicity, R.id.sign_everyday, R.id.weiyuan_today})
    public void onClick(View view) {
        if (entryClickListener != null) {
            if (view.getId() == R.id.livelihood_demands) {
                entryClickListener.OnEntryClick(0x1);
            } else if (view.getId() == R.id.report_prize) {
                entryClickListener.OnEntryClick(0x2);
            } else if (view.getId() == R.id.important_publicity) {
                entryClickListener.OnEntryClick(0x3);
            } else if (view.getId() == R.id.sign_everyday) {
                entryClickListener.OnEntryClick(0x4);
            } else if (view.getId() == R.id.weiyuan_today) {
                entryClickListener.OnEntryClick(0x5);
            }
        }
    }

    /**
     * Replaces the listener given to the constructor; passing null stops the callbacks.
     */
    public void setEntryClickListener(OnEntryClickListener entryClickListener) {
        this.entryClickListener = entryClickListener;
    }

    public interface OnEntryClickListener {
        void OnEntryClick(int id);
    }
}
