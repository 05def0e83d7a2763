/*
 * Loads an item's comments 20 at a time through getCommentNews of BaseDetailActivity, which
 * reports back in onCommentGetListSuc. Opens the comment dialog for a new comment or, when replies
 * are allowed, for a reply to a tapped comment. When "IS_CITY_STATE" is true, cityUrl is passed to
 * the loading call and selects the station form of the dialog. Paging compares the loaded comments
 * with the total the server reports. After a send, RESULT_OK is set and the list reloads from page
 * 0.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseDetailActivity;
import com.tornerex.dongqu.beans.FComment;
import com.tornerex.dongqu.ui.adapter.CLCommentAdapter;
import com.tornerex.dongqu.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All comments of an item (ex_id; ex_type_news 1 a topic, 0 a news item), newest first, 20 a
 * page; write a comment, and with ex_comment_type 1 reply to one. IS_CITY_STATE uses the chosen
 * city's station. A sent comment is shown at once and the caller is told (RESULT_OK).
 */
public class CommentActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    private static final int PAGE_SIZE = 20;

    private CanRefreshLayout refreshLayout;
    private View noData;
    /**
     * The adapter shares this list, so changes here appear after notifyDataSetChanged.
     */
    private final List<FComment> comments = new ArrayList<>();
    private CLCommentAdapter adapter;
    private String id;
    private int type;
    private boolean canReply;
    /**
     * Null unless the screen was opened for a city station. comment() uses its nullness to choose
     * the dialog form.
     */
    private String cityUrl;
    private int page;
    /**
     * Total comment count from the last response. While it is 0, load-more does nothing.
     */
    private int total;

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("评论");
        id = getIntent().getStringExtra("ex_id");
        type = getIntent().getIntExtra("ex_type_news", 0);
        canReply = getIntent().getIntExtra("ex_comment_type", 0) == 1;
        if (getIntent().getBooleanExtra("IS_CITY_STATE", false)) {
            cityUrl = Cache.getInstance().getChoosedCityStUrl() + "/";
        }
        if (TextUtils.isEmpty(id)) {
            toast(R.string.data_wrong);
            finish();
            return;
        }
        refreshLayout = (CanRefreshLayout) findViewById(R.id.comment_refresh);
        noData = findViewById(R.id.no_data);
        RecyclerView list = (RecyclerView) findViewById(R.id.can_content_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CLCommentAdapter(this, comments);
        adapter.setItemInternalClick(replyClick);
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        findViewById(R.id.comment_layout_write_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment(null);
            }
        });
        // Loads the first page directly instead of through the refresh layout's own animation.
        onRefresh();
    }

    private final OnItemInternalClick replyClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // A tap is ignored unless replies are enabled and the position still maps to a loaded
            // comment, since the list may have changed after the row was drawn.
            if (!canReply || position < 0 || position >= comments.size()) {
                return;
            }
            String commentId = comments.get(position).getCommentId();
            if (TextUtils.isEmpty(commentId)) {
                toast("评论id为空");
            } else {
                comment(commentId);
            }
        }
    };

    private void comment(String commentId) {
        // A null commentId opens a top-level comment, and a non-null one makes the dialog a reply.
        if (cityUrl == null) {
            showCommentDialog(id, "", commentId, type);
        } else {
            showCommentDialog(id, "", true, commentId, type);
        }
    }

    private void load(int page) {
        // page is set before the request so that onCommentGetListSuc knows whether to replace the
        // list or append to it.
        this.page = page;
        getCommentNews(id, cityUrl, type, PAGE_SIZE, page);
    }

    @Override
    public void onRefresh() {
        load(0);
    }

    @Override
    public void onLoadMore() {
        // Example: with total 45 and 40 comments loaded, 40 < 45, so the next page is requested.
        // With 45 loaded, the spinner just stops.
        if (comments.size() < total) {
            load(page + 1);
        } else {
            refreshLayout.loadMoreComplete();
        }
    }

    @Override
    protected void onCommentGetListSuc(int totalCount, List<FComment> list) {
        total = totalCount;
        // Page 0 replaces the list, and later pages append.
        if (page == 0) {
            comments.clear();
        }
        if (list != null) {
            comments.addAll(list);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(comments.size() < total);
        noData.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        // The refresh layout is hidden while there are no comments, leaving only the empty view
        // visible.
        refreshLayout.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCommentSendSuc(int totalCount) {
        // The caller learns that a comment was added even if the user leaves right away.
        setResult(RESULT_OK);
        onRefresh();
    }
}
