/*
 * Makes one AuthorHolder per grid cell and hands it the activity, fragment and pairs set on the
 * adapter; filling the cell and handling its taps is left to the holder.
 */
package com.tornerex.dongqu.ui.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.base.BaseFragment;
import com.tornerex.dongqu.beans.AFileItem;
import com.tornerex.dongqu.ui.adapter.holder.AuthorHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of anchors (avatar and name) of the anchors' files; a cell opens the anchor's page.
 */
public class AuthorAdapter extends BaseHolderAbsAdapter<AFileItem, AuthorHolder> {

    private BaseActivity activity;
    private BaseFragment fragment;
    /**
     * The setters only store references, which are passed to each holder as it is made, so call
     * them before the grid first lays out if every cell is to get the values.
     */
    private ArrayList<Pair<String, String>> pairs;

    public AuthorAdapter(Context context, List<AFileItem> list) {
        super(context, list);
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    @Override
    public AuthorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AuthorHolder holder = new AuthorHolder(context, LayoutInflater.from(context).inflate(R.layout.item_author, parent, false));
        holder.setActivity(activity);
        holder.setFragment(fragment);
        holder.setPairs(pairs);
        return holder;
    }
}
