package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;

/**
 * A cell of the media grid of the commit screens; RebllionCommitAdapter fills its views.
 */
public class RebllionCommitHolder extends BaseRecylerHolder<LocalMedia> {

    public RebllionCommitHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(LocalMedia media) {
    }
}
