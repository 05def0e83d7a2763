/*
 * Row holder with two image buttons that forward taps, together with the adapter position, to the
 * internalClick callback. setData only stores the item and makes the upper block visible.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.util.IListShowData;

public class GovMailHolder extends BaseAbsHolder<IListShowData> implements View.OnClickListener {

    @BindView(R.id.iv_shuji)
    protected ImageView iv_shuji;
    @BindView(R.id.iv_shizhang)
    protected ImageView iv_shizhang;

    @BindView(R.id.re_above)
    protected RelativeLayout re_above;

    private IListShowData item;

    public GovMailHolder(Context context, View itemView) {
        super(context, itemView);
        // The row is wired too, but onClick acts only on the two image ids.
        itemView.setOnClickListener(this);
        iv_shuji.setOnClickListener(this);
        iv_shizhang.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData object) {
        this.item = object;
        // Visibility is set on every bind, so the upper block shows for any item.
        re_above.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition gives the row's current adapter position, and no callback is made
        // while internalClick is null.
        if(v.getId() == R.id.iv_shuji){
            if (internalClick != null)
            internalClick.onItemInternalClick(iv_shuji, v, getAdapterPosition());
        }
        if(v.getId() == R.id.iv_shizhang){
            if (internalClick != null)
            internalClick.onItemInternalClick(iv_shizhang, v, getAdapterPosition());
        }
    }
}
