/*
 * Shows browsing-history rows through the shared holder base class and adds a day heading and a
 * long-press delete. onBindViewHolder compares each row's day title with the row above, so a
 * heading appears only on the first row of each day; this relies on the list being ordered by
 * historyTime. A long press asks for confirmation, then rewrites the stored history without that
 * entry and removes its row from the shown list.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.db.DBUtils;
import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FHistory;
import com.tornerex.dongqu.ui.adapter.holder.HistoriesHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The browsing history, newest first, under a day heading (今天, 昨天 or the date) wherever the day
 * of historyTime changes. A long press asks to delete that entry from the local store.
 */
public class HistoriesAdapter extends BaseHolderAbsAdapter<FHistory, HistoriesHolder> {

    public HistoriesAdapter(Context context, List<FHistory> list) {
        super(context, list);
    }

    @Override
    public HistoriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_histories, parent, false);
        final HistoriesHolder holder = new HistoriesHolder(context, view);
        // Taps inside a row come back through this adapter, which passes them to the listener
        // given to setItemInternalClick.
        holder.setInternalClick(this);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is read when the press happens, not when the row was bound, so it
                // reflects rows removed since then.
                askDelete(holder.getAdapterPosition());
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoriesHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String day = dayTitle(getItem(position));
        // Example: rows dated today, today, yesterday give 今天, 今天, 昨天, so only rows 0 and 2 show
        // the heading. The text is set even when the heading is hidden, because a recycled holder
        // keeps its old text.
        boolean first = position == 0 || !day.equals(dayTitle(getItem(position - 1)));
        holder.llTimeTitle.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.tvTimeTitle.setText(day);
    }

    @Override
    public HistoriesAdapter setItemInternalClick(OnItemInternalClick click) {
        super.setItemInternalClick(click);
        return this;
    }

    /**
     * Returns 今天 for the current calendar day, 昨天 for the day before, else yyyy-MM-dd. The loop
     * steps a Calendar back one day at a time and compares year and day of year, so a year
     * boundary works: on 1 January, 31 December of the previous year matches at back = 1. A null
     * entry yields an empty string.
     */
    private String dayTitle(FHistory history) {
        if (history == null) {
            return "";
        }
        Calendar item = Calendar.getInstance();
        item.setTimeInMillis(history.getHistoryTime());
        Calendar day = Calendar.getInstance();
        for (int back = 0; back < 2; back++) {
            if (day.get(Calendar.YEAR) == item.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == item.get(Calendar.DAY_OF_YEAR)) {
                return back == 0 ? "今天" : "昨天";
            }
            day.add(Calendar.DAY_OF_YEAR, -1);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(history.getHistoryTime()));
    }

    private void askDelete(final int position) {
        final FHistory history = getItem(position);
        if (history == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("删除这条浏览记录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(history);
                    }
                }).show();
    }

    /** Rewrites the store without the entry (the store keeps no single-row delete). */
    private void delete(FHistory history) {
        // Keeps every stored row unless both historyTime and newsId match. An entry with the same
        // time but another news id, or the same news at another time, is kept.
        List<FHistory> rest = new ArrayList<>();
        for (FHistory h : DBUtils.getInstance().findAll(FHistory.class)) {
            if (h.getHistoryTime() != history.getHistoryTime() || !same(h.getNewsId(), history.getNewsId())) {
                rest.add(h);
            }
        }
        // The whole table is cleared, then the kept rows are written back through
        // replaceListAxync.
        DBUtils.getInstance().deleteAll(FHistory.class);
        DBUtils.getInstance().replaceListAxync(rest);
        // history came from getItem, so indexOf finds that same entry. pos is -1 when data is null
        // or the entry is absent, and removeByPostion's result decides whether the view is
        // refreshed.
        int pos = data == null ? -1 : data.indexOf(history);
        if (removeByPostion(pos)) {
            // Rows from the removed position to the end are rebound so each one recomputes its day
            // heading against its new neighbour.
            notifyItemRangeChanged(pos, getItemCount() - pos);
        }
    }

    /**
     * Two nulls count as equal.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
