/*
 * Loads a TV page's recorded programmes from questUrl, groups them into date tabs and lists the
 * chosen day's programmes. getPrograms runs the request while the parent TvFragment shows its
 * loading state; initDates then sorts the programmes newest first and fills programsByDate, whose
 * insertion order sets the tab order. Selecting a tab makes showDate copy that day's programmes
 * into shown, the list the adapter draws. A tapped programme becomes playing, is drawn highlighted
 * and is handed to the parent's player, and it is handed over again when this page is shown again.
 * setQuestUrl and setParentFragment must be called before initViews starts the request.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FProgram;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 节目回看: the recorded programmes grouped by day (newest day first); a programme tapped plays in
 * the TV page's player.
 */
public class ProgramBackFragment extends ColumnBaseFragment {

    private TabLayout dateTabs;
    private RecyclerView list;
    private String questUrl;
    /**
     * The TV page that owns the player and the loading state; every use checks it for null.
     */
    private TvFragment parentFragment;
    /**
     * Maps a day label (MM-dd, or empty for undated programmes) to that day's programmes;
     * LinkedHashMap keeps days in the order first met, which is newest first.
     */
    private final Map<String, List<FProgram>> programsByDate = new LinkedHashMap<>();
    /**
     * The day currently listed; the adapter draws this list, and showDate refills it.
     */
    private final List<FProgram> shown = new ArrayList<>();
    private ProgramAdapter adapter;
    /**
     * The programme last tapped; rows compare against it by reference to decide the highlight.
     */
    private FProgram playing;

    public void setQuestUrl(String questUrl) {
        this.questUrl = questUrl;
    }

    public void setParentFragment(TvFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_back, container, false);
        dateTabs = view.findViewById(R.id.program_back_dates);
        list = view.findViewById(R.id.can_content_view);
        return view;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ProgramAdapter(getContext(), shown);
        list.setAdapter(adapter);
        dateTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        dateTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab's tag is its key in programsByDate.
                showDate((String) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Started from initViews, so the tabs and list exist before any answer arrives.
        getPrograms();
    }

    @Override
    protected boolean onFragmentShow(boolean isFirstShow, boolean fromHidden) {
        // Coming back to this tab plays the programme chosen here again.
        if (playing != null && parentFragment != null) {
            parentFragment.setPlayMedia(playing);
        }
        return super.onFragmentShow(isFirstShow, fromHidden);
    }

    private void getPrograms() {
        if (TextUtils.isEmpty(questUrl)) {
            toast(R.string.data_wrong);
            return;
        }
        if (parentFragment != null) {
            // The parent shows loading until onEnd turns it off, whether the request succeeded or
            // not.
            parentFragment.setLoadingState(true);
        }
        NetUtils.getNetAdapter().getProgramArray(getOwnerName(), questUrl, new AbsListNetCallback<FProgram>(null) {
            @Override
            public void onSuc(List<FProgram> programs) {
                initDates(programs);
            }

            @Override
            public void onError(Throwable ex, String msg) {
                // The server's message if there is one, else the generic data error.
                toast(TextUtils.isEmpty(msg) ? getString(R.string.data_wrong) : msg);
            }

            @Override
            public void onEnd() {
                if (parentFragment != null) {
                    parentFragment.setLoadingState(false);
                }
            }
        });
    }

    private void initDates(List<FProgram> programs) {
        // Old days and tabs are cleared first, so a reload does not mix with earlier results.
        programsByDate.clear();
        dateTabs.removeAllTabs();
        if (!ListUtils.isListValued(programs)) {
            // No programmes: no tabs, and showDate(null) empties the list.
            showDate(null);
            return;
        }
        // Sorting a copy leaves the callback's list as it came.
        List<FProgram> sorted = new ArrayList<>(programs);
        Collections.sort(sorted, new Comparator<FProgram>() {
            @Override
            public int compare(FProgram o1, FProgram o2) {
                // Reversed arguments sort newest first: times 200 and 100 come out as 200, 100; a
                // programme with no date counts as 0 and goes last.
                return Long.compare(timeOf(o2), timeOf(o1));
            }
        });
        for (FProgram program : sorted) {
            Date date = DateUtils.getDataDate(program);
            // Programmes are keyed by month and day only; undated ones share the empty key.
            String day = date == null ? "" : DateUtils.formatDate(date, "MM-dd");
            List<FProgram> dayList = programsByDate.get(day);
            if (dayList == null) {
                dayList = new ArrayList<>();
                programsByDate.put(day, dayList);
            }
            dayList.add(program);
        }
        for (String day : programsByDate.keySet()) {
            // Adding the first tab to an empty TabLayout selects it, which fires onTabSelected and
            // lists the newest day.
            dateTabs.addTab(dateTabs.newTab().setText(day).setTag(day));
        }
    }

    private static long timeOf(FProgram program) {
        Date date = DateUtils.getDataDate(program);
        return date == null ? 0 : date.getTime();
    }

    private void showDate(String day) {
        shown.clear();
        // A null or unknown day leaves the list empty.
        if (day != null && programsByDate.get(day) != null) {
            shown.addAll(programsByDate.get(day));
        }
        adapter.notifyDataSetChanged();
    }

    private void onProgramClick(FProgram program) {
        playing = program;
        // Every row is redrawn, so the old highlight goes and the new one shows.
        adapter.notifyDataSetChanged();
        if (parentFragment != null) {
            parentFragment.setPlayMedia(program);
        }
    }

    private class ProgramAdapter extends BaseHolderAbsAdapter<FProgram, ProgramHolder> {

        ProgramAdapter(Context context, List<FProgram> list) {
            super(context, list);
        }

        @Override
        public ProgramHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProgramHolder(context, LayoutInflater.from(context).inflate(R.layout.item_program_back, parent, false));
        }
    }

    private class ProgramHolder extends BaseRecylerHolder<FProgram> implements View.OnClickListener {

        private CustomFontTextView time;
        private CustomFontTextView title;
        private FProgram program;

        ProgramHolder(Context context, View itemView) {
            super(context, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        protected void initInject() {
            time = itemView.findViewById(R.id.item_program_back_time);
            title = itemView.findViewById(R.id.item_program_back_title);
        }

        @Override
        public void setData(FProgram program) {
            this.program = program;
            Date date = DateUtils.getDataDate(program);
            time.setText(date == null ? "" : DateUtils.formatDate(date, "HH:mm"));
            title.setText(TextUtils.isEmpty(program.getProgrammeTitle()) ? "" : program.getProgrammeTitle());
            // The title is red only for the same object held in playing, and black for every other
            // row.
            title.setTextColor(ContextCompat.getColor(context, program == playing ? R.color.colorRedMain : R.color.colorBlack22));
        }

        @Override
        public void onClick(View v) {
            // program is null until setData runs for this holder, and a tap before then is
            // ignored.
            if (program != null) {
                onProgramClick(program);
            }
        }
    }
}
