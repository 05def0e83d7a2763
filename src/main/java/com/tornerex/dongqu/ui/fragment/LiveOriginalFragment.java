/*
 * Shows the live section as a pull-to-refresh RecyclerView and plays video inline in its item
 * holders. A refresh fetches the channel list and picks three columns by sub-channel type. It then
 * starts up to two requests, one for upcoming subscribed items and one for the live list. Each
 * request is counted in groupOrderHelper and uncounted in its onEnd, so the refresh ends when the
 * last one finishes. Playback state is shared by click handling, scroll listeners and lifecycle
 * hooks: lastPlayIndex, liveItem, isFirst and the handler's repeating statistics runnable. Each of
 * them pauses the holder at lastPlayIndex before acting.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.GroupOrderHelper;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.NetModeUtil;
import com.ruihang.generalibrary.utils.ServerTime;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.beans.FSubscribe;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.LiveHomeAdvance;
import com.tornerex.dongqu.beans.LiveItem;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.beans.Titles;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.MySubscribeActivity;
import com.tornerex.dongqu.ui.adapter.LiveHomeAdapter;
import com.tornerex.dongqu.ui.adapter.holder.LiveHomeItemHolder;
import com.tornerex.dongqu.ui.adapter.holder.OnlyTitleHolder;
import com.tornerex.dongqu.ui.dialog.NetModeDiaFragment;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.LiveHomeDataAddHelper;
import com.tornerex.dongqu.ui.utils.LiveListGetOriginalHelper;
import com.tornerex.dongqu.ui.widget.BasePlayerView;
import com.tornerex.dongqu.utils.ListTypeUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the refresh and load-more listener of the refresh layout and as the click and init
 * listener of each live item holder, so all list events land in this fragment.
 */
public class LiveOriginalFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, LiveHomeItemHolder.LiveItemClickListener {


