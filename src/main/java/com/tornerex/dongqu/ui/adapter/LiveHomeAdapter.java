/*
 * Drives the live home list, a mixed feed of IListShowData items in which each item names its own
 * row type. getItemViewType reads that type from the item, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder lets the base adapter bind before it marks the
 * last row. The fragment, activity, pairs and click listeners must be set before rows are created,
 * because holders receive them only at creation. A LittleLifeManager collects the lifecycle-aware
 * parts handed to addLife, and the adapter passes resume, pause and destroy calls on to it.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.IAndroidLittleLife;
import com.ruihang.generalibrary.ui.util.LittleLifeManager;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.dongqu.ui.adapter.holder.BobaoHolder;
import com.tornerex.dongqu.ui.adapter.holder.LiveBannerHolder;
import com.tornerex.dongqu.ui.adapter.holder.LiveHomeAdvanceHolder;
import com.tornerex.dongqu.ui.adapter.holder.LiveHomeCountDownHolder;
import com.tornerex.dongqu.ui.adapter.holder.LiveHomeItemHolder;
import com.tornerex.dongqu.ui.adapter.holder.OnlyLineHolder;
import com.tornerex.dongqu.ui.adapter.holder.OnlyTitleHolder;
import com.tornerex.dongqu.ui.adapter.holder.OnlyTitleNoneMoreHolder;
import com.tornerex.dongqu.ui.adapter.holder.ShortHolder;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {

    /**
     * Row types returned by IListShowData.getDataViewType; any other value is drawn as a live
     * item.
     */
    public static final int VIEWTYPE_ADVANCE_BANNER = 1;
    public static final int VIEWTYPE_ADVANCE = 2;
    public static final int VIEWTYPE_TITLE = 3;
    public static final int VIEWTYPE_LIVE = 4;
    public static final int VIEWTYPE_ADVANCE_LIST = 5;
    public static final int VIEWTYPE_PIC = 6;
    public static final int VIEWTYPE_SHORT = 7;
    public static final int VIEWTYPE_TITLE_NONE_MORE = 8;
    public static final int VIEWTYPE_LINE = 9;
    /**
     * Gathers the IAndroidLittleLife objects passed to addLife, so the host's lifecycle calls
     * reach them through one manager.
     */
    private LittleLifeManager littleLifeManager = new LittleLifeManager();

    private OnItemInternalClick onItemSubscribeClick;
    private LiveHomeItemHolder.LiveItemClickListener listener;
    private BaseFragment fragment;
    private BaseActivity activity;
    /**
     * Passed, together with fragment and activity, to the banner, live, countdown and picture
     * holders; assigning a new list later does not reach holders that were already created.
     */
    private ArrayList<Pair<String, String>> pairs;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    public OnItemInternalClick getOnItemSubscribeClick() {
        return onItemSubscribeClick;
    }

    public void setOnItemSubscribeClick(OnItemInternalClick onItemSubscribeClick) {
        this.onItemSubscribeClick = onItemSubscribeClick;
    }

    public void setListener(LiveHomeItemHolder.LiveItemClickListener listener) {
        this.listener = listener;
    }

    public LiveHomeAdapter(Context context, List<IListShowData> list) {
        super(context, list);
    }

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAbsHolder holder;
        switch (viewType) {
            case VIEWTYPE_ADVANCE_BANNER:
                View view = LayoutInflater.from(context).inflate(R.layout.item_live_banner, parent, false);
                holder = new LiveBannerHolder(context, view);
                holder.setPairs(pairs);
                holder.setFragment(fragment);
                holder.setActivity(activity);
                break;
            // Only advance rows receive onItemSubscribeClick, and it is read at creation, so it
            // must be set before the first such row appears.
            case VIEWTYPE_ADVANCE:
                View ads = LayoutInflater.from(context).inflate(R.layout.item_live_advance, parent, false);
                holder = new LiveHomeAdvanceHolder(context, ads);
                holder.setInternalClick(onItemSubscribeClick);
                break;
            case VIEWTYPE_TITLE:
                View title = LayoutInflater.from(context).inflate(R.layout.item_live_title, parent, false);
                holder = new OnlyTitleHolder(context, title);
                break;
            // Live rows get listener and fragment through the constructor, as well as pairs,
            // fragment and activity through the setters.
            case VIEWTYPE_LIVE:
                View live = LayoutInflater.from(context).inflate(R.layout.item_live_home_child, parent, false);
                holder = new LiveHomeItemHolder(context, live, listener, fragment);
                holder.setPairs(pairs);
                holder.setFragment(fragment);
                holder.setActivity(activity);
                break;
            case VIEWTYPE_ADVANCE_LIST:
                View advanceList = LayoutInflater.from(context).inflate(R.layout.item_live_home_count_down, parent, false);
                holder = new LiveHomeCountDownHolder(context, advanceList);
                holder.setPairs(pairs);
                holder.setFragment(fragment);
                holder.setActivity(activity);
                break;
            case VIEWTYPE_PIC:
                View pic = LayoutInflater.from(context).inflate(R.layout.item_bobao, parent, false);
                holder = new BobaoHolder(context, pic);
                holder.setPairs(pairs);
                holder.setFragment(fragment);
                holder.setActivity(activity);
                break;
            // Short, title, title-without-more and line rows receive no fragment, activity or
            // pairs.
            case VIEWTYPE_SHORT:
                View shortInf = LayoutInflater.from(context).inflate(R.layout.item_short, parent, false);
                holder = new ShortHolder(context, shortInf);
                break;
            case VIEWTYPE_TITLE_NONE_MORE:
                View live_none_more = LayoutInflater.from(context).inflate(R.layout.item_live_title_none_more, parent, false);
                holder = new OnlyTitleNoneMoreHolder(context, live_none_more);
                break;
            case VIEWTYPE_LINE:
                View lineView = LayoutInflater.from(context).inflate(R.layout.item_live_line, parent, false);
                holder = new OnlyLineHolder(context, lineView);
                break;
            // Unrecognised types fall back to the same layout and setup as VIEWTYPE_LIVE, so a new
            // row type without its own case renders as a live item.
            default:
                View live_child = LayoutInflater.from(context).inflate(R.layout.item_live_home_child, parent, false);
                holder = new LiveHomeItemHolder(context, live_child, listener, fragment);
                holder.setPairs(pairs);
                holder.setFragment(fragment);
                holder.setActivity(activity);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Leaves the choice to the item itself, so the feed can mix rows freely as long as each
        // item returns one of the VIEWTYPE values.
        return data.get(position).getDataViewType();
    }

    @Override
    public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
        // Runs the base binding first, then sets the row mode; with five items, only position 4
        // gets -11.
        super.onBindViewHolder(holder, position);
        // -11 marks the last item, 0 any other
        holder.setItemMode(
                position == getItemCount() - 1 ? -11 :
                        0
        );
    }

    @Override
    protected void addLife(IAndroidLittleLife e) {
        littleLifeManager.addLifeInf(e);
    }

    @Override
    public void onResume() {
        littleLifeManager.onResume();
    }

    @Override
    public void onPause() {
        littleLifeManager.onPause();
    }

    @Override
    public void onDestory() {
        littleLifeManager.onDestory();
    }
}
