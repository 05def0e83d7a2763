/*
 * Supplies a ViewPager with one fragment per TvItem and picks the fragment class from the item's
 * type. TYPE_BACK gives a ProgramBackFragment built from the item's URL, TYPE_VIDEO gives a
 * RadioFragment, and TYPE_TV or any other value gives a TvChannelFragment; each receives the
 * parent TvFragment. Every created fragment is recorded in fragmentList. Because destroyItem does
 * nothing, pages stay attached until clear removes all recorded fragments in one immediate
 * transaction.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FChannel;
import com.tornerex.dongqu.beans.TvItem;
import com.tornerex.dongqu.ui.fragment.ColumnBaseFragment;
import com.tornerex.dongqu.ui.fragment.ProgramBackFragment;
import com.tornerex.dongqu.ui.fragment.RadioFragment;
import com.tornerex.dongqu.ui.fragment.TvChannelFragment;
import com.tornerex.dongqu.ui.fragment.TvFragment;

import java.util.ArrayList;
import java.util.List;

public class TVPagerAdapter extends FragmentPagerAdapter {
    public static final int TYPE_TV = 1, TYPE_VIDEO = 2, TYPE_BACK = 3;

    /**
     * The constructor and setData copy entries into this list instead of keeping the caller's
     * list, so later changes to the caller's list do not reach the pager.
     */
    private List<TvItem> dataList = new ArrayList<>();

    private FragmentManager fm;
    private FragmentTransaction mCurTransaction;
    /**
     * Only getItem adds to this list and this class never removes from it; clear walks it to
     * remove every fragment the adapter has created.
     */
    private List<ColumnBaseFragment> fragmentList = new ArrayList<>();
    private TvFragment parentFragment;

    private Context context;


    public TVPagerAdapter(Context context, TvFragment parentFragment, FragmentManager fm, List<TvItem> list) {
        super(fm);
        this.fm = fm;
        if (list != null && list.size() > 0) {
            dataList.clear();
            dataList.addAll(list);
        }
        this.parentFragment = parentFragment;
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {

        ColumnBaseFragment fragment = null;
        switch (dataList.get(position).getType()) {
            case TYPE_BACK:
                fragment = new ProgramBackFragment();
                ((ProgramBackFragment) fragment).setQuestUrl(dataList.get(position).getUrl());
                ((ProgramBackFragment) fragment).setParentFragment(parentFragment);
                break;
            case TYPE_VIDEO:
                fragment = new RadioFragment();
                List<FChannel> vl = dataList.get(position).getChannel();
                ((RadioFragment) fragment).setData(vl);
                ((RadioFragment) fragment).setParentFragment(parentFragment);
                break;
            case TYPE_TV:
                fragment = new TvChannelFragment();
                List<FChannel> l = dataList.get(position).getChannel();
                if (ListUtils.isListValued(l)) {
                    // Marks the first channel as chosen before handing the list over, so a TV page
                    // opens with a selection; this happens only when ListUtils.isListValued
                    // accepts the list.
                    l.get(0).setChoice(true);
                }
                ((TvChannelFragment) fragment).setData(l);
                ((TvChannelFragment) fragment).setParentFragment(parentFragment);
                break;
            default:
                fragment = new TvChannelFragment();
                ((TvChannelFragment) fragment).setData(dataList.get(position).getChannel());
                ((TvChannelFragment) fragment).setParentFragment(parentFragment);
                break;
        }
        // Every switch branch, including the default, assigns a fragment, so this call always has
        // one.
        fragment.setIndexInViewPager(position);
        fragmentList.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }


    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        ImageView img = view.findViewById(R.id.tab_img);
        TextView txt = view.findViewById(R.id.tab_text);
        txt.setText(dataList.get(position).getTitle());
        // getNormalImg is used as a drawable resource id and loaded with the getDrawable overload
        // that takes no theme.
        img.setImageDrawable(context.getResources().getDrawable(dataList.get(position).getNormalImg()));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }


    public void setData(List<TvItem> mList) {
        // Fills the adapter only while it is empty: once items exist, later calls are ignored, and
        // a null or empty mList never clears what is there.
        if ((dataList == null || dataList.size() == 0) && mList != null && mList.size() > 0) {
            dataList.clear();
            dataList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    public void clear(ViewGroup container){
        // Reuses a pending transaction if one exists, then removes every recorded fragment.
        // commitNowAllowingStateLoss runs the removal at once, even after the host has saved its
        // state. The field is then reset so the next call begins a new transaction.
        if (mCurTransaction == null) {
            mCurTransaction = fm.beginTransaction();
        }
        for (int i = 0; i < fragmentList.size(); i++){
            Fragment fragment =  fragmentList.get(i);
            if (fragment!=null){
                mCurTransaction.remove(fragment);
            }
        }
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

}
