/*
 * Lists the items the user has collected, read from the CollectionUtils singleton. loadData keeps
 * three things in step: the list, the empty-state view and the clear button. It runs on every
 * resume, on pull to refresh, after a confirmed long-press removal and after the clear button;
 * load-more is turned off. A tap rebuilds a news item from the stored FCollect and hands it to
 * SkipUtil to open, and the 数据错误 toast shows when that cannot be done.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DensityUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FCollect;
import com.tornerex.dongqu.ui.adapter.MyCollectionAdapter;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;
import com.tornerex.dongqu.ui.utils.CollectionUtils;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.TitleUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏: the collected items (CollectionUtils), newest first. A tap opens the item, a long press
 * removes it after asking, the title bar's button clears them all. Read again on every resume, so
 * an item un-collected on its page is gone when the user comes back.
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener {

    /**
     * The title bar's edit button, used here to clear everything; loadData hides it while the list
     * is empty.
     */
    @BindView(R.id.title_top_edit)
    protected CustomFontTextView mBtnClear;
    @BindView(R.id.collection_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.my_collection_no)
    protected LinearLayout no_collection;

    /**
     * Created in onCreate with no data; all later content reaches it through setData in loadData.
     */
    private MyCollectionAdapter mAdapter;

    private final OnItemInternalClick openClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // The tapped item is read from the item view's tag under adapter_item_data_key, not
            // looked up by position.
            FCollect collect = (FCollect) itemView.getTag(R.id.adapter_item_data_key);
            // Either a missing tag or a false result from SkipUtil for the rebuilt item ends in
            // the error toast.
            if (collect == null || !SkipUtil.skipWithNewsItem(MyCollectionActivity.this,
                    CollectionUtils.recoveryData(collect), new HashMap<>())) {
                toast("数据错误");
            }
        }
    };

    private final OnItemInternalClick removeClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // Unlike the tap handler, the long press looks the item up in the adapter by position;
            // a null item gives no dialog.
            final FCollect collect = mAdapter.getItem(position);
            if (collect == null) {
                return;
            }
            new AlertDialog.Builder(MyCollectionActivity.this)
                    .setMessage("取消收藏“" + collect.getTitle() + "”？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The item is removed by its id, and the whole list is then read again
                            // so the screen matches what is stored.
                            CollectionUtils.getInstance().removeCollection(collect.getId());
                            loadData();
                        }
                    }).show();
        }
    };

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("我的收藏");
        mBtnClear.setText(getString(R.string.setting_clear));
        mBtnClear.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Only pull to refresh is offered, because the whole list is read at once and there is no
        // next page.
        refreshLayout.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 1),
                ContextCompat.getColor(this, R.color.colorItemListDivider)));
        mAdapter = new MyCollectionAdapter(this, null).setItemInternalClick(openClick).setItemLongClick(removeClick);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
        // loadData reads the list and returns it straight away, so the refresh indicator can be
        // closed right after it.
        refreshLayout.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_top_edit) {
            // Clears every item at once, without a confirmation dialog, then reloads so the empty
            // view appears.
            CollectionUtils.getInstance().clearCollectionList();
            loadData();
        }
    }

    private void loadData() {
        List<FCollect> list = CollectionUtils.getInstance().getCollectionList();
        mAdapter.setData(list);
        boolean empty = list.isEmpty();
        // An empty list shows the no-collection view and hides both the refresh layout and the
        // clear button; a list with any item reverses all three.
        no_collection.setVisibility(empty ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        mBtnClear.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
