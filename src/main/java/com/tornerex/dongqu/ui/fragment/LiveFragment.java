/*
 * Shows the live home list in a pull-to-refresh RecyclerView, plays one video row at a time, and
 * reports viewing statistics. A refresh first loads short videos (getHotVideoList). It then loads
 * the channel list (getChannels), which starts the subscription and live-list requests. Each
 * request is counted in groupOrderHelper, and onNetFinish ends the refresh when removeOne reports
 * true. setListDatas merges the fixed head rows with the live rows and builds the adapter once.
 * Clicks, scrolling and visibility changes start or pause row players through holderStartPlay and
 * holderPause. A Handler runnable reports live viewing every 60 seconds while a live row plays.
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
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.LiveHomeAdvance;
import com.tornerex.dongqu.beans.LiveItem;
import com.tornerex.dongqu.beans.NewsItem;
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
import com.tornerex.dongqu.ui.utils.LiveListGetHelper;
import com.tornerex.dongqu.ui.widget.BasePlayerView;
import com.tornerex.dongqu.utils.ListTypeUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Handles refresh and load-more from CanRefreshLayout, and item init and click callbacks from
 * LiveHomeItemHolder rows. The adapter is wired to these callbacks with setListener(this) in
 * setListDatas.
 */
public class LiveFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, LiveHomeItemHolder.LiveItemClickListener {

    /**
     * Created on the first successful channel response and reused after that. Its living and
     * retrospect columns are replaced on every refresh.
     */
    private LiveListGetHelper liveListGetHelper;
    @BindView(R.id.fm_live_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    private LiveHomeAdapter adapter;
    private GroupOrderHelper groupOrderHelper;
    private List<IListShowData> advanceList = new ArrayList<>();
    private LiveHomeDataAddHelper dataAddHelper;
    /**
     * Chosen from the channel list by sub-channel type: 1 for living, 3 for review and 2 for
     * subscriptions. All three are reset to null on each channel response.
     */
    private FocusColumn livingColumn, reviewColumn, appiontColumn;
    private Calendar calendar;
    private BasePlayerView playingPlayer;
    /**
     * Visible range, inclusive, recorded when scrolling settles or by intTop. pauseAll walks this
     * range.
     */
    private int topPosition;
    private int bottomPosition;
    /**
     * Adapter position of the row last started. It becomes -1 after a scroll-away pause, so later
     * lookups find no view.
     */
    private int lastPlayIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        // Binding must run before initViews, which uses refreshLayout and recyclerView.
        ButterKnife.bind(this, view);
        return view;
    }

