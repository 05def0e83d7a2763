/*
 * Lists NewsItem entries in item_news_24_cl rows and leaves the binding to the base adapter. Each
 * holder gets this adapter as its internal-click target, and the adapter's own click listener
 * comes from setItemInternalClick.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.adapter.holder.News24Holder;

import java.util.List;

public class HomeTopNewsListAdapter extends BaseHolderAbsAdapter<NewsItem, News24Holder> {

	public HomeTopNewsListAdapter(Context context, List<NewsItem> list) {
		super(context, list);
	}

	@Override
	public News24Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View item= LayoutInflater.from(context).inflate(R.layout.item_news_24_cl,viewGroup,false);
		News24Holder holder=new News24Holder(context,item);
		holder.setInternalClick(this);
		return holder;
	}

	@Override
	public HomeTopNewsListAdapter setItemInternalClick(OnItemInternalClick act) {
		super.setItemInternalClick(act);
		return this;
	}

	@Override
	public void onBindViewHolder(News24Holder holder, int position) {
		super.onBindViewHolder(holder, position);
	}

}
