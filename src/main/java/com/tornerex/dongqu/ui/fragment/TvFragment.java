/*
 * Shows a tabbed live TV, radio and program screen with one inline video player. onCreateView
 * calls getTvData, which fetches a TvLivingList. initTvData stores its channel lists and lookback
 * URL, starts the first channel through getTvLivingData, setVideoPlayer and playVideo, and builds
 * three TvItem tabs on a TVPagerAdapter. initVideoPlayer creates a single BasePlayerView and hands
 * it to a FloatVideoUtils2 that places it over img inside videoContainer; the show, hide and
 * lifecycle callbacks then pause and resume it through the shared flags isFront,
 * isPlayingWhenPause and pauseType. Two one-minute loops report viewing: a Timer feeding
 * handlerOnline for sendOnlineMsg, and runnable posted on handler for statistics.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.util.FloatVideoUtils2;
import com.ruihang.generalibrary.ui.util.IListData;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.NetModeUtil;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.ruihang.ijkplaylib.widget.GPlayerView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.beans.FChannel;
import com.tornerex.dongqu.beans.FProgram;
import com.tornerex.dongqu.beans.TvItem;
import com.tornerex.dongqu.beans.TvLivingList;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.TVPagerAdapter;
import com.tornerex.dongqu.ui.dialog.NetModeDiaFragment;
import com.tornerex.dongqu.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.OnFullClick;
import com.tornerex.dongqu.ui.utils.SampleListener;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.TVBottomControllerImp;
import com.tornerex.dongqu.ui.utils.TVTopControllerImp;
import com.tornerex.dongqu.ui.widget.BasePlayerView;
import com.tornerex.dongqu.utils.UserManager;
import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 电视
 */

public class TvFragment extends ColumnBaseFragment {

