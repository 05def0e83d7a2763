/*
 * Turns a tap on one of three entrance views into an entrance number. It hands that number to the
 * listener given at construction or, with no listener, starts the matching screen itself. The row
 * shows no item data, and setData does nothing.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.ui.activities.AnchorActivity;
import com.tornerex.dongqu.ui.activities.IntegralStoreActivity;
import com.tornerex.dongqu.ui.activities.TvActivity;
import com.tornerex.dongqu.ui.fragment.HomeFragment;
import com.tornerex.dongqu.ui.util.IListShowData;

/**
 * The anchors / radio / store entrances of the feed. A tap goes to the listener when one is set;
 * otherwise the holder opens the anchors, the radio (the TV page on its audio tab) or the store.
 */
public class HomeAnchorEntranceHolder extends BaseAbsHolder<IListShowData> implements View.OnClickListener {

    /**
     * Numbers passed to OnEntranceClickListener. The holder only compares them, so their values
     * matter only to the listener.
     */
    public static final int ENTRANCE_ANCHOR = 1;
    public static final int ENTRANCE_RADIO = 2;
    public static final int ENTRANCE_GOODS = 3;

    @BindView(R.id.home_entrance_anchor)
    protected View anchor;
    @BindView(R.id.home_entrance_radio)
    protected View radio;
    @BindView(R.id.home_entrance_goods)
    protected View goods;

    private final OnEntranceClickListener listener;

    public HomeAnchorEntranceHolder(Context context, View itemView, OnEntranceClickListener listener) {
        super(context, itemView);
        this.listener = listener;
        anchor.setOnClickListener(this);
        radio.setOnClickListener(this);
        goods.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData data) {
    }

    @Override
    public void onClick(View v) {
        // Any view other than anchor or radio counts as the goods entrance.
        int which = v == anchor ? ENTRANCE_ANCHOR : v == radio ? ENTRANCE_RADIO : ENTRANCE_GOODS;
        // A listener takes over completely, and none of the default screens below is started.
        if (listener != null) {
            listener.OnEntranceClick(which);
            return;
        }
        Intent intent;
        if (which == ENTRANCE_ANCHOR) {
            intent = new Intent(context, AnchorActivity.class);
        } else if (which == ENTRANCE_RADIO) {
            // Sets the shared Cache flag before the start, and passes HomeFragment's current play
            // URL as ex_url.
            Cache.getInstance().setHomeToAudio(true);
            intent = new Intent(context, TvActivity.class);
            intent.putExtra("ex_url", HomeFragment.getPlayUrl());
        } else {
            intent = new Intent(context, IntegralStoreActivity.class);
        }
        // Started with the holder's own context and no extra intent flags.
        context.startActivity(intent);
    }

    public interface OnEntranceClickListener {
        void OnEntranceClick(int which);
    }
}
