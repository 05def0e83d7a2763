/*
 * Builds and drives the home screen's featured feed in a refreshable RecyclerView. A pull to
 * refresh fetches a channel list and keeps one URL per sub-channel type. It then runs a chain of
 * requests in which each callback's onEnd starts the next one. Each result is placed by slot key
 * into GreatestDataAddHelper, while groupOrderHelper tracks which requests are still running.
 * onNetFinish closes the indicators and creates the adapter once any data exists. Scrolling shows
 * or hides a bottom ad layer and pauses or resumes live and video holders, and a Handler re-posts
 * a one-minute timer while the fragment is shown.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.GroupOrderHelperSingled;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.NetModeUtil;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.beans.ADynamicsItem;
import com.tornerex.dongqu.beans.AdvertBean;
import com.tornerex.dongqu.beans.AdvertDataVo;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.HomeEvent;
import com.tornerex.dongqu.beans.HomeListItem;
import com.tornerex.dongqu.beans.HomeLive;
import com.tornerex.dongqu.beans.HomePopular;
import com.tornerex.dongqu.beans.LiveItem;
import com.tornerex.dongqu.beans.NewsClickCountBean;
import com.tornerex.dongqu.beans.NewsDate;
import com.tornerex.dongqu.beans.NewsIdBean;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.NewsListClickRequestBean;
import com.tornerex.dongqu.beans.NewsListClickVo;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.beans.SpecialInfo;
import com.tornerex.dongqu.beans.Titles;
import com.tornerex.dongqu.beans.TodayNews;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.CommodityDetailActivity;
import com.tornerex.dongqu.ui.activities.FloatAdActivity;
import com.tornerex.dongqu.ui.activities.H5NormalActivity;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.activities.MyMainActivity;
import com.tornerex.dongqu.ui.activities.NewesDetailActivity;
import com.tornerex.dongqu.ui.activities.SignInActivity;
import com.tornerex.dongqu.ui.activities.TYFOH5Activity;
import com.tornerex.dongqu.ui.activities.TopicDetailActivity;
import com.tornerex.dongqu.ui.adapter.GreatestAdapter;
import com.tornerex.dongqu.ui.adapter.holder.HomeEntryHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeExpressHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeLiveHolder;
import com.tornerex.dongqu.ui.adapter.holder.HomeSpecialHolder;
import com.tornerex.dongqu.ui.adapter.holder.News24VideoHolder;
import com.tornerex.dongqu.ui.dialog.NetModeDiaFragment;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.util.NewsDateComparator;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.GreatestDataAddHelper;
import com.tornerex.dongqu.ui.utils.MutilDateNewsGetHelper;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;
import com.tornerex.dongqu.ui.widget.BasePlayerView;
import com.tornerex.dongqu.utils.ListTypeUtils;
import com.tornerex.dongqu.utils.UserManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * Listens to the refresh layout for refresh and load-more and to several holder callbacks.
 * onNetFinish registers this one instance with the adapter for all of them, so each holder event
 * comes back here.
 */
