/*
 * Maps each item's own view type to a holder class and a layout for the 政务 column; any type not
 * listed gets a news holder. Every holder gets this adapter as its internal-click target and the
 * pairs list set beforehand. Only the livelihood holder also gets the livelihood click listener.
 * setDatass swaps the items but keeps the same list object.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.dongqu.ui.adapter.holder.GovLivelihoodHolder;
import com.tornerex.dongqu.ui.adapter.holder.GovMailHolder;
import com.tornerex.dongqu.ui.adapter.holder.GovMentHolder;
import com.tornerex.dongqu.ui.adapter.holder.GovPolicyTitleHolder;
import com.tornerex.dongqu.ui.adapter.holder.News24Holder;
import com.tornerex.dongqu.ui.adapter.holder.News24VideoHolder;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

/**
 * The 政务 column's list, by view type: 1 the mailbox entries (书记/市长信箱), 2 the link tiles,
 * 3 the livelihood-center entry, 5 the title of the news section, 15 a video item and any other
 * a news item.
 */
public class CivilServiceAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAbsHolder<IListShowData>> {

    public static final int VIEWTYPE_MAIL = 1;
    public static final int VIEWTYPE_LINKS = 2;
    public static final int VIEWTYPE_LIVELIHOOD = 3;
    public static final int VIEWTYPE_POLICY_TITLE = 5;
    public static final int VIEWTYPE_VIDEO = 15;

    /**
     * The adapter's own copy of the list given to setPairs, so later changes to the caller's list
     * do not reach new holders.
     */
    private ArrayList<Pair<String, String>> pairs;
    /**
     * Handed only to the livelihood holder when it is made, so set it before that row first
     * appears.
     */
    private GovLivelihoodHolder.OnGovLivelihoodClickistener livelihoodClicklistener;

    public CivilServiceAdapter(Context context, List<IListShowData> list) {
        super(context, list);
    }

    public void setPairs(List<Pair<String, String>> pairs) {
        // Null clears the pairs; holders made earlier keep the list they were given.
        this.pairs = pairs == null ? null : new ArrayList<>(pairs);
    }

    public void setLivelihoodClicklistener(GovLivelihoodHolder.OnGovLivelihoodClickistener listener) {
        this.livelihoodClicklistener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getDataViewType();
    }

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAbsHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Unlisted values such as 0 or 4 fall to default and get a news row.
        switch (viewType) {
            case VIEWTYPE_MAIL:
                holder = new GovMailHolder(context, inflater.inflate(R.layout.item_gov_mail, parent, false));
                break;
            case VIEWTYPE_LINKS:
                holder = new GovMentHolder(context, inflater.inflate(R.layout.item_gov_ment, parent, false));
                break;
            case VIEWTYPE_LIVELIHOOD:
                holder = new GovLivelihoodHolder(context, inflater.inflate(R.layout.item_gov_livelihood, parent, false),
                        livelihoodClicklistener);
                break;
            case VIEWTYPE_POLICY_TITLE:
                holder = new GovPolicyTitleHolder(context, inflater.inflate(R.layout.item_gov_policy_title, parent, false));
                break;
            case VIEWTYPE_VIDEO:
                holder = new News24VideoHolder(context, inflater.inflate(R.layout.item_24_video, parent, false));
                break;
            default:
                holder = new News24Holder(context, inflater.inflate(R.layout.item_news_24_cl, parent, false));
                break;
        }
        holder.setInternalClick(this);
        holder.setPairs(pairs);
        return holder;
    }

    @Override
    public CivilServiceAdapter setItemInternalClick(OnItemInternalClick click) {
        super.setItemInternalClick(click);
        return this;
    }

    /** Shows the items given; the list may be the one the adapter already holds. */
    public void setDatass(List<? extends IListShowData> datas) {
        // The items are copied first because datas may be data itself; clearing data before
        // reading would empty both. E.g. passing the held list of 3 items copies 3, clears, then
        // re-adds the same 3.
        List<IListShowData> copy = new ArrayList<>();
        if (datas != null) {
            copy.addAll(datas);
        }
        // A null list from the constructor is replaced so that clear and addAll have a target;
        // null datas leaves an empty list.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }
}
