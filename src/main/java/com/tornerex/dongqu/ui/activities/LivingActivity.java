/*
 * Loads a live's details from "ex_url" and then fills the header, the room tab and the chat
 * fragment. Outside advance mode it also builds a player with top and bottom controllers. Playback
 * starts on its own only on Wi-Fi. On other networks it waits for the play image and for a
 * network-mode dialog, whose answer is remembered in a Cache flag. In advance mode a one-second
 * countdown runs on the handler, and subscription state is kept through MySubscribeActivity, keyed
 * by the URL. liveInfo and player stay null until the request returns, and each handler checks
 * them. onPause pauses playback, and onDestroy stops the countdown and releases the player.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.ruihang.generalibrary.ui.widget.CustomCheckBox;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomFrameLayout;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.NetModeUtil;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.ruihang.ijkplaylib.widget.GPlayerView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.application.Configs;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FSubscribe;
import com.tornerex.dongqu.beans.LiveInfo;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.holder.LiveHomeCountDownHolder;
import com.tornerex.dongqu.ui.dialog.NetModeDiaFragment;
import com.tornerex.dongqu.ui.fragment.ChatRoomFragment;
import com.tornerex.dongqu.ui.fragment.LivingChildFragment;
import com.tornerex.dongqu.ui.utils.AbsLivingBottomController;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.LivedBottomControllerImp;
import com.tornerex.dongqu.ui.utils.LivingBottomControllerImp;
import com.tornerex.dongqu.ui.utils.LivingTopControllerImp;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The live room: the live's picture and details (ex_url, its detail document), the player with
 * its controllers, the room and chat tabs and the chat input. Opened as an advance
 * ("advance_type") it counts down to the start and lets the user subscribe instead.
 */
public class LivingActivity extends BaseActivity implements LivingChildFragment.OnNetCallback {

    @BindView(R.id.can_content_view)
    protected CustomFrameLayout container;
    @BindView(R.id.living_lay_tab)
    protected ViewGroup layTab;
    @BindView(R.id.living_lay_intro)
    protected ViewGroup layIntro;
    @BindView(R.id.title_top_layout)
    protected ViewGroup layTitle;
    @BindView(R.id.living_ac_base)
    protected ViewGroup baseLay;
    @BindView(R.id.living_img_video)
    protected CustomEXImageView topImg;
    @BindView(R.id.living_tx_intro)
    protected CustomFontTextView intro;
    @BindView(R.id.living_sec_date)
    protected CustomFontTextView date;
    @BindView(R.id.living_sec_source)
    protected CustomFontTextView liveSource;
    @BindView(R.id.living_sec_click_count)
    protected CustomFontTextView liveClickCount;
    @BindView(R.id.living_sub)
    protected Button subscribeLiving;
    @BindView(R.id.living_tab_room_living)
    protected CustomFontTextView tabLive;
    @BindView(R.id.living_tab_room_chat)
    protected CustomFontTextView tabChat;
    @BindView(R.id.living_top_mode)
    protected CustomFontTextView livtTag;
    @BindView(R.id.living_sec_toggle)
    protected CustomCheckBox introToggle;
    @BindView(R.id.living_scroll_child)
    protected LinearLayoutCompat linear;
    @BindView(R.id.living_video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.living_img_play)
    protected ImageView img;
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;
    @BindView(R.id.iv_share)
    protected ImageView iv_share;
    @BindView(R.id.live_advance_layout)
    protected LinearLayout advanceLayout;
    @BindView(R.id.living_count_down)
    protected CustomFontTextView countDownTime;
    @BindView(R.id.comment_layout_doup)
    protected CustomFontTextView commentDoup;
    @BindView(R.id.chat_room_comment_layout)
    protected LinearLayout commentLayout;

    private static final String SHARE_TAG = "living_share";
    private static final String CHAT_TAG = "living_chat";

    /**
     * The "ex_url" extra: both the key for fetching live info and the key under which a
     * subscription is stored.
     */
    private String url;
    private boolean isAdvance;
    /**
     * From the intent in advance mode, otherwise set to the live's time in initInfo; startDate
     * parses it.
     */
    private String advanceStartTime;
    /**
     * Null until getLiveInfo succeeds. Sharing, commenting, the room tab and click counting all
     * check it.
     */
    private LiveInfo liveInfo;
    /**
     * Created only in initPlayer, so it stays null in advance mode, when the live has no URL, or
     * before the info arrives.
     */
    private GPlayerView player;
    private LivingTopControllerImp topController;
    private AbsLivingBottomController bottomController;
    /**
     * Made lazily on the first chat tab, or recovered by CHAT_TAG after the activity is recreated.
     */
    private ChatRoomFragment chatFragment;
    private NetModeDiaFragment netDiaFragment;
    /**
     * Held per activity instance, so the click is counted at most once per visit.
     */
    private boolean hasCountedClick;
    private final Handler handler = new Handler();