public class GreatestFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, HomeSpecialHolder.OnSpecialSelectMoreListener,
        News24VideoHolder.NewsItemClickListener, HomeLiveHolder.OnLivePlayingListener,
         HomeEntryHolder.OnEntryClickListener, HomeExpressHolder.OnExpressClickListener,
        News24VideoHolder.OnMuteChangeListener, News24VideoHolder.OnPlayerFullClickListener {
    /**
     * Message code for the periodic timer. parseMsg re-posts it every SPACE_GET_EXPRESS ms while
     * the city view is off, and onFragmentUnShowed removes it.
     */
    private static final int WHAT_GET_EXPRESS = 551;
    /**
     * Request code that toLogin passes to startActivityForResult.
     */
    private static final int CODE_REQUEST_LOGIN = 1;
    /**
     * SharedPreferences key that onCreate reads into isFirst. getFloatAd writes false to it before
     * each ad request, so only a value stored before that write can let the float ad open.
     */
    public static final String FLOAT_AD_SHOW = "is_float_ad_show";
    /**
     * Relative JSON path appended to the media host in initViews; the response supplies h5Url,
     * which entry 5 opens.
     */
    public static final String TODAY_WEIYUAN = "sctv/todaysWy.json";

    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.common_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.close_ad)
    protected ImageView adClose;
    @BindView(R.id.ad_layer_layout)
    protected RelativeLayout adLayerLayout;
    @BindView(R.id.ad_layer)
    protected ImageView adLayer;
    /**
     * Created in onNetFinish the first time dataAddHelper holds data, and set back to null in
     * onDestroy. Many methods check it for null because no response may have arrived yet.
     */
    private GreatestAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the feed sections keyed by slot number (1 banner, 2 express, 3 live, 4 popular, 11
     * headers, 13 timeline, 14 entry, plus the 24-hour data). It is created on the first
     * successful channel list.
     */
    private GreatestDataAddHelper dataAddHelper;
    private String specialUrlTemp;
    /**
     * Built lazily by init24Helper; it pages through the dated 24-hour lists that getNews24Date
     * hands it.
     */
    private MutilDateNewsGetHelper hour24GetHelper;
    /**
     * Per-refresh URLs taken from the channel list by sub-channel type. resetUrlTemps clears them
     * before each assignment, so a type missing from the newest list leaves its URL null.
     */
    private String hour24UrlTemp, bannerUrlTemp, expressUrlTemp, liveUrlTemp, popularUrlTemp, anchorsUrlTemp;
    /**
     * Day boundary used by parse24Datas; resetUrlTemps clears it on each successful channel list.
     */
    private Date first24TitleDateTemp;
    /**
     * In-memory copy of the float-ad flag. The first float-ad request clears it when it ends, so
     * later refreshes of this instance never open FloatAdActivity.
     */
    private boolean isFirst = false;

    /**
     * -1 means not set. current24Page takes calledIndex when an empty 24-hour page comes back at
     * index 0 or below, and resetUrlTemps restores both to -1.
     */
    private int current24Page = -1, secTitlePos = -1;
    private Handler handler;
    private GroupOrderHelperSingled groupOrderHelper;
    private int newsFlashType = 0;
    /**
     * Latest full 24-hour list from a refresh. getHomePopular moves up to three leading NewsItems
     * out of it into the header section, and getTimeLineList then publishes what is left.
     */
    private List<IListShowData> newsList = new ArrayList<>();//全部列表数据
    /**
     * Prefix applied to 24-hour list URLs, images and links while the city view is on, and empty
     * otherwise. onRefresh and onLoadMore recompute it each time, so every page uses the current
     * city choice.
     */
    private String news24Domain = "";
    /**
     * elapsedRealtime of the last timer start. It stays -1 until the first successful channel
     * list, which keeps onFragmentShow from posting the timer before then.
     */
    private long lastGetTime = -1;
    /**
     * Holds the reset argument of the last 24-hour page request. onNetFinish clears it and scrolls
     * the list back to the top 700 ms later.
     */
    private boolean isReset;
    /**
     * Players handed to the network-mode dialog path. netCallBack starts liveVideoView when the
     * dialog answers with code 202.
     */
    private BasePlayerView videoView;
    private BasePlayerView liveVideoView;
    /**
     * Mirrors Cache.isCityShow as last applied by setShowCityState. While it is true, parseMsg
     * stops re-posting the timer.
     */
    private boolean isShowLuZhou = false;
    /**
     * Group key of the 24-hour dates request. It starts at 5; getNews24Date assigns 8 while the
     * city view is on, and onNetFinish receives the same key when that request ends.
     */
    private int newKey = 5;
    /**
     * Slide animations for the bottom ad layer, loaded once in initViews and reused for every show
     * and hide.
     */
    private Animation mIntoAction;
    private Animation mOutAction;
    /**
     * True from onRefresh until the first 24-hour page of that refresh is published. It makes
     * requestNewsClickCount rebuild newsList and run the popular request instead of appending.
     */
    private boolean isRefresh = false;
    /**
     * Running sum of every vertical scroll delta, which is the list's scroll offset in pixels. The
     * scroll listener compares it with half the list height to show or hide the ad layer.
     */
    private long dyHeight = 0;
    /**
     * Path requested in onCreate. Its specialInfo becomes anouncementSub, which entry 3 opens.
     */
    private String anouncementUrl = "/sctv/anouncement/index/anouncement.json";
    private String anouncementSub;
    private List<IListShowData> greatList = new ArrayList<>();
    private boolean isNormalScreenShow = true;

    /**
     * The 24-hour video holder last asked to play. onFragmentShow resumes it, onFragmentUnShowed
     * pauses it, and releaseLive destroys and clears it.
     */
    private News24VideoHolder willHolder;
    /**
     * Page URL taken from the today-news JSON. Entry 5 opens it, or shows an error toast while it
     * is still empty.
     */
    private String h5Url;

    /**
     * Answer from the network-mode dialog. Code 202 sets the Cache check-net flag, so later calls
     * to showNetDialog and checkNet start playback directly, and then starts the waiting live
     * player. Code 101 does nothing.
     */
    BaseDialogFragment.ICallBack netCallBack = new BaseDialogFragment.ICallBack() {

        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            if (msg.what == 101) {

            } else if (msg.what == 202) {
                Cache.getInstance().setCheckNet(true);
                if (liveVideoView != null) {
                    liveVideoView.startPlayLogic();
                }

            }

        }
    };

    OnItemInternalClick activeClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View clickView, int position) {
            ArrayList<Pair<String, String>> she = new ArrayList<>();
            she.add(new Pair<>("页面", "首页"));
            she.add(new Pair<>("栏目", "精选"));
            she.add(new Pair<>("行为类型", "点击"));
            she.add(new Pair<>("位置", "重要公示"));

            HashMap<String, String> hashMap = new HashMap<>();
            for (Pair<String, String> pair : she) {
                hashMap.put(pair.first, pair.second);
            }
            HomeListItem item = null;
            SkipUtil.skipWithNewsItem(getContext(), item.getNewsItemList().get(position), hashMap);
            GridsumWebDissector.getInstance().trackEvent(GreatestFragment.this, "",
                    item.getNewsItemList().get(position).getNewsTitle(), "", 200, she);
        }
    };

    /**
     * Only inflates and binds the views; initViews sets up listeners and the first request.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_greatest, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Runs before the views exist, so it only reads the float-ad flag, creates the Handler and
     * starts the announcement request. The announcement is needed only when entry 3 is tapped.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirst = (boolean) SharedPreferencesUtil.getParam(getActivity(), FLOAT_AD_SHOW, false);
        // A Handler built with no arguments uses the looper of the thread running onCreate, so
        // timer messages are handled on that same thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    parseMsg(msg);
                }
            }
        };
        getAnouncement();

    }

    /**
     * Looks for the first laid-out HomeLiveHolder among the adapter positions and calls onPrepared
     * on it. Positions without a view return null and are skipped, so only a live item that has a
     * view is touched.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null) {
                    if (recyclerView.getChildViewHolder(view) instanceof HomeLiveHolder) {
                        ((HomeLiveHolder) recyclerView.getChildViewHolder(view)).onPrepared();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Stops live and video playback and has the adapter release its players before new data
     * arrives. It then picks the 24-hour domain and restarts the chain from getChannelList.
     */
    @Override
    public void onRefresh() {
        releaseLive();
        if (adapter != null)
            adapter.onDestory();
        // While the city view is on, the domain comes from the chosen city's news URL through
        // UIUtils.getDomain.
        if (Cache.getInstance().isCityShow()) {
            news24Domain = UIUtils.getDomain(Cache.getInstance().getChoosedCityNewsUrl());
        } else {
            news24Domain = "";
        }
        isRefresh = true;
        getChannelList();
    }

    @Override
    public void onLoadMore() {
        if (Cache.getInstance().isCityShow()) {
            news24Domain = UIUtils.getDomain(Cache.getInstance().getChoosedCityNewsUrl());
        } else {
            news24Domain = "";
        }
        // The next 24-hour page is fetched only when no other request is outstanding, so paging
        // never overlaps the refresh chain. Otherwise, or when no page can be asked for, only the
        // load-more indicator is stopped.
        if (groupOrderHelper.getCount() <= 0) {
            if (!getNews24Page(news24Domain, false)) {
                refreshLayout.loadMoreComplete();
            }
        } else {
            if (refreshLayout.isLoading()) {
                refreshLayout.loadMoreComplete();
            }
        }
    }

    /**
     * Calls onIDestory on the first laid-out live holder and destroys the remembered video holder.
     * Clearing willHolder keeps later pause, resume and mute calls from reaching a destroyed
     * player.
     */
    private void releaseLive() {
        if (adapter != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null) {
                    if (recyclerView.getChildViewHolder(view) instanceof HomeLiveHolder) {
                        ((HomeLiveHolder) recyclerView.getChildViewHolder(view)).onIDestory();
                        break;
                    }
                }
            }

        }
        if (willHolder != null) {
            willHolder.onDestory();
            willHolder = null;
        }
    }

    /**
     * Timer period in milliseconds; 60000 is one minute.
     */
    private static final long SPACE_GET_EXPRESS = 60000;

    /**
     * Sets up the list, both refresh listeners and the ad layer. Load-more starts disabled, and
     * onNetFinish enables it only while the 24-hour helper still has pages. groupOrderHelper is
     * created here, so refresh and load-more rely on initViews having run.
     */
    @Override
    protected void initViews(View mainView, @Nullable Bundle savedInstanceState) {
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        groupOrderHelper = new GroupOrderHelperSingled();
        adLayerLayout.setVisibility(View.GONE);
        mIntoAction = AnimationUtils.loadAnimation(getContext(), R.anim.ad_into_animation);
        mOutAction = AnimationUtils.loadAnimation(getContext(), R.anim.ad_out_animation);
        // Closing hides the layer and records the choice in Cache. The scroll listener checks that
        // flag and does not show the layer again afterwards.
        adClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLayerLayout.setVisibility(View.GONE);
                adLayerLayout.startAnimation(mOutAction);
                Cache.getInstance().setHomeGreateAdClosed(true);
            }
        });
        // Ad type 1 opens the first news URL, if there is one, and then closes the layer. Type 2
        // needs a logged-in user: product type "1" opens the commodity page and "2" opens the H5
        // page with the product URL, and then the layer closes. Without a user, the login screen
        // opens with request code 1 and the layer stays visible.
        adLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomAdBean != null) {
                    if (bottomAdBean.getAdType() == 1) {
                        if (ListUtils.isListValued(bottomAdBean.getNewsUrlList())) {
                            Intent intent = new Intent(getContext(), NewesDetailActivity.class);
                            intent.putExtra("ex_url", bottomAdBean.getNewsUrlList().get(0).getNewsUrl());
                            startActivity(intent);
                        }
                        adLayerLayout.setVisibility(View.GONE);
                        adLayerLayout.startAnimation(mOutAction);
                        Cache.getInstance().setHomeGreateAdClosed(true);
                    } else if (bottomAdBean.getAdType() == 2) {
                        if (UserManager.getInstance().getUser() != null) {
                            String productId = bottomAdBean.getProductUrl();
                            String baoliuString = bottomAdBean.getProductJson();
                            if (bottomAdBean.getProductType().equalsIgnoreCase("1")) {
                                CommodityDetailActivity.StartThis(getActivity(),productId, baoliuString);
                            } else if (bottomAdBean.getProductType().equalsIgnoreCase("2")) {
                                Intent intent = new Intent(getContext(), TYFOH5Activity.class);
                                intent.putExtra("html_url", productId);
                                startActivity(intent);
                            }
                            adLayerLayout.setVisibility(View.GONE);
                            adLayerLayout.startAnimation(mOutAction);
                            Cache.getInstance().setHomeGreateAdClosed(true);
                        } else {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every delta is added, so scrolling 800 px down and then 300 px up leaves 500.
                dyHeight = dyHeight + dy;
                // The layer is managed only while a bottom ad with an image exists and has not
                // been closed.
                if (null != bottomAdBean && !TextUtils.isEmpty(bottomAdBean.getImageUrl())
                        && !Cache.getInstance().isHomeGreateAdClosed()) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int height = recyclerView.getHeight();
                    // For a list 1600 px tall, scrolling down past a total offset of 800 px slides
                    // the layer in, and scrolling up below 800 px slides it out. The visibility
                    // checks stop each animation from restarting on every scroll event.
                    if (dy > 0) {
                        if (dyHeight >= (height / 2)) {//向下滑动
                            if (adLayerLayout.getVisibility() != View.VISIBLE) {
                                adLayerLayout.setVisibility(View.VISIBLE);
                                adLayerLayout.startAnimation(mIntoAction);
                            }
                        }
                    } else if (dy < 0) {
                        if (dyHeight < (height / 2)) {//向上滑动
                            if (adLayerLayout.getVisibility() == View.VISIBLE) {
                                adLayerLayout.setVisibility(View.GONE);
                                adLayerLayout.startAnimation(mOutAction);
                            }
                        }
                    }
                }
                // Only the first visible item is checked. A live holder pauses when a downward
                // scroll leaves its bottom above a tenth of its height; a 500 px item pauses once
                // its bottom is above 50 px. Scrolling up past that point resumes it, unless it is
                // already resuming, and pauses a playing 24-hour video so only one plays.
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first1 = layoutManager1.findFirstVisibleItemPosition();
                recyclerView.getLayoutManager();
                View view = layoutManager1.findViewByPosition(first1);
                if (view != null) {
                    if (recyclerView.getChildViewHolder(view) instanceof HomeLiveHolder) {
                        int bottom = view.getBottom();
                        int itemHeight = view.getHeight();
                        if (dy > 0) {
                            if (bottom < itemHeight / 10) {
                                HomeLiveHolder holder = (HomeLiveHolder) recyclerView.getChildViewHolder(view);
                                holder.setLiveMute(isMute);
                                holder.onIPause();
                            }
                        } else if (dy < 0) {
                            if (bottom > itemHeight / 10) {
                                HomeLiveHolder holder = (HomeLiveHolder) recyclerView.getChildViewHolder(view);
                                if (!holder.isResuming()) {
                                    holder.setLiveMute(isMute);
                                    holder.onIResume();
                                    if (willHolder != null && willHolder.isPlaying())
                                        willHolder.pauseVideo();
                                }
                            }
                        }
                    }
                }

                // A 24-hour video that is the first visible item pauses on a downward scroll once
                // less than a tenth of it shows. On an upward scroll it pauses once its top moves
                // more than half its height below the list top; for a 400 px item that is a top
                // above 200.
                if (view != null) {
                    if (recyclerView.getChildViewHolder(view) instanceof News24VideoHolder) {
                        int bottom = view.getBottom();
                        int itemHeight = view.getHeight();
                        int top = view.getTop();
                        if (dy > 0) {
                            if (bottom < itemHeight / 10) {
                                News24VideoHolder holder = (News24VideoHolder) recyclerView.getChildViewHolder(view);
                                if (holder.isPlaying()) {
                                    holder.pauseVideo();
                                }
                            }
                        } else if (dy < 0) {
                            if (top > itemHeight / 2) {
                                News24VideoHolder holder = (News24VideoHolder) recyclerView.getChildViewHolder(view);
                                if (holder.isPlaying()) {
                                    holder.pauseVideo();
                                }
                            }
                        }
                    }
                }
            }
        });
        // Fetches the today-news JSON each time the views are set up; only its H5 URL is kept.
        getData("http://media.example/" + TODAY_WEIYUAN);
    }

    /**
     * Keeps the special info only when it is not empty, so a failed or blank response leaves any
     * earlier value in place.
     */
    private void getAnouncement() {
        NetUtils.getNetAdapter().getSpecial(getOwnerName(), anouncementUrl, new AbsNetCallBack<SpecialInfo>(SpecialInfo.class) {
            @Override
            public void onSuc(SpecialInfo specialInfo) {
                if (null != specialInfo && !TextUtils.isEmpty(specialInfo.getSpecialInfo())) {
                    anouncementSub = specialInfo.getSpecialInfo();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });
    }

    /**
     * Applies a city change first, which may itself start a refresh. The first show starts a
     * refresh, and later shows resume the adapter and the remembered video. Once the timer has
     * run, the message is sent now if a minute has passed and otherwise after the remaining time;
     * a start 45000 ms ago gives a delay of 15000 ms.
     */
    @Override
    protected boolean onFragmentShow(boolean firstShow, boolean fromHidden) {
        setShowCityState(Cache.getInstance().isCityShow());//城市 列表变化
        if (firstShow) {
            refreshLayout.autoRefresh();
        }
        if (!firstShow) {
            if (null != adapter) {
                adapter.onResume();
            }
            if (null != willHolder) {
                willHolder.onResume();
            }
        }
        JLog.e("okh  last time=" + lastGetTime);
        if (lastGetTime > 0) {
            long ca = SystemClock.elapsedRealtime() - lastGetTime;
            JLog.e("okh  will send msg  ca=" + ca);
            if (ca >= SPACE_GET_EXPRESS) {
                handler.sendEmptyMessage(WHAT_GET_EXPRESS);
            } else {
                handler.sendEmptyMessageDelayed(WHAT_GET_EXPRESS, SPACE_GET_EXPRESS - ca);
            }

        }
        return super.onFragmentShow(firstShow, fromHidden);
    }

    private Message createExpressGetMsg() {
        Message message = Message.obtain();
        message.what = WHAT_GET_EXPRESS;
        return message;
    }

    /**
     * Outside the city view, each timer message removes any queued copies, records the time and
     * posts the next one a minute later, so at most one stays queued. With the city view on, the
     * timer stops until onFragmentShow or a successful channel list posts it again.
     */
    private void parseMsg(Message msg) {
        if (msg.what == WHAT_GET_EXPRESS && !isShowLuZhou) {
            handler.removeMessages(WHAT_GET_EXPRESS);
            lastGetTime = SystemClock.elapsedRealtime();
            handler.sendEmptyMessageDelayed(WHAT_GET_EXPRESS, SPACE_GET_EXPRESS);
        }
    }

    /**
     * The position-2 advert from the last float-ad response. It sets the bottom layer image,
     * decides what a click on the layer does, and decides whether scrolling manages the layer at
     * all.
     */
    private AdvertBean bottomAdBean;

    /**
     * Without a channel URL, it shows an error and ends the refresh. For a non-empty list, each
     * column's sub-channel type picks the URL it fills (1 banner, 2 express, 3 live, 4 popular, 5
     * 24-hour). Other types and null columns are skipped, and a later column of the same type
     * overwrites an earlier one.
     */
    private void getChannelList() {
        if (TextUtils.isEmpty(channelUrl)) {
            toast("数据错误");
            JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + channelUrl);
            refreshLayout.refreshComplete();
            return;
        }

        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), channelUrl,
                new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {

                    @Override
                    public void onSuc(List<FocusColumn> focusColumns) {
                        if (ListUtils.isListValued(focusColumns)) {
                            resetUrlTemps();
                            for (FocusColumn column : focusColumns) {
                                if (column == null) continue;
                                switch (column.getSubChannelType()) {
                                    case 1:
                                        bannerUrlTemp = column.getChannelUrl();
                                        break;
                                    case 2:
                                        expressUrlTemp = column.getChannelUrl();
                                        break;
                                    case 3:
                                        liveUrlTemp = column.getChannelUrl();
                                        break;
                                    case 4:
                                        popularUrlTemp = column.getChannelUrl();
                                        break;
                                    case 5:
                                        hour24UrlTemp = column.getChannelUrl();
                                        break;
                                }
                            }
                            if (dataAddHelper == null) {
                                dataAddHelper = new GreatestDataAddHelper();
                            }
                            // Every successful channel list restarts the timer, removing a pending
                            // copy first so only one stays queued.
                            lastGetTime = SystemClock.elapsedRealtime();
                            handler.removeMessages(WHAT_GET_EXPRESS);
                            handler.sendEmptyMessageDelayed(WHAT_GET_EXPRESS, SPACE_GET_EXPRESS);

                            // Start of the request chain. Each request starts the next one from
                            // its onEnd: banner 1, then express 2, then the entry block, then live
                            // 3, then 24-hour dates 5 or 8, then the 24-hour page 241. When a step
                            // does not start, its slot is removed so no empty section stays behind.
                            if (!getNewsArray(bannerUrlTemp, 1)) {
                                dataAddHelper.removeUpItem(1);//删除轮播图

                            }//轮播图
                            // The ad request runs beside the chain and does not go through
                            // groupOrderHelper, so it neither delays nor completes the refresh
                            // indicator.
                            getFloatAd();
                        }
                    }

                    // A failed channel list starts no chained request, so nothing would call
                    // onNetFinish; the refresh is ended here instead.
                    @Override
                    public void onError(Throwable ex, String msg) {
                        super.onError(ex, msg);
                        refreshLayout.refreshComplete();
                    }
                });
    }

    /**
     * Writes false to the float-ad flag before the request, so a later onCreate reads false. The
     * adverts in the response are split by position: 1 is the float ad and 2 is the bottom layer.
     * A later advert with the same position replaces an earlier one.
     */
    private void getFloatAd() {
        SharedPreferencesUtil.setParam(getActivity(), FLOAT_AD_SHOW, false);

        String h5Url = "http://media.example/" + "/sctv/advert.json";
        NetUtils.getNetAdapter().getAdInfo(getOwnerName(), h5Url, new AbsNetCallBack<AdvertDataVo>(AdvertDataVo.class) {
            @Override
            public void onSuc(AdvertDataVo advertDataVo) {
                if (ListUtils.isListValued(advertDataVo.getAdvertData())) {
                    AdvertBean advertBean = null;
                    List<AdvertBean> beanList = advertDataVo.getAdvertData();
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).getPosition() == 1) {
                            advertBean = beanList.get(i);
                        } else if (beanList.get(i).getPosition() == 2) {
                            bottomAdBean = beanList.get(i);
                        }
                    }
                    // The float ad opens only on this instance's first request, only if the start
                    // ad was not clicked, and only while its show count is not used up. The count
                    // is stored under the advert's version code: a stored 2 against a limit of 3
                    // opens it, 3 against 3 does not, and a limit of 0 never blocks it.
                    if (null != advertBean && isFirst) {//不为空并且是第一次进入应用
                        if (!Cache.getInstance().isStartAdClicked()) {
                            int showCount = (int) SharedPreferencesUtil.getParam(GreatestFragment.this.getActivity(), String.valueOf(advertBean.getVersionCode()), 0);
                            if (advertBean.getShowCount() == 0 || showCount < advertBean.getShowCount()) {//展示次数未用完
                                if (!TextUtils.isEmpty(advertBean.getImageUrl())) {
                                    Intent intent = new Intent(getActivity(), FloatAdActivity.class);
                                    intent.putExtra("ex_data", advertBean);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(0, 0);
                                }
                            }
                        }
                    }
                    // Loads the bottom image right away, so the layer already has content when
                    // scrolling first reveals it.
                    if (null != bottomAdBean && !TextUtils.isEmpty(bottomAdBean.getImageUrl())) {
                        GlideUtil.getGlid(getContext(), bottomAdBean.getImageUrl()).into(adLayer);
                    }
                }
            }

            // onEnd runs after success or failure, so the float ad is tried only once per fragment
            // instance.
            @Override
            public void onEnd() {
                super.onEnd();
                isFirst = false;
            }
        });
    }

    /**
     * Pauses adapter playback and a playing remembered video, and stops the timer; onFragmentShow
     * restarts the timer from lastGetTime.
     */
    @Override
    protected void onFragmentUnShowed(boolean isShowing) {
        JLog.e("Log", "onFragmentUnShowed");
        if (adapter != null) {
            adapter.onPause();
            if (null != willHolder && willHolder.isPlaying()) {
                willHolder.playerView.onVideoPause();
            }
        }
        handler.removeMessages(WHAT_GET_EXPRESS);
        super.onFragmentUnShowed(isShowing);
    }

    /**
     * Releases the adapter's players and nulls it, so the null checks elsewhere skip any adapter
     * calls that follow.
     */
    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.onDestory();
            adapter = null;
        }
        super.onDestroy();
    }

    /*
     *处理GSYVideoPlayer 重新播放状态
     */
    public void initPlayer(BasePlayerView videoView) {
        // Passes a player on to the inherited initVideoPlayer; a null player is ignored.
        if (null != videoView) {
            initVideoPlayer(videoView);
        }
    }

    /**
     * Starts the live player at once when Cache already holds the network choice. Otherwise it
     * shows one shared NetModeDiaFragment, created on first use and not shown again while already
     * added; its 202 answer starts liveVideoView later.
     */
    public void showNetDialog(BasePlayerView liveVideoView) {
        this.liveVideoView = liveVideoView;
        if (Cache.getInstance().isCheckNet()) {
            liveVideoView.startPlayLogic();
        } else {
            if (netModeDiaFragment == null) {
                netModeDiaFragment = new NetModeDiaFragment();
            }
            if (!netModeDiaFragment.isAdded()) {
                netModeDiaFragment.setCallBack(netCallBack);
                netModeDiaFragment.show(getFragmentManager(), "dia_net_mode_fragment");
            }

        }
    }

    /**
     * Uses the same dialog flow as showNetDialog but keeps the player in videoView instead of
     * liveVideoView.
     */
    public void showVideoNetDialog(BasePlayerView videoView) {
        this.videoView = videoView;
        if (Cache.getInstance().isCheckNet()) {
            videoView.startPlayLogic();
        } else {
            if (netModeDiaFragment == null) {
                netModeDiaFragment = new NetModeDiaFragment();
            }
            if (!netModeDiaFragment.isAdded()) {
                netModeDiaFragment.setCallBack(netCallBack);
                netModeDiaFragment.show(getFragmentManager(), "dia_net_mode_fragment");
            }
        }
    }

    /**
     * Adds the fixed entry block with view type 14 without a request, then continues the chain
     * with the live request. If that request does not start, live slot 3 is removed.
     */
    private void getHomeEntry(String entryUrl) {
        HomeListItem item = new HomeListItem();
        item.setViewType(14);
        dataAddHelper.setUpDatas(getContext(), item, 14);
        if (!getLiveArray(liveUrlTemp)) {
            dataAddHelper.removeUpItem(3);
        }
    }

    private boolean getSpecialData(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (groupOrderHelper.addOne(12)) {
            NetUtils.getNetAdapter().getNewsPage(getOwnerName(), url, 0, new AbsListNetCallback<NewsItem>(null) {
                @Override
                public void onSuc(List<NewsItem> newsItemList) {
                    JLog.e("number ", "--------getSpecialData");
                    List<NewsItem> newsItems = new ArrayList<>();
                    if (ListUtils.isListValued(newsItemList)) {
                        int count = 5;
                        if (newsItemList.size() < 5)
                            count = newsItemList.size();
                        for (int i = 0; i < count; i++) {
                            newsItems.add(newsItemList.get(i));
                        }
                        HomeListItem item = new HomeListItem();
                        item.setNewsItemList(newsItems);
                        item.setViewType(12);
                        dataAddHelper.setUpDatas(getContext(), item, 12);
                    } else {
                        dataAddHelper.removeUpItem(12);
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    if (!getNews24Date(news24Domain)) {
                        dataAddHelper.remove24data();
                    }
                    onNetFinish(12);
                }

                @Override
                public void onError(Throwable ex, String msg) {
                }
            });
            return true;
        }
        return false;
    }


    /**
     * Called only after a refresh's first 24-hour page. It returns false for an empty URL or when
     * key 4 cannot be added, and the caller then publishes newsList directly. Success stores the
     * popular list with its more-link, which is also saved in Cache; an empty result removes slot
     * 4.
     */
    private boolean getHomePopular(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (groupOrderHelper.addOne(4)) {
            NetUtils.getNetAdapter().getHomePopular(getOwnerName(), url, new AbsNetCallBack<HomePopular>(HomePopular.class) {
                @Override
                public void onSuc(HomePopular homePopular) {
                    JLog.e("number ", "--------getHomePopular");
                    if (null != homePopular && ListUtils.isListValued(homePopular.getNewsList())) {
                        HomeListItem item = new HomeListItem();
                        item.setNewsItemList(homePopular.getNewsList());
                        item.setViewType(4);
                        item.setSubUrl(homePopular.getMoreList());
                        Cache.getInstance().setHotVideoUrl(homePopular.getMoreList());
                        dataAddHelper.setUpDatas(getContext(), item, 4);
                    } else {
                        dataAddHelper.removeUpItem(4);
                    }
                }

                // Runs whether the popular request succeeded or not. The loop always reads and
                // removes index 0, stripping the front of newsList until three NewsItems are
                // collected or the list runs out. Non-news entries passed on the way are dropped,
                // the first header gets title mode 2 and the rest -1. [Title, A, B, C, D] gives
                // headers [A, B, C] and leaves [D].
                @Override
                public void onEnd() {
                    super.onEnd();
                    int j = 0;
                    List<NewsItem> headers = new ArrayList<>();
                    List<IListShowData> normals = new ArrayList<>();
                    for (int s = newsList.size(), i = 0; i < s; i++) {
                        if (newsList.get(0) instanceof NewsItem) {
                            j++;
                            NewsItem newsItem = (NewsItem) newsList.get(0);
                            if (headers.size() > 0) {
                                newsItem.setAfterTitleMode(-1);
                            } else
                                newsItem.setAfterTitleMode(2);
                            headers.add(newsItem);
                        }
                        newsList.remove(0);
                        if (j == 3) break;
                    }
                    normals.addAll(newsList);
                    newsList.clear();
                    newsList.addAll(normals);
                    // The header section goes into slot 11 even when it is empty. The timeline
                    // request follows, and slot 13 is removed if it cannot start.
                    HomeListItem item = new HomeListItem();
                    item.setNewsItemList(headers);
                    item.setViewType(11);
                    dataAddHelper.setUpDatas(getContext(), item, 11);
                    if (!getTimeLineList()) {
                        dataAddHelper.removeUpItem(13);
                    }
                    onNetFinish(4);

                }
            });
            return true;
        }
        return false;
    }


    /**
     * Asks for a single timeline entry (capacity 1, index 0) for the logged-in user's id, or an
     * empty id when no one is logged in. Its onEnd publishes what remains of newsList, so it has
     * to run after getHomePopular has taken out the headers.
     */
    private boolean getTimeLineList() {
        if (groupOrderHelper.addOne(13)) {
            HashMap<String, Object> params = new HashMap<>();

            String anchorId = "";
            params.put("anchorId", anchorId);
            params.put("capacity", 1);
            params.put("index", 0);
            params.put("requestType", 0);
            params.put("siteNumber", "405");
            FUsers user = UserManager.getInstance().getUser();
            if (null == user || TextUtils.isEmpty(user.getUserId())) {
                params.put("userId", "");
            } else {
                params.put("userId", user.getUserId());
            }

            NetUtils.getNetAdapter().getTimelineList(getOwnerName(), params,
                    new AbsListNetCallback<ADynamicsItem>(ADynamicsItem.class) {
                        // Only the first entry is used. It is marked as a sticky dynamic with view
                        // type 13 and placed in slot 13.
                        @Override
                        public void onSuc(List<ADynamicsItem> list) {
                            List<NewsItem> newsItems = new ArrayList<>();
                            if (ListUtils.isListValued(list)) {
                                ADynamicsItem listItem = list.get(0);
                                listItem.setDynamics(true);
                                listItem.setSticky(true);
                                listItem.setViewType(13);
                                dataAddHelper.setUpDatas(getContext(), listItem, 13);
                            }
                        }

                        @Override
                        public List<ADynamicsItem> doInBackground(List<ADynamicsItem> data) {
                            if (data != null) {
                                for (ADynamicsItem itemMark : data) {
                                    itemMark.setViewType(5);//来源是时间轴
                                }
                            }
                            return super.doInBackground(data);
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            // Drops a leading date title only when more items follow it, so the
                            // published remainder does not start with a title; a list holding only
                            // a title keeps it.
                            if (newsList != null && newsList.size() > 1) {
                                if (newsList.get(0) instanceof Titles) {
                                    newsList.remove(0);
                                }
                            }
                            // Passes true as the reset argument, the same value a first 24-hour
                            // page gets.
                            dataAddHelper.addOrSet24Datass(getContext(), newsList, true);
                            onNetFinish(13);
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Starts the banner request under group key index, which is 1 from getChannelList, and returns
     * false when that key cannot be added. Success fills slot 1 with view type 1. An empty list
     * removes the slot named by calledIndex, the index given to the callback's constructor.
     */
    private boolean getNewsArray(String newsArrayUrl, final int index) {
        if (groupOrderHelper.addOne(index)) {
            NetUtils.getNetAdapter().getNewsArray(getOwnerName(), newsArrayUrl, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), index) {
                @Override
                public void onSuc(List<NewsItem> newsItems) {
                    if (ListUtils.isListValued(newsItems)) {
                        HomeListItem item = new HomeListItem();
                        item.setNewsItemList(newsItems);
                        item.setViewType(1);
                        dataAddHelper.setUpDatas(getContext(), item, 1);
                    } else {
                        dataAddHelper.removeUpItem(calledIndex);
                    }
                }

                // The next request starts before this key is reported finished. That way
                // groupOrderHelper never drains between two links of the chain, and a drain is
                // when onNetFinish would end the refresh.
                @Override
                public void onEnd() {
                    super.onEnd();
                    if (!getExpressArray(expressUrlTemp)) {
                        dataAddHelper.removeUpItem(2);
                    }
                    onNetFinish(calledIndex);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 获取快讯
     */
    private boolean getExpressArray(String expressArrayUrl) {
        // Follows the same pattern as getNewsArray under key 2 with view type 2; an empty list
        // removes slot 2.
        if (groupOrderHelper.addOne(2)) {
            NetUtils.getNetAdapter().getNewsArray(getOwnerName(), expressArrayUrl, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), 2) {
                @Override
                public void onSuc(List<NewsItem> newsItems) {
                    if (ListUtils.isListValued(newsItems)) {
                        HomeListItem item = new HomeListItem();
                        item.setNewsItemList(newsItems);
                        item.setViewType(2);
                        dataAddHelper.setUpDatas(getContext(), item, 2);
                    } else {
                        dataAddHelper.removeUpItem(calledIndex);
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // Chained from onEnd. The entry block follows express, and the live request
                    // follows the entry block.
                    getHomeEntry(null);
                    onNetFinish(calledIndex);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 首页直播
     */
    private boolean getLiveArray(String liveArrayUrl) {
        // Wraps the live items in a HomeLive with view type 3 for slot 3, and an empty list
        // removes the slot. onEnd starts the 24-hour dates request and removes the 24-hour data
        // when that request cannot start, before reporting key 3.
        if (groupOrderHelper.addOne(3)) {
            NetUtils.getNetAdapter().getLiveArray(getOwnerName(), liveArrayUrl, new AbsListNetCallback<LiveItem>(ListTypeUtils.LiveItem()) {
                @Override
                public void onSuc(List<LiveItem> liveItems) {
                    JLog.e("number ", "--------getLiveArray");
                    if (ListUtils.isListValued(liveItems)) {
                        HomeLive home = new HomeLive();
                        home.setLiveList(liveItems);
                        home.setViewType(3);
                        dataAddHelper.setUpDatas(getContext(), home, 3);
                    } else {
                        dataAddHelper.removeUpItem(3);
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    if (!getNews24Date(news24Domain)) {
                        dataAddHelper.remove24data();
                    }
                    onNetFinish(3);
                }

            });
            return true;
        }
        return false;
    }

    /**
     * 获取24小时内新闻
     */
    private boolean getNews24Date(final String domain) {
        // Uses the channel's 24-hour URL, or the chosen city's news URL while the city view is on.
        // An empty URL returns false before any key is added. Success hands the dates to the
        // 24-hour helper and asks for the first page with reset true; that page runs under key 241
        // while this key is still held.
        String news24HourArrayUrl = hour24UrlTemp;
        if (Cache.getInstance().isCityShow()) {
            news24HourArrayUrl = Cache.getInstance().getChoosedCityNewsUrl();
            newKey = 8;
        }

        if (TextUtils.isEmpty(news24HourArrayUrl)) {
            JLog.e("int " + getClass().getSimpleName() + " 24h url wrong ::" + news24HourArrayUrl + "  page=" + current24Page);
            return false;
        }
        if (groupOrderHelper.addOne(newKey)) {
            NetUtils.getNetAdapter().getNewsDateArray(getOwnerName(), news24HourArrayUrl, new AbsListNetCallback<NewsDate>(ListTypeUtils.NewsItem()) {
                private int te = 0;

                @Override
                public void onSuc(List<NewsDate> dates) {
                    JLog.e("number ", "--------getNews24Date");

                    // An empty dates response asks for no page, and the dates set earlier stay in
                    // the helper.
                    if (ListUtils.isListValued(dates)) {
                        for (int i = 0; i < dates.size(); i++) {
                            // A domain "D" and a list path "/a.json" give "D/a.json"; with an
                            // empty domain the path stays as received.
                            dates.get(i).setNewsListUrl(domain + dates.get(i).getNewsListUrl());
                        }
                        init24Helper().setDates(dates);
                        getNews24Page(domain, true);
                    }
                }

                // Keeps an entry dated "isStick" at the top. It is taken off, the remaining
                // entries are sorted by NewsDateComparator when more than two are left, and then
                // it is put back first. With two or fewer left, the order stays as received.
                @Override
                public List<NewsDate> doInBackground(List<NewsDate> list) {

                    if (ListUtils.isListValued(list)) {
                        NewsDate stick = null;
                        if (list.get(0).getNewsDate().equalsIgnoreCase("isStick")) {
                            stick = list.get(0);
                            list.remove(0);
                        }
                        if (list.size() > 2) {
                            Collections.sort(list, new NewsDateComparator());
                        }
                        if (stick != null) {
                            list.add(0, stick);
                        }
                    }
                    return super.doInBackground(list);
                }

                @Override
                public void onError(Throwable ex, String msg) {
                    super.onError(ex, msg);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    onNetFinish(newKey);
                }
            });
            return true;
        }
        return false;
    }


    /**
     * Creates the helper on first use and reuses it afterwards, so the dates set by one
     * getNews24Date call serve every later load-more page.
     */
    private MutilDateNewsGetHelper init24Helper() {
        if (hour24GetHelper == null) {
            hour24GetHelper = new MutilDateNewsGetHelper(this);
            hour24GetHelper.setShouldSetTitleAfter(true);
        }
        return hour24GetHelper;
    }


    /**
     * When no date has a value, the 24-hour data is removed and false is returned, which lets
     * onLoadMore stop its indicator. Otherwise a page is requested under key 241. The reset value
     * goes to the helper and to the publishing step, and is kept in isReset so onNetFinish scrolls
     * to the top.
     */
    private boolean getNews24Page(final String domain, final boolean reset) {
        if (!init24Helper().hasValuedDate()) {
            dataAddHelper.remove24data();
            return false;
        }
        if (groupOrderHelper.addOne(241)) {
            isReset = reset;
            hour24GetHelper.getNewsList(30, reset, new AbsListNetCallback<IListShowData>(IListShowData.class) {
                @Override
                public void onSuc(List<IListShowData> newsItems) {
                    if (ListUtils.isListValued(newsItems)) {
                        // In the city view, the domain is prefixed to images and links and items
                        // are flagged for that view. The page is then published directly without
                        // read counts, which ends refresh mode. Otherwise read counts are fetched
                        // first, and publishing happens in their onEnd.
                        if (Cache.getInstance().isCityShow()) {
                            for (int i = 0; i < newsItems.size(); i++) {
                                if (newsItems.get(i) instanceof NewsItem) {
                                    (((NewsItem) newsItems.get(i))).setNewsImage(domain + (((NewsItem) newsItems.get(i))).getNewsImage());
                                    (((NewsItem) newsItems.get(i))).setNewsUrl(domain + ((NewsItem) newsItems.get(i)).getNewsUrl());
                                    (((NewsItem) newsItems.get(i))).setLuzhouShow(true);
                                }
                            }
                            dataAddHelper.addOrSet24Datass(getContext(), newsItems, reset);
                            isRefresh = false;
                        } else {
                            requestNewsClickCount(newsItems, reset);
                        }
                    } else {
                        // An empty page at a calledIndex of 0 or below removes the 24-hour data
                        // and stores that index in current24Page; an empty later page changes
                        // nothing.
                        if (calledIndex <= 0) {
                            dataAddHelper.remove24data();
                            current24Page = calledIndex;
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, String msg) {
                    super.onError(ex, msg);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    onNetFinish(241);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Builds one id entry per item, in item order, so the i-th count in the response is matched to
     * the i-th item. A copy of the list is kept for the callbacks, so changes the caller makes
     * after this call do not change what is published.
     */
    private void requestNewsClickCount(List<IListShowData> datas, final boolean reset) {
        if (ListUtils.isListValued(datas)) {
            final List<IListShowData> newsItems = new ArrayList<>();
            newsItems.addAll(datas);
            List<NewsIdBean> newsIds = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof NewsItem) {
                    NewsItem newsItem = (NewsItem) datas.get(i);
                    NewsIdBean bean = new NewsIdBean();
                    bean.setId(newsItem.getUrlNewsId());
                    String type = "10";
                    // Types 1 to 3 send the URL news id with type "0", and type 5 sends it with
                    // "1". Type 6 sends the news id with "0", and other types send the news id
                    // with "10". Non-news entries send id "1" with type "10", which keeps the
                    // positions aligned.
                    switch (newsItem.getNewsType()) {
                        case 1:
                        case 2:
                        case 3:
                            type = "0";
                            break;
                        case 5:
                            type = "1";
                            break;
                        case 6:
                            type = "0";
                            bean.setId(newsItem.getNewsId());
                            break;
                        default:
                            bean.setId(newsItem.getNewsId());
                            break;
                    }
                    bean.setType(type);
                    newsIds.add(bean);
                } else {
                    NewsIdBean bean = new NewsIdBean();
                    bean.setId("1");
                    bean.setType("10");
                    newsIds.add(bean);
                }
            }


            if (ListUtils.isListValued(newsIds)) {
                NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
                requestBean.setNewsIds(newsIds);
                // The body is the JSON form of the id list, sent with the JSON media type.
                String newsString = new Gson().toJson(requestBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        newsString);

                NetUtils.getNetAdapter().getViewsList(getOwnerName(), body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                    // A count is applied only when its id matches the item's id ignoring case: the
                    // news id for type 6, and getReadCountId for the other types. Type 3 items
                    // switch to view type 15 here, so that change happens only when counts arrive.
                    @Override
                    public void onSuc(NewsListClickVo bean) {
                        if (null != bean) {
                            if (ListUtils.isListValued(bean.getResult())) {
                                List<NewsClickCountBean> countBeans = bean.getResult();
                                for (int i = 0; i < countBeans.size(); i++) {
                                    if (newsItems.get(i) instanceof NewsItem) {
                                        NewsItem newsItem = (NewsItem) newsItems.get(i);
                                        if (newsItem.getNewsType() == 6) {
                                            if (!TextUtils.isEmpty(newsItem.getNewsId())
                                                    && countBeans.get(i).getId().equalsIgnoreCase(newsItem.getNewsId())) {
                                                ((NewsItem) newsItems.get(i)).setReadCount(countBeans.get(i).getViews());
                                            }
                                        } else {
                                            if (newsItem.getNewsType() == 3) {
                                                newsItem.setViewType(15);
                                            }
                                            String sentId = newsItem.getReadCountId();
                                            if (!TextUtils.isEmpty(sentId)
                                                    && countBeans.get(i).getId().equalsIgnoreCase(sentId)) {
                                                ((NewsItem) newsItems.get(i)).setReadCount(countBeans.get(i).getViews());
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // After a pull-to-refresh, the whole 24-hour list is replaced; the hot
                        // videos request then takes the top news out of it and sets the section
                        // anew (here, when that request does not start). For a later page, a
                        // leading date title is dropped only when nothing is shown yet and more
                        // items follow it. Then the page is appended or set according to reset.
                        if (isRefresh) {
                            newsList.clear();
                            newsList.addAll(newsItems);
                            if (!getHomePopular(popularUrlTemp)) {
                                dataAddHelper.addOrSet24Datass(getContext(), newsList, true);
                            }
                            isRefresh = false;
                        } else {
                            if (newsList != null && newsList.size() == 0 && newsItems != null && newsItems.size() > 1) {
                                if (newsItems.get(0) instanceof Titles) {
                                    newsItems.remove(0);
                                }
                            }
                            dataAddHelper.addOrSet24Datass(getContext(), newsItems, reset);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, String msg) {
                        super.onError(ex, msg);
                    }
                });
            }
        }
    }

    private List<? extends IListShowData> parse24Datas(List<NewsItem> newsItems) {
        if (secTitlePos > 0) return newsItems;
        List<IListShowData> list = new ArrayList<>();
        if (first24TitleDateTemp == null) {
            Date date = DateUtils.getDataDate(newsItems.get(0));
            if (date == null) return newsItems;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
            date.setTime(calendar.getTimeInMillis());
            first24TitleDateTemp = date;
            Titles datedTitle = new Titles();
            datedTitle.setDateString(DateUtils.formatDate(date, "MM月dd日"));
            datedTitle.setViewType(7);
            list.add(datedTitle);
        }
        Date date;
        for (int i = 0; newsItems.size() > 0; ) {
            date = DateUtils.getDataDate(newsItems.get(0));
            if (date == null || !date.before(first24TitleDateTemp)) {
                list.add(newsItems.remove(0));
                i++;
            } else {
                secTitlePos = i;
                Titles titlesItem = new Titles();
                titlesItem.setDateString(DateUtils.formatDate(date, "MM月dd日"));
                titlesItem.setViewType(6);
                break;
            }
        }
        if (newsItems.size() > 0) list.addAll(newsItems);
        return list;
    }

    private void getLuZhouData() {
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), "lztv/index.json", new AbsListNetCallback<FocusColumn>(null) {
            @Override
            public void onSuc(List<FocusColumn> bean) {
                closeProgress();
                if (bean != null) {
                    for (int i = 0; i < bean.size(); i++) {
                        if (bean.get(i).getChannelType().equalsIgnoreCase("1")) {
                            String luzhouUrl = bean.get(i).getChannelUrl();
                            getLuZhouSubData(luzhouUrl);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, String msg) {
                super.onError(ex, msg);
                closeProgress();
            }
        });
    }

    private void getLuZhouSubData(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), "数据错误", Toast.LENGTH_LONG).show();
            return;
        }
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), url, new AbsListNetCallback<FocusColumn>(null) {
            @Override
            public void onSuc(List<FocusColumn> focusColumns) {
                closeProgress();
                if (focusColumns != null) {
                    for (int i = 0; i < focusColumns.size(); i++) {
                        if (focusColumns.get(i).getSubChannelType() == 5) {
                            hour24UrlTemp = focusColumns.get(i).getChannelUrl();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, String msg) {
                super.onError(ex, msg);
                closeProgress();
            }
        });
    }

    /**
     * Reports a live-play click to the server for a non-empty id; the result is only logged.
     */
    @Override
    public void OnLivePaly(String id) {
        if (!TextUtils.isEmpty(id)) {
            initViewClickData(id);
        }
    }

    /**
     * Sends the live id with type 1. Success is only logged, and failure goes to the base
     * callback.
     */
    private void initViewClickData(final String liveID) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("id", liveID);
        params.put("type", 1);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                JLog.e("initViewClickData", "GreatestFragment liveID = " + liveID + singleResult.isSuccess());
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable ex, String msg) {
                super.onError(ex, msg);
            }
        });
    }

    /**
     * Every chained request calls this from its onEnd with its own group key. When removeOne
     * reports true, both indicators stop, and load-more is enabled only while the 24-hour helper
     * exists and hasGetAll reports false.
     */
    private synchronized void onNetFinish(int index) {
        if (groupOrderHelper.removeOne(index)) {
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
            refreshLayout.setLoadMoreEnabled(hour24GetHelper != null && !hour24GetHelper.hasGetAll());
        }
        // The adapter is created the first time dataAddHelper has data, so the list appears as
        // soon as any section is ready. Every holder callback and the two analytics label pairs
        // are registered before the adapter is attached, so holders bound in the first layout can
        // report back.
        if (adapter == null && dataAddHelper.hasDatas()) {
            adapter = dataAddHelper.getAdapter(getContext(), this, this);
            ArrayList<Pair<String, String>> she = new ArrayList<>();
            she.add(new Pair<>("页面", "首页"));
            she.add(new Pair<>("栏目", "精选"));
            adapter.setFragment(this);
            adapter.setExpressListener(this);
            adapter.setPairs(she);
            adapter.setPlayingListener(this);
            adapter.setNewsItemClickListener(this);
            adapter.setMuteChangeListener(this);
            adapter.setFullClickListener(this);

            adapter.setSpecialListener(this);
            adapter.setEntryClickListener(this);
            recyclerView.setAdapter(adapter);
        }
        // isReset is cleared before posting, so each reset page request leads to only one scroll
        // to the top.
        if (isReset) {
            isReset = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(0);
                }
            }, 700);

        }
    }

    /**
     * Called before each channel list is applied, so a sub-channel type missing from the new list
     * leaves its URL null. It also restores the 24-hour paging markers.
     */
    private void resetUrlTemps() {
        bannerUrlTemp = null;
        expressUrlTemp = null;
        hour24UrlTemp = null;
        liveUrlTemp = null;
        popularUrlTemp = null;
        current24Page = -1;
        first24TitleDateTemp = null;
        secTitlePos = -1;

    }

    public void setSpecialUrlTemp(String specialUrlTemp) {
        this.specialUrlTemp = specialUrlTemp;
    }

    public void setAnchorsUrlTemp(String anchorsUrlTemp) {
        this.anchorsUrlTemp = anchorsUrlTemp;
    }

    /**
     * Does nothing when the state has not changed. A change stores the new state and starts a
     * refresh, which reads the city choice from Cache again.
     */
    public void setShowCityState(boolean showCity) {
        if (isShowLuZhou == showCity) {
            return;
        }
        this.isShowLuZhou = showCity;
        refreshLayout.autoRefresh();

    }

    /**
     * Opens the item through SkipUtil, passing four label pairs as analytics extras.
     */
    @Override
    public void OnExpressClick(NewsItem item) {
        List<Pair<String, String>> she = new ArrayList<>();
        she.add(new Pair<>("页面", "首页"));
        she.add(new Pair<>("栏目", "精选"));
        she.add(new Pair<>("行为类型", "点击"));
        she.add(new Pair<>("位置", "重要公示"));

        HashMap<String, String> hashMap = new HashMap<>();
        for (Pair<String, String> pair : she) {
            hashMap.put(pair.first, pair.second);
        }
        SkipUtil.skipWithNewsItem(getContext(), item, hashMap);
    }

    /**
     * The parent must be a HomeFragment, as the cast requires.
     */
    @Override
    public void OnSpecialSelectMore() {
        ((HomeFragment) getParentFragment()).setCurrentSpecialIndex();

    }

    /**
     * Positions 1 and 2 switch the main activity to tab 1 when it is a MyMainActivity, then post
     * HomeEvent 0 or 1 on the EventBus. Position 3 opens the announcement only if it loaded, 4
     * asks for a login first, and 5 opens the H5 page or shows an error. Other positions do
     * nothing.
     */
    @Override
    public void OnEntryClick(int position) {
        switch (position) {
            case 1:
                JLog.e("OnEntryClick", "民声报料");
                if (getParentFragment() != null) {
                    if (getParentFragment().getActivity() instanceof MyMainActivity)
                        ((MyMainActivity) getParentFragment().getActivity()).onTabChanged(1);
                }

                EventBus.getDefault().post(new HomeEvent(0));
                break;
            case 2:
                JLog.e("OnEntryClick", "有奖举报");
                if (getParentFragment() != null) {
                    if (getParentFragment().getActivity() instanceof MyMainActivity)
                        ((MyMainActivity) getParentFragment().getActivity()).onTabChanged(1);
                }

                EventBus.getDefault().post(new HomeEvent(1));
                break;
            case 3:
                //重要公示
                JLog.e("OnEntryClick", "重要公示");
                if (!TextUtils.isEmpty(anouncementSub)) {
                    Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                    intent.putExtra("ex_url", anouncementSub);
                    startActivity(intent);
                }
                break;
            case 4:
                if (UserManager.getInstance().getUser() == null) {
                    toLogin();
                } else {
                    JLog.e("OnEntryClick", "天天签到");
                    Intent intent = new Intent(getContext(), SignInActivity.class);
                    startActivity(intent);
                }
                break;
            case 5:
                //今日威远
                JLog.e("OnEntryClick", "今日威远");
                if (!TextUtils.isEmpty(h5Url)) {
                    Intent intent = new Intent(getActivity(), H5NormalActivity.class);
                    intent.putExtra("ex_title", "今日威远");
                    intent.putExtra("ex_html", h5Url);
                    startActivity(intent);
                } else {
                    toast("数据错误");
                }
                break;
        }
    }

    /**
     * Rejects an empty URL, or one that does not end in .json, with an error toast before any
     * request is made.
     */
    private void getData(String url) {
        if (TextUtils.isEmpty(url) || !url.endsWith(".json")) {
            toast("数据错误");
            return;
        }
        NetUtils.getNetAdapter().getTodayNews(getOwnerName(), url, new AbsNetCallBack<TodayNews>(TodayNews.class) {
            @Override
            public void onSuc(TodayNews todayNews) {
                if (null != todayNews) {
                    if (!TextUtils.isEmpty(todayNews.getH5Url())) {
                        h5Url = todayNews.getH5Url();
                    }
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        });


    }

    /**
     * The login screen returns its result under CODE_REQUEST_LOGIN.
     */
    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    /**
     * When the clicked item is found in the adapter, it pauses the first laid-out live holder if
     * currentVideo is 0. Otherwise it pauses the video at currentVideo, if that view is laid out.
     * It then starts the clicked video holder and stores its position. Clicking position 7 after 4
     * pauses the video at 4, plays 7 and sets currentVideo to 7.
     */
    @Override
    public void OnItemClick(NewsItem newsItem) {
        int i = adapter.getData().indexOf(newsItem);
        JLog.e("Log", "OnItemClick pos" + i);
        if (i != -1) {
            if (currentVideo == 0) {
                if (adapter != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    for (int j = 0; j < adapter.getItemCount(); j++) {
                        View view = layoutManager.findViewByPosition(j);
                        if (view != null) {
                            if (recyclerView.getChildViewHolder(view) instanceof HomeLiveHolder) {
                                ((HomeLiveHolder) recyclerView.getChildViewHolder(view)).onIPause();
                                break;
                            }
                        }
                    }
                }
            } else if (adapter != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View view = layoutManager.findViewByPosition(currentVideo);
                if (view != null) {
                    if (recyclerView.getChildViewHolder(view) instanceof News24VideoHolder) {
                        ((News24VideoHolder) recyclerView.getChildViewHolder(view)).pauseVideo();
                    }
                }
            }
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View view = layoutManager.findViewByPosition(i);
        if (view != null) {
            if (recyclerView.getChildViewHolder(view) instanceof News24VideoHolder) {
                setVideoPlay((News24VideoHolder) recyclerView.getChildViewHolder(view), i);
            }
        }
        currentVideo = i;
    }

    /**
     * Starts at 0, and OnItemClick then pauses the live holder instead of a 24-hour video.
     */
    private int currentVideo = 0;
    /**
     * Shared mute state, applied to live holders on scroll and to videos when they start;
     * OnMuteChange updates it.
     */
    public boolean isMute = true;

    /**
     * Stores the holder before the network check, so later pause, resume and mute calls reach it
     * even when the dialog holds back playback. It plays only when the holder allows it, the
     * activity is not finishing and the fragment is not detached, and then applies the mute state.
     */
    private void setVideoPlay(final News24VideoHolder holder, final int position) {
        LogUtil.e("-----VideoPlayHolder position =" + position + "------");
        willHolder = holder;
        if (checkNet(holder.playerView)) {
            if (holder.isCanPlay() && !getActivity().isFinishing() && !isDetached()) {
                holder.playVideo();
                holder.setMute(isMute);
                JLog.e("Log", "setVideoPlay  isMute:   " + isMute);
            }
        }
    }

    /**
     * Playback is allowed when Cache already holds the network choice or the network type equals
     * 1. Otherwise the dialog is shown with this player as the live player and false is returned;
     * a 202 answer then starts that player.
     */
    private boolean checkNet(BasePlayerView videoView) {
        if (!Cache.getInstance().isCheckNet() && !(1 == NetModeUtil.GetNetype(getActivity()))) {
            showNetDialog(videoView);
            return false;
        }
        return true;

    }

    /**
     * Stores the new state for players started later and applies it at once to the current video
     * holder.
     */
    @Override
    public void OnMuteChange(boolean isMute) {
        JLog.e("Log", "OnMuteChange  isMute:   " + isMute);
        this.isMute = isMute;
        if (willHolder != null) {
            willHolder.setMute(isMute);
        }
    }

    @Override
    public void onFullClick(boolean isNormalScreenShow) {
        this.isNormalScreenShow = isNormalScreenShow;
    }

    /**
     * Full-screen video is left first. When the player reports it came back from the full window,
     * the screen returns to portrait and the press is consumed; otherwise the base class handles
     * it.
     */
    @Override
    public boolean onBackPressed() {
        JLog.e("Log",  "onBackPressed");
        if (StandardGSYVideoPlayer.backFromWindowFull(getContext()) ) {
            actionToPortrait();
            return true;
        }
        return super.onBackPressed();
    }


}
