/*
 * Shows a list of radio channels given from outside and plays the tapped one through the parent TV
 * fragment. setParentFragment and setData may run before the views exist. In that case the list is
 * kept and handed to the adapter when initViews builds it. The tapped channel is remembered so it
 * plays again each time the page is shown. The last tapped holder is tracked so that only one row
 * looks selected.
 */
package com.tornerex.dongqu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FChannel;
import com.tornerex.dongqu.ui.adapter.TvListAdapter;
import com.tornerex.dongqu.ui.adapter.holder.RadioLivingHolder;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播电台: the radio channels; a channel tapped plays in the TV page's player as a radio.
 */
public class RadioFragment extends ColumnBaseFragment implements RadioLivingHolder.OnItemClickListener {

    private CanRefreshLayout refreshLayout;
    private RecyclerView list;
    private List<FChannel> channels = new ArrayList<>();
    private TvListAdapter adapter;
    /**
     * Stays null until setParentFragment is called; every play request checks it, so without it a
     * tap only changes the selection.
     */
    private TvFragment parentFragment;
    /**
     * Set on each tap and null until the first one, so showing the page before any tap plays
     * nothing.
     */
    private FChannel currentChannel;
    /**
     * The holder last marked selected, kept so its mark can be cleared when a different holder is
     * tapped.
     */
    private RadioLivingHolder lastHolder;

    public void setParentFragment(TvFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setData(List<FChannel> channels) {
        // A null list is replaced by an empty one, so the adapter never receives null.
        this.channels = channels == null ? new ArrayList<FChannel>() : channels;
        // Before initViews the adapter is still null; the stored list then reaches the
        // TvListAdapter constructor instead.
        if (adapter != null) {
            adapter.setData(this.channels);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        refreshLayout = view.findViewById(R.id.tv_living_refresh);
        list = view.findViewById(R.id.can_content_view);
        return view;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        // The channels come with the TV page's data: nothing to pull or page here.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setLoadMoreEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new RBaseItemDecoration(2));
        adapter = new TvListAdapter(getContext(), channels, this).setItemInternalClick(new OnItemInternalClick() {
            @Override
            public void onItemInternalClick(View itemView, View view, int position) {
                FChannel channel = adapter.getItem(position);
                // A null item ends the tap with no change to the selection or the player.
                if (channel == null) {
                    return;
                }
                currentChannel = channel;
                // The adapter marks the row by position before the parent is asked to play the
                // channel.
                adapter.setSelectPos(position);
                if (parentFragment != null) {
                    parentFragment.setPlayMedia(channel, true);
                }
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    protected boolean onFragmentShow(boolean isFirstShow, boolean fromHidden) {
        // Back on this tab the chosen radio plays again.
        if (currentChannel != null && parentFragment != null) {
            parentFragment.setPlayMedia(currentChannel, true);
        }
        return super.onFragmentShow(isFirstShow, fromHidden);
    }

    @Override
    public void OnItemClick(RadioLivingHolder holder, int position) {
        // When a different holder is tapped, its predecessor is reset first; tapping the same
        // holder again just shows it selected again.
        if (lastHolder != null && lastHolder != holder) {
            lastHolder.resetUnSelected();
        }
        holder.showSelected();
        lastHolder = holder;
    }
}
