/*
 * Shows a city list in one RecyclerView, where each city row can expand to show its counties
 * inline. One Boolean per city in groupItemStatus records whether that city is expanded. Every
 * position lookup walks these flags against the county counts to turn a flat adapter position into
 * a city index and, for county rows, a county index. Tapping a city's arrow flips its flag and
 * notifies the insert or removal of exactly its county rows. Taps on the rows themselves go to the
 * two listeners given in setOnSubscribeClick, and rows whose name matches selectedCity, ignoring
 * case, are highlighted.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.ChooseCityBean;
import com.tornerex.dongqu.beans.CountryBean;
import com.tornerex.dongqu.beans.ItemStatus;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed in step with stateList; getItemCount and the position lookup read it by city index,
     * so it needs at least as many entries as stateList.
     */
    private List<Boolean> groupItemStatus = new ArrayList<>(); //列表是否展开Item的index

    private List<ChooseCityBean> stateList; //城市列表


    private OnItemClickListener listener; //Item点击监听

    private OnCountyItemClickListener countyListener; //区县Item点击监听

    private ChooseCityBean cityState; //市级城市

    private String selectedCity; //已选择的城市

    private Context ctx;

    public ChooseCityAdapter(Context ctx, List<ChooseCityBean> stateList, String selectedCity) {
        this.stateList = stateList;
        this.selectedCity = selectedCity;
        this.ctx = ctx;
        // All cities start collapsed; a null list adds no flags, and the adapter then reports zero
        // rows.
        initGroupItemStatus(groupItemStatus);
    }

    /**
     * Item监听回调
     *
     * @param listener       市级Item
     * @param countyListener 区县Item
     */
    public void setOnSubscribeClick(OnItemClickListener listener, OnCountyItemClickListener countyListener) {
        this.listener = listener;
        this.countyListener = countyListener;
    }

    /**
     * 初始化Item展开item状态列表
     */
    private void initGroupItemStatus(List groupItemStatus) {
        if (stateList != null) {
            for (int index = 0; index < stateList.size(); index++) {
                groupItemStatus.add(false);
            }
        }
    }

    public void setCityList(List<ChooseCityBean> stateList) {
        this.stateList = stateList;
        initGroupItemStatus(groupItemStatus);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // 调用 getItemStatusByPosition(position) 返回position对应的 view的类型
        return getItemStatusByPosition(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemViewHolder = null;
        View view;
        // 0 为市级Item的类型，1 为区县Item的类型
        if (viewType == 0) {
            // getItemStatusByPosition only yields 0 or 1, so these are the only two types that
            // reach here.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_city_item, parent, false);
            itemViewHolder = new CityViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_city_county_item, parent, false);
            itemViewHolder = new CountyViewHolder(view);
        }
        return itemViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemStatus itemStatus = getItemStatusByPosition(position);
        // Both row types bind from the city at the group index; county rows then pick the county
        // by sub index.
        final ChooseCityBean dt = stateList.get(itemStatus.getGroupItemIndex());
        if (itemStatus.getViewType() == 0) {
            final CityViewHolder cityViewHolder = (CityViewHolder) holder;
            // A null or empty selectedCity highlights nothing.
            if (!TextUtils.isEmpty(selectedCity) && selectedCity.equalsIgnoreCase(dt.getCityName())) {
                cityViewHolder.cityName.setTextColor(ctx.getResources().getColor(R.color.colorTimeBg));
            } else {
                cityViewHolder.cityName.setTextColor(ctx.getResources().getColor(R.color.colorBlack22));
            }
            cityViewHolder.cityName.setText(dt.getCityName());
            cityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCityItemClick(dt);
                    }
                }
            });
            if (dt.getChilds() != null && dt.getChilds().size() > 0) {
                cityViewHolder.subIconLayout.setVisibility(View.VISIBLE);
                // Rotation 180 marks an expanded city and 0 a collapsed one, which restores the
                // arrow when a recycled holder is rebound.
                cityViewHolder.subItem.setRotation(groupItemStatus.get(itemStatus.getGroupItemIndex()) ? 180 : 0);
                cityViewHolder.subIconLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int groupItemIndex = itemStatus.getGroupItemIndex();
                        if (!groupItemStatus.get(groupItemIndex)) {
                            // The flag is set before notifying so that getItemCount and the
                            // position lookup already include the new county rows. These rows go
                            // right after the city row, so a city at position 3 with 2 counties
                            // adds rows 4 and 5.
                            groupItemStatus.set(groupItemIndex, true);
                            // groupItem展开时，一次性插入对应数量的subItem
                            notifyItemRangeInserted(cityViewHolder.getAdapterPosition() + 1, dt.getChilds().size());

                            // Rotates around the icon's centre: 180 means expanded and 0 means
                            // collapsed. Bind also sets the rotation from the flag.
                            cityViewHolder.subItem.setPivotX(cityViewHolder.subItem.getWidth() / 2);
                            cityViewHolder.subItem.setPivotY(cityViewHolder.subItem.getHeight() / 2);
                            cityViewHolder.subItem.setRotation(180);
                        } else {
                            // 正好与上面的操作相反
                            groupItemStatus.set(groupItemIndex, false);
                            // Removes the same rows the insert added, counted from this city's
                            // current adapter position.
                            notifyItemRangeRemoved(cityViewHolder.getAdapterPosition() + 1, dt.getChilds().size());

                            cityViewHolder.subItem.setPivotX(cityViewHolder.subItem.getWidth() / 2);
                            cityViewHolder.subItem.setPivotY(cityViewHolder.subItem.getHeight() / 2);
                            cityViewHolder.subItem.setRotation(0);
                        }
                    }
                });
            } else {
                cityViewHolder.subIconLayout.setVisibility(View.GONE);
            }
        } else if (itemStatus.getViewType() == 1) {
            // The sub index counts from 0 within this city's children.
            final CountryBean county = dt.getChilds().get(itemStatus.getSubItemIndex());
            final CountyViewHolder holder1 = (CountyViewHolder) holder;
            if (!TextUtils.isEmpty(selectedCity) && selectedCity.equalsIgnoreCase(county.getChildCityName())) {
                holder1.countyName.setTextColor(ctx.getResources().getColor(R.color.colorTimeBg));
            } else {
                holder1.countyName.setTextColor(ctx.getResources().getColor(R.color.colorTxGray));
            }
            holder1.countyName.setText(county.getChildCityName());
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (countyListener != null) {
                        countyListener.onCountyItemClick(county);
                    }
                }
            });
        }
    }

    /**
     * 返回position 对应的item的状态
     *
     * @param position 位置
     * @return viewType 0：市级item，1：区县item
     */
    private ItemStatus getItemStatusByPosition(int position) {
        ItemStatus itemStatus = new ItemStatus();
        // total counts the rows taken by the cities already passed, so it equals the position of
        // the city at index. With cities A (2 counties, expanded), B (collapsed) and C, the rows
        // are A=0, A's counties 1 and 2, B=3 and C=4. For position 2 the walk makes total 3 after
        // A, then at B finds 3 > 2 and reports county 2-(3-2)=1 of A.
        int total = 0;
        int index;

        // 遍历groupItemStatus 确定分组Item在groupItemStatus中的索引值 groupItemIndex
        for (index = 0; index < groupItemStatus.size(); index++) {
            // 如果position和total相等，说明当前为市级item
            if (total == position) {
                itemStatus.setViewType(0);
                itemStatus.setGroupItemIndex(index);
                break;
            } else {
                // total 不大于 position 时继续累加
                if (total <= position) {
                    total += 1;
                    // 当前groupItem是展开的, total + items中的数量
                    if (groupItemStatus.get(index)) {
                        total += stateList.get(index).getChilds().size();
                    }
                } else {
                    // total 超过 position，说明当前是上一个groupItem的subItem
                    itemStatus.setViewType(1);
                    itemStatus.setGroupItemIndex(index - 1);
                    // total minus the previous city's county count is the position of its first
                    // county, so the difference is the county's index.
                    itemStatus.setSubItemIndex(position - (total - stateList.get(index - 1).getChilds().size()));
                    break;
                }
            }
        }
        // 防止最后一个groupItem无法走上面的逻辑，这里单独处理一下
        if (index >= groupItemStatus.size()) {
            // Reached when the loop runs out of cities without a match, which happens for county
            // rows of the last city when it is expanded. If C above had 2 counties and was
            // expanded, position 5 ends with total 7 and county index 5-(7-2)=0.
            itemStatus.setGroupItemIndex(index - 1);
            itemStatus.setViewType(1);
            itemStatus.setSubItemIndex(position - (total - stateList.get(index - 1).getChilds().size()));
        }
        return itemStatus;
    }

    @Override
    public int getItemCount() {
        // A collapsed city counts as one row and an expanded one as one plus its counties. With no
        // flags the count is 0, even if stateList has items.
        if (groupItemStatus.size() == 0) {
            return 0;
        }
        int total = 0;
        for (int index = 0; index < stateList.size(); index++) {
            if (groupItemStatus.get(index)) {
                total += stateList.get(index).getChilds().size() + 1;
            } else {
                total++;
            }
        }
        return total;
    }


    static class CityViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView cityName;

        /**
         * Tap target for expanding and collapsing; hidden when the city has no counties.
         */
        LinearLayout subIconLayout;

        /**
         * Arrow icon rotated to show the city's expanded state.
         */
        ImageView subItem;

        public CityViewHolder(View view) {
            super(view);
            cityName = (CustomFontTextView) view.findViewById(R.id.city_name);
            subIconLayout = (LinearLayout) view.findViewById(R.id.sub_layout);
            subItem = (ImageView) view.findViewById(R.id.sub_item);
        }
    }

    static class CountyViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView countyName;

        public CountyViewHolder(View view) {
            super(view);

            countyName = (CustomFontTextView) view.findViewById(R.id.county_name);
        }
    }

    public interface OnItemClickListener {
        void onCityItemClick(ChooseCityBean cityState);
    }

    public interface OnCountyItemClickListener {
        void onCountyItemClick(CountryBean cityState);
    }
}