    /**
     * Reposts itself every 1000 ms and rewrites the text from advanceStartTime each time; only
     * onDestroy stops the loop.
     */
    private final Runnable countDownTick = new Runnable() {
        @Override
        public void run() {
            countDownTime.setText(LiveHomeCountDownHolder.countDownText(advanceStartTime));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_living);
        // Must follow setContentView, because binding looks views up in the content just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("直播");
        url = getIntent().getStringExtra("ex_url");
        isAdvance = getIntent().getBooleanExtra("advance_type", false);
        // Lets the picture show before the network answers; initInfo uses the live's own image
        // only when this extra is empty.
        String image = getIntent().getStringExtra("ex_data");
        if (!TextUtils.isEmpty(image)) {
            GlideUtil.loadImgLarge169Def(this, image, topImg);
        }
        if (isAdvance) {
            initAdvance();
        }
        // Opens on the chat tab, which creates the chat fragment before the info arrives; initInfo
        // later gives it the live id and refreshes it.
        tabClick(tabChat);
        getLiveInfo();
    }

    private void initAdvance() {
        advanceStartTime = getIntent().getStringExtra("advance_start_time");
        livtTag.setText("预告");
        intro.setText(getIntent().getStringExtra("advance_title"));
        img.setVisibility(View.GONE);
        advanceLayout.setVisibility(View.VISIBLE);
        // The first run updates the text immediately and schedules every later tick.
        countDownTick.run();
        subscribeLiving.setVisibility(View.VISIBLE);
        showSubscribe();
        subscribeLiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeClick();
            }
        });
    }

    private void showSubscribe() {
        subscribeLiving.setText(MySubscribeActivity.isSubscribed(this, url) ? R.string.already_subscribe : R.string.subscribe);
    }

    private void subscribeClick() {
        // A tap toggles: book when not yet subscribed, cancel otherwise.
        boolean book = !MySubscribeActivity.isSubscribed(this, url);
        Date start = startDate();
        // Only booking is refused once the start time has passed, and cancelling is always
        // allowed. When the time cannot be parsed (start is null), booking goes ahead.
        if (book && start != null && start.getTime() <= System.currentTimeMillis()) {
            toast("直播已开始，无需预约");
            return;
        }
        MySubscribeActivity.setSubscribed(this, url, book);
        showSubscribe();
        toast(book ? "预约成功，开播前会提醒您" : "已取消预约");
    }

    private Date startDate() {
        // The time string is wrapped in an FSubscribe because DateUtils.getDataDate reads it from
        // that bean.
        FSubscribe probe = new FSubscribe();
        probe.setLiveTime(advanceStartTime);
        return DateUtils.getDataDate(probe);
    }

    private void getLiveInfo() {
        // Without a URL nothing is requested, and the page keeps only what the extras gave it.
        if (TextUtils.isEmpty(url)) {
            toast(R.string.data_wrong);
            return;
        }
        NetUtils.getNetAdapter().getLiveInfo(getOwnerName(), url, new AbsNetCallBack<LiveInfo>(LiveInfo.class) {
            @Override
            public void onSuc(LiveInfo info) {
                // A null body leaves the page unchanged.
                if (info != null) {
                    initInfo(info);
                }
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(TextUtils.isEmpty(msg) ? getString(R.string.data_wrong) : msg);
            }
        });
    }

    private void initInfo(LiveInfo info) {
        liveInfo = info;
        if (!TextUtils.isEmpty(info.getLiveIntro())) {
            intro.setText(info.getLiveIntro());
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("ex_data")) && !TextUtils.isEmpty(info.getLiveImage())) {
            GlideUtil.loadImgLarge169Def(this, info.getLiveImage(), topImg);
        }
        if (!TextUtils.isEmpty(info.getLiveTime())) {
            // In advance mode the intent's start time is kept even when the live reports another,
            // and the date label is formatted from whichever time was kept.
            advanceStartTime = isAdvance ? advanceStartTime : info.getLiveTime();
            date.setText(DateUtils.formatDate(startDate(), "MM-dd HH:mm"));
        }
        liveSource.setText(TextUtils.isEmpty(info.getAnchorName()) ? "" : "主持人：" + info.getAnchorName());
        showRoom();
        // An advance gets no player, and its tag stays "预告".
        if (!isAdvance) {
            livtTag.setText(info.isLiving() ? "直播" : "回顾");
            initPlayer(info);
        }
        // The fragment usually already exists from onCreate but without an id. It is refreshed
        // only once its view exists, since refreshing needs a view.
        if (chatFragment != null) {
            chatFragment.setBaseLiveId(info.getLiveId());
            chatFragment.setLiving(info.isLiving());
            if (chatFragment.getView() != null) {
                chatFragment.onRefresh();
            }
        }
    }

    private void initPlayer(LiveInfo info) {
        // A live with no stream URL gets no player, and its play image is hidden.
        if (TextUtils.isEmpty(info.getLiveUrl())) {
            img.setVisibility(View.GONE);
            return;
        }
        player = new GPlayerView(this);
        // Hidden until startPlay, so the picture and play image stay visible until playback
        // starts.
        player.setVisibility(View.GONE);
        videoContainer.addView(player, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        topController = new LivingTopControllerImp(this);
        player.setTopControll(topController);
        topController.initInfo(info);
        // A live in progress gets the living bottom bar; a past one gets the replay bar.
        bottomController = info.isLiving() ? new LivingBottomControllerImp(this) : new LivedBottomControllerImp(this);
        player.setBottomControll(bottomController);
        bottomController.setPlayer(player);
        bottomController.initInfo(info);
        player.setHasBarrage(false);
        // The relative stream path is joined to BASE_URL, and the live flag is passed along with
        // it.
        player.setVideoPath(UrlUtils.linkUrls(Configs.BASE_URL, info.getLiveUrl()), info.isLiving());
        // Auto-play only on Wi-Fi; other networks wait for a tap on the play image.
        if (NetModeUtil.GetNetype(this) == NetModeUtil.NETTYPE_WIFI) {
            startPlay();
        }
    }

    private void startPlay() {
        if (player == null) {
            return;
        }
        // Off Wi-Fi, and until the user has confirmed once (the Cache flag), a dialog is shown
        // instead of playing. Choosing play sets the flag and calls startPlay again, which then
        // gets past this check.
        if (NetModeUtil.GetNetype(this) != NetModeUtil.NETTYPE_WIFI && !Cache.getInstance().isCheckNet()) {
            if (netDiaFragment == null) {
                netDiaFragment = new NetModeDiaFragment();
            }
            // The dialog object is reused, but its callback is set again on every call.
            netDiaFragment.setCallBack(new BaseDialogFragment.ICallBack() {
                @Override
                public void onCallBackMsg(BaseDialogFragment dialog, Message msg) {
                    if (msg.what == NetModeDiaFragment.WHAT_PLAY) {
                        Cache.getInstance().setCheckNet(true);
                        startPlay();
                    }
                }
            });
            safeShowDialog(netDiaFragment, "dia_net_mode_fragment");
            return;
        }
        img.setVisibility(View.GONE);
        player.setVisibility(View.VISIBLE);
        player.start();
        // Counting happens only when playback actually starts, not when the page opens.
        countClick();
    }

    /**
     * The live was watched: counted once per visit, as the live list counts a start.
     */
    private void countClick() {
        // Skipped when this visit was already counted, or when there is no info or live id.
        if (hasCountedClick || liveInfo == null || TextUtils.isEmpty(liveInfo.getLiveId())) {
            return;
        }
        // Set before the request, so a failed request is not retried during this visit.
        hasCountedClick = true;
        Map<String, Object> params = new HashMap<>();
        params.put("id", liveInfo.getLiveId());
        // Sends the live id with type 1.
        params.put("type", 1);
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                JLog.e("living click counted " + liveInfo.getLiveId());
            }
        });
    }

    @OnClick(R.id.living_img_play)
    public void click(View v) {
        startPlay();
    }

    @OnClick({R.id.living_tab_room_living, R.id.living_tab_room_chat})
    public void tabClick(View v) {
        // Any view other than the chat tab, in practice the live tab, selects the room.
        boolean chat = v == tabChat;
        tabChat.setTextColor(ContextCompat.getColor(this, chat ? R.color.colorRedMain : R.color.colorBlack22));
        tabLive.setTextColor(ContextCompat.getColor(this, chat ? R.color.colorBlack22 : R.color.colorRedMain));
        // The comment bar belongs to the chat tab only.
        commentLayout.setVisibility(chat ? View.VISIBLE : View.GONE);
        linear.setVisibility(chat ? View.GONE : View.VISIBLE);
        if (chat) {
            showChat();
        } else {
            if (chatFragment != null) {
                // The fragment is hidden rather than removed, so it keeps its state for the next
                // switch back.
                getSupportFragmentManager().beginTransaction().hide(chatFragment).commitAllowingStateLoss();
            }
            showRoom();
        }
    }

    private void showChat() {
        if (chatFragment == null) {
            // After recreation the fragment manager restores the fragment under CHAT_TAG, and the
            // callback is set again because this field starts out null.
            chatFragment = (ChatRoomFragment) getSupportFragmentManager().findFragmentByTag(CHAT_TAG);
            if (chatFragment != null) {
                chatFragment.setNetCallback(this);
            }
        }
        if (chatFragment == null) {
            chatFragment = new ChatRoomFragment();
            chatFragment.setNetCallback(this);
            // If the info has not arrived yet, initInfo passes the id later.
            if (liveInfo != null) {
                chatFragment.setBaseLiveId(liveInfo.getLiveId());
                chatFragment.setLiving(liveInfo.isLiving());
            }
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
            // the state has been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.can_content_view, chatFragment, CHAT_TAG)
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(chatFragment).commitAllowingStateLoss();
        }
    }

    /**
     * The room tab: who hosts the live and when it starts.
     */
    private void showRoom() {
        // Cleared on every call, because initInfo and the room tab both call this and would
        // otherwise repeat the lines.
        linear.removeAllViews();
        if (liveInfo == null) {
            return;
        }
        // Empty values pass null, which addRoomLine skips.
        addRoomLine(TextUtils.isEmpty(liveInfo.getAnchorName()) ? null : "主持人：" + liveInfo.getAnchorName());
        addRoomLine(TextUtils.isEmpty(liveInfo.getLiveTime()) ? null : "开播时间：" + liveInfo.getLiveTime());
        addRoomLine(liveInfo.getLiveIntro());
    }

    private void addRoomLine(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        CustomFontTextView line = new CustomFontTextView(this);
        // Padding values are raw pixels.
        line.setPadding(24, 16, 24, 16);
        line.setText(text);
        linear.addView(line);
    }

    @OnCheckedChanged(R.id.living_sec_toggle)
    public void toggleChange(CompoundButton button, boolean checked) {
        // Unchecked shows two lines; checked shows the whole intro.
        intro.setMaxLines(checked ? Integer.MAX_VALUE : 2);
    }

    @OnClick({R.id.title_top_layout_edit, R.id.iv_share, R.id.title_top_back})
    public void shareClick(View v) {
        // The title's back button shares this handler and simply closes the page.
        if (v.getId() == R.id.title_top_back) {
            finish();
            return;
        }
        if (liveInfo == null || TextUtils.isEmpty(liveInfo.getSharedUrl())) {
            toast(R.string.share_data_wrong);
            return;
        }
        // The share link is joined to BASE_URL like the stream path.
        ShareFragment fragment = ShareFragment.newInstance(liveInfo.getLiveTitle(), liveInfo.getLiveIntro(),
                UrlUtils.linkUrls(Configs.BASE_URL, liveInfo.getSharedUrl()), liveInfo.getLiveImage());
        safeShowDialog(fragment, SHARE_TAG);
    }

    @OnClick({R.id.comment_layout_doup, R.id.chat_room_comment})
    public void commentClick(View v) {
        // A login is required first. liveInfo is needed as well, because sendChat reads its live
        // id.
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        if (liveInfo == null) {
            toast(R.string.data_wrong);
            return;
        }
        final EditText input = new EditText(this);
        input.setHint("说点什么吧");
        new AlertDialog.Builder(this)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read when 发送 is tapped, not when the dialog opens.
                        sendChat(input.getText().toString());
                    }
                })
                .show();
    }

    private void sendChat(String text) {
        // Whitespace-only input is refused, and the trimmed text is what gets sent.
        if (TextUtils.isEmpty(text.trim())) {
            toast("请输入内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        // Relies on the login check in commentClick having passed.
        params.put("userId", UserManager.getInstance().getUser().getUserId());
        params.put("liveId", liveInfo.getLiveId());
        params.put("content", text.trim());
        NetUtils.getNetAdapter().sendComment(getOwnerName(), "", params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                toast("发送成功");
                if (chatFragment != null && chatFragment.getView() != null) {
                    chatFragment.onRefresh();
                }
            }

            @Override
            public void onError(Throwable ex, String msg, int code) {
                // The error is toasted unless Configs.disableExamination returns true for this
                // code and message.
                if (!Configs.disableExamination(code, msg)) {
                    toast(TextUtils.isEmpty(msg) ? "发送失败" : msg);
                }
            }
        });
    }

    /**
     * Left empty: the activity does nothing when the chat fragment starts or ends a load.
     */
    @Override
    public void onNetPrepare(LivingChildFragment<?> fragment, int mode) {
    }

    @Override
    public void onNetEnd(LivingChildFragment<?> fragment, int mode, boolean canLoadMore) {
    }

    @Override
    public void onBackPressed() {
        // In full screen, back first leaves full screen and returns to portrait; the next back
        // closes the page.
        if (player != null && player.isFullScreen()) {
            player.setFullScreen(false);
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, the countdown would keep reposting itself and updating views after the
        // activity is gone.
        handler.removeCallbacks(countDownTick);
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
