package com.tornerex.dongqu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.dongqu.base.BaseFragment;

import java.util.List;

/**
 * A page of the live room (the chat room...): it belongs to one live (baseLiveId), knows whether
 * the live is on air, tells the room when its requests start and end, and tells the room's
 * pull-down whether its own list can still scroll.
 */
public abstract class LivingChildFragment<T> extends BaseFragment implements CanRefreshLayout.IScrollView {

    /**
     * What the room hears of the page's requests.
     */
    public interface OnNetCallback {
        void onNetPrepare(LivingChildFragment<?> fragment, int mode);

        void onNetEnd(LivingChildFragment<?> fragment, int mode, boolean canLoadMore);
    }

    protected String baseLiveId;
    protected boolean isLiving;
    /** True while the page's views exist. */
    protected boolean hasCreated;
    protected OnNetCallback netCallback;

    public void setBaseLiveId(String baseLiveId) {
        this.baseLiveId = baseLiveId;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    public void setNetCallback(OnNetCallback netCallback) {
        this.netCallback = netCallback;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hasCreated = true;
    }

    @Override
    public void onDestroyView() {
        hasCreated = false;
        super.onDestroyView();
    }

    /**
     * New items for the page (e.g. a line just sent); mode tells how they came.
     */
    public abstract void addDatas(List<T> datas, int mode);
}
