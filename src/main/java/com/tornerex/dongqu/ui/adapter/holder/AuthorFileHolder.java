/*
 * Shows the anchor file section of a list as a five-column grid with two radio tabs, each backed
 * by its own list in an AuthorFileItem. isSctv remembers which tab is shown. setData fills the
 * grid from that tab's list, and onCheckedChanged swaps the grid, the empty text and the more link
 * when a tab is checked. Taps on the more link, and tab checks whose list is still null, are
 * handed to internalClick along with the adapter position. setData must run before a tab is
 * checked, since the tab handler reads item.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.AuthorFileItem;
import com.tornerex.dongqu.ui.adapter.AuthorAdapter;

import java.util.ArrayList;

public class AuthorFileHolder extends BaseAnchorHolder<AuthorFileItem> implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.layout_title) protected View headView;
    @BindView(R.id.iv_item_anchor_title) protected ImageView ivHeadView;
    @BindView(R.id.tv_item_anchor_title_name) protected CustomFontTextView tvHeadText;
    @BindView(R.id.rb_auchor_file_sctv) protected RadioButton cbSctvTab;
    @BindView(R.id.rb_auchor_file_other) protected RadioButton cbOtherTab;
    @BindView(R.id.rcv_author_afile_list) protected RecyclerView ryList;
    @BindView(R.id.tv_empty) protected CustomFontTextView tvEmpty;
    @BindView(R.id.tv_anchor_file_more) protected CustomFontTextView tvMore;
    /**
     * True while the first tab's list is shown. It is copied into tvMore's tag whenever it
     * changes, so whatever receives the more link's click can read the current tab from the view.
     */
    private boolean isSctv = true;//sctv里面的

    private AuthorFileItem item;
    private AuthorAdapter authorAdapter;


    /**
     * The bound views are used right after super returns, so they must already be bound by the
     * time the parent constructor finishes.
     */
    public AuthorFileHolder(Context context, View itemView) {
        super(context, itemView);
        // The first tab is checked before the listeners are attached, so this call does not reach
        // onCheckedChanged while item is still null.
        cbSctvTab.setChecked(true);
        tvMore.setTag(isSctv);
        cbOtherTab.setOnCheckedChangeListener(this);
        cbSctvTab.setOnCheckedChangeListener(this);
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        ryList.setLayoutManager(manager);
        // The adapter starts with an empty list and receives activity, fragment and pairs as they
        // are when this constructor runs.
        authorAdapter = new AuthorAdapter(context, new ArrayList<>());
        authorAdapter.setActivity(activity);
        authorAdapter.setFragment(fragment);
        authorAdapter.setPairs(pairs);
        ryList.setAdapter(authorAdapter);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when no internal click listener is set.
                if (internalClick != null)
                    internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
            }
        });
    }


    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AuthorFileItem item) {
        this.item = item;
        itemView.setTag(2);
        ivHeadView.setVisibility(View.GONE);
        tvHeadText.setText("主播档案");
        itemView.setContentDescription("主播档案");
        // Fills the grid from whichever tab isSctv says is shown, and shows the more link only if
        // that tab's flag reports more. The visibility of the grid and the empty text is left as
        // the tab handler last set it.
        if (isSctv) {
            authorAdapter.setData(item.getSctvFileItem());
            if (item.isSctvMore()) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
        } else {
            authorAdapter.setData(item.getOtherFileItem());
            if (item.isOtherMore()) {
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A radio group reports both the newly checked button and the one being unchecked. Only
        // the checked button is handled.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_auchor_file_other:
                    // A null list means that tab's data is absent. The tap is passed to
                    // internalClick and the holder changes nothing, not even isSctv.
                    if (item.getOtherFileItem() == null) {
                        if (internalClick != null)
                            internalClick.onItemInternalClick(itemView, buttonView, getAdapterPosition());
                        return;
                    }
                    // For an empty list the grid is hidden and the empty text is shown. isSctv
                    // keeps its old value here, so a later setData still binds the previously
                    // shown tab's list.
                    if (item.getOtherFileItem().size() > 0) {
                        ryList.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        authorAdapter.setData(item.getOtherFileItem());
                        if (item.isOtherMore()) {
                            tvMore.setVisibility(View.VISIBLE);
                        } else {
                            tvMore.setVisibility(View.GONE);
                        }
                        isSctv = false;
                        tvMore.setTag(isSctv);
                    } else {
                        ryList.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                    }
                    break;
                case R.id.rb_auchor_file_sctv:
                    if (item.getSctvFileItem() == null) {
                        if (internalClick != null)
                            internalClick.onItemInternalClick(itemView, buttonView, getAdapterPosition());
                        return;
                    }
                    if (item.getSctvFileItem().size() > 0) {
                        ryList.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                        authorAdapter.setData(item.getSctvFileItem());
                        if (item.isSctvMore()) {
                            tvMore.setVisibility(View.VISIBLE);
                        } else {
                            tvMore.setVisibility(View.GONE);
                        }
                        isSctv = true;
                        tvMore.setTag(isSctv);
                    } else {
                        ryList.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