    /**
     * Bound by ButterKnife in onCreateView and null before then, which is why several lifecycle
     * methods check recyclerView for null first.
     */
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.fm_live_refresh)
    protected CanRefreshLayout refreshLayout;
    private LiveHomeAdapter adapter;
    /**
     * Counts the requests still outstanding in one refresh: addOne when a request starts,
     * removeOne when it ends; refreshComplete runs when removeOne reports true.
     */
    private GroupOrderHelper groupOrderHelper;
    /**
     * Owns the list sections (advance, live, banner) and builds the adapter; every section change
     * goes through it.
     */
    private LiveHomeDataAddHelper dataAddHelper;

    /**
     * Set from the channel list by sub-channel type 2, 1 and 3 respectively, and reset to null on
     * every successful channel fetch.
     */
    private FocusColumn appiontColumn, livingColumn, reviewColumn;

    private List<IListShowData> advanceList = new ArrayList<>();
    /**
     * The field shares its class's name, so later uses such as
     * LiveListGetOriginalHelper.getLiveList resolve to this field, not to a static call. It is
     * created on the first channel response and reused, only its living and retrospect columns
     * being replaced.
     */
    private LiveListGetOriginalHelper LiveListGetOriginalHelper;
    /**
     * Passed to MySubscribeActivity as the "ex_type" extra.
     */
    private int types = 1;

    /**
     * Adapter position of the item last started; starts at 0 and becomes -1 when the scroll
     * listener pauses it, so later lookups find no view.
     */
    private int lastPlayIndex = 0;
    /**
     * Candidate holder and its position, recomputed each time scrolling stops.
     */
    private LiveHomeItemHolder playHolder = null;
    private int playTemp = -1;

    /**
     * Second phase of a scroll to an item below the visible range: set by smoothMoveToPosition and
     * consumed when scrolling goes idle.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Visible position range saved by intTop and the scroll listener; pauseAll walks exactly this
     * range.
     */
    private int topPosition;
    private int bottomPosition;
    private BasePlayerView playingPlayer;
    /**
     * Created in initViews and used for both the 60-second statistics runnable and the 500 ms
     * reset of the scroll-suppression flags.
     */
    private Handler handler;
    private Calendar calendar;

    /**
     * True while the statistics runnable has not yet run for the current playback; reset on every
     * start, pause, click and player stop.
     */
    private boolean isFirst = true;
    /**
     * Advance section item (view type 2) built from the filtered subscribe list; setListDatas puts
     * it at the head of the live list.
     */
    LiveHomeAdvance lha;
    /**
     * Last live list delivered, kept so advance data that arrives later can be merged into it.
     */
    private List<IListShowData> liveShowDatas;
    /**
     * Item of the last click; read by the statistics runnable and the player status listeners.
     */
    private LiveItem liveItem;

    /**
     * Opens the subscription page only when the appointment column exists and its URL is non-empty
     * and ends with ".json"; a bad URL shows a toast, and a missing column does nothing.
     */
    OnItemInternalClick onItemSubscribeClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            Intent intent = new Intent(getContext(), MySubscribeActivity.class);
            if (appiontColumn != null) {
                if (!TextUtils.isEmpty(appiontColumn.getChannelUrl())
                        && appiontColumn.getChannelUrl().endsWith(".json")) {
                    intent.putExtra("ex_type", types);
                    intent.putExtra("ex_url", appiontColumn.getChannelUrl());
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "url错误", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    /**
     * Inflates fragment_live and binds the annotated views to this fragment.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reads the channel URL from HomeFragment and creates the helpers. It wires the refresh
     * listeners and a vertical list, adds the scroll listener, then starts the first refresh.
     */
    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        channelUrl = HomeFragment.getZhibo_url();
        handler = new Handler();
        groupOrderHelper = new GroupOrderHelper();
        dataAddHelper = new LiveHomeDataAddHelper();
        dataAddHelper.setFragment(LiveOriginalFragment.this);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        // On idle it completes a pending two-phase scroll and picks the item that should play. On
        // scroll it pauses the playing item once it leaves view. Both callbacks do nothing while
        // OnItemClick has its suppression flags set.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isUp = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After the first smoothScrollToPosition stops, the target is now laid out, so a
                // second call can align it to the top.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
                // Skips candidate selection while a click-driven scroll is running.
                if (isNotScrollStateChanged) {
                    return;
                }
                if (recyclerView.getLayoutManager() != null && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    topPosition = layoutManager.findFirstVisibleItemPosition();
                    bottomPosition = layoutManager.findLastVisibleItemPosition();
                    playTemp = -1;
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    View topView = layoutManager.findViewByPosition(topPosition);
                    if (topView != null) {
                        // The first item's bottom edge equals how much of it still shows, since
                        // its top is above the list edge.
                        int top = topView.getBottom();
                        int topHalf = topView.getHeight();
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(topView);
                        // A title header on top means the next row decides: if less than half of
                        // it shows, the item two rows down is the candidate, otherwise the next
                        // one.
                        if (holder instanceof OnlyTitleHolder) {
                            View top2View = layoutManager.findViewByPosition(topPosition + 1);
                            int top2 = top2View.getBottom();
                            int top2Half = top2View.getHeight() / 2;
                            if (top2 < top2Half) {
                                View top3View = manager.findViewByPosition(topPosition + 2);
                                if (top3View != null && recyclerView.getChildViewHolder(top3View) instanceof LiveHomeItemHolder) {
                                    playHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(top3View);
                                    playTemp = topPosition + 2;
                                }
                            } else {
                                View top2View1 = manager.findViewByPosition(topPosition + 1);
                                if (top2View1 != null && recyclerView.getChildViewHolder(top2View1) instanceof LiveHomeItemHolder) {
                                    playHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(top2View1);
                                    playTemp = topPosition + 1;
                                }
                            }
                        } else {
                            // For a normal top item, e.g. height 400 with bottom at 150: 150 <
                            // 200, so the next item is the candidate; with bottom at 250 the top
                            // item itself is.
                            if (top < topHalf / 2) {
                                View top2View = manager.findViewByPosition(topPosition + 1);
                                if (top2View != null && recyclerView.getChildViewHolder(top2View) instanceof LiveHomeItemHolder) {
                                    playHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(top2View);
                                    playTemp = topPosition + 1;
                                }
                            } else {
                                View topView1 = manager.findViewByPosition(topPosition);
                                if (topView1 != null && recyclerView.getChildViewHolder(topView1) instanceof LiveHomeItemHolder) {
                                    playHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(topView1);
                                    playTemp = topPosition;
                                }
                            }
                        }
                    }
                    // With a different candidate but no holder ever chosen, the listener stops
                    // here.
                    if (playTemp != lastPlayIndex) {
                        if (playHolder == null) {
                            return;
                        }
                        manager.findViewByPosition(lastPlayIndex);
                    }
                }
            }

            // Pauses the playing item once most of it has left view, then clears lastPlayIndex.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isNotScrolled) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int top = layoutManager.findFirstVisibleItemPosition();
                int bottom = layoutManager.findLastVisibleItemPosition();
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                View lastPlayView = layoutManager.findViewByPosition(lastPlayIndex);
                // Nothing to check when the last played item is not laid out, including after
                // lastPlayIndex has been set to -1.
                if (lastPlayView == null) {
                    return;
                }

                if (recyclerView.getChildViewHolder(lastPlayView) instanceof LiveHomeItemHolder) {
                    recyclerViewBottom = recyclerView.getBottom();
                    int lastTop = lastPlayView.getTop();
                    int lastBottom = lastPlayView.getBottom();
                    int lastTopHalf = lastPlayView.getHeight();
                    boolean half = true;
                    // Scrolling down (dy > 0) tests the item's bottom edge. With height 300 and
                    // bottom 120, 120 < 150, so it pauses. Scrolling up tests how far its top is
                    // above the list bottom. With bottom 1000 and top 920, 80 < 100, a third of
                    // 300, so it pauses.
                    if (dy > 0) {
                        half = lastBottom >= lastTopHalf / 2;
                    } else {
                        half = recyclerViewBottom - lastTop >= lastTopHalf / 3;
                    }
                    if (!half) {
                        LiveHomeItemHolder lastHolderPause = (LiveHomeItemHolder) recyclerView.getChildViewHolder(lastPlayView);
                        holderPause(lastHolderPause);
                        lastPlayIndex = -1;
                    }

                }
            }
        });
        onRefresh();
    }


    /**
     * Saves the visible range for pauseAll and keeps the old values when there is no layout
     * manager yet.
     */
    private void intTop() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            topPosition = layoutManager.findFirstVisibleItemPosition();
            bottomPosition = layoutManager.findLastVisibleItemPosition();
        }
    }

    /**
     * When the fragment stops being shown, pauses every visible holder and then the holder at
     * lastPlayIndex. Each goes through holderPause, which also cancels the statistics runnable.
     */
    @Override
    protected void onFragmentUnShowed(boolean isRecovery) {
        super.onFragmentUnShowed(isRecovery);
        if (recyclerView != null) {
            intTop();
            pauseAll();
            View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
            if (view == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof LiveHomeItemHolder) {
                LiveHomeItemHolder lastHolderPause = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                holderPause(lastHolderPause);
            }

        }
    }

    /**
     * Same pausing as onFragmentUnShowed, but only on becoming hidden; becoming visible again
     * resumes nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && recyclerView != null) {
            intTop();
            pauseAll();
            View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
            if (view == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof LiveHomeItemHolder) {
                LiveHomeItemHolder lastHolderPause = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                holderPause(lastHolderPause);
            }
        }
    }

    /**
     * Walks the saved range inclusively and skips positions without a view. For an empty list both
     * ends are -1, so the single pass finds nothing.
     */
    private void pauseAll() {
        for (int i = topPosition; i <= bottomPosition; i++) {
            if (recyclerView != null) {
                View view = recyclerView.getLayoutManager().findViewByPosition(i);
                if (view == null) {
                    continue;
                }
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof LiveHomeItemHolder) {
                    LiveHomeItemHolder lastHolderPause = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                    holderPause(lastHolderPause);
                }
            }
        }
    }

    /**
     * Null players are ignored; otherwise setup is left to the base class's initVideoPlayer.
     */
    public void initPlayer(BasePlayerView cc) {
        if (cc != null) {
            initVideoPlayer(cc);
        }
    }


    /**
     * Pauses only the holder at lastPlayIndex; a position with no view ends the method.
     */
    @Override
    public void onPause() {
        super.onPause();
        View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
        if (view == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder instanceof LiveHomeItemHolder) {
            LiveHomeItemHolder lastHolderPause = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
            holderPause(lastHolderPause);
        }
    }

    /**
     * The first show also starts the refresh layout's own refresh.
     */
    @Override
    protected boolean onFragmentShow(boolean isFirstShow, boolean isRecovery) {
        if (isFirstShow) {
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isFirstShow, isRecovery);
    }

    /**
     * There is no paging, so load-more ends at once.
     */
    @Override
    public void onLoadMore() {
        refreshLayout.loadMoreComplete();
    }

    /**
     * Clears advanceList and refetches the channels; every other section is rebuilt in the channel
     * callback.
     */
    @Override
    public void onRefresh() {
        advanceList.clear();
        getChannels();
    }


    /**
     * canComplete stays true only when neither sub-request was started. onEnd then ends the
     * refresh itself; otherwise the last sub-request's onNetFinish does.
     */
    private void getChannels() {
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), channelUrl, new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
            private boolean canComplete = true;

            @Override
            public void onSuc(List<FocusColumn> list) {
                // Clears the previous refresh's state so stale advance or live data is not merged
                // into the new one.
                appiontColumn = null;
                livingColumn = null;
                reviewColumn = null;
                lha = null;
                liveShowDatas = null;
                if (ListUtils.isListValued(list)) {
                    // getChannelColumn removes each match from the list, so each column is taken
                    // from its own entry.
                    appiontColumn = getChannelColumn(list, 2);
                    livingColumn = getChannelColumn(list, 1);
                    reviewColumn = getChannelColumn(list, 3);
                }

                if (LiveListGetOriginalHelper == null) {

                    LiveListGetOriginalHelper = new LiveListGetOriginalHelper(LiveOriginalFragment.this,
                            getString(R.string.livinging_ing), getString(R.string.live_retrospect));
                }
                LiveListGetOriginalHelper.setLiving(livingColumn);
                LiveListGetOriginalHelper.setRetrospect(reviewColumn);

                // Without an appointment column no request is made, so the advance section is
                // removed right away.
                if (getAdvanceData()) {
                    canComplete = false;
                } else {
                    dataAddHelper.removeAdvance();
                }

                // getLiveDatas counts a request before knowing whether one is made; when none is,
                // removeOne undoes that count.
                if (getLiveDatas(true)) {
                    canComplete = false;
                } else {
                    groupOrderHelper.removeOne();
                    dataAddHelper.removeLiveDatas();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (canComplete) {
                    refreshLayout.refreshComplete();
                }
            }
        });
    }

    /**
     * 获取预约数据
     */
    private boolean getAdvanceData() {
        // Returns true only when the subscribe request was sent. It also counts the request,
        // stores the URL in the base class and in shared preferences under "subscribe_key", and
        // asks for page 0.
        if (appiontColumn != null) {
            this.groupOrderHelper.addOne();

            setSubscribeUrl(appiontColumn.getChannelUrl());
            SharedPreferencesUtil.setParam(getContext(), "subscribe_key", appiontColumn.getChannelUrl());
            NetUtils.getNetAdapter().getSubscribeListPage(getOwnerName(), appiontColumn.getChannelUrl(), 0, new AbsListNetCallback<FSubscribe>(null) {

                @Override
                public void onSuc(List<com.tornerex.dongqu.beans.FSubscribe> list) {
                    JLog.e("lives==\n"+list);
                    if (ListUtils.isListValued(list)) {
                        // Removes entries with no live time and entries whose date is before the
                        // server's current time; null entries stay. After a removal, i-- revisits
                        // the same index, which now holds the next element. For [past, future]:
                        // i=0 removes past, i becomes -1, then 0 again and future is kept.
                        for (int i=0;i<list.size();i++) {
                            long realTimeMil = ServerTime.getInstance(0).getServerRealTimeMilByEla();
                            FSubscribe fs = list.get(i);
                            if (fs != null) {
                                if (!TextUtils.isEmpty(fs.getLiveTime())) {
                                    // A null date keeps the entry.
                                    Date date = DateUtils.getDataDate(fs);
                                    if (date != null && realTimeMil > date.getTime()) {
                                        list.remove(i);
                                        i--;
                                        continue;
                                    }
                                }else {
                                    list.remove(i);
                                    i--;
                                }
                            }

                        }
                        // lha is only set when something is left after filtering; a live list that
                        // came first is shown again with it.
                        if (ListUtils.isListValued(list)) {
                            lha = new LiveHomeAdvance();
                            lha.setViewType(2);
                            lha.setList(list);
                            if (ListUtils.isListValued(liveShowDatas)) {
                                setListDatas(liveShowDatas, null, null, true);
                            }
                        }
                    }

                }

                // Runs after success or failure, so the request always leaves the outstanding
                // count.
                @Override
                public void onEnd() {
                    super.onEnd();
                    onNetFinish();
                }
            });
            return true;
        }
        return false;
    }


    /**
     * 获取直播列表
     */
    private boolean getLiveDatas(boolean isTest) {
        groupOrderHelper.addOne();
        int key = 100;
        key = LiveListGetOriginalHelper.getLiveList(key, isTest, new AbsListNetCallback<IListShowData>(null, isTest, 0) {
            @Override
            public void onSuc(List<IListShowData> list) {
                // Kept so that advance data arriving later can be shown at the head of this list.
                liveShowDatas = list;
                setListDatas(list, null, null, isTest);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();

            }
        });
        return key >= 0;
    }

    /**
     * 设置数据
     */
    private synchronized void setListDatas(final List<IListShowData> livinDatas, final IListShowData advanceDatas,
                                           final IListShowData advanceBannerData, final boolean isRefresh) {

        // Label pairs handed to the data helper along with each section.
        List<Pair<String, String>> param = new ArrayList<Pair<String, String>>();
        param.add(new Pair<>("页面", "首页"));
        param.add(new Pair<>("栏目", "直播"));
        // The banner section is set only when given; the calls shown here always pass null.
        if (advanceBannerData != null) {
            this.dataAddHelper.setAdvanceBannerData(getContext(), advanceBannerData, param);
        }
        if (ListUtils.isListValued(livinDatas)) {
            // Puts lha at index 0 once; the contains check stops a second copy when the advance
            // callback merges the same stored list again.
            if (lha != null && !livinDatas.contains(lha)) {
                livinDatas.add(0, lha);
            }
            this.dataAddHelper.addOrLiveDatas(getContext(), livinDatas, isRefresh, param);
        } else {
            // An empty live list during a refresh clears the live section, while during a
            // non-refresh update it leaves the section as it is.
            if (isRefresh) {
                this.dataAddHelper.removeLiveDatas();
            }
        }

        // The adapter is made once, on first data; later calls depend on the helper updating the
        // list it already holds.
        if (this.adapter == null) {
            this.adapter = dataAddHelper.getAdapter(getContext());
            adapter.setOnItemSubscribeClick(onItemSubscribeClick);
            recyclerView.setAdapter(adapter);
            adapter.setListener(LiveOriginalFragment.this);
            this.adapter.setCanSelector(true);


        }


    }


    /**
     * 将直播数据填充
     */
    private int parseListData(List<IListShowData> indexData, List<LiveItem> datas, int living, int retro) {

        // Appends datas to indexData with view type 4. A title of type 8 goes before the first
        // item when living < 0 and that item is live, and before the first non-live item from
        // index 1 when retro < 0. Returns that item's index, retro unchanged, or -1 for empty
        // input. E.g. [live, live, ended] with -1, -1 gives title, live, live, title, ended and
        // returns 2.
        if (!ListUtils.isListValued(datas)) {
            return -1;
        }
        int isRetrospect = retro;
        LiveItem itemData = datas.get(0);
        if (living < 0 && itemData.isLiving()) {
            Titles titles = new Titles();
            titles.setTitle(getString(R.string.livinging));
            titles.setViewType(8);
            indexData.add(titles);
        }
        itemData.setViewType(4);
        indexData.add(itemData);
        for (int j = 1; j < datas.size(); j++) {
            itemData = datas.get(j);
            if (isRetrospect < 0 && !datas.get(j).isLiving()) {
                Titles titles = new Titles();
                titles.setTitle(getString(R.string.retrospect));
                titles.setViewType(8);
                indexData.add(titles);
                isRetrospect = j;
            }
            itemData.setViewType(4);
            indexData.add(itemData);
        }
        return isRetrospect;
    }

    /**
     * 获取栏目
     */
    private FocusColumn getChannelColumn(List<FocusColumn> columns, int which) {
        // Scans in order and removes and returns the first column whose sub-channel type equals
        // which, or null if none. Null entries are removed as found; remove(null) takes the first
        // null, which is at i because earlier ones are already gone, and i-- revisits.
        if (ListUtils.isListValued(columns)) {
            for (int i = 0; i < columns.size(); i++) {
                FocusColumn fc = columns.get(i);
                if (fc == null) {
                    columns.remove(fc);
                    i--;
                } else if (fc.getSubChannelType() == which) {
                    columns.remove(i);
                    return fc;
                }
            }
        }
        return null;
    }


    /**
     * Called from each sub-request's onEnd; synchronized like setListDatas so the counter and the
     * list are changed one call at a time.
     */
    private synchronized void onNetFinish() {
        if (groupOrderHelper.removeOne()) {
            refreshLayout.refreshComplete();
        }
    }


    /**
     * 模拟假数据
     */
    private List<FSubscribe> getTestAdvanceDatq() {
        // Makes between 1 and length entries, since 1 + random * length is cast down and random is
        // below 1. Each gets a random title from the string array, prefixed by its index.
        String[] advances = getResources().getStringArray(R.array.titlesss);
        final int length = advances.length;
        int size = (int) (1 + Math.random() * length);
        ArrayList<FSubscribe> fds = new ArrayList<>();
        for (int j = 0; j < size; j++) {

            FSubscribe fd = new FSubscribe();
            int index = (int) (Math.random() * length);
            fd.setLiveTitle(j + advances[index]);
            fds.add(fd);
        }
        return fds;
    }

    /**
     * Builds a batch of live items followed by a batch of non-live items, all with random titles
     * from the same string array.
     */
    private List<LiveItem> getTestLiveData() {
        String[] advances = getResources().getStringArray(R.array.titlesss);
        final int length = advances.length;
        int size = (int) (1 + Math.random() * 4);
        ArrayList<LiveItem> fds = new ArrayList<>();
        long time = System.currentTimeMillis();
        for (int j = 0; j < size; j++) {

            LiveItem fd = new LiveItem();
            int index = (int) (Math.random() * length);
            fd.setTitle(advances[index]);
            fd.setDataDate(new Date(size));
            size = (int) (size - j * 60000 - (1000 * 60 * 10 * Math.random()));
            fd.setChannelName(j + "资讯");
            fd.setLiving(true);
            fds.add(fd);
        }

        size = (int) (1 + Math.random() * 10);

        for (int j = 0; j < size; j++) {

            LiveItem fd = new LiveItem();
            int index = (int) (Math.random() * length);
            fd.setTitle(advances[index]);
            fd.setDataDate(new Date(size));
            size = (int) (size - j * 60000 - (1000 * 60 * 10 * Math.random()));
            fd.setChannelName(j + "资讯");
            fds.add(fd);
        }
        return fds;
    }


    /**
     * Pauses every visible holder, then calls pauseVideo directly on the holder at lastPlayIndex,
     * all before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            intTop();
            pauseAll();
            View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof LiveHomeItemHolder) {
                    LiveHomeItemHolder lastHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                    lastHolder.pauseVideo();
                }
            }
        }

        super.onDestroyView();
    }

    /**
     * Called by a holder when its player is created and hands the player to initPlayer.
     */
    @Override
    public void OnItemInit(BasePlayerView palayer, int position) {
        initPlayer(palayer);

    }

    /**
     * While liveItem is set, reports a live play every 60 seconds: with the user's phone number
     * when logged in, else with an empty string. It reposts itself each time until holderPause or
     * a player stop, error or end removes it. Its first run differs only in clearing isFirst.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 定时http请求
            if ((liveItem != null) & isFirst) {
                isFirst = false;
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.livePlay(UserManager.getInstance().getUser().getPhoneNumber(), liveItem.getLiveId(),
                            liveItem.getTitle(), 60);
                } else {
                    StatisticsMainInit.livePlay("", liveItem.getLiveId(),
                            liveItem.getTitle(), 60);

                }
                handler.postDelayed(this, 1000 * 60);
            } else {
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.livePlay(UserManager.getInstance().getUser().getPhoneNumber(), liveItem.getLiveId(),
                            liveItem.getTitle(), 60);
                } else {
                    StatisticsMainInit.livePlay("", liveItem.getLiveId(),
                            liveItem.getTitle(), 60);

                }

                handler.postDelayed(this, 1000 * 60);

            }

        }
    };

    /**
     * A click on the playing item only toggles its state. Any other click pauses the old holder,
     * scrolls the target to the top and starts it if the network check passes. Scroll listeners
     * stay off for 500 ms so this scroll does not pause the new item.
     */
    @Override
    public void OnItemClick(final LiveItem item, final int position) {
        // 直播统计


        liveItem = item;
        isFirst = true;

        if (lastPlayIndex == position) {

            View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
            if (view == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof LiveHomeItemHolder) {
                LiveHomeItemHolder lastHolderStartPlay = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                lastHolderStartPlay.exchangeStatus();
            }
            return;
        } else {
            JLog.e("OnItemClick", " position = " + position);
        }

        isNotScrolled = true;
        isNotScrollStateChanged = true;

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View view = manager.findViewByPosition(lastPlayIndex);

        if (view != null) {
            if (recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                LiveHomeItemHolder lastHolderPause = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                holderPause(lastHolderPause);
            }
        }

        // Scrolls only for positions inside the adapter; -1 leads to a scroll to position 0.
        if (position < adapter.getItemCount()) {
            if (position != -1) {
                smoothMoveToPosition(recyclerView, position);
            } else {
                smoothMoveToPosition(recyclerView, position + 1);
            }
        }
        // Looks the view up straight after the scroll begins, so a holder is found only if the
        // item is already laid out.
        final View view2 = manager.findViewByPosition(position);
        if (view2 != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view2);
            if (holder instanceof LiveHomeItemHolder) {
                final LiveHomeItemHolder lastHolderStartPlay = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view2);
                // Stored so that playback can resume from the network dialog if checkNet fails.
                this.willHolder = lastHolderStartPlay;
                this.index = position;
                if (checkNet()) {
                    String liveID = holderStartPlay(lastHolderStartPlay);
                    lastPlayIndex = position;
                    if (!TextUtils.isEmpty(liveID)) {
                        initViewClickData(liveID);
                    }

                }
            }
        }
        // Turns both scroll listeners back on once the click-driven scroll has had 500 ms to run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isNotScrolled = false;
                isNotScrollStateChanged = false;
            }
        }, 500);

    }

    /**
     * Pending target for the network dialog, read by netCallBack and showNetDialog.
     */
    private LiveHomeItemHolder willHolder;
    private int index;

    /**
     * Message 202 saves the network choice in Cache and starts the pending holder, making it the
     * last played; 101 does nothing.
     */
    BaseDialogFragment.ICallBack netCallBack = new BaseDialogFragment.ICallBack() {

        @Override
        public void onCallBackMsg(BaseDialogFragment dlg, Message msg) {
            switch (msg.what) {
                case 101:
                    break;
                case 202:
                    Cache.getInstance().setCheckNet(true);
                    if (willHolder != null) {
                        String liveID = holderStartPlay(willHolder);
                        lastPlayIndex = index;
                        if (!TextUtils.isEmpty(liveID)) {
                            initViewClickData(liveID);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Passes when the user already allowed playback or NetModeUtil reports type 1; otherwise it
     * shows the dialog and returns false.
     */
    private boolean checkNet() {
        if (!Cache.getInstance().isCheckNet() && 1 != NetModeUtil.GetNetype(getContext())) {
            showNetDialog();
            return false;
        }
        return true;
    }

    /**
     * When playback is already allowed, starts the pending holder at once. Otherwise it shows the
     * one reused dialog, and isAdded stops a second show while it is open.
     */
    @Override
    protected void showNetDialog() {
        if (Cache.getInstance().isCheckNet()) {
            if (willHolder != null) {
                String liveID = holderStartPlay(willHolder);
                lastPlayIndex = index;
                if (!TextUtils.isEmpty(liveID)) {
                    initViewClickData(liveID);
                }
            }
            return;
        }
        if (null == netModeDiaFragment) {
            netModeDiaFragment = new NetModeDiaFragment();
        }
        if (!netModeDiaFragment.isAdded()) {
            netModeDiaFragment.setCallBack(netCallBack);
            netModeDiaFragment.show(getFragmentManager(), "dia_net_mode_fragment");
        }
    }

    /**
     * Records a click with this id and type 1; the result is only logged.
     */
    private void initViewClickData(final String liveID) {
        ArrayMap<String, Object> maps = new ArrayMap<>();
        maps.put("id", liveID);
        maps.put("type", 1);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), maps, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult bean) {
                JLog.e("initViewClickData", "GreatestFragment liveID = " + liveID + bean.isSuccess());
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable ex, String res) {
                super.onError(ex, res);
            }
        });
    }

    /**
     * Set by OnItemClick and cleared 500 ms later by its posted runnable; while true, each scroll
     * callback returns early.
     */
    private boolean isNotScrolled = false;
    private boolean isNotScrollStateChanged = false;
    /**
     * List bottom as last read in onScrolled, used for the scrolling-up test.
     */
    private int recyclerViewBottom = 0;

    /**
     * Target above the visible range: a plain smooth scroll. Visible: scroll by its child's top so
     * it reaches the top, e.g. visible 3..8, target 5 → child 2. Below the range: scroll until it
     * appears, then set mShouldScroll so the idle listener aligns it in a second pass.
     */
    private void smoothMoveToPosition(RecyclerView recyclerView, int position) {

        JLog.e("OnItemClick---", "smoothMoveToPosition  position = " + position);
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (position < firstItem) {
            recyclerView.smoothScrollToPosition(position);

        } else if (position <= lastItem) {
            int moveItem = position - firstItem;

            if (moveItem >= 0 && moveItem < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(moveItem).getTop();
                recyclerView.smoothScrollBy(0, top);
            }

        } else {
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Resets isFirst and cancels the statistics runnable even when the holder is null, then pauses
     * the holder if there is one.
     */
    private void holderPause(LiveHomeItemHolder lastHolderPause) {
        isFirst = true;
        handler.removeCallbacks(runnable);
        if (lastHolderPause != null) {
            lastHolderPause.pauseVideo();

        }
    }

    /**
     * One-shot guards so a non-live video reports its start and completion once per playback;
     * holderStartPlay resets them.
     */
    private boolean isStart = false, isComplement = false;

    /**
     * Starts the holder, which returns the live id used for click reporting. It then resets the
     * guards and isFirst so startVideo's listeners begin fresh.
     */
    private String holderStartPlay(LiveHomeItemHolder lastHolderStartPlay) {
        String liveID = lastHolderStartPlay.playVideo();
        isStart = false;
        isComplement = false;
        isFirst = true;
        startVideo(lastHolderStartPlay);
        return liveID;
    }


    /**
     * Needs both liveItem and the holder. Live items start the 60-second runnable now and on play
     * while isFirst is true, and stop it on error, stop or end. Other items report once on first
     * play with flag 0 and once on first end with flag 1, with the duration in seconds.
     */
    private void startVideo(final LiveHomeItemHolder lastHolder) {
        if (liveItem == null || lastHolder == null) {
            return;
        }
        if (liveItem.isLiving()) {
            handler.postDelayed(runnable, 0);

            // 设置播放状态监听
            lastHolder.getVideoPlayer().setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {

                @Override
                public void OnPlaying() {
                    // 使用Handler每隔60s发送一次统计接口请求
                    JLog.d("OnPlayerStatusListenerRunnable", "----start"
                            + "    isFirst =" + isFirst);
                    // Once the runnable has run it clears isFirst, so later play events add no
                    // second timer.
                    if (isFirst) {
                        handler.postDelayed(runnable, 0);
                    }

                }

                @Override
                public void OnError() {
                    // 移除Handler发送的请求
                    isFirst = true;
                    handler.removeCallbacks(runnable);
                    JLog.d("OnPlayerStatusListenerRunnable", "----stop" + "  ");
                }

                @Override
                public void OnStop() {
                    // 移除Handler发送的请求
                    isFirst = true;
                    handler.removeCallbacks(runnable);
                    JLog.d("OnPlayerStatusListenerRunnable", "----stop" + "  ");
                }

                @Override
                public void OnEnd() {
                    // 移除Handler发送的请求
                    isFirst = true;
                    handler.removeCallbacks(runnable);
                    JLog.d("OnPlayerStatusListenerRunnable", "----OnEnd" + "  ");
                }

            });
        } else {
            lastHolder.getVideoPlayer().setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {

                @Override
                public void OnPlaying() {
                    if (!isStart) {
                        if (UserManager.isLoginS()) {
                            StatisticsMainInit.newsVideoPlay(UserManager.getInstance().getUser().getPhoneNumber(), liveItem.getLiveId(),
                                    liveItem.getTitle(), lastHolder.getVideoPlayer().getDurationSecond(), 0);
                        } else {
                            StatisticsMainInit.newsVideoPlay("", liveItem.getLiveId(),
                                    liveItem.getTitle(), lastHolder.getVideoPlayer().getDurationSecond(), 0);

                        }
                    }
                    isStart = true;
                }

                @Override
                public void OnError() {
                    JLog.e("OnPlayerStatusListener", "----OnError");
                }

                @Override
                public void OnStop() {
                    JLog.e("OnPlayerStatusListener", "----OnStop");
                }

                @Override
                public void OnEnd() {
                    JLog.e("OnPlayerStatusListener", "----OnEnd");
                    // Completion is reported once per playback.
                    if (!isComplement) {
                        if (UserManager.isLoginS()) {
                            StatisticsMainInit.newsVideoPlay(UserManager.getInstance().getUser().getPhoneNumber(), liveItem.getLiveId(),
                                    liveItem.getTitle(), lastHolder.getVideoPlayer().getDurationSecond(), 1);
                        } else {
                            StatisticsMainInit.newsVideoPlay("", liveItem.getLiveId(),
                                    liveItem.getTitle(), lastHolder.getVideoPlayer().getDurationSecond(), 1);
                        }
                    }
                    isComplement = true;
                }
            });
        }

    }

}
