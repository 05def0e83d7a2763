/*
 * Shows institution columns in a ListView beside a three-column RecyclerView grid of service
 * entries for the selected column. On creation it reads a state-list URL and an optional
 * GovItemBean from the intent, then fetches the institution list from that URL. It marks the first
 * column selected and loads that column's services into the grid. Tapping a column in Myadapter
 * makes it the only selected one, stores it in currentBean and reloads the grid, and
 * pull-to-refresh reloads the grid for currentBean. Tapping a grid entry goes through the
 * OnServiceItemClick callback set in onCreate, which opens H5NormalActivity and, for one specific
 * page URL, first requires login.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FCityItem;
import com.tornerex.dongqu.beans.FCityState;
import com.tornerex.dongqu.beans.GovItemBean;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.utils.ListTypeUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener, but load-more is switched off in onCreate and
 * onLoadMore does nothing.
 */
public class MoreServiceActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.can_content_view)
    RecyclerView canContentView;
    @BindView(R.id.common_refresh)
    CanRefreshLayout commonRefresh;
    private Myadapter myadapter;
    private String id;
    private OnServiceItemClick serviceItemClick;
    /**
     * Column whose services are shown. It comes first from the intent, is then replaced by the
     * first fetched column or by a tapped one, and is read by onRefresh and when the state-list
     * request ends.
     */
    private GovItemBean currentBean;
    /**
     * Stays null until the state list arrives, and onCreate starts the fetch only while it is
     * null.
     */
    private FCityItem cityItem;
    /**
     * State-list URL from the "ex_url" extra; without it nothing is fetched on startup.
     */
    private String serviceUrlTemp;
    /**
     * Created on the first non-empty service list, so the grid has no adapter or layout manager
     * before then.
     */
    private NormalServiceAdapter adapter;
    private GridLayoutManager gridLayoutManager;

    @BindView(R.id.title_top_back)
    ImageView titleTopBack;
    @BindView(R.id.title_top_title)
    CustomFontTextView titleTopTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_service);
        ButterKnife.bind(this);
        titleTopTitle.setText("网办生活");
        commonRefresh.setRefreshEnabled(true);
        commonRefresh.setOnRefreshListener(this);
        commonRefresh.setOnLoadMoreListener(this);
        // With load-more off, only pull-to-refresh calls back into this activity.
        commonRefresh.setLoadMoreEnabled(false);
        serviceUrlTemp = getIntent().getStringExtra("ex_url");
        currentBean = (GovItemBean) getIntent().getSerializableExtra("ex_news_item");
        // On a fresh instance cityItem is still null here, so whether the fetch starts depends
        // only on the URL extra.
        if (cityItem == null) {
            if (serviceUrlTemp != null) {
                getCityStateList();
            }
        }
        // Every grid tap routes through this callback; the adapter checks it for null, so clearing
        // it would make grid cells ignore taps.
        setServiceItemClick(new OnServiceItemClick() {
            @Override
            public void OnServiceItemClick(NewsItem newsItem) {
                toH5(newsItem);
            }
        });
    }

    @OnClick(R.id.title_top_back)
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this handler, and it closes the activity.
        if (view == titleTopBack) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // If the layout already reports refreshing, the refresh is completed and no request is
        // sent. Otherwise the grid reloads for currentBean, and onNetFinish ends the indicator
        // when that request ends.
        if (commonRefresh.isRefreshing()) {
            commonRefresh.refreshComplete();
        } else {
            if (currentBean != null) {
                getServiceDynamicList(currentBean);
            }
        }

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Both branches open H5NormalActivity with the item's title under "ex_title" and its URL under
     * "ex_html". Only the one URL matched case-insensitively checks UserManager.isLoginS first and
     * calls toLogin when the user is logged out.
     */
    private void toH5(NewsItem newsItem) {
        // This page requires a logged-in user
        if (newsItem.getNewsUrl().equalsIgnoreCase("http://file.media.example/logo/page.html")) {
            boolean loginS = UserManager.isLoginS();
            if (loginS) {
                Intent intent = new Intent(this, H5NormalActivity.class);
                intent.putExtra("ex_title", newsItem.getDataTitle());
                intent.putExtra("ex_html", newsItem.getNewsUrl());
                startActivity(intent);
            } else {
                toLogin();
            }
        } else {
            Intent intent = new Intent(this, H5NormalActivity.class);
            intent.putExtra("ex_title", newsItem.getDataTitle());
            intent.putExtra("ex_html", newsItem.getNewsUrl());
            startActivity(intent);
        }
    }


    /**
     * Requests page 0 of the column's service list from its institution URL. The URL must be
     * non-empty and end in ".json"; otherwise a toast is shown and no request is sent.
     */
    private void getServiceDynamicList(GovItemBean item) {
        if (TextUtils.isEmpty(item.getInstitutionUrl()) || !item.getInstitutionUrl().endsWith(".json")) {
            toast("数据错误");
            return;
        }
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), item.getInstitutionUrl(), 0, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {
            @Override
            public void onSuc(List<NewsItem> list) {
                // A non-empty result either builds the grid the first time (3 spans) or replaces
                // the adapter's list. An empty or null result clears the grid rather than leaving
                // the previous column's services on screen.
                if (ListUtils.isListValued(list)) {
                    if (adapter == null) {
                        adapter = new NormalServiceAdapter(list);
                        gridLayoutManager = new GridLayoutManager(getBaseContext(), 3);
                        canContentView.setItemAnimator(new DefaultItemAnimator());
                        canContentView.setLayoutManager(gridLayoutManager);
                        canContentView.setAdapter(adapter);
                    } else {
                        adapter.setData(list);
                    }
                } else {
                    if (adapter != null) {
                        adapter.clearData();
                    }

                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Ends the pull-to-refresh animation once this request ends.
                onNetFinish();
            }
        });
    }

    /**
     * Fetches the institution list from serviceUrlTemp and copies each FCityState into a
     * GovItemBean, carrying its name, image, id, URL and selected flag, for the column list.
     */
    private void getCityStateList() {
        NetUtils.getNetAdapter().getStateList(getOwnerName(), serviceUrlTemp, new AbsNetCallBack<FCityItem>(FCityItem.class) {
            @Override
            public void onSuc(FCityItem fCityItem) {
                if (fCityItem != null) {
                    cityItem = fCityItem;
                    List<GovItemBean> list = new ArrayList<>();
                    if (ListUtils.isListValued(cityItem.getInstitutionList())) {
                        // The first state is flagged selected before copying, so the first column
                        // is drawn highlighted and becomes currentBean. For example, with states
                        // A, B and C, A shows as selected and A's services load.
                        FCityState fCityState = cityItem.getInstitutionList().get(0);
                        fCityState.setSubscibe(true);
                        for (FCityState city : cityItem.getInstitutionList()) {
                            GovItemBean item = new GovItemBean();
                            item.setInstitutionName(city.getInstitutionName());
                            item.setInstitutionImage(city.getInstitutionImage());
                            item.setInstitutionId(city.getInstitutionId());
                            item.setInstitutionUrl(city.getInstitutionUrl());
                            item.setSubscibe(city.isSubscibe());
                            list.add(item);
                        }
                        myadapter = new Myadapter(list);
                        listView.setAdapter(myadapter);
                        currentBean = list.get(0);
                        if (currentBean != null) {
                            getServiceDynamicList(currentBean);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e, String errMsg) {
                super.onError(e, errMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Also reloads the grid for currentBean when the request ends. If onSuc set no new
                // column, for example because the list was empty, this is still the bean from the
                // intent.
                if (currentBean != null) {
                    getServiceDynamicList(currentBean);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Lists the institution columns; each bean's isSubscibe flag marks the selected column and
     * drives how its row is styled.
     */
    private class Myadapter extends BaseAdapter {
        private List<GovItemBean> beans;

        public Myadapter(List<GovItemBean> beans) {
            this.beans = beans;
        }

        public void clearData() {
            beans.clear();
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int position) {
            return beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GovItemBean bean = beans.get(position);
            ViewHolder holder = null;
            // A row view is inflated only when none is recycled, and its view lookups are cached
            // in a ViewHolder stored as the row's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_service_column, parent, false);
                holder = new ViewHolder();
                holder.columnName = (TextView) convertView.findViewById(R.id.tv_column_name);
                holder.tv_line = (TextView) convertView.findViewById(R.id.tv_line);
                holder.re = (RelativeLayout) convertView.findViewById(R.id.re);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The selected row gets a white background with the tv_line indicator shown; the other
            // rows get a grey background with the indicator gone.
            if (bean.isSubscibe()) {
                holder.columnName.setTextColor(Color.parseColor("#022222"));
                holder.re.setBackgroundColor(Color.WHITE);
                holder.tv_line.setVisibility(View.VISIBLE);
            } else {
                holder.columnName.setTextColor(Color.parseColor("#222222"));
                holder.re.setBackgroundColor(Color.parseColor("#f5f5f5"));
                holder.tv_line.setVisibility(View.GONE);
            }
            // The position is stored on the text view because the click listener reads it back
            // from the tag to find the bean. It is set again on every bind because the view is
            // reused for other positions.
            holder.columnName.setTag(position);
            holder.columnName.setText(bean.getInstitutionName());
            holder.columnName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    GovItemBean iitemBean = beans.get(tag);
                    iitemBean.setSubscibe(true);
                    currentBean = iitemBean;
                    getServiceDynamicList(iitemBean);
                    // Clears the flag on every other bean so exactly one column stays selected
                    // before the list is redrawn.
                    for (GovItemBean item : beans) {
                        if (item != iitemBean) {
                            item.setSubscibe(false);
                        }
                    }
                    notifyDataSetChanged();

                }
            });


            return convertView;
        }
    }

    static class ViewHolder {
        TextView columnName;
        TextView tv_line;
        RelativeLayout re;
    }


    /**
     * Completes the refresh only if one is showing, so requests not started by pull-to-refresh
     * leave the layout untouched.
     */
    private synchronized void onNetFinish() {
        if (commonRefresh.isRefreshing()) {
            commonRefresh.refreshComplete();
        }
    }

    /**
     * Backs the grid of service entries; both a cell's title and its icon forward taps to
     * serviceItemClick.
     */
    private class NormalServiceAdapter extends RecyclerView.Adapter<ServiceItemHolder> {
        private List<NewsItem> data;

        /**
         * Replaces the list reference, so a later clearData empties this new list in place.
         */
        public void setData(List<NewsItem> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        /**
         * Empties the held list in place and redraws the grid; with a null list it does nothing.
         */
        public void clearData() {
            if (data != null) {
                data.clear();
                notifyDataSetChanged();
            }
        }

        public NormalServiceAdapter(List<NewsItem> data) {
            this.data = data;
        }

        @Override
        public ServiceItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View normalView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_more_service, parent, false);
            ServiceItemHolder normalHolder = new ServiceItemHolder(normalView);
            return normalHolder;
        }

        @Override
        public void onBindViewHolder(ServiceItemHolder holder, int position) {
            final NewsItem item = data.get(position);
            holder.name.setText(item.getNewsTitle());
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (serviceItemClick != null) {
                        serviceItemClick.OnServiceItemClick(item);
                    }
                }
            });
            // Icons load with no memory or disk cache and are cropped round by
            // GlideCircleTransform. An item without an image URL shows the zhanwei placeholder
            // through the same round transform.
            if (!TextUtils.isEmpty(item.getNewsImage())) {
                GlideUtil.getGlid(MoreServiceActivity.this, item.getNewsImage()).skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.zhanwei).placeholder(R.mipmap.zhanwei).transform(new BitmapTransformation[]{new GlideCircleTransform(MoreServiceActivity.this)}).into(holder.iv_icon);
            } else {
                Glide.with(MoreServiceActivity.this).load(R.mipmap.zhanwei).skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.zhanwei).placeholder(R.mipmap.zhanwei).transform(new BitmapTransformation[]{new GlideCircleTransform(MoreServiceActivity.this)}).into(holder.iv_icon);
            }
            holder.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (serviceItemClick != null) {
                        serviceItemClick.OnServiceItemClick(item);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

    }

    /**
     * Holds the title and icon views of one grid cell.
     */
    public class ServiceItemHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView iv_icon;

        public ServiceItemHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    public OnServiceItemClick getServiceItemClick() {
        return serviceItemClick;
    }

    public void setServiceItemClick(OnServiceItemClick serviceItemClick) {
        this.serviceItemClick = serviceItemClick;
    }

    /**
     * Callback for a tapped service entry; onCreate installs one that opens the entry's page.
     */
    public interface OnServiceItemClick {
        public void OnServiceItemClick(NewsItem newsItem);
    }
}
