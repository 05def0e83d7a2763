/*
 * Shows an institution's page as rows: any HomeListItem becomes a banner row, and every other item
 * a GovDetailHolder news row. The view type comes from the item's class, not from the item's own
 * view type. Both kinds of holder get the activity set on the adapter, and this adapter as their
 * internal-click target.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.HomeListItem;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.dongqu.ui.adapter.holder.GovDetailHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeBannerHolder;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.List;

/**
 * The list of an institution's page: its roll pictures as a banner (a HomeListItem of view type 1)
 * above its news items.
 */
public class GovAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {

    public static final int VIEWTYPE_BANNER = 1;
    public static final int VIEWTYPE_NEWS = 0;

    private BaseActivity activity;

    public GovAdapter(Context context, List<IListShowData> list) {
        super(context, list);
    }

    /** The screen the rows report their clicks from; rows made before this get none. */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by class, so a HomeListItem is a banner whatever view type it reports itself.
        return getItem(position) instanceof HomeListItem ? VIEWTYPE_BANNER : VIEWTYPE_NEWS;
    }

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAbsHolder holder;
        if (viewType == VIEWTYPE_BANNER) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false);
            holder = new HomeBannerHolder(context, v);
            holder.setActivity(activity);
            // The banner row is given no pairs.
            holder.setPairs(null);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_gov_detail, parent, false);
            GovDetailHolder news = new GovDetailHolder(context, v, null);
            news.setActivity((android.app.Activity) activity);
            holder = news;
        }
        // Makes this adapter the target of the row's internal clicks, for both kinds of row.
        holder.setInternalClick(this);
        return holder;
    }
}
