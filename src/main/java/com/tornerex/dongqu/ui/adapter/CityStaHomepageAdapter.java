/*
 * Shows NewsItem rows with the single item_city_sta_homepage layout; binding is not overridden
 * here.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.adapter.holder.CityStaHomepageHolder;

import java.util.List;

public class CityStaHomepageAdapter extends BaseHolderAbsAdapter<NewsItem, CityStaHomepageHolder> {

    public CityStaHomepageAdapter(Context context, List<NewsItem> list) {
        super(context, list);
    }

    @Override
    public CityStaHomepageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, so the RecyclerView adds it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_sta_homepage, parent, false);
        return new CityStaHomepageHolder(context, view);
    }
}