    /**
     * img is passed to FloatVideoUtils2 with videoContainer when the player is built and again to
     * showPlayer, so the floating player is laid out against it; tapping it only checks that a URL
     * exists.
     */
    @BindView(R.id.fragment_tv_img)
    protected CustomEXImageView img;
    @BindView(R.id.fragment_tv_img_play)
    protected ImageView play;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    /**
     * Stays null until initVideoPlayer runs, so every use outside the playVideo path checks it for
     * null first.
     */
    private BasePlayerView videoPlayer;
    /**
     * mIsLoading comes from setLoadingState; mIsProgramBackUrlRequesting records a lookback
     * request made while loading or before the URL was known, and setData replays it.
     */
    private boolean mIsLoading = false;
    private boolean mIsProgramBackUrlRequesting = false;
    private String mProgramBackUrl;
    @BindView(R.id.tab_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    private TVPagerAdapter adapter;
    /**
     * Rebuilt as exactly three items in initTvData; the tab listener indexes it by tab position,
     * so the tab order must match this list.
     */
    private List<TvItem> dataList = new ArrayList<>();
    /**
     * 当前是否竖屏
     */
    private boolean isPortrait = true;

    /**
     * Only the first playVideo call unmutes the player; after it this flag stays false.
     */
    private boolean isFirst = true;  //默认第一次
    /**
     * Last selected tab, restored by onFragmentShow when the page is shown again.
     */
    private int currentItem = 0;

    /**
     * URL last set up on the player; onFragmentShow treats an empty value as nothing set up yet
     * and only builds the player instead of replaying.
     */
    private String mVideoUrl;

    /**
     * 直播的结构体
     */
    private TvLivingList tvLivingList;

    /**
     * Created once in initVideoPlayer together with videoPlayer, so a non-null value also means
     * the player exists.
     */
    private FloatVideoUtils2 floatVideoUtilss;
    private OrientationUtils orientationUtils2;

    /**
     * Set when the page is hidden or the parent title is clicked while playing; onFragmentShow
     * reads it to decide whether to resume the floating player.
     */
    private boolean isPlayingWhenPause;


    /**
     * 当前是否是父布局显示的
     * <p>
     * 针对Fragment 的嵌套问题
     * <p>
     * 如果该 界面也是 Fragment ，也按照他的规范写.
     */
    private boolean isParentFragmentShow = true;


    /**
     * Marks the first run of runnable.
     */
    private boolean isFirstStart = true;

    /**
     * Inflates and binds the views, installs the tab styling listener, then starts the data
     * request; the player is built later from onFragmentShow or from a play call.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv, container, false);
        ButterKnife.bind(this, view);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab 0 while a live URL exists that differs from the current mVideoUrl
                // restores the live channel title, so a title left over from a program is not
                // shown for live content.
                int startPosition = tab.getPosition();
                if (tab.getPosition() == 0) {
                    if (!TextUtils.isEmpty(liveUrl) && !TextUtils.equals(liveUrl, mVideoUrl)) {
                        titleTemp = liveTitleTemp;
                    }
                }

                if (tab.getCustomView() != null) {
                    ImageView imageView = tab.getCustomView().findViewById(R.id.tab_img);
                    // Reads the select image from dataList at the tab's position; the selected
                    // style is black_2 text at 17sp, where unit 2 is scaled pixels.
                    Drawable drawable = getContext().getResources().getDrawable(dataList.get(startPosition).getSelectImg());
                    imageView.setImageDrawable(drawable);
                    TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                    textView.setTextColor(getContext().getResources().getColor(R.color.black_2));
                    textView.setTextSize(2, 17f);

                }
                // Saved so onFragmentShow can return to the same page.
                currentItem = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving any tab clears the HomeToAudio flag, so later shows and reloads no
                // longer force the radio tab.
                Cache.getInstance().setHomeToAudio(false);

                int startPosition = tab.getPosition();
                if (tab.getCustomView() != null) {
                    ImageView imageView = tab.getCustomView().findViewById(R.id.tab_img);
                    // The unselected style mirrors the selected one: normal image, color_666666
                    // text at 15sp.
                    Drawable drawable = getContext().getResources().getDrawable(dataList.get(startPosition).getNormalImg());
                    imageView.setImageDrawable(drawable);
                    TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                    textView.setTextSize(2, 15f);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // A non-empty "ex_url" argument replaces channelUrl; otherwise the channelUrl already set
        // is used.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("ex_url"))) {
            channelUrl = getArguments().getString("ex_url");
        }
        getTvData();

        return view;
    }

    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        // Later code posts to this handler from onFragmentShow, initVideoPlayer and onDestroy, so
        // initViews must run before any of them.
        handler = new Handler();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns isParentFragmentShow unchanged.
     */
    private boolean isThisPageShowing() {
        if (isParentFragmentShow) {
            return true;
        }
        return false;
    }


    @Override
    public void onResume() {
        // isFront is read before this method updates it, so the floating player resumes only if
        // the page was already in front before the resume.
        super.onResume();

        if (floatVideoUtilss != null) {
            if (isFront) {
                floatVideoUtilss.onResume();
            }
        }
        if (isThisPageShowing()) {
            isFront = true;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only acts once the floating player exists. It resumes only when the parent is showing
        // and this fragment is not hidden; any other combination pauses it and marks the page as
        // not shown.
        super.onHiddenChanged(hidden);
        if (floatVideoUtilss != null) {
            if (isParentShowing && !hidden) {
                isParentFragmentShow = true;
                floatVideoUtilss.onResume();
            } else {
                isParentFragmentShow = false;
                floatVideoUtilss.onPause();
            }
        }
    }

    @Override
    protected boolean onFragmentShow(boolean hidden, boolean b1) {
        // 如果是在前台
        isFront = true;
        if (tvLivingList == null || tvLivingList.getChannel() == null || tvLivingList.getChannel().size() == 0) {
            getTvData();
        } else {
            if (viewPager != null) {
                if (Cache.getInstance().isHomeToAudio()) {
                    viewPager.setCurrentItem(1);
                    Cache.getInstance().setHomeToAudio(false);
                } else {
                    viewPager.setCurrentItem(currentItem);
                }
            }
        }
        if (hidden) {
            if (!TextUtils.isEmpty(mVideoUrl)) {
                // The one-second delay lets the page finish showing before the player is set up.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playVideo(true, false);
                    }
                }, 1000);
            } else {
                if (img != null && img.getHeight() != 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initVideoPlayer();
                        }
                    }, 1000);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initVideoPlayer();
                        }
                    }, 1000);
                }
            }
        } else {
            // With a floating player, playback resumes only if it was playing when the page was
            // hidden; without one, videoPlayer is resumed directly.
            if (floatVideoUtilss != null) {
                if (isPlayingWhenPause) {
                    floatVideoUtilss.onResume();
                }
            } else {
                if (videoPlayer != null) {
                    videoPlayer.onVideoResume();
                }
            }
        }

        if (livingChannel != null) {
            if (livingChannel instanceof FChannel) {
                setPlayMedia(livingChannel, isRadio);
            } else {
                setPlayMedia(livingChannel);
            }

        }
        return super.onFragmentShow(hidden, b1);
    }

    @Override
    protected void onFragmentUnShowed(boolean hidden) {
        super.onFragmentUnShowed(hidden);
        isFront = false;
        if (floatVideoUtilss != null && floatVideoUtilss.isPlaying()) {
            JLog.e("ddac   will to pause");
            isPlayingWhenPause = true;
            floatVideoUtilss.onPause();
        }
        if (videoPlayer != null) {
            // onPause sets pauseType to PAUSE_FROM_RADIO when radio is on, so this branch leaves
            // the player running. Otherwise the player is paused, rotation is disabled, and sendId
            // is cleared, which stops sendOnlineMsg from reporting.
            if (pauseType != PAUSE_FROM_RADIO) {
                if (videoPlayer.getCurrentState() == CURRENT_STATE_PLAYING) {
                    isPlayingWhenPause = true;
                }
                videoPlayer.onVideoPause();
                videoPlayer.setOrientationChangeEnable(false);
                sendId = "";
                sendType = 0;
            }

        }
        // Reset so the radio exemption applies to only one hide.
        pauseType = 0;
        if (orientationUtils2 != null) {
            orientationUtils2.setEnable(false);
        }
    }

    /**
     * isRequesting blocks overlapping fetches and is cleared in onEnd; requestCount is only
     * logged.
     */
    private boolean isRequesting = false;
    int requestCount = 0;

    /**
     * Requests the TvLivingList for channelUrl and shows a data_wrong toast when channelUrl is
     * empty. A null result is ignored, so the previous data stays in place.
     */
    private void getTvData() {
        if (isRequesting) {
            return;
        }
        JLog.e("getTvData=" + channelUrl);
        if (!TextUtils.isEmpty(channelUrl)) {
            requestCount++;
            JLog.e("getTvData count=" + requestCount);
            isRequesting = true;
            NetUtils.getNetAdapter().getTvLivingList(getOwnerName(), channelUrl, new AbsNetCallBack<TvLivingList>(TvLivingList.class) {
                @Override
                public void onSuc(TvLivingList tvData) {
                    JLog.e("getTvData=onSuconSuconSuc");
                    if (tvData != null) {
                        tvLivingList = tvData;
                        initTvData(tvData);
                    }
                }

                @Override
                public void onError(Throwable ex, String result) {
                    JLog.e("getTvData=onErro+" + result);

                    super.onError(ex, result);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    JLog.e("getTvData=onEnd+");
                    isRequesting = false;
                }
            });
        } else {
            toast(R.string.data_wrong);
        }

    }

    private void initTvData(TvLivingList tvLivingList) {
        // Keeps both channel lists and the lookback URL. It then starts the first radio channel
        // when HomeToAudio is set and radio channels exist; otherwise it starts the first TV
        // channel if there is one. With neither, nothing plays, but the tabs are still built.
        channel = tvLivingList.getChannel();
        radioChannel = tvLivingList.getAudioChannel();
        mProgramBackUrl = tvLivingList.getLookbackUrl();
        if (Cache.getInstance().isHomeToAudio() && ListUtils.isListValued(radioChannel)) {
            getTvLivingData(radioChannel.get(0), true);
        } else {
            if (ListUtils.isListValued(channel)) {
                getTvLivingData(channel.get(0), false);
            }
        }

        dataList.clear();
        // The three pages in fixed order: TV channels with type 1, radio with type 2, and a
        // lookback page with type 3 that takes mProgramBackUrl instead of a channel list.
        TvItem playItem = new TvItem("电视频道", 1, R.mipmap.icon_tv_play_press, R.mipmap.icon_tv_play_normal, channel, "");
        TvItem fmItem = new TvItem("广播电台", 2, R.mipmap.icon_tv_fm_press, R.mipmap.icon_tv_fm_normal, radioChannel, "");
        TvItem historyItem = new TvItem("东区播报", 3, R.mipmap.icon_tv_history_press, R.mipmap.icon_tv_history_normal, null, mProgramBackUrl);
        dataList.add(playItem);
        dataList.add(fmItem);
        dataList.add(historyItem);

        // The adapter and the TabLayout linkage are set up only on the first load; later reloads
        // only replace the adapter's data.
        if (adapter == null) {
            adapter = new TVPagerAdapter(getContext(), this, getActivity().getSupportFragmentManager(), dataList);

            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);

            tabLayout.setTabMode(TabLayout.MODE_FIXED); //固定tab
        } else {
            adapter.setData(dataList);
        }
        adapter.notifyDataSetChanged();

        // Must run after setupWithViewPager, because it reads the tabs by index.
        initTabData(dataList);
    }

    //初始化tabData
    private void initTabData(List<TvItem> dataList) {

        for (int i = 0; i < dataList.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(adapter.getTabView(i));
            // The first child of the TabLayout is cast to LinearLayout so dividers can be drawn
            // between tabs; these settings are reapplied on every pass of the loop.
            LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
            mTabStrip.setDividerPadding(30);
            mTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            mTabStrip.setDividerDrawable(ContextCompat.getDrawable(
                    getContext(), R.drawable.layout_divider_vertical));
            if (tabAt.getCustomView() != null) {
                ImageView imageView = tabAt.getCustomView().findViewById(R.id.tab_img);
                Drawable drawable = getContext().getResources().getDrawable(dataList.get(i).getNormalImg());
                imageView.setImageDrawable(drawable);
                TextView textView = tabAt.getCustomView().findViewById(R.id.tab_text);
                textView.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                textView.setTextSize(2, 15f);
            }
            // Runs after the normal styling, so tab 0 ends up with the selected image and the
            // larger text.
            if (i == 0) {
                ImageView imageView = tabAt.getCustomView().findViewById(R.id.tab_img);
                Drawable drawable = getContext().getResources().getDrawable(dataList.get(0).getSelectImg());
                imageView.setImageDrawable(drawable);
                TextView textView = tabAt.getCustomView().findViewById(R.id.tab_text);
                textView.setTextColor(getContext().getResources().getColor(R.color.black_2));
                textView.setTextSize(2, 17f);
            }
        }

        if (Cache.getInstance().isHomeToAudio()) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public boolean hasShowPlayer() {

        // True only when the player exists and is visible.
        return videoPlayer != null && videoPlayer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroyView() {
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
        }
        if (floatVideoUtils != null) {
            floatVideoUtils.onDestory();
        }
        if (orientationUtils2 != null) {
            orientationUtils2.releaseListener();
        }

        if (RHTask != null) {
            RHTask.cancel();
            RHTask = null;
        }
        if (readyOnlineTimer != null) {
            readyOnlineTimer.cancel();
            readyOnlineTimer.purge();
            readyOnlineTimer = null;
        }
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            videoPlayer.release();
        }
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @OnClick(R.id.fragment_tv_img)
    public void click(View v) {
        if (TextUtils.isEmpty(mVideoUrl)) {
            toast("数据错误");
            return;
        }
    }

    private void getProgramBackData() {

        mIsProgramBackUrlRequesting = false;
    }

    /**
     * Handles the lookback request now when not loading and the URL is known. Otherwise it leaves
     * a pending flag that setData picks up.
     */
    public void requestProgramBackUrl() {
        if (mIsLoading == false && mProgramBackUrl != null) {
            getProgramBackData();
        } else {
            mIsProgramBackUrlRequesting = true;
        }
    }

    public void setLoadingState(boolean loadingState) {
        this.mIsLoading = loadingState;
    }

    public String getProgramBackUrl() {
        return mProgramBackUrl;
    }

    //底部 选择视频后  参数传递
    public void setData(String url, String broardUrl, String title, String dataImg) {
        mProgramBackUrl = url;
        JLog.e("dada=" + dataImg);
        liveUrl = dataImg;
        titleTemp = title;
        setVideoPlayer(liveUrl, false, false);
        liveTitleTemp = title;
        if (topController != null) {
            topController.setTitle(titleTemp);
        }
        if (mIsProgramBackUrlRequesting) {
            getProgramBackData();
        }
    }


    /**
     * 获取频道地址
     */
    @Override
    public String getChannelUrl() {
        return channelUrl;
    }

    /*
    * 影响播放的地方
    *    1.切换频道（）
    *    2.切换电台/电视台
    *    3. 点击回放
    *    4.普通播放
    * */
    private final int CURRENT_STATE_PLAYING = 2;
    /**
     * pauseType is PAUSE_FROM_RADIO after onPause during radio, -1 after onPause otherwise, and 0
     * after onFragmentUnShowed. CURRENT_STATE_PLAYING is compared with the player's
     * getCurrentState.
     */
    private final int PAUSE_FROM_RADIO = 1;


    /**
     * Always stores isRadio and the URL but plays only while the page is in front, returning true.
     * Otherwise it returns false and the stored URL waits for onFragmentShow. For live playback it
     * picks the report codes, sendType 3 and operation type 6 for radio or 2 and 5 for TV, and
     * casts livingChannel to FChannel.
     */
    private boolean setVideoPlayer(String url, boolean isLiving, boolean isRadio) {
        this.isRadio = isRadio;
        mVideoUrl = url;
        if (isFront) {

            if (livingChannel != null && isLiving) {
                sendId = ((FChannel) livingChannel).getChannelId();
                int type;
                if (isRadio) {
                    sendType = 3;
                    type = 6;

                } else {
                    sendType = 2;
                    type = 5;
                }
                // Logs the play operation only when the channel id changes: playing channel A
                // twice logs once, and switching to B logs again.
                if (!lastSendId.equalsIgnoreCase(sendId)) {
                    lastSendId = sendId;
                    SkipUtil.skipToAddUserOperate(getContext(), getOwnerName(), type, 0, "频道/广播 播放", sendId, Cache.getInstance().getCurrentChannelId());
                }
            } else {
                // Non-live playback clears the report id, so the one-minute online report sends
                // nothing.
                sendId = "";
                sendType = 0;
            }
            playVideo(isLiving, isRadio);
            return true;
        }
        return false;
    }

    /**
     * Builds the player if needed, sets its live, radio and thumbnail-play flags, and sets it up
     * with mVideoUrl and titleTemp. It starts automatically only when the network type is 1 and
     * the page is in front; otherwise setUp only prepares it.
     */
    private void playVideo(boolean isLiving, boolean isRadio) {
        int type = NetModeUtil.GetNetype(getContext());

        if (getContext() == null) {
            return;
        }
        initVideoPlayer();

        videoPlayer.setLiving(isLiving);
        videoPlayer.setRadio(isRadio);
        videoPlayer.setThumbPlay(isRadio);
        if (isFirst) {
            videoPlayer.setMute(false);
        }

        // Live content shows liveImgUrl as the thumbnail.
        if (isLiving) {
            if (videoPlayer.getThumbImge() != null) {
                GlideUtil.getGlideWithLarge169DefNotFit(getContext(), liveImgUrl).into(videoPlayer.getThumbImge());
            }
        }
        videoPlayer.setUp(mVideoUrl, false, titleTemp);
        if (type == 1 && isFront) {
            videoPlayer.startPlay();
        }
        isFirst = false;
    }

    @Override
    protected int getCurrentScrollY() {
        return 0;
    }

    private NetModeDiaFragment netDiaFragment;

    /**
     * Starts playback at once if the network prompt was already accepted. Otherwise it reuses one
     * dialog instance and shows it only when it is neither added nor showing, so repeated prompts
     * do not stack.
     */
    private void showNetProt() {
        if (Cache.getInstance().isCheckNet()) {
            videoPlayer.startPlayLogic();
        } else {
            if (netDiaFragment == null) {
                netDiaFragment = new NetModeDiaFragment();
            }
            if (!netDiaFragment.isAdded() && !netDiaFragment.isShow()) {
                netDiaFragment.setCallBack(netBack);
                netDiaFragment.show(getChildFragmentManager(), "dia_net_mode_fragment");
            }
        }
    }


    BaseDialogFragment.ICallBack netBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment dia, Message msg) {
            // Message 202 stores the acceptance in Cache and starts playback; 101 does nothing, so
            // the player stays stopped.
            switch (msg.what) {
                case 101:
                    break;
                case 202:
                    Cache.getInstance().setCheckNet(true);
                    videoPlayer.startPlayLogic();
                    break;
            }
        }
    };

    private boolean isInitListener = false;

    /**
     * Synchronized so the player is built only once. It returns false without a context or when
     * floatVideoUtilss already exists. On first use it creates the floating helper and the player
     * with all listeners, posts runnable at once to start the statistics loop, attaches the player
     * to the helper and shows it over img.
     */
    private synchronized boolean initVideoPlayer() {
        JLog.e("jjaj   c=" + getContext());
        if (getContext() == null) {
            return false;
        }

        JLog.e("jjaj    img h=" + img.getHeight());

        if (floatVideoUtilss == null) {
            floatVideoUtilss = new FloatVideoUtils2(getContext(), img, videoContainer, 0, true);
            if (videoPlayer == null) {
                videoPlayer = new BasePlayerView(getContext());
                videoPlayer.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
                    @Override
                    public void OnPlaying() {
                        // A start that arrives after the page was hidden is paused right away.
                        if (!isFront) {
                            videoPlayer.onVideoPause();
                        }
                    }

                    @Override
                    public void OnStop() {

                    }

                    @Override
                    public void OnEnd() {

                    }

                    @Override
                    public void OnError() {
                    }

                });
                JLog.e("vvav  tv player has created");
                videoPlayer.setLiving(true);
                videoPlayer.setNetPromt(new INetPromt() {
                    @Override
                    public boolean onNetPromt() {
                        showNetProt();
                        return false;
                    }
                });

                // isFull true means the player is leaving full screen: it returns to portrait and
                // exits window full screen. false means it is entering full screen: it switches to
                // landscape.
                videoPlayer.setFullClick(new OnFullClick() {
                    @Override
                    public void onFullClick(StandardGSYVideoPlayer player, boolean isFull) {
                        JLog.e("rrsr player=" + player + "   islandscape=" + isFull);
                        if (isFull) {
                            if (orientationUtils2 != null) {
                                orientationUtils2.resolveByClick();
                                orientationUtils2.backToProtVideo();
                            } else {
                                actionToPortrait();
                            }
                            StandardGSYVideoPlayer.backFromWindowFull(getContext());
                        } else {
                            if (orientationUtils2 != null) {
                                orientationUtils2.resolveByClick();
                            } else {
                                actionToLandscape();
                            }

                        }
                    }
                });

                videoPlayer.setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        if (orientationUtils2 != null) {
                            orientationUtils2.setEnable(true);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {

                        super.onQuitFullscreen(url, objects);

                        if (orientationUtils2 != null) {
                            JLog.e("ttat  " + orientationUtils2.isEnable() + "   " + orientationUtils2.isRotateWithSystem() + "   " + videoPlayer.getOrientationUtils());
                        }
                    }
                });

                videoPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer mp) {
                        LogUtil.e("videoPlayer----------onCompletion--");
                        // Radio streams are replayed from livingChannel when they complete; video
                        // just stops.
                        if (livingChannel != null && isRadio) {
                            LogUtil.e("videoPlayer----------onCompletion--reset");
                            setPlayMedia(livingChannel, isRadio);
                        }

                    }
                });


                handler.postDelayed(runnable, 0);

                floatVideoUtilss.setPlayerView(videoPlayer);
            }

            floatVideoUtilss.showPlayer(img, false);
            return true;
        }
        return false;
    }

    /**
     * The TV and radio channel lists from the last TvLivingList.
     */
    private List<FChannel> channel;
    private List<FChannel> radioChannel;
    /**
     * titleTemp is the title given to setUp; liveTitleTemp keeps the last live title for restoring
     * on tab 0.
     */
    private String titleTemp;
    private String liveTitleTemp;
    private String liveUrl;
    private String liveImgUrl;
    /**
     * Holds an FChannel for live or radio, or an FProgram for a program; its type decides which
     * setPlayMedia overload onFragmentShow uses.
     */
    private IListData livingChannel;
    private boolean isRadio;

    private TVTopControllerImp topController;
    private TVBottomControllerImp bottomControllerImp;
    private GSFPlayerScreenControllImp screenController;

    /*********************底部传递过来的数据************************/

    public List<FChannel> getChannel() {
        return channel;
    }

    /**
     * Empty URL or name fields keep the previous values. It starts the online timer, which does
     * nothing if one already runs, and plays liveUrl unchanged as live content.
     */
    private void getTvLivingData(FChannel livingChannel, boolean isRadio) {
        //保存在对象中
        if (!TextUtils.isEmpty(livingChannel.getLiveUrl())) {
            liveUrl = livingChannel.getLiveUrl();
            this.livingChannel = livingChannel;
        }
        if (!TextUtils.isEmpty(livingChannel.getChannelName())) {
            titleTemp = livingChannel.getChannelName();
            liveTitleTemp = livingChannel.getChannelName();
        }
        liveImgUrl = livingChannel.getDataImg();
        if (topController != null) {
            topController.setTitle(titleTemp);
        }
        startOnlineService(handlerOnline);

        setVideoPlayer(liveUrl, true, isRadio);
    }

    /**
     * 底部节目播放
     *
     * @param livingChannel
     */
    public void setPlayMedia(final IListData livingChannel) {
        // Records the program as current and turns radio off, even when its URL turns out to be
        // empty.
        this.livingChannel = livingChannel;
        isRadio = false;

        FProgram fProgram = (FProgram) livingChannel;
        String title = fProgram.getProgrammeTitle();

        if (!TextUtils.isEmpty(fProgram.getProgrammeUrl())) {
            // The program URL is joined onto a fixed base address with UrlUtils.linkUrls.
            mVideoUrl = UrlUtils.linkUrls("http://file.media-portal.example/", fProgram.getProgrammeUrl());
            titleTemp = fProgram.getProgrammeTitle();
            // Runs only when setVideoPlayer accepted the URL because the page is in front; the
            // program image then becomes the thumbnail, and playback starts on network type 1.
            if (setVideoPlayer(mVideoUrl, false, false)) {
                int netType = NetModeUtil.GetNetype(getContext());
                if (videoPlayer.getThumbImge() != null) {//设置背景
                    GlideUtil.getGlideWithLarge169DefNotFit(getContext(), fProgram.getProgrammeImage()).into(videoPlayer.getThumbImge());
                }
                JLog.e("bbab  net type=" + netType + "  img=" + fProgram.getProgrammeImage());
                if (netType == 1) {
                    if (floatVideoUtilss != null && videoPlayer != null) {
                        videoPlayer.setRadio(false);
                        videoPlayer.startPlay();
                    }
                }
            }
        }
    }

    public void setPlayMedia(final IListData livingChannel, boolean isRadio) {
        // A null channel shows a toast and leaves the state unchanged; an empty live URL shows a
        // different toast after the channel is recorded.
        if (livingChannel == null) {
            toast("无效播放地址");
            return;
        }
        this.livingChannel = livingChannel;
        this.isRadio = isRadio;
        FChannel channel = (FChannel) livingChannel;
        String title = channel.getChannelName();

        if (!TextUtils.isEmpty(channel.getLiveUrl())) {
            mVideoUrl = UrlUtils.linkUrls("http://file.media-portal.example/", channel.getLiveUrl());
            titleTemp = channel.getChannelName();
            if (setVideoPlayer(mVideoUrl, true, isRadio)) {
                int netType = NetModeUtil.GetNetype(getContext());
                if (videoPlayer.getThumbImge() != null) {//设置背景
                    GlideUtil.getGlideWithLarge169DefNotFit(getContext(), channel.getChannelImage()).into(videoPlayer.getThumbImge());
                }

                // Playback is forced here only for network type 0, with the live and radio flags
                // set again and the floating player resumed.
                if (netType == 0) {
                    if (floatVideoUtilss != null && videoPlayer != null) {
                        videoPlayer.setLiving(true);
                        videoPlayer.setRadio(isRadio);
                        videoPlayer.startPlay();
                        floatVideoUtilss.onResume();
                    }
                }
            }
        } else {
            toast("播放地址为空");
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Records the orientation and moves the floating player. Portrait resets its scroll offset
        // to getCurrentScrollY, which returns 0. The new configuration reaches the player only
        // while the page is in front.
        super.onConfigurationChanged(newConfig);
        if (floatVideoUtilss != null) {
            isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isPortrait) {
                floatVideoUtilss.setScrolledY(getCurrentScrollY());
                floatVideoUtilss.onChangeToPortrait();
            } else {
                floatVideoUtilss.onChangeToPortraitLandscape();
            }
        }
        if (videoPlayer != null) {
            if (isFront) {
                videoPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils2);
            }

        }
    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        BasePlayerView playerView = videoPlayer;
    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {

    }

    private void onChangeToPlaying() {

    }

    private void onChangeToStop() {

    }

    private void onPlayerConstructor(GPlayerView rhPlayerView, ViewGroup container) {
    }

    /**
     * Same pause steps as onFragmentUnShowed, without changing isFront or pauseType.
     */
    public void parentTitleClick() {
        if (videoPlayer != null) {
            if (videoPlayer.getCurrentState() == CURRENT_STATE_PLAYING) {
                isPlayingWhenPause = true;
            }
            videoPlayer.onVideoPause();
            videoPlayer.setOrientationChangeEnable(false);
            sendId = "";
            sendType = 0;
        }
    }

    @Override
    public void onPause() {
        if (isRadio) {
            pauseType = PAUSE_FROM_RADIO;
        } else {
            if (floatVideoUtilss != null) {
                floatVideoUtilss.onPause();
            }
            pauseType = -1;
        }

        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        JLog.e("float VideoUtils " + floatVideoUtilss);
        if (orientationUtils2 != null) {
            orientationUtils2.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(getContext())) {
            if (orientationUtils2 == null) {
                actionToPortrait();
            }
            return true;
        }
        return super.onBackPressed();
    }

    private Handler handler;

    @Override
    public void onDestroy() {
        // Releases the floating player and removes runnable; handler comes from initViews, so this
        // assumes initViews ran.
        if (floatVideoUtilss != null) {
            floatVideoUtilss.onDestory();
        }
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    // 线上统计并发送数据
    private Timer readyOnlineTimer;

    /**
     * Created without a Looper argument, so it uses the constructing thread's looper and
     * sendOnlineMsg runs there instead of on the Timer thread. Message 22 comes from RHTask.
     */
    Handler handlerOnline = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 22: // 发送消息
                        sendOnlineMsg();
                        break;
                }
            }
        }
    };

    private TimerTask RHTask;

    /**
     * Only the first call while no Timer exists has any effect. It creates a daemon Timer that
     * fires at once and then every 60000 ms (1000 × 60), each time posting message 22 to the given
     * handler. Failures are printed and leave readyOnlineTimer set.
     */
    public void startOnlineService(final Handler mHandler) {
        if (readyOnlineTimer == null) {
            try {
                readyOnlineTimer = new Timer(true);
                Date currentTime = new Date();
                if (RHTask == null) {
                    RHTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 22;
                            mHandler.sendMessage(message);
                        }
                    };
                }
                long period = 1000 * 60; // 1min后循环
                readyOnlineTimer.schedule(RHTask, currentTime, period);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * sendId is the live channel being reported, and empty disables reports; lastSendId stops
     * repeat operation logs; sendType is 2 for TV, 3 for radio and 0 for none.
     */
    private String sendId = "";

    private String lastSendId = "";
    private int sendType = 0;

    /**
     * Sends the online report only while a live channel id is set.
     */
    private void sendOnlineMsg() {
        if (!TextUtils.isEmpty(sendId)) {
            SkipUtil.skipToAddOnline(getContext(), getOwnerName(), sendId, sendType);
        }
    }

    /**
     * First posted with no delay from initVideoPlayer. It reports the first TV channel with the
     * value 60, using the phone number when logged in or an empty string otherwise, and posts
     * itself again every 60000 ms (1 × 60 × 1000). An empty channel list ends the loop, because it
     * returns without posting again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (!ListUtils.isListValued(channel)) {
                return;
            }

            if (isFirstStart) {
                isFirstStart = false;
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.tvPlay(UserManager.getInstance().getUser().getPhoneNumber(), channel.get(0).getChannelId(), channel.get(0).getChannelName(), 60);
                } else {
                    StatisticsMainInit.tvPlay("", channel.get(0).getChannelId(), channel.get(0).getChannelName(), 60);
                }
                handler.postDelayed(this, 1 * 60 * 1000);
            } else {
                if (UserManager.isLoginS()) {
                    StatisticsMainInit.tvPlay(UserManager.getInstance().getUser().getPhoneNumber(), channel.get(0).getChannelId(), channel.get(0).getChannelName(), 60);
                } else {
                    StatisticsMainInit.tvPlay("", channel.get(0).getChannelId(), channel.get(0).getChannelName(), 60);
                }
                handler.postDelayed(this, 1 * 60 * 1000);
            }


        }
    };
    /**
     * Records how the last onPause happened; onFragmentUnShowed reads it and resets it to 0.
     */
    private int pauseType = 0;
}
