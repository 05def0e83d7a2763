/*
 * Keeps one list that the live page's adapter is built on and rewrites it in place. The advance
 * banner stays at index 0 across refreshes, live rows are cleared and re-added or appended, and
 * advance rows are filtered out by view type. Each method that changes the list ends with
 * notifyDataSetChanged once an adapter exists. The adapter is built lazily from the list, fragment
 * and pairs held at that moment.
 */
package com.tornerex.dongqu.ui.utils;

import android.content.Context;
import android.util.Pair;

import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.ui.adapter.LiveHomeAdapter;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live list's one adapter: an optional advance banner at the top, then the live rows
 * (with the blocks the page puts before them). A refresh replaces the live rows, a further page
 * is appended.
 */
public class LiveHomeDataAddHelper {

    private final List<IListShowData> datas = new ArrayList<>();
    private LiveHomeAdapter adapter;
    private BaseFragment fragment;
    private IListShowData banner;
    private ArrayList<Pair<String, String>> pairs;

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Built once; fragment and pairs are read only here, so a later setFragment does not reach an
     * adapter already made.
     */
    public LiveHomeAdapter getAdapter(Context context) {
        if (adapter == null) {
            adapter = new LiveHomeAdapter(context, datas);
            adapter.setFragment(fragment);
            adapter.setPairs(pairs);
        }
        return adapter;
    }

    public void setAdvanceBannerData(Context context, IListShowData bannerData, List<Pair<String, String>> pairs) {
        setPairs(pairs);
        getAdapter(context);
        // The identity check replaces the banner only if the old one is still first; after
        // removeAdvance banner is null, so the new one is inserted at 0.
        if (banner != null && !datas.isEmpty() && datas.get(0) == banner) {
            datas.set(0, bannerData);
        } else {
            datas.add(0, bannerData);
        }
        banner = bannerData;
        adapter.notifyDataSetChanged();
    }

    /**
     * Drops the advance banner and the advance blocks.
     */
    public void removeAdvance() {
        banner = null;
        // Walks backwards so a removal never shifts an index not yet visited.
        for (int i = datas.size() - 1; i >= 0; i--) {
            int type = datas.get(i).getDataViewType();
            if (type == LiveHomeAdapter.VIEWTYPE_ADVANCE_BANNER || type == LiveHomeAdapter.VIEWTYPE_ADVANCE
                    || type == LiveHomeAdapter.VIEWTYPE_ADVANCE_LIST) {
                datas.remove(i);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void addOrLiveDatas(Context context, List<IListShowData> liveDatas, boolean isRefresh, List<Pair<String, String>> pairs) {
        setPairs(pairs);
        getAdapter(context);
        if (isRefresh) {
            clearLiveDatas();
        }
        datas.addAll(liveDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * Drops every row but the advance banner.
     */
    public void removeLiveDatas() {
        clearLiveDatas();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void clearLiveDatas() {
        datas.clear();
        if (banner != null) {
            datas.add(banner);
        }
    }

    private void setPairs(List<Pair<String, String>> pairs) {
        // Only the first non-null pairs are kept, as a copy; later lists are ignored.
        if (pairs != null && this.pairs == null) {
            this.pairs = new ArrayList<>(pairs);
            if (adapter != null) {
                adapter.setPairs(this.pairs);
            }
        }
    }
}
