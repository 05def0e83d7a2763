/*
 * Shows one radio channel in a selectable list, with its name, logo and an on-air marker. The
 * three-argument setData stores the row position and sets selection styling from the channel's
 * choice flag. showSelected and resetUnSelected let the owning list move the highlight and update
 * that flag on the same FChannel. Row taps report the position to both the internal click callback
 * and the OnItemClickListener.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FChannel;
import com.tornerex.dongqu.ui.utils.GlideUtil;

public class RadioLivingHolder extends BaseRecylerHolder<FChannel> implements View.OnClickListener {
    @BindView(R.id.iv_logo)
    protected ImageView ivLogo;

    @BindView(R.id.item_tv_living_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_tv_living_on_air)
    protected CustomFontTextView onAir;

    public interface OnItemClickListener{
        void OnItemClick(RadioLivingHolder holder, int position);
    }

    private OnItemClickListener clickListener;

    /**
     * Stays -1 until the three-argument setData runs, and that value is what clicks report before
     * then.
     */
    private int position = -1;

    private FChannel channel;

    public RadioLivingHolder(Context context, View itemView, OnItemClickListener clickListener) {
        super(context, itemView);
        this.clickListener = clickListener;
        // Colors are read once here and kept in the final fields, so the resource lookup is not
        // repeated for each bind.
        txColorGray = ContextCompat.getColor(context,R.color.colorGray98);
        txColorBlack = ContextCompat.getColor(context,R.color.colorBlack22);
        txColorRed = ContextCompat.getColor(context,R.color.colorRedMain);
        itemView.setOnClickListener(this);

    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this,itemView);
    }


    @Override
    public void setData(FChannel fChannel) {
        // Stored so that showSelected and resetUnSelected can update the same channel's choice
        // flag later.
        channel = fChannel;
        title.setText(TextUtils.isEmpty(fChannel.getChannelName())? "" : fChannel.getChannelName());
        GlideUtil.getGlideWithSmall169Def(context, fChannel.getChannelImage()).into(ivLogo);
    }

    @Override
    public void setData(FChannel fChannel, int position, boolean isLiving) {
        super.setData(fChannel, position, isLiving);
        this.position = position;
        // When the channel is chosen, showSelected below makes the marker visible even if isLiving
        // is false.
        onAir.setVisibility(isLiving?View.VISIBLE : View.GONE);
        if (fChannel.isChoice()) {
            showSelected();
        } else {
            title.setTextColor(txColorBlack);
        }
    }

    @Override
    public void onClick(View v) {
        // The internal callback fires before the external listener, and both receive the stored
        // position.
        if (internalClick!=null) {
            internalClick.onItemInternalClick(itemView,v,position);
        }
        if (clickListener!=null) {
            clickListener.OnItemClick(this,position);
        }
    }

    /**
     * Depends on channel having been stored by setData(FChannel), since it writes the choice flag
     * back to that channel.
     */
    public void showSelected(){
        onAir.setVisibility(View.VISIBLE);
        title.setTextColor(txColorRed);
        channel.setChoice(true);
    }

    private final int txColorGray,txColorBlack,txColorRed;

    public void resetUnSelected(){
        onAir.setVisibility(View.GONE);
        title.setTextColor(txColorBlack);
        channel.setChoice(false);
    }

    @Override
    public RadioLivingHolder setInternalClick(OnItemInternalClick internalClick) {
        super.setInternalClick(internalClick);
        return this;
    }
}