        /**
         * Assigned in initViews, before the report runnable or the 500 ms flag reset can be
         * posted.
         */
        private Handler handler;
        /**
         * Reports live viewing of the clicked liveItem with StatisticsMainInit.livePlay and a
         * fixed 60. It then re-posts itself 60000 ms later, so a row started at 0 s reports at 0,
         * 60, 120 s and so on. Both branches report and reschedule in the same way; only the first
         * clears isFirst. The loop ends only through removeCallbacks in holderPause or in the live
         * player's error, stop and end callbacks.
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if(liveItem!= null&isFirst){
                    isFirst=false;
                    // A logged-in user is reported by phone number; otherwise an empty string is
                    // sent.
                    if(UserManager.isLoginS()){
                        StatisticsMainInit.livePlay(UserManager.getInstance().getUser().getPhoneNumber(),
                                liveItem.getLiveId(),liveItem.getTitle(),60);
                    }else {
                        StatisticsMainInit.livePlay("",liveItem.getLiveId(),liveItem.getTitle(),60);
                    }
                    handler.postDelayed(this,1000*60);//循环执行时间60秒  上报
                }else {
                    if(UserManager.isLoginS()){
                        StatisticsMainInit.livePlay(UserManager.getInstance().getUser().getPhoneNumber(),
                                liveItem.getLiveId(),liveItem.getTitle(),60);
                    }else {
                        StatisticsMainInit.livePlay("",liveItem.getLiveId(),liveItem.getTitle(),60);
                    }
                    handler.postDelayed(this,1000*60);

                }

            }
        };
    /**
     * Creates the helpers and sets the vertical layout and refresh listeners. It also adds a
     * scroll listener: when scrolling settles it picks a candidate row, and while scrolling it
     * pauses the playing row once it leaves view.
     */
    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        handler = new Handler();
        groupOrderHelper = new GroupOrderHelper();
        dataAddHelper = new LiveHomeDataAddHelper();
        dataAddHelper.setFragment(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isUp = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Second stage of smoothMoveToPosition. A target below the last visible row
                    // only scrolls into view, so once idle the method is called again. The target
                    // is now visible, so it is aligned to the top.
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
                // Set for 500 ms by OnItemClick so the click's own scroll does not choose a
                // different row.
                if (isNotScrollStateChanged) return;
                if (recyclerView.getLayoutManager() == null) return;
                // Picks the row that would play. If the top row is a title (OnlyTitleHolder), the
                // next row is tested instead. Whichever row is tested, the one after it is chosen
                // when less than half of the tested row shows. For example, a 400 px row whose
                // bottom is at 150 gives 150 < 200, so the next row wins. Only LiveHomeItemHolder
                // rows count; otherwise playTemp stays -1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    topPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    bottomPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Cleared so a candidate from an earlier idle state does not carry over when
                    // no playable row is found now.
                    playTemp = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    View top_view = linearLayoutManager.findViewByPosition(topPosition);
                    if(top_view!=null){
                        int vip= top_view.getBottom();
                        int zong= top_view.getHeight() ;
                    if( recyclerView.getChildViewHolder(top_view) instanceof OnlyTitleHolder){
                        View top_view2 = linearLayoutManager.findViewByPosition(topPosition +1);
                        int bottom= top_view2.getBottom();
                        int zong2= top_view2.getHeight() ;
                     if(bottom< zong2 /2){
                         View view2 = layoutManager.findViewByPosition(topPosition + 2);
                         if (view2 != null) {
                             RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view2);
                             if (holder instanceof LiveHomeItemHolder) {
                                 playHolder = (LiveHomeItemHolder) holder;
                                 playTemp = topPosition + 2;
                             }
                         }
                     }else {
                         View view2 = layoutManager.findViewByPosition(topPosition + 1);
                         if (view2 != null) {
                             RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view2);
                             if (holder instanceof LiveHomeItemHolder) {
                                 playHolder = (LiveHomeItemHolder) holder;
                                 playTemp = topPosition + 1;
                             }
                         }

                     }

                    }else {
                            if (vip < zong / 2) {
                                View view2 = layoutManager.findViewByPosition(topPosition + 1);
                                if (view2 != null) {
                                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view2);
                                    if (holder instanceof LiveHomeItemHolder) {
                                        playHolder = (LiveHomeItemHolder) holder;
                                        playTemp = topPosition + 1;
                                    }
                                }
                            } else {
                                View view2 = layoutManager.findViewByPosition(topPosition);
                                if (view2 != null) {
                                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view2);
                                    if (holder instanceof LiveHomeItemHolder) {
                                        playHolder = (LiveHomeItemHolder) holder;
                                        playTemp = topPosition;
                                    }
                                }
                            }

                        }
                        if (playTemp != lastPlayIndex) {
                            if (playHolder != null) {
                                View view3 = layoutManager.findViewByPosition(lastPlayIndex);
                            }
                        }


                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skipped while a click-triggered scroll runs.
                if (isNotScrolled) return;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int top = linearLayoutManager.findFirstVisibleItemPosition();
                int bottom = linearLayoutManager.findLastVisibleItemPosition();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Acts only when the row at lastPlayIndex is laid out and playable. With
                // lastPlayIndex at -1 the lookup returns null, so nothing happens.
                View view = linearLayoutManager.findViewByPosition(lastPlayIndex);
                if (view == null ||
                        !(recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder)) {
                    return;
                }

                // When dy > 0 the row keeps playing while its bottom is at least half its height;
                // otherwise it keeps playing while the gap from recyclerViewBottom to its top is
                // at least a third of its height. Example for a 300 px row: scrolling down with
                // bottom at 140 < 150 pauses it. Scrolling up with recyclerViewBottom 1000 and top
                // 920 gives 80 < 100, which also pauses it.
                recyclerViewBottom = recyclerView.getBottom();
                int lastV = view.getTop();
                int vip = view.getBottom();
                int zong = view.getHeight();
                // 正在播放的条目移出可见区域过多时暂停
                if ((dy > 0 ? (vip >= zong  / 2) : (recyclerViewBottom  - lastV >= zong  / 3))) {
                } else {
                    LiveHomeItemHolder lastHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                    holderPause(lastHolder);
                    // Set to -1 so further scroll events do not pause again, and any next click
                    // counts as a new position.
                    lastPlayIndex = -1;
                }
            }
        });
    }

    /**
     * Refreshes the visible range before pauseAll so the loop covers what is on screen now.
     */
    private void intTop(){
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;
       topPosition = layoutManager.findFirstVisibleItemPosition();
       bottomPosition = layoutManager.findLastVisibleItemPosition();
    }
    /**
     * When the fragment is no longer shown, every visible row is paused. The last started row is
     * also paused, since it may sit just off the visible range.
     */
    @Override
    protected void onFragmentUnShowed(boolean animate) {
        super.onFragmentUnShowed(animate);
        if (recyclerView == null) return;
        intTop();
        pauseAll();
        View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
            LiveHomeItemHolder lastHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
            holderPause(lastHolder);
        }

    }
    /**
     * Same pausing as onFragmentUnShowed, run only when the fragment becomes hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (recyclerView == null) return;
            intTop();
            pauseAll();
            View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
            if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                LiveHomeItemHolder lastHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                holderPause(lastHolder);
            }
        }
    }

    /**
     * Pauses every playable row from topPosition to bottomPosition, inclusive. holderPause also
     * cancels the report runnable. Positions with no laid-out view are skipped.
     */
    private void pauseAll() {
        for (int i = topPosition; i <= bottomPosition; i++) {
            if (recyclerView == null) continue;
            View view = recyclerView.getLayoutManager().findViewByPosition(i);
            if (view == null) continue;
            if (recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                LiveHomeItemHolder lastHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
                holderPause(lastHolder);
            }
        }
    }

    /**
     * Hands a row's player to the inherited initVideoPlayer; null players are ignored.
     */
    public void initPlayer(BasePlayerView playerView) {
        if (playerView != null) initVideoPlayer(playerView);
    }

    /**
     * Pauses only the last started row, not the whole visible range.
     */
    @Override
    public void onPause() {
        super.onPause();
        View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
            holderPause((LiveHomeItemHolder) recyclerView.getChildViewHolder(view));
        }
    }
    /**
     * Only an animated show triggers autoRefresh; other shows keep the current rows.
     */
    @Override
    protected boolean onFragmentShow(boolean animate, boolean flag) {
          if (animate){ refreshLayout.autoRefresh();}
        return super.onFragmentShow(animate, flag);
    }
    /**
     * Ends the load-more state at once without requesting data, so rows only change through
     * refresh.
     */
    @Override
    public void onLoadMore() {
        refreshLayout.loadMoreComplete();
    }
    /**
     * Refresh starts with short videos from page 0. Channels load only after that request ends, so
     * cur_short and pageAll are set before short_list is built.
     */
    @Override
     public void onRefresh() {
        advanceList.clear();
        getHotVideoList(0);
    }
    /**
     * Page count from the last short-video response, copied into short_list.
     */
    private int pageAll;
    private void getChannels() {
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), channelUrl, new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
            // Stays true only when neither sub-request starts. In that case onEnd ends the refresh
            // itself; otherwise onNetFinish in the sub-requests does it.
            private boolean canComplete = true;
            @Override
            public void onSuc(List<FocusColumn> result) {
                // Per-refresh state is reset so columns, the subscription block and live rows from
                // an earlier refresh are not reused.
                appiontColumn = null;
                livingColumn = null;
                reviewColumn = null;
                lha = null;
                liveShowDatas = null;
                // Fresh head rows use view type 6 for the banner and 7 for the short-video block.
                // short_list carries the current cur_short and pageAll.
                cur_banner = new LiveHomeAdvance();
                cur_banner.setViewType(6);
                short_list = new LiveHomeAdvance();
                short_list.setViewType(7);
                short_list.setNewsList(cur_short);
                short_list.setPageAll(pageAll);
                if (ListUtils.isListValued(result)) {
                    // getChannelColumn removes each match from result, and it returns the first
                    // column of the asked type.
                    appiontColumn = getChannelColumn(result, 2);
                    livingColumn = getChannelColumn(result, 1);
                    reviewColumn = getChannelColumn(result, 3);
                }
                if(liveListGetHelper == null){
                    liveListGetHelper = new LiveListGetHelper(LiveFragment.this,
                            getString(R.string.livinging_ing),
                            getString(R.string.live_retrospect));
                }
                liveListGetHelper.setLiving(livingColumn);
                liveListGetHelper.setRetrospect(reviewColumn);
                // When no subscription request starts, subscription rows from an earlier refresh
                // are removed.
                if(getAdvanceData()){
                    canComplete = false;
                }else{
                    dataAddHelper.removeAdvance();
                }
                if(getLiveDatas(true)){
                    canComplete = false;
                }else{
                    // Undoes the addOne made inside getLiveDatas when no live request was started,
                    // keeping the counter balanced.
                    groupOrderHelper.removeOne();
                    dataAddHelper.removeLiveDatas();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (canComplete) refreshLayout.refreshComplete();
            }
        });
    }

    // 订阅的
    private boolean getAdvanceData() {
        // Returns false without a request when there is no subscription column. Otherwise it
        // counts the request, stores the URL with setSubscribeUrl and under "subscribe_key", and
        // fetches page 0. It returns true as soon as the request is sent.
        if(appiontColumn == null)return false;
        groupOrderHelper.addOne();
        setSubscribeUrl(appiontColumn.getChannelUrl());
        SharedPreferencesUtil.setParam(getContext() ,"subscribe_key",appiontColumn.getChannelUrl());
        NetUtils.getNetAdapter().getSubscribeListPage(getOwnerName(), appiontColumn.getChannelUrl(), 0, new AbsListNetCallback<FSubscribe>(null) {
            @Override
            public void onSuc(List<FSubscribe> list) {
                JLog.e("lives==\n"+ list);
                if (ListUtils.isListValued(list)) {
                    // Removes entries whose live time is empty or has already passed by server
                    // time. i-- makes the next entry, shifted into slot i, get checked. For [past,
                    // future], index 0 is removed, i returns to 0, and the future entry is tested.
                    // Null entries and unparseable dates are kept.
                    for (int i = 0; i < list.size(); i++) {
                        long serverRealTimeMilByEla = ServerTime.getInstance(0).getServerRealTimeMilByEla();
                        FSubscribe fSubscribe = list.get(i);
                        if(fSubscribe != null){
                            String s = fSubscribe.getLiveTime();
                            if(!TextUtils.isEmpty(s)){
                                Date date2 = DateUtils.getDataDate(fSubscribe);
                                if(date2 != null){
                                    long time = date2.getTime();
                                    if(serverRealTimeMilByEla > time){
                                        list.remove(i);
                                        i--;
                                    }
                                }
                            }else{
                                list.remove(i);
                                i--;
                            }
                        }
                    }
                    // Only upcoming subscriptions build the view-type-2 block. If the live rows
                    // already arrived, they are merged again so the block lands at index 2. If the
                    // live rows come later, their own setListDatas call picks up lha.
                    if(ListUtils.isListValued(list)){
                        lha = new LiveHomeAdvance();
                        lha.setViewType(2);
                        lha.setList(list);
                        if (ListUtils.isListValued(liveShowDatas)) {
                            setListDatas(liveShowDatas, null, null, true);
                        }
                    }
                }
            }
            @Override
            public void onEnd() {
                super.onEnd();
                // Runs in onEnd to balance the addOne made before the request.
                onNetFinish();
            }
        });
        return true;
    }



    /**
     * lha stays null unless upcoming subscriptions exist. liveShowDatas keeps the last live list
     * so the subscription callback can merge again.
     */
    LiveHomeAdvance lha;
    LiveHomeAdvance cur_banner;
    LiveHomeAdvance short_list;
    private List<IListShowData> liveShowDatas;

    /**
     * Builds between 1 and the array length FSubscribe entries, each titled with its index plus a
     * random entry of R.array.titlesss. For example, a length of 5 and a random value of 0.5 give
     * (int)(1 + 2.5) = 3 entries.
     */
    private List<FSubscribe> getTestAdvanceDatq() {
        String[] stringArray = getResources().getStringArray(R.array.titlesss);
        int length = stringArray.length;
        double v = Math.random();
        int times = (int) (1 + v * length);
        ArrayList<FSubscribe> list = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            double v1 = Math.random();
            int i1 = (int) (v1 * length);
            FSubscribe liveItem = new FSubscribe();
            liveItem.setLiveTitle(i + stringArray[i1]);
            list.add(liveItem);
        }
        return list;
    }
    private boolean getLiveDatas(boolean isRefresh) {
        // Counted before knowing whether a request starts; getChannels undoes this when the result
        // is negative.
        groupOrderHelper.addOne();
        // A negative value from getLiveList means no request was sent, which is reported as false.
        int available = liveListGetHelper.getLiveList(100, isRefresh , new AbsListNetCallback<IListShowData>(null, isRefresh, 0) {
            @Override
            public void onSuc(List<IListShowData> datas) {
                // The same list object is kept and then mutated by setListDatas, so a later merge
                // sees the head rows already present.
                liveShowDatas = datas;
                setListDatas(datas,null,null, isRefresh);
            }
            @Override
            public void onEnd() {
                super.onEnd();
                onNetFinish();
            }
        });
        return available >= 0;
    }

    /**
     * Synchronized because both the live and the subscription callbacks call it. Head rows go in
     * the order banner at 0, short videos at 1, subscriptions at 2. The contains checks stop
     * duplicates on a repeat merge. For example, live [A, B] becomes [banner, short, A, B]; when
     * subscriptions arrive it becomes [banner, short, lha, A, B].
     */
    private synchronized void setListDatas(List<IListShowData> listData, IListShowData cur,IListShowData advance, boolean isRefresh) {
        // Fixed label pairs passed with every add to the data helper.
        List<Pair<String, String>> always = new ArrayList<>();
        always.add(new Pair<String, String>("页面","首页"));
        always.add(new Pair<String, String>("栏目","直播"));
        if(advance != null){
            dataAddHelper.setAdvanceBannerData(getContext(),advance, always);
        }

        if(ListUtils.isListValued(listData)){
            if (!listData.contains(cur_banner)) listData.add(0, cur_banner);
            if (!listData.contains(short_list)) listData.add(1, short_list);
            if(lha != null&& !listData.contains(lha)){
                listData.add(2, lha);
            }
            dataAddHelper.addOrLiveDatas(getContext(),listData, isRefresh, always);
        }else{
            // An empty live list adds no head rows at all. It clears the live rows only on
            // refresh.
            if(isRefresh)
            dataAddHelper.removeLiveDatas();
        }
        // The adapter comes from the data helper and is created once; later calls only change its
        // data.
        if(adapter == null) {
            adapter = dataAddHelper.getAdapter(getContext());
            adapter.setOnItemSubscribeClick(onItemSubscribeClick);
            recyclerView.setAdapter(adapter);
            adapter.setListener(this);
            adapter.setCanSelector(true);
        }
    }

    /**
     * Opens MySubscribeActivity with types and the subscription URL only when the URL ends in
     * ".json"; other URLs show a toast. Nothing happens when there is no subscription column.
     */
    OnItemInternalClick onItemSubscribeClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View parent, int position) {
            Intent intent = new Intent(getContext(), MySubscribeActivity.class);
            if (appiontColumn != null) {
                if(!TextUtils.isEmpty(appiontColumn.getChannelUrl())&&appiontColumn.getChannelUrl().endsWith(".json")){
                intent.putExtra("ex_type",types);
                intent.putExtra("ex_url",appiontColumn.getChannelUrl());
                    startActivity(intent);
                }else {
                    Toast.makeText(getContext(),"url错误", Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    /**
     * Builds display rows: a view-type-3 "living" title first when livingEndIndex < 0 and the
     * first item is living, then the item rows as type 4. A "retrospect" title goes before the
     * first non-living item from index 1 on, once only. For [L, L, R, R] with both indexes -1 it
     * yields [living title, L, L, retrospect title, R, R] and returns 2. An empty list returns -1.
     */
    private int parseListData(List<IListShowData> showdatas, List<LiveItem> liveItems, int livingEndIndex, int retrospectEndIndex) {
        if (!ListUtils.isListValued(liveItems)) return -1;
        LiveItem liveItem = liveItems.get(0);
        if (livingEndIndex < 0 && liveItem.isLiving()) {
            Titles title1 = new Titles();
            title1.setTitle(getString(R.string.livinging));
            title1.setViewType(3);
            showdatas.add(title1);
        }
        liveItem.setViewType(4);
        showdatas.add(liveItem);
        for (int i = 1; i < liveItems.size(); i++) {
            LiveItem liveItem1 = liveItems.get(i);
            // 回顾
            if (retrospectEndIndex < 0 && !liveItems.get(i).isLiving()){
                Titles title1 = new Titles();
                title1.setTitle(getString(R.string.retrospect));
                title1.setViewType(3);
                showdatas.add(title1);
                retrospectEndIndex = i;
            }
            liveItem1.setViewType(4);
            showdatas.add(liveItem1);
        }
        return retrospectEndIndex;
    }

    /**
     * Returns the first column whose sub-channel type matches and removes it from columns; it
     * returns null when none matches. Null entries are removed while scanning, and i-- rechecks
     * the slot that shifted down.
     */
    private FocusColumn getChannelColumn(List<FocusColumn> columns, int type) {
        FocusColumn focusColumn;
        if (ListUtils.isListValued(columns)) {
            for (int i = 0; i < columns.size(); i++) {
                focusColumn = columns.get(i);
                if(focusColumn == null){
                    columns.remove(focusColumn);
                    i--;
                }else if (focusColumn.getSubChannelType() == type) {
                    columns.remove(i);
                    return focusColumn;
                }
            }
        }
        return null;
    }



    /**
     * Synchronized because request callbacks for both the subscription and live lists reach it.
     * The refresh ends only when removeOne returns true.
     */
    private synchronized void onNetFinish() {
        boolean removeOne = groupOrderHelper.removeOne();
        if (removeOne) {
            refreshLayout.refreshComplete();
        }
    }


    /**
     * Builds a random mix: 1 to 4 living LiveItem entries, then 1 to 10 non-living ones. Titles
     * are random entries of R.array.titlesss, and channel names are built from the loop index.
     */
    private List<LiveItem> getTestLiveData() {
        String[] stringArray = getResources().getStringArray(R.array.titlesss);
        int length = stringArray.length;
        double v = Math.random() * 4;
        int times = (int) (1 + v);
        ArrayList<LiveItem> list = new ArrayList<>();
        long a = System.currentTimeMillis();
        for (int i = 0; i < times; i++) {
            double v1 = Math.random();
            int i1 = (int) (v1 * length);
            LiveItem liveItem = new LiveItem();
            liveItem.setTitle(stringArray[i1]);
            liveItem.setDataDate(new Date(times));
            double v2 = Math.random() * 600000;
            int i2 = (int) (times - (1 * 60 * 1000) * i - v2);
            times = i2;
            liveItem.setChannelName(i + "资讯");
            liveItem.setLiving(true);
            list.add(liveItem);
        }
        double v3 = Math.random() * 10;
        int times1 = (int) (1 + v3);
        for (int i = 0; i < times1; i++) {
            double v1 = Math.random();
            int i1 = (int) (v1 * length);
            LiveItem liveItem = new LiveItem();
            liveItem.setTitle(stringArray[i1]);
            liveItem.setDataDate(new Date(times1));
            double v2 = Math.random() * 600000;
            int i2 = (int) (times1 - (1 * 60 * 1000) * i - v2);
            times1 = i2;
            liveItem.setChannelName(i + "资讯");
            list.add(liveItem);
        }
        return list;
    }

    /**
     * Called by the adapter when a row's player is set up.
     */
    @Override
    public void OnItemInit(BasePlayerView playerView, int position) {
        initPlayer(playerView);
    }

    /**
     * Last clicked item, read by the report runnable and by startVideo for statistics.
     */
    private LiveItem liveItem;
    private boolean isNotScrolled = false;
    private boolean isNotScrollStateChanged = false;
    /**
     * Clicking the playing row toggles it with exchangeStatus. Otherwise scroll handling is
     * suppressed, the old row is paused, and the target is scrolled into view. If the target is a
     * laid-out playable row, it is stored as willHolder and index and started once the network
     * check passes. lastPlayIndex changes only when playback actually starts.
     */
    @Override
    public void OnItemClick(LiveItem liveItem, int position) {
        this.liveItem = liveItem;
        isFirst=true;
        if (LiveFragment.this.lastPlayIndex == position) {
            View view = recyclerView.getLayoutManager().findViewByPosition(lastPlayIndex);
            if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
                ((LiveHomeItemHolder) recyclerView.getChildViewHolder(view)).exchangeStatus();
            }
            return;
        }
        JLog.e("OnItemClick", " position = " + position);
        isNotScrolled = true;
        isNotScrollStateChanged = true;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View view = layoutManager.findViewByPosition(lastPlayIndex);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
            LiveHomeItemHolder lastHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
            holderPause(lastHolder);
        }
        if (position < adapter.getItemCount()) {
            // A -1 position scrolls to position 0.
            if (position != -1) {
                smoothMoveToPosition(recyclerView, position);
            } else {
                smoothMoveToPosition(recyclerView, position + 1);
            }
        }
        view = layoutManager.findViewByPosition(position);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof LiveHomeItemHolder) {
            willHolder = (LiveHomeItemHolder) recyclerView.getChildViewHolder(view);
            this.index = position;
            if (checkNet()) {
                String liveId = holderStartPlay(willHolder);
                lastPlayIndex = position;
                if (!TextUtils.isEmpty(liveId))
                    initViewClickData(liveId);
            }
        }
        // Turns scroll handling back on after 500 ms, once the click-triggered scroll has had time
        // to run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isNotScrolled = false;
                isNotScrollStateChanged = false;
            }
        }, 500);
    }

    /**
     * Posts the live id with type 1 to addNewOrLivingClick; the result is only logged.
     */
    private void initViewClickData(String liveID) {
        ArrayMap<String,Object>map = new ArrayMap<String , Object>();
        map.put("id" , liveID);
        map.put("type" , 1);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(),
                    map, new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult result) {
                            JLog.e("initViewClickData", "GreatestFragment liveID = " + liveID +
                                result.isSuccess());

                        }
                        @Override
                        public void onEnd() {
                            super.onEnd();
                        }

                        @Override
                        public void onError(Throwable e, String error) {
                            super.onError(e, error);
                        }
                    });
    }

    private int recyclerViewBottom = 0;
    private List<NewsItem> cur_short = new ArrayList<>();

    /**
     * Requests one page of 10 short videos with a fixed siteNumber and the user id, or an empty id
     * when logged out.
     */
    private void getHotVideoList(final int page) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("siteNumber", "405");
        param.put("page", page);
        param.put("size",10);
        FUsers user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            param.put("userId", user.getUserId());
        } else {
            param.put("userId", "");
        }
        NetUtils.getNetAdapter().getShortVideos(getOwnerName(), param, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), page) {
                    @Override
                    public void onSuc(List<NewsItem> datas) {
                        // Keeps at most the first four items as a subList view. Ten items give
                        // four, three give three, and an empty result leaves the previous
                        // cur_short.
                        if (ListUtils.isListValued(datas)) {
                            if (datas.size() >= 4) {
                                cur_short = datas.subList(0, 4);
                            } else {

                                cur_short = datas;
                            }
                        }
                        pageAll = getPageResponse().getData().getPageAll();
                    }

                    @Override
                    public void onError(Throwable e, String error) {
                        super.onError(e, error);

                    }

                    // Starting getChannels from onEnd instead of onSuc lets the refresh continue
                    // after a failed short-video request.
                    @Override
                    public void onEnd() {
                        super.onEnd();
                        getChannels();
                    }
                });
    }


    /**
     * Candidate row and its position chosen when scrolling settles.
     */
    private LiveHomeItemHolder playHolder = null;
    private int playTemp = -1;
    /**
     * Resets isFirst so a later start reports on its first run, cancels pending reports, and
     * pauses the row; a null holder only stops the reports.
     */
    private void holderPause(LiveHomeItemHolder lastHolder) {
        isFirst= true;
        handler.removeCallbacks(runnable);
        if (lastHolder != null) {
            lastHolder.pauseVideo();
        }
    }
    /**
     * playVideo returns the live id. Start and completion flags are reset so each new playback
     * reports them once; then startVideo attaches the status listener.
     */
    private String holderStartPlay(LiveHomeItemHolder holder) {
        String liveId =  holder.playVideo();
        isStart = false ;
        isComplement = false ;
        isFirst = true;

        startVideo(holder );
        return liveId;
    }
    /**
     * Brings position into view by one of three cases. With rows 3 to 7 visible, target 5 gives
     * movePosition 2, and scrolling by that child's top aligns it to the top. Target 10 only
     * scrolls it into view and sets mShouldScroll, so the idle callback repeats the call and
     * aligns it.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        JLog.e("OnItemClick---", "smoothMoveToPosition  position = " + position);
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见项之后，最后一个可见项之前
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // Saved for the second pass in onScrollStateChanged.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * index is the position of willHolder, used when playback is started later from the network
     * dialog.
     */
    private int mToPosition;
    private int index;
    private boolean mShouldScroll;
    /**
     * Passed as ex_type to MySubscribeActivity.
     */
    private int types = 1;
    /*以下是检查网络状态 */
    private boolean checkNet() {
        // Passes when the Cache check flag is set or the network type is 1. Otherwise it shows the
        // dialog and returns false, leaving willHolder to be started later.
        if (!Cache.getInstance().isCheckNet() && !(1 == NetModeUtil.GetNetype(getContext()))) {
            showNetDialog();
            return false;
        }
        return true;
    }

    /**
     * When the check flag is already set, the pending row is started directly. Otherwise the
     * dialog is shown; the isAdded check keeps it from being shown twice.
     */
    @Override
    protected void showNetDialog() {
        if (Cache.getInstance().isCheckNet()) {
            if (willHolder != null) {
                String liveId =  holderStartPlay(willHolder);
                lastPlayIndex = index;
                if (!TextUtils.isEmpty(liveId))
                    initViewClickData(liveId);
            }
            return;
        }

        if (netModeDiaFragment == null) netModeDiaFragment = new NetModeDiaFragment();
        if (!netModeDiaFragment.isAdded()) {
            netModeDiaFragment.setCallBack(netCallBack);
            netModeDiaFragment.show(getFragmentManager(), "dia_net_mode_fragment");
        }

    }

    private LiveHomeItemHolder willHolder;

    /**
     * Message 202 sets the check flag so later checks skip the dialog, and starts the pending row
     * at index. Other codes leave it unstarted.
     */
    BaseDialogFragment.ICallBack netCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message msg) {
            int what = msg.what;
            if (what == 202) {
                Cache.getInstance().setCheckNet(true);

                if (willHolder != null) {
                    String liveId =  holderStartPlay(willHolder);
                    lastPlayIndex = index;
                    if (!TextUtils.isEmpty(liveId))
                        initViewClickData(liveId);
                }


            }
        }
    };

    /**
     * isFirst marks the next report run as the first. isStart and isComplement make the start and
     * end reports happen once per playback.
     */
    private boolean   isFirst = true;
    private boolean   isStart = false ;
    private boolean   isComplement = false ;
    /**
     * Does nothing without a clicked item and a holder.
     */
    private void startVideo(final LiveHomeItemHolder  lastHolder ) {
                if(liveItem == null|| lastHolder == null){
                    return;
                }
            // Live rows start the periodic report at once. Their listener re-posts it on OnPlaying
            // after a reset, and cancels it and resets isFirst on error, stop or end.
            if(liveItem.isLiving()){
               handler.postDelayed(runnable , 0);
                lastHolder.getVideoPlayer().setOnPlayerStatusListener(
                        new BasePlayerView.OnPlayerStatusChanged(){
                    @Override
                    public void OnPlaying() {
                        JLog.d("OnPlayerStatusListenerRunnable","----start    isFirst ="+ isFirst);
                        if(isFirst) {
                            handler.postDelayed(runnable,0 );
                        }
                    }
                    @Override
                    public void OnError() {
                        isFirst = true;
                        handler.removeCallbacks(runnable);
                        JLog.d("OnPlayerStatusListenerRunnable","----stop  ");
                    }
                    @Override
                    public void OnStop() {
                        isFirst = true;
                        handler.removeCallbacks(runnable);
                        JLog.d("OnPlayerStatusListenerRunnable","----stop  ");
                    }
                    @Override
                    public void OnEnd() {
                        isFirst = true;
                        handler.removeCallbacks(runnable);
                        JLog.d("OnPlayerStatusListenerRunnable","----OnEnd  ");
                    }
                });
            }else {
                // Non-live rows report newsVideoPlay once with 0 on the first OnPlaying and once
                // with 1 on the first OnEnd. Both reports use the player's duration in seconds.
                lastHolder.getVideoPlayer().setOnPlayerStatusListener(
                        new BasePlayerView.OnPlayerStatusChanged(){
                          @Override
                          public void OnPlaying() {
                              if (!isStart) {
                                  if (UserManager.isLoginS()) {
                                      StatisticsMainInit.newsVideoPlay(UserManager.getInstance().getUser().getPhoneNumber(),
                                              liveItem.getLiveId(),liveItem.getTitle(), lastHolder.getVideoPlayer().getDurationSecond(), 0);
                                  } else {
                                      StatisticsMainInit.newsVideoPlay("", liveItem.getLiveId(),liveItem.getTitle(),lastHolder.getVideoPlayer().getDurationSecond(), 0);
                                  }
                              }
                              isStart = true;
                          }
                          @Override
                          public void OnError() {
                              JLog.e("OnPlayerStatusListener","----OnError");
                          }
                          @Override
                          public void OnStop() {
                              JLog.e("OnPlayerStatusListener","----OnStop");
                          }
                          @Override
                          public void OnEnd() {
                              JLog.e("OnPlayerStatusListener","----OnEnd");
                              if (!isComplement) {
                                  if (UserManager.isLoginS()) {
                                      StatisticsMainInit.newsVideoPlay(UserManager.getInstance().getUser().getPhoneNumber(),
                                              liveItem.getLiveId(), liveItem.getTitle(),lastHolder.getVideoPlayer().getDurationSecond(), 1);
                                  } else {
                                      StatisticsMainInit.newsVideoPlay("", liveItem.getLiveId(),liveItem.getTitle(), lastHolder.getVideoPlayer().getDurationSecond(), 1);
                                  }
                              }
                              isComplement = true;
                          }
                });
            }
        }

}
