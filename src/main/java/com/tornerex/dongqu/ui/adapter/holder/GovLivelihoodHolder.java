/*
 * Row holder whose only action is a tap on the livelihood-center layout, which it forwards to an
 * optional callback. The item passed to setData is stored but drives nothing on screen.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.util.IListShowData;

public class GovLivelihoodHolder extends BaseAbsHolder<IListShowData> implements View.OnClickListener {

    @BindView(R.id.live_li_layout)
    protected RelativeLayout live_li_layout;


    private IListShowData item;


    public GovLivelihoodHolder(Context context, View itemView, OnGovLivelihoodClickistener livelihoodClickistener) {
        super(context, itemView);
        // Both the row and the inner layout report to onClick, but only the layout's id triggers
        // the callback.
        itemView.setOnClickListener(this);
        this.livelihoodClickistener = livelihoodClickistener;
        // live_li_layout must already be bound when this line runs, or the call throws
        // NullPointerException.
        live_li_layout.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData object) {
        this.item = object;
    }

    public interface OnGovLivelihoodClickistener{
        void OnGovLiveliClick();
    }

    private OnGovLivelihoodClickistener livelihoodClickistener;

    @Override
    public void onClick(View v) {
        //民生中心
        if(v.getId() == R.id.live_li_layout){
            // A null callback makes the tap a no-op.
            if(livelihoodClickistener != null){
                livelihoodClickistener.OnGovLiveliClick();
            }
        }
    }
}
