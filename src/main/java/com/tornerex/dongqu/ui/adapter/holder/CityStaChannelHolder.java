/*
 * Binds a city station row and sends its clicks to one of two callbacks. A tap on the row goes to
 * the inherited internalClick; a tap on the status text goes to the subscribe callback set by
 * setOnItemInternalClick. Both callbacks get the row view, the tapped view and the adapter
 * position.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FCityState;
import com.tornerex.dongqu.ui.utils.GlideUtil;

/**
 * One station of a city: icon, name and its subscribe state. A tap on the row goes to
 * internalClick, a tap on the state to the subscribe listener.
 */
public class CityStaChannelHolder extends BaseRecylerHolder<FCityState> implements View.OnClickListener {
    protected CustomEXImageView icon;
    protected CustomFontTextView name;
    protected CustomFontTextView status;
    private OnItemInternalClick onSubscribeClick;

    public CityStaChannelHolder(Context context, View itemView) {
        super(context, itemView);
        // The holder is the listener for both views, and onClick tells them apart. status is used
        // here, so initInject must already have run inside the base constructor.
        itemView.setOnClickListener(this);
        status.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        icon = (CustomEXImageView) itemView.findViewById(R.id.item_city_state_channel_icon);
        name = (CustomFontTextView) itemView.findViewById(R.id.item_city_state_channel_name);
        status = (CustomFontTextView) itemView.findViewById(R.id.item_city_state_channel_status);
    }

    public void setOnItemInternalClick(OnItemInternalClick onSubscribeClick) {
        this.onSubscribeClick = onSubscribeClick;
    }

    @Override
    public void setData(FCityState data) {
        name.setText(data.getInstitutionName());
        // The label is a string resource picked by isSubscibe, so it changes only when the row is
        // bound again.
        status.setText(data.isSubscibe() ? R.string.city_state_subscribe : R.string.city_state_no_subscribe);
        if (!TextUtils.isEmpty(data.getInstitutionImage())) {
            GlideUtil.loadImgWith11Def(context, data.getInstitutionImage(), icon);
        } else {
            // Clears a recycled icon when the station has no image.
            icon.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        // A status tap never reaches internalClick, and a row tap never reaches the subscribe
        // callback. If the chosen callback is unset, the tap does nothing.
        OnItemInternalClick click = v == status ? onSubscribeClick : internalClick;
        if (click != null) {
            click.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
