/*
 * Shows the chat or comment list of a live item in a pull-to-refresh RecyclerView. onRefresh
 * resets the page counter and calls getData, which requests the chat list for baseLiveId, either
 * from the chosen city's server or from the default endpoint. The results are sorted and handed to
 * initData, which replaces the list on page 0 and appends on later pages. onNetFinish then clears
 * the loading flag and reports to netCallback whether more pages remain. A refresh asked for
 * before the view exists is deferred through shouldCallFresh until onViewCreated.
 */
package com.tornerex.dongqu.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.beans.ChatItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.ChatRoomAdapter;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;
import com.tornerex.dongqu.ui.utils.UIUtils;
import com.tornerex.dongqu.utils.ListTypeUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 聊天室和评论
 */
public class ChatRoomFragment extends LivingChildFragment<ChatItem> implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    private LinearLayoutManager mLLManager;
    private ChatRoomAdapter mAdapter;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.chat_list_refresh)
    protected CanRefreshLayout refreshLayout;
    private boolean mIsLoading = false;
    /**
     * mPageNo counts pages already loaded since the last refresh. mPageAll is taken from the first
     * response that reports it, and is never updated while it is non-zero.
     */
    private int mPageNo = 0, mPageAll;
    /**
     * Elapsed-realtime stamp of the last adapter update, used by refreshShowing to throttle
     * redraws.
     */
    private long adapterRefreshTime;
    /**
     * Set by onResume when a refresh is due but the view is not built yet; onViewCreated consumes
     * it and runs the refresh.
     */
    private boolean shouldCallFresh;
    private boolean isFirtShowing= false;

    public static final int MODE_COMMENT = 551;
    private String news24Domain = "";
    private boolean isCityShow = false;

    /**
     * Orders items by their data date: newest first while isLiving is set, oldest first otherwise.
     * A null on either side compares as equal, leaving that pair in place.
     */
    private Comparator<ChatItem> dyComparator = new Comparator<ChatItem>() {
        @Override
        public int compare(ChatItem o1, ChatItem o2) {
            if (o1 != null && o2 != null) {
                if (isLiving)
                    return DateUtils.getDataDate(o2).compareTo(DateUtils.getDataDate(o1));
                else
                    return DateUtils.getDataDate(o1).compareTo(DateUtils.getDataDate(o2));
            }
            return 0;
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_room, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The domain is resolved here, so setCityShow must be called before the view is created
        // for city icons to get their domain prefix.
        if (isCityShow)
            news24Domain = UIUtils.getDomain(Cache.getInstance().getChoosedCityNewsUrl());
        else
            news24Domain = "";
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mLLManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLLManager);
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(LinearLayoutManager.VERTICAL));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more is disabled in the layout, so paging happens only through getData calls made
        // elsewhere.
        refreshLayout.setLoadMoreEnabled(false);
        if (shouldCallFresh) {
            shouldCallFresh = false;
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(baseLiveId)) {
            // hasCreated tells whether the views exist yet. If not, the refresh waits for
            // onViewCreated.
            if (hasCreated) {
                onRefresh();
            } else {
                shouldCallFresh = true;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshShowing();
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        JLog.e("sdad  in up");
        return ViewCompat.canScrollVertically(mRecyclerView, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        JLog.e("sdad  in down");
        return ViewCompat.canScrollVertically(mRecyclerView, 1);
    }

    @Override
    public void addDatas(List<ChatItem> datas, int mode) {
        // Incoming items are ignored until the view is created or when the list is empty.
        if (!hasCreated)
            return;
        if (!ListUtils.isListValued(datas)) {
            return;
        }
        int positionStart = -1;
        if (mLLManager != null)
            positionStart = mLLManager.findFirstCompletelyVisibleItemPosition();
        if (mAdapter != null) {
            mAdapter.addDatas(datas);
            int size = mAdapter.getItemCount();
        }
    }

    public void getData() {
        if (netCallback != null) {
            netCallback.onNetPrepare(this, 0);
        }
        if (isCityShow) {
            // City mode posts to the chosen city's own endpoint, and the user icon paths it
            // returns are prefixed with news24Domain.
            NetUtils.getNetAdapter().getLiveChatList(getOwnerName(), Cache.getInstance().getChoosedCityStUrl()+"/getChatCommentList", baseLiveId, new AbsListNetCallback<ChatItem>(ListTypeUtils.ChatItem()) {
                @Override
                public void onSuc(List<ChatItem> data) {
                    if (!ListUtils.isListValued(data)) {
                        // An empty page is routed into the error path; onEnd still runs
                        // onNetFinish, so the loading flag is cleared.
                        onError(null, null);
                        return;
                    }
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setUserIcon(news24Domain+data.get(i).getUserIcon());
                    }
                    if (mPageAll == 0)
                        mPageAll = getPageResponse().getData().getPageAll();
                    initData(data);
                }

                @Override
                public void onError(Throwable e, String error) {
                    super.onError(e, error);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    onNetFinish();
                }
            });
        } else {
            NetUtils.getNetAdapter().getLiveChatList(getOwnerName(), baseLiveId, new AbsListNetCallback<ChatItem>(ListTypeUtils.ChatItem()) {
                @Override
                public void onSuc(List<ChatItem> data) {
                    if (!ListUtils.isListValued(data)) {
                        onError(null, null);
                        return;
                    }
                    if (mPageAll == 0)
                        mPageAll = getPageResponse().getData().getPageAll();
                    initData(data);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    onNetFinish();
                }
            });
        }
    }

    private void initData(List<ChatItem> data) {
        // Sorted in place before display, so each page follows the comparator order on its own;
        // appended pages are not merged into one order with earlier pages.
        Collections.sort(data, dyComparator);
        if (mAdapter == null) {
            mAdapter = new ChatRoomAdapter(getContext(), null);
            mRecyclerView.setAdapter(mAdapter);
        }
        if (mPageNo == 0) {
            mAdapter.setDatas(data);
        } else {
            mAdapter.addDatas(data);
        }
        mAdapter.setLiving(isLiving);
        int size = mAdapter.getItemCount();
        // Counting the page here makes the next getData call (without a refresh) append, and feeds
        // canLoadMore.
        mPageNo++;
        adapterRefreshTime = SystemClock.elapsedRealtime();
    }

    private synchronized void refreshShowing() {
        if (mAdapter != null) {
            long time = SystemClock.elapsedRealtime();
            // Redraws the visible rows only if more than 1000 ms have passed since the last
            // update. The stamp is reset even when skipped: shows at 4500 and 5000 after an update
            // at 4000 redraw nothing, and the next show must come after 6000.
            if (time - adapterRefreshTime > 1000) {
                int start = mLLManager.findFirstVisibleItemPosition();
                mAdapter.notifyItemRangeChanged(start, mLLManager.findLastVisibleItemPosition() - start + 1);
            }
            adapterRefreshTime = time;
        }
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        // A refresh that cannot start still completes the pull-to-refresh animation, so the
        // spinner does not hang.
        if (mIsLoading || isFirtShowing) {
            refreshLayout.refreshComplete();
            return;
        }
        // Resetting to page 0 makes initData replace the list instead of appending to it.
        mPageNo = 0;
        mIsLoading = true;
        getData();
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        if (netCallback != null) {
            netCallback.onNetEnd(this, 0, canLoadMore());
        }
    }

    /**
     * For example, after the first page mPageNo is 1; with mPageAll 3 more pages remain, and with
     * mPageAll 1 none do.
     */
    public boolean canLoadMore() {
        return mPageNo < mPageAll;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirtShowing && !mIsLoading)
                getData();
            isFirtShowing = false;
        }
    }

    public void setCityShow(boolean cityShow) {
        isCityShow = cityShow;
    }
}
