/*
 * Lists TV channels and tells the parent TvFragment which channel to play. The channels come from
 * setData, or from whatever fPrograms holds when initViews calls initData, which marks the first
 * channel as current and selected. A click makes that channel current, asks the parent to play it,
 * moves the adapter's selection and sends a tracking event. Each visibility change passes the
 * current channel to the parent again. OnItemClick, called from RadioLivingHolder, moves the
 * selected look between holders by tracking the last index and holder. Refreshing only sets a
 * loading flag.
 */
package com.tornerex.dongqu.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FChannel;
import com.tornerex.dongqu.ui.adapter.TvListAdapter;
import com.tornerex.dongqu.ui.adapter.holder.RadioLivingHolder;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TvChannelFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, RadioLivingHolder.OnItemClickListener {
    /**
     * Message code for the handler. Pending messages with this code are removed when the view is
     * destroyed.
     */
    private final int WHAT_REFRESH_TIME = 919;
    private TvListAdapter livingAdapter;
    @BindView(R.id.can_content_view)
    protected RecyclerView living_list;
    @BindView(R.id.tv_living_refresh)
    protected CanRefreshLayout refreshLayout;
    private boolean mIsLoading = false;
    private Handler handler;
    /**
     * 电视电台的列表
     */
    private List<FChannel> fPrograms = new ArrayList<>();
    private TvFragment parentFragment;
    private LinearLayoutManager manager;
    private FChannel currentChannel;

    public void setParentFragment(TvFragment parentFragment) {
        // While this is null, neither clicks nor visibility changes start playback.
        this.parentFragment = parentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This Handler is created without a Looper argument, so it uses the looper of the thread
        // running onCreate.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                if (message != null) {
                    handMsg(message);
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (handler != null)
            handler.removeMessages(WHAT_REFRESH_TIME);
        super.onDestroyView();
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used. Load-more is switched off.
        refreshLayout.setLoadMoreEnabled(false);
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        living_list.setItemAnimator(new DefaultItemAnimator());
        living_list.addItemDecoration(new RBaseItemDecoration(2));
        living_list.setLayoutManager(manager);
        initData();
    }

    @Override
    protected boolean onFragmentShow(boolean isShow, boolean isFirstVisible) {
        // The current channel goes to the parent on every visibility change, shown or hidden, as
        // long as both fields are set.
        if (currentChannel != null && parentFragment != null)
        {
            parentFragment.setPlayMedia(currentChannel, false);
        }
        return super.onFragmentShow(isShow, isFirstVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        if (mIsLoading)
            return;
        // Only the flag is set here. onNetFinish is what clears it and ends the refresh animation.
        mIsLoading = true;
    }

    private void handMsg(Message msg) {
        if (msg.what == WHAT_REFRESH_TIME) {
            handler.removeMessages(WHAT_REFRESH_TIME);
        }
    }


    public void setData(final List<FChannel> fPrograms) {
        // The check is on the held list, not the argument. Passing null stores null, and every
        // later call is then skipped. Before the adapter exists, the list is only stored, and
        // initData uses it.
        if (this.fPrograms != null) {
            this.fPrograms = fPrograms;
            if (livingAdapter != null) {
                JLog.e("getTvData=fPrograms+" + this.fPrograms.size());
                livingAdapter.setData(this.fPrograms);
                livingAdapter.notifyDataSetChanged();
            }
        }
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
    }

    private void initData() {
        // The adapter is created once. Later calls hand it the current list and redraw.
        if (livingAdapter == null) {
            livingAdapter = new TvListAdapter(getActivity(), fPrograms, this).setItemInternalClick(livingOnItemClick);
            living_list.setAdapter(livingAdapter);
        } else {
            livingAdapter.setData(fPrograms);
            livingAdapter.notifyDataSetChanged();
        }
        // The first channel becomes current and selected but is not sent to the parent here.
        // onFragmentShow does that.
        if (ListUtils.isListValued(fPrograms)) {
            FChannel fChannel = fPrograms.get(0);
            if (fChannel != null) {
                currentChannel = fChannel;
                livingAdapter.setSelectPos(0);
                livingAdapter.notifyDataSetChanged();
            }
        }
    }

    int oldPos = -1;

    private OnItemInternalClick livingOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View parent, View itemView, int position) {
            // Playback, the adapter selection and the tracking event all happen only when the
            // adapter returns a channel for the position.
            FChannel fChannel = (FChannel) livingAdapter.getItem(position);
            if (fChannel != null) {
                currentChannel = fChannel;
                if (parentFragment != null) {
                    parentFragment.setPlayMedia(fChannel, false);
                }
                livingAdapter.setSelectPos(position);
                livingAdapter.notifyDataSetChanged();
                List<Pair<String,String>> pairs =  new ArrayList<>();
                pairs.add(new Pair<String, String>("页面","首页"));
                pairs.add(new Pair<String, String>("栏目","频道"));
                pairs.add(new Pair<String, String>("位置","电视频道"));
                pairs.add(new Pair<String, String>("行为类型","点击"));
                GridsumWebDissector.getInstance()
                        .trackEvent(TvChannelFragment.this, "", fChannel.getChannelName(), "", 200, pairs);
            }
        }
    };
    private int lastIndex = -1;
    private RadioLivingHolder lastViewHolder;

    @Override
    public void OnItemClick(RadioLivingHolder viewHolder, int index) {
        // A lastIndex of -1 means no click has happened yet, so row 0 is assumed to be selected
        // and its holder is fetched if it is on screen. For example, a first click on row 3
        // records row 0, shows row 3 as selected, resets row 0 and sets lastIndex to 3.
        if (lastIndex == -1) {
            View view = manager.findViewByPosition(0);
            if (view != null && living_list.getChildViewHolder(view) instanceof RadioLivingHolder) {
                RadioLivingHolder holder = (RadioLivingHolder) living_list.getChildViewHolder(view);
                lastIndex = 0;
                lastViewHolder = holder;
            }
        }
        if (lastIndex != index) {
            // If no holder is remembered, the row at lastIndex is looked up. It is reset only if
            // it is currently laid out.
            if (lastViewHolder == null) {
                View view = living_list.getLayoutManager().findViewByPosition(lastIndex);
                if (view != null && living_list.getChildViewHolder(view) instanceof RadioLivingHolder) {
                    RadioLivingHolder holder = (RadioLivingHolder) living_list.getChildViewHolder(view);
                    lastViewHolder = holder;
                    lastViewHolder.resetUnSelected();
                }
            }
            viewHolder.showSelected();
            // The old holder is reset after the new one is shown selected. Both are then
            // remembered for the next click.
            if (lastViewHolder != null)
                lastViewHolder.resetUnSelected();
            lastIndex = index;
            lastViewHolder = viewHolder;
        }
    }

    /**
     * 初始化选中状态
     */
    private void initPlayingItem() {
        // The first visible row is marked selected, but lastIndex is recorded as 0 whichever
        // position that row holds.
        View view = living_list.getLayoutManager().findViewByPosition(((LinearLayoutManager) living_list.getLayoutManager()).findFirstVisibleItemPosition());
        if (view != null && living_list.getChildViewHolder(view) instanceof RadioLivingHolder) {
            RadioLivingHolder holder = (RadioLivingHolder) living_list.getChildViewHolder(view);
            holder.showSelected();
            lastIndex = 0;
            lastViewHolder = holder;
        }
    }

    private void makeToast(int tag) {
    }


}
