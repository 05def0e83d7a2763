/*
 * Shows one news item in a list row and turns a tap on the row into a tracking event followed by
 * navigation. setData fills the title, optional thumbnail, type badge, source and reading count,
 * and stores the item and the shown title in fields that onClick reads later, so setData must run
 * before a click is handled. onClick reports the tap to the Gridsum tracker, opens the item
 * through SkipUtil with a label map, then notifies the optional listener.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GovDetailHolder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {

    /**
     * Passed to the tracker on click; it stays null until setActivity is called.
     */
    private Activity activity;
    @BindView(R.id.item_name)
    protected CustomFontTextView item_name;

    @BindView(R.id.tv_time)
    protected CustomFontTextView tv_time;
    @BindView(R.id.item_city_state_news_img)
    protected CustomEXImageView item_city_state_news_img;

    @BindView(R.id.tv_reader)
    protected CustomFontTextView tv_reader;

    @BindView(R.id.news_tag)
    protected ImageView news_tag;

    /**
     * Item from the last setData call; onClick forwards it to SkipUtil and to the listener.
     */
    private NewsItem newsItem;

    private OnItemInternalClick onItemInternalClick;

    /**
     * Title exactly as displayed, cached so the tracking event uses the same string the user saw.
     */
    private String titleName;

    /**
     * Both the whole row and the listener are wired here; the listener may be null, and onClick
     * checks for that.
     */
    public GovDetailHolder(Context context, View itemView, OnNewsItemClickListener listener) {
        super(context, itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setData(NewsItem item) {
        this.newsItem = item;
        // With a thumbnail the title gets exactly three lines beside the image; without one the
        // image is removed from the layout and the title shrinks to at most two lines.
        if(!TextUtils.isEmpty(item.getNewsImage())){
            GlideUtil.getGlideWithSmall169DefCenterCrop(context,item.getNewsImage())
                    .into(item_city_state_news_img);
            item_city_state_news_img.setVisibility(View.VISIBLE);
            item_name.setLines(3);
        }else{
            item_city_state_news_img.setVisibility(View.GONE);
            item_name.setMinLines(0);
            item_name.setMaxLines(2);
        }
        // News type 2 gets the voice badge and 3 gets the play badge; any other type hides the
        // badge, so each branch sets the badge's visibility for the current item.
        if (item.getNewsType() == 2){
            news_tag.setImageResource(R.mipmap.icon_home_voice);
            news_tag.setVisibility(View.VISIBLE);
        }else if (item.getNewsType() == 3){
            news_tag.setImageResource(R.mipmap.icon_home_play);
            news_tag.setVisibility(View.VISIBLE);
        }else {
            news_tag.setVisibility(View.GONE);
        }

        // A null or empty title becomes an empty string, so titleName below is never null.
        item_name.setText(TextUtils.isEmpty(item.getNewsTitle())?"":item.getNewsTitle());
        titleName = item_name.getText().toString();
        // The tv_time view shows the news source here and is hidden when the source is empty.
        if(TextUtils.isEmpty(item.getNewsSource())){
            tv_time.setVisibility(View.GONE);
        }else{
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(TextUtils.isEmpty(item.getNewsSource())?"":item.getNewsSource());
        }

        // UIUtils formats the reading-count text from the raw view count.
        tv_reader.setText(UIUtils.getReadingNumber(item.getViews()));
    }

    @Override
    protected void initInject() {
        // ButterKnife.bind creates GovDetailHolder_ViewBinding, which fills the @BindView fields
        // from itemView.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Stores the internal click callback and returns this so the call can be chained after
     * construction.
     */
    public GovDetailHolder setOnItemInternalClick(OnItemInternalClick internalClick){
        this.onItemInternalClick = internalClick;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Three label pairs shared by the tracking event and the navigation map.
        ArrayList<Pair<String,String>> list = new ArrayList<>();
        list.add(new Pair<String, String>("页面","首页"));

        list.add(new Pair<String, String>("栏目","政务/乡镇"));

        list.add(new Pair<String, String>("位置","专题名称"));

        // The tracker gets a copy with an extra action-type pair, while the map below is built
        // from list alone and so holds only the three labels.
        ArrayList<Pair<String,String>> list2 = new ArrayList<>();
        list2.addAll(list);
        list2.add(new Pair<String,String>("行为类型","点击"));

        GridsumWebDissector.getInstance().trackEvent(activity,"", titleName,"",200, list2);

        HashMap<String,String> map = new HashMap<>();
        for(Pair<String,String> pair: list){
            map.put(pair.first,pair.second);
        }
        // The listener is notified only after tracking and navigation have been started.
        SkipUtil.skipWithNewsItem(context, newsItem,map);
        if(listener != null){
            listener.OnItemClick(newsItem);
        }
    }

    private OnNewsItemClickListener listener;

    public interface OnNewsItemClickListener{
        void OnItemClick(NewsItem item);
    }

}
