/*
 * Shows the high-rise page list with two row kinds: a full-width image, and a character card that
 * holds a nested horizontal type list and a vertical news list. setDataList swaps in a new list
 * and redraws. Each item's getDataViewType chooses the layout when a row is created and the cast
 * when it is bound, so an item's type and class must agree. Tapping a character's intro sends a
 * tracking event and then opens the detail page with the intro URL. The fragment passed to the
 * constructor is used for that tracking call.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.ChooseCityBean;
import com.tornerex.dongqu.beans.CountryBean;
import com.tornerex.dongqu.beans.HighRiseCharacterBean;
import com.tornerex.dongqu.beans.HighRiseImage;
import com.tornerex.dongqu.beans.HighRiseNewsInfo;
import com.tornerex.dongqu.beans.HighRiseTypeBean;
import com.tornerex.dongqu.ui.activities.NewesDetailActivity;
import com.tornerex.dongqu.ui.fragment.HighRiseFragment;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高层
 */

public class HighRiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values an item's getDataViewType must return to be shown; onCreateViewHolder builds a holder
     * only for these two.
     */
    public static final int HIGH_RISE_IMAGE = 1;
    public static final int HIGH_RISE_CHARACTER = 2;//顶部的人物简介

    private List<IListShowData> dataList;
    private Context ctx;
    private OnIntroClickListener introClickListener;
    private OnNewsTypeClickListener newsTypeClickListener;
    private OnNewsItemClickListener newsItemClickListener;
    private HighRiseFragment fragment;

    public HighRiseAdapter(Context ctx, HighRiseFragment fragment) {
        this.ctx = ctx;
        this.fragment = fragment;
    }

    public void setDataList(List<IListShowData> dataList) {
        this.dataList = dataList;
        // Redraws the whole list; a null list gives zero rows through getItemCount.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getDataViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == HIGH_RISE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_rise_image,
                    parent, false);
            viewHolder = new ImageViewHolder(parent.getContext(), view);
        } else if (viewType == HIGH_RISE_CHARACTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_high_rise_character, parent, false);
            viewHolder = new HighRiseCharacterHolder(parent.getContext(), view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IListShowData item = dataList.get(position);
        // The item's own type, not the holder's class, decides which cast runs, so it must be the
        // same type that chose the holder.
        if (item.getDataViewType() == HIGH_RISE_IMAGE) {
            HighRiseImage temp = (HighRiseImage) item;
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // With an empty URL no load is started, so a recycled row keeps whatever image it
            // showed before.
            if (!TextUtils.isEmpty(temp.getImageUrl())) {
                GlideUtil.getGlid(ctx, temp.getImageUrl())
                        .error(R.mipmap.high_top_default).into(imageViewHolder.newsImage);
            }
        } else if (item.getDataViewType() == HIGH_RISE_CHARACTER) {
            HighRiseCharacterBean temp = (HighRiseCharacterBean) item;
            HighRiseCharacterHolder characterHolder = (HighRiseCharacterHolder) holder;
            if (temp != null) {
                if (!TextUtils.isEmpty(temp.getIcon())) {
                    GlideUtil.getGlid(ctx, temp.getIcon())
                            .error(R.mipmap.peng_icon).into(characterHolder.characterIcon);
                }
                characterHolder.characterName.setText(temp.getName());
                characterHolder.characterPost.setText(temp.getPost());

                // A new listener is attached on every bind so that the tap acts on the item now in
                // this row, not on one bound earlier.
                characterHolder.characterIntro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onIntroClick(temp);
                    }
                });

                // Both nested lists are refreshed on every bind; the type list also decides
                // whether its section is shown.
                characterHolder.initTypeList(temp.getNewsTypeList());
                characterHolder.init(temp.getNewsList());
            }
        }
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        Context context;
        ImageView newsImage;

        public ImageViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            newsImage = itemView.findViewById(R.id.news_image);
        }
    }

    class HighRiseCharacterHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ImageView characterIcon;
        private CustomFontTextView characterName;
        private CustomFontTextView characterPost;//职位
        private CustomFontTextView characterIntro;//人物简介
        private RecyclerView newsTypeList;
        private RecyclerView newsList;
        private HighRiseNewsListAdapter newsAdapter;
        private HighRiseTypeAdapter newsTypeAdapter;
        private LinearLayout specialLayout;

        public HighRiseCharacterHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            specialLayout = itemView.findViewById(R.id.special_layout);
            characterIcon = itemView.findViewById(R.id.top_character_icon);
            characterName = itemView.findViewById(R.id.character_name);
            characterPost = itemView.findViewById(R.id.character_post);
            characterIntro = itemView.findViewById(R.id.character_intro);
            newsTypeList = itemView.findViewById(R.id.news_type_list);
            newsList = itemView.findViewById(R.id.news_list);
        }

        /**
         * The layout manager is set on every call, but the news adapter is created only on the
         * first call and then just given new data, so a recycled card reuses its adapter.
         */
        private void init(List<HighRiseNewsInfo> dataList) {
            LinearLayoutManager manager = new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false);
            newsList.setLayoutManager(manager);
            newsList.setItemAnimator(new DefaultItemAnimator());
            if (newsAdapter == null) {
                newsAdapter = new HighRiseNewsListAdapter(context, dataList);
                newsList.setAdapter(newsAdapter);
            } else {
                newsAdapter.setDataList(dataList);
            }
        }

        private void initTypeList(List<HighRiseTypeBean> dataList) {
            // A null or empty type list hides the whole special section instead of showing an
            // empty strip.
            if (dataList != null && dataList.size() > 0) {
                specialLayout.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(context,
                        LinearLayoutManager.HORIZONTAL, false);
                newsTypeList.setLayoutManager(manager);
                newsTypeList.setItemAnimator(new DefaultItemAnimator());
                if (newsTypeAdapter == null) {
                    newsTypeAdapter = new HighRiseTypeAdapter(context, dataList);
                    newsTypeList.setAdapter(newsTypeAdapter);
                } else {
                    newsTypeAdapter.setDataList(dataList);
                }
            } else {
                specialLayout.setVisibility(View.GONE);
            }
        }
    }

    public void onIntroClick(final HighRiseCharacterBean cityBean) {

        // These three pairs name the page, the column and the tapped position; the click pair is
        // added only to the copy sent with the event.
        ArrayList<Pair<String, String>> defaultEventInfo = new ArrayList<>();
        defaultEventInfo.add(new Pair<String, String>("页面", "首页"));
        defaultEventInfo.add(new Pair<String, String>("栏目", "高层"));
        defaultEventInfo.add(new Pair<String, String>("位置", "人物简介"));
        ArrayList<Pair<String, String>> eventInfo = new ArrayList<>();
        eventInfo.addAll(defaultEventInfo);
        eventInfo.add(new Pair<String, String>("行为类型", "点击"));
        // The event label is the character's name followed by " 简介", and it is sent before the
        // detail page opens.
        GridsumWebDissector.getInstance().trackEvent(fragment, "", cityBean.getName() + " 简介", "", 200, eventInfo);

        Map<String, String> defEvents = new HashMap<>();
        for (Pair<String, String> pair : defaultEventInfo) {
            defEvents.put(pair.first, pair.second);
        }

        Intent intent = new Intent(ctx, NewesDetailActivity.class);
        // The detail page receives the character's intro JSON value under the "ex_url" key.
        intent.putExtra("ex_url", cityBean.getIntroJson());
        ctx.startActivity(intent);
    }

    public interface OnIntroClickListener {
        void onIntroClick(ChooseCityBean cityBean);
    }

    public interface OnNewsTypeClickListener {
        void onNewsTypeClick(ChooseCityBean cityBean);
    }

    public interface OnNewsItemClickListener {
        void onNewsItemClick(CountryBean cityBean);
    }
}
