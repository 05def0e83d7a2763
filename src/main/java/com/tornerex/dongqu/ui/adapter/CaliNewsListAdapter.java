/*
 * Shows NewsItem rows in one of two layouts. Items whose big-picture flag is 1 use the large type
 * and item_common_frg_type_2, and all others use the small type and item_common_frg_type_1. It
 * also tracks one selected position, which the base adapter reads through isSelected.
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
import com.tornerex.dongqu.ui.adapter.holder.CommonFrgHolder;

import java.util.List;

public class CaliNewsListAdapter extends BaseHolderAbsAdapter<NewsItem, CommonFrgHolder> {

    public static final int VIEW_TYPE_SMALL = 0;
    public static final int VIEW_TYPE_LARGE = 1;
    private boolean isAct = false;
    private int mTemplate;
    /**
     * -1 means no row is selected, since adapter positions start at 0.
     */
    private int selectPos = -1;

    public void setAct(boolean act) {
        isAct = act;
    }
    public CaliNewsListAdapter(Context context, List<NewsItem> list, int template) {
        super(context, list);
        mTemplate = template;
    }


    @Override
    public CommonFrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 is VIEW_TYPE_SMALL; any other value, which getItemViewType only gives as
        // VIEW_TYPE_LARGE, takes the second layout.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_common_frg_type_1, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_common_frg_type_2, parent, false);
        }
        CommonFrgHolder holder = new CommonFrgHolder(context, view);
        // The act flag is copied when the holder is created, so holders made before a later setAct
        // keep the old value.
        holder.setAct(isAct);
        holder.setType(viewType);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public CaliNewsListAdapter setItemInternalClick(OnItemInternalClick click) {
        super.setItemInternalClick(click);
        return this;
    }
    @Override
    protected boolean isSelected(NewsItem newsItem, int position) {
        return position == selectPos;
    }

    public void setSelectPos(int selectPos) {
        // Only stores the position; rows show the change when they are next bound.
        this.selectPos = selectPos;
    }

    public int getSelectPos() {
        return selectPos;
    }
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getIsBigPic() == 1) {
            return VIEW_TYPE_LARGE;
        }
        return VIEW_TYPE_SMALL;
    }

}
