/*
 * Feeds a RecyclerView with a banner row for view type 1 and a news row for any other type, and
 * passes the pairs set on the adapter to each holder. The items live in the adapter's own list.
 * The constructor copies the given list, and addDatass, resetDatasFroms and setDatass change the
 * adapter's list in place. Each then notifies RecyclerView: addDatass only for the inserted range,
 * the other two for the whole list.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeBannerHolder;
import com.tornerex.dongqu.ui.adapter.holder.News24Holder;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

/**
 * The culture-travel column's list: the banner (view type 1) above the column's news rows.
 */
public class CultureTravelAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {

    public static final int VIEWTYPE_BANNER = 1;

    private ArrayList<Pair<String, String>> pairs;

    public CultureTravelAdapter(Context context, List<? extends IListShowData> data) {
        // Copies the items into a list of the base type, so later changes don't reach the caller's
        // list and any IListShowData can be added.
        super(context, data == null ? null : new ArrayList<IListShowData>(data));
    }

    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    @SuppressWarnings("unchecked")
    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAbsHolder holder;
        if (viewType == VIEWTYPE_BANNER) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false);
            holder = new HomeBannerHolder(context, v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_news_24_cl, parent, false);
            holder = new News24Holder(context, v);
        }
        // Holders keep the pairs that were current when they were made.
        holder.setPairs(pairs);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getDataViewType();
    }

    /**
     * Keeps the first from items and puts datas after them; a negative from appends when
     * replaceSame, and from at or past the end appends.
     */
    public void resetDatasFroms(int from, List<? extends IListShowData> datas, boolean replaceSame) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // With 10 items, from 10 or 15 appends; from -1 appends only when replaceSame is true and
        // otherwise does nothing.
        if (from < 0 || from >= getItemCount()) {
            if (from >= 0 || replaceSame) {
                addDatass(datas);
            }
            return;
        }
        // E.g. with from 3 and 10 items, items 3 to 9 are removed and datas follows the first 3;
        // the whole list is redrawn because rows were both removed and inserted.
        data.subList(from, data.size()).clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDatass(List<? extends IListShowData> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        // Only the new range is announced, so rows already shown are not rebound; e.g. 5 items
        // plus 3 new ones inserts positions 5 to 7.
        int start = data.size();
        data.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    public void setDatass(List<? extends IListShowData> datas) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }
}
