/*
 * Shows the title of the first news item of a home-list entry and reports that item to an
 * OnExpressClickListener when the row is clicked. setData stores the list and its first item, and
 * onClick passes that stored item on. The lifecycle hooks do nothing and return 0.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.util.IAndroidLittleLife;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.HomeListItem;
import com.tornerex.dongqu.beans.NewsItem;

import java.util.List;

public class HomeExpressHolder extends BaseAbsHolder<HomeListItem> implements IAndroidLittleLife, View.OnClickListener {

    private OnExpressClickListener listener;

    @BindView(R.id.home_active_title)
    protected CustomFontTextView title;

    private List<NewsItem> data;
    private Handler handler;
    private int currentPos;
    private boolean isFirst = true;
    private NewsItem item;

    public HomeExpressHolder(Context context, View itemView, OnExpressClickListener listener) {
        super(context, itemView);
        this.listener = listener;
        // The whole row is the click target, registered in the constructor before any data is
        // bound.
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeListItem data) {
        // Null or empty data changes nothing, so the title and item from any earlier bind stay in
        // place.
        if (data != null && ListUtils.isListValued(data.getNewsItemList())) {
            this.data = data.getNewsItemList();
            item = this.data.get(0);
            title.setText(this.data.get(0).getNewsTitle());
        }
    }

    @Override
    public int onIResume() {
        return 0;
    }

    @Override
    public int onIPause() {
        return 0;
    }

    @Override
    public int onIDestory() {
        return 0;
    }


    private boolean hasInManager;

    @Override
    public void setHasInManager(boolean flag) {
        this.hasInManager = flag;
    }

    @Override
    public boolean hasInManager() {
        return this.hasInManager;
    }

    @Override
    public void onClick(View v) {
        // item stays null until a non-empty list has been bound, so the listener can receive null.
        if (listener != null) {
            listener.OnExpressClick(item);
        }
    }

    @Override
    public void setLifeMode(int lifemode) {

    }


    public interface OnExpressClickListener {
        void OnExpressClick(NewsItem item);
    }
}
