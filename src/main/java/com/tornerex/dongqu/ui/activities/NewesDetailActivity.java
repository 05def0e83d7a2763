/*
 * Shows one news item. A web view loads the article page from the ex_url extra, and the NewsItem
 * in ex_data fills the header, the media area and the counters; when that extra is absent, a plain
 * type 1 item built from the address is used. onCreate sets newsId, then builds the header, media,
 * web view and comment list, and after that sends the collect check, the read-count request, the
 * request for the first five comments and a visit record of type 0; onDestroy sends a second
 * record of type 1. The overridden onCommentGetListSuc, onCommentSendSuc and onCollectCheckResult
 * receive the results of BaseDetailActivity's comment and collect requests.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.Gson;
import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Configs;
import com.tornerex.dongqu.base.BaseDetailActivity;
import com.tornerex.dongqu.beans.FComment;
import com.tornerex.dongqu.beans.FNews;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.NewsIdBean;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.NewsListClickRequestBean;
import com.tornerex.dongqu.beans.NewsListClickVo;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.CLCommentAdapter;
import com.tornerex.dongqu.ui.utils.CollectionUtils;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;
import com.tornerex.dongqu.ui.widget.BasePlayerView;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A news item's page (ex_url the article page, ex_data the NewsItem): title, source, time and read
 * count above the article; a video (type 3) or audio (type 2) player, or the large picture
 * (type 4); the latest comments; write, like, collect, share, font size and reading aloud.
 */
public class NewesDetailActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener {

    /**
     * Request code for the full comment list; any return from that screen reloads the latest
     * comments.
     */
    private static final int REQUEST_COMMENT = 404;
    /**
     * Text zoom percentages, stepped through in order by the font button from 100. FONT_NAMES
     * holds the toast label at the same index, so the two arrays must keep the same length.
     */
    private static final int[] FONT_ZOOMS = {100, 115, 130, 85};
    private static final String[] FONT_NAMES = {"标准", "大", "特大", "小"};

    /**
     * Views bound by ButterKnife.bind in initInject. The read count and the voice bar are checked
     * for null before use, and so is the player in onPause and onDestroy.
     */
    CanRefreshLayout refreshLayout;
    LinearLayout contentLay;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbar;
    ViewGroup titleLay;
    ViewGroup commentLay;
    ViewGroup topttLay;
    ViewGroup audioLay;
    AbsoluteLayout videoLay;
    AbsoluteLayout audioPlayLay;
    CustomEXImageView topImg;
    CustomFontTextView newes_title;
    CustomFontTextView newes_time;
    CustomFontTextView newes_clickCount;
    CustomFontTextView newes_source;
    CustomFontTextView voteTitle;
    ViewGroup webContainer;
    Toolbar toolbar;
    CustomFontTextView comment_et;
    LinearLayout opinion_ll;
    ViewGroup commentShowedLay;
    ViewGroup editorLay;
    CustomFontTextView editor;
    CustomFontTextView comment_number;
    CustomFontTextView comment_doup;
    CustomFontTextView voteBtn;
    TextView mBtnCollect;
    RecyclerView vote_list;
    RecyclerView comment_list;
    RecyclerView newes_list;
    CustomFontTextView relate_title;
    CustomFontTextView audioTime;
    NestedScrollView scrollView;
    LinearLayout checkLayout;
    ImageView check;
    BasePlayerView videoPlayer;
    Space bottomSpace;
    LinearLayout voicePlayLayout;
    ImageView voicePlayIcon;
    CustomFontTextView voicePlayText;

    protected NewsItem newsItem;
    protected WebView webView;
    /**
     * Backing list shared with commentAdapter; it is cleared and refilled in place so the adapter
     * keeps the same list object.
     */
    private final List<FComment> comments = new ArrayList<>();
    private CLCommentAdapter commentAdapter;
    /**
     * Total from the last comment response; the comment-count button opens the full list only
     * while this is above zero.
     */
    private int commentTotal;
    private boolean collected;
    /**
     * Local like state; it starts false each time the screen opens and flips after each successful
     * like request.
     */
    private boolean digg;
    /**
     * Index into FONT_ZOOMS; 0 is the 100% default.
     */
    private int fontIndex;
    private TextToSpeech tts;
    /**
     * Set true when speak is called, and set false only by the next press of the read-aloud
     * button.
     */
    private boolean speaking;

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_newes_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // baseUrl and newsId belong to BaseDetailActivity; without an article address the screen
        // closes at once.
        baseUrl = getIntent().getStringExtra("ex_url");
        if (TextUtils.isEmpty(baseUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        newsItem = (NewsItem) getIntent().getSerializableExtra("ex_data");
        if (newsItem == null) {
            // Without the serialized item, a bare one holding only the address and type 1 is used,
            // so the header texts stay empty and showMedia falls through to its default case.
            newsItem = new NewsItem();
            newsItem.setNewsUrl(baseUrl);
            newsItem.setNewsType(1);
        }
        // newsId is the item's id, or the article address when it has none; comments, collecting,
        // likes, speech and statistics all use it.
        setNewsId(TextUtils.isEmpty(newsItem.getNewsId()) ? baseUrl : newsItem.getNewsId());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        showHead();
        showMedia();
        initWeb();
        initComments();
        checkCollect(newsId);
        countClick();
        // Asks for the first five comments; the same call is made again on refresh, after a
        // comment is sent and after returning from the comment list.
        getCommentNews(newsId, 0, 5, 0);
        // The opening visit record is sent with type 0; onDestroy sends one with type 1.
        visit("0");
    }

    private void visit(String type) {
        FUsers user = UserManager.getInstance().getUser();
        // A signed-out user is recorded with an empty phone number, and a missing title is sent as
        // an empty string.
        StatisticsMainInit.newsInfoVisit(user == null ? "" : user.getPhoneNumber(), newsId,
                newsItem.getNewsTitle() == null ? "" : newsItem.getNewsTitle(), baseUrl, type);
    }

    private void showHead() {
        newes_title.setText(newsItem.getNewsTitle());
        newes_source.setText(newsItem.getNewsSource());
        newes_time.setText(DateUtils.formatDate(DateUtils.getDataDate(newsItem), ""));
        if (newes_clickCount != null) {
            newes_clickCount.setText(getString(R.string.detail_read_count, UIUtils.getReadingNumber(newsItem.getReadCount())));
        }
        if (voicePlayLayout != null && TextUtils.isEmpty(newsItem.getNewsTitle())) {
            voicePlayLayout.setVisibility(View.GONE);
        }
        comment_doup.setText(getString(R.string.detail_doup, newsItem.getCountDigg()));
        // Voting, related news and the comment block all start hidden; only the comment block is
        // shown again, once comments arrive.
        voteTitle.setVisibility(View.GONE);
        vote_list.setVisibility(View.GONE);
        voteBtn.setVisibility(View.GONE);
        relate_title.setVisibility(View.GONE);
        newes_list.setVisibility(View.GONE);
        commentLay.setVisibility(View.GONE);
    }

    /**
     * Type 3 plays its video in the page's player, type 2 its audio (the player as a radio, only
     * the audio bar shows), type 4 shows the large picture on top.
     */
    private void showMedia() {
        String media = newsItem.getNewsMediaUrl();
        switch (newsItem.getNewsType()) {
            case 3:
                if (!TextUtils.isEmpty(media)) {
                    videoPlayer.setVisibility(View.VISIBLE);
                    topttLay.setVisibility(View.VISIBLE);
                    // The media address is joined to Configs.BASE_URL, the same way initWeb joins
                    // the article address.
                    videoPlayer.setUp(UrlUtils.linkUrls(Configs.BASE_URL, media), false, newsItem.getNewsTitle());
                    videoPlayer.setThumbPlay(true);
                    if (!TextUtils.isEmpty(newsItem.getNewsImage())) {
                        GlideUtil.getGlideWithLarge169Def(this, newsItem.getNewsImage()).into(videoPlayer.getThumbImge());
                    }
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(media)) {
                    audioLay.setVisibility(View.VISIBLE);
                    audioTime.setText(newsItem.getNewsMediaLength());
                    // The same player is used for audio, but only the audio bar is made visible,
                    // not the player view.
                    videoPlayer.setRadio(true);
                    videoPlayer.setUp(UrlUtils.linkUrls(Configs.BASE_URL, media), false, newsItem.getNewsTitle());
                }
                break;
            case 4:
                // Uses the normal image when there is no large one.
                String img = TextUtils.isEmpty(newsItem.getLargeImage()) ? newsItem.getNewsImage() : newsItem.getLargeImage();
                if (!TextUtils.isEmpty(img)) {
                    topImg.setVisibility(View.VISIBLE);
                    GlideUtil.getGlideWithLarge169Def(this, img).into(topImg);
                }
                break;
            default:
                break;
        }
    }

    private void initWeb() {
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links tapped in the article load inside this web view
        // instead of leaving for a browser.
        webView.setWebViewClient(new WebViewClient());
        // The web view is created in code and added to webContainer with full width and a
        // wrap-content height.
        webContainer.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.loadUrl(UrlUtils.linkUrls(Configs.BASE_URL, baseUrl));
    }

    private void initComments() {
        comment_list.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the comment list scrolls with the page instead of on its
        // own.
        comment_list.setNestedScrollingEnabled(false);
        commentAdapter = new CLCommentAdapter(this, comments);
        commentAdapter.setItemInternalClick(replyClick);
        comment_list.setAdapter(commentAdapter);
    }

    private final OnItemInternalClick replyClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            // Only a comment that has an id can be replied to; its id is passed on to the comment
            // dialog.
            if (position >= 0 && position < comments.size() && !TextUtils.isEmpty(comments.get(position).getCommentId())) {
                showCommentDialog(newsId, newsItem.getNewsTitle(), comments.get(position).getCommentId(), 0);
            }
        }
    };

    /**
     * Counts this reading on the server, then shows the item's read count.
     */
    private void countClick() {
        // The counter uses urlNewsId when it is set, else newsId; on a layout without a read-count
        // view, neither request is sent.
        final String id = TextUtils.isEmpty(newsItem.getUrlNewsId()) ? newsItem.getNewsId() : newsItem.getUrlNewsId();
        if (TextUtils.isEmpty(id) || newes_clickCount == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        params.put("type", "0");
        // The visit is counted with type 0; onSuc ignores the result, and the new count is fetched
        // from onEnd.
        NetUtils.getNetAdapter().addNewOrLivingClick(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
            }

            @Override
            public void onEnd() {
                super.onEnd();
                NewsIdBean bean = new NewsIdBean();
                bean.setId(id);
                bean.setType("0");
                NewsListClickRequestBean request = new NewsListClickRequestBean();
                request.setNewsIds(Collections.singletonList(bean));
                // getViewsList takes a JSON body holding a list of id and type pairs, here with a
                // single entry.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
                NetUtils.getNetAdapter().getViewsList(getOwnerName(), body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                    @Override
                    public void onSuc(NewsListClickVo vo) {
                        // Only the first result is read, because a single id was sent.
                        if (vo != null && ListUtils.isListValued(vo.getResult()) && newes_clickCount != null) {
                            newsItem.setReadCount(vo.getResult().get(0).getViews());
                            newes_clickCount.setText(getString(R.string.detail_read_count, UIUtils.getReadingNumber(newsItem.getReadCount())));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads both the article and the comments; the refresh indicator closes in
        // onCommentGetListSuc.
        webView.reload();
        getCommentNews(newsId, 0, 5, 0);
    }

    @Override
    protected void onCommentGetListSuc(int totalCount, List<FComment> list) {
        refreshLayout.refreshComplete();
        commentTotal = totalCount;
        comments.clear();
        if (list != null) {
            comments.addAll(list);
        }
        commentAdapter.notifyDataSetChanged();
        commentLay.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        // Example: 0 shows the no-comment text, 57 shows "57" through the format string, and 120
        // shows the capped text used for anything above 99.
        if (totalCount <= 0) {
            comment_number.setText(R.string.detail_comment_no);
        } else if (totalCount > 99) {
            comment_number.setText(R.string.detail_comment_counts);
        } else {
            comment_number.setText(getString(R.string.detail_comment_count, totalCount));
        }
    }

    @Override
    protected void onCommentSendSuc(int totalCount) {
        getCommentNews(newsId, 0, 5, 0);
    }

    @Override
    protected void onCollectCheckResult(int count) {
        // Any positive count from the collect check means the item is collected.
        setCollected(count > 0);
    }

    private void setCollected(boolean collected) {
        this.collected = collected;
        mBtnCollect.setText(collected ? R.string.mine_collection_succ : R.string.newes_collection);
    }

    public void newesClick(View v) {
        switch (v.getId()) {
            case R.id.comment_layout_write_comment:
                showCommentDialog(newsId, newsItem.getNewsTitle(), null, 0);
                break;
            case R.id.comment_layout_number:
                // The full comment list opens only when comments exist; its result comes back
                // through REQUEST_COMMENT.
                if (commentTotal > 0) {
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("ex_id", newsId);
                    intent.putExtra("ex_type_news", 0);
                    intent.putExtra("ex_comment_type", 1);
                    startActivityForResult(intent, REQUEST_COMMENT);
                }
                break;
            case R.id.comment_layout_doup:
                doUp();
                break;
            default:
                break;
        }
    }

    /**
     * Likes the item, or takes the like back; login is needed.
     */
    private void doUp() {
        FUsers user = UserManager.getInstance().getUser();
        // Without a signed-in user, the login screen opens and nothing is sent.
        if (user == null) {
            toLogin();
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("dynamicId", newsId);
        params.put("userId", user.getUserId());
        params.put("fType", 1);
        params.put("token", user.getToken());
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                if (result != null && result.isSuccess()) {
                    // The same request both likes and takes the like back, so the local flag flips
                    // on each success.
                    digg = !digg;
                    // The shown count moves by one with the flag and never goes below 0; taking
                    // back a like at a count of 0 leaves it at 0.
                    newsItem.setCountDigg(Math.max(0, newsItem.getCountDigg() + (digg ? 1 : -1)));
                    comment_doup.setText(getString(R.string.detail_doup, newsItem.getCountDigg()));
                    toast(digg ? "点赞成功" : "已取消点赞");
                }
            }
        });
    }

    public void topClick(View v) {
        switch (v.getId()) {
            case R.id.newes_detail_back:
                finish();
                break;
            case R.id.comment_layout_share:
                FNews news = new FNews();
                news.setNewsTitle(newsItem.getNewsTitle());
                // The shared link is the article address joined to BASE_URL; the click listener
                // ignores the platform the user picks.
                news.setNewsShareUrl(UrlUtils.linkUrls(Configs.BASE_URL, baseUrl));
                showShareFragment(news, new ShareFragment.OnShareFragmentClickListener() {
                    @Override
                    public void onClick(Pair<String, String> p) {
                    }
                });
                break;
            case R.id.comment_layout_collection:
                doCollect();
                break;
            case R.id.newes_detail_font_size:
                // Cycles the index 0, 1, 2, 3 and back to 0, so the zoom goes 100, 115, 130, 85
                // and then 100 again.
                fontIndex = (fontIndex + 1) % FONT_ZOOMS.length;
                webView.getSettings().setTextZoom(FONT_ZOOMS[fontIndex]);
                toast("字号：" + FONT_NAMES[fontIndex]);
                break;
            default:
                break;
        }
    }

    private void doCollect() {
        if (collected) {
            // Collect state is kept locally through CollectionUtils, and removal is by newsId.
            CollectionUtils.getInstance().removeCollection(newsId);
            setCollected(false);
            toast(R.string.mine_collection_removed_toast);
        } else {
            CollectionUtils.getInstance().addCollection(CollectionUtils.convertData(newsItem));
            setCollected(true);
            toast(R.string.mine_collection_succ_toast);
            FUsers user = UserManager.getInstance().getUser();
            // Only adding a collection is sent to the statistics; removal sends nothing.
            StatisticsMainInit.newsInfoCollect(user == null ? "" : user.getPhoneNumber(), newsId,
                    newsItem.getNewsTitle() == null ? "" : newsItem.getNewsTitle(), "0");
        }
    }

    /**
     * The shrunk video bar: plays or pauses the video.
     */
    public void topttClick(View v) {
        togglePlay();
    }

    public void audioPlayClick(View v) {
        togglePlay();
        ((TextView) v).setText(videoPlayer.getStatus() == BasePlayerView.STATUS_PLAYING ? "暂停" : "播放音频");
    }

    private void togglePlay() {
        int status = videoPlayer.getStatus();
        // Playing pauses, paused resumes, and any other status calls startPlay.
        if (status == BasePlayerView.STATUS_PLAYING) {
            videoPlayer.onVideoPause();
        } else if (status == BasePlayerView.STATUS_PAUSED) {
            videoPlayer.onVideoResume();
        } else {
            videoPlayer.startPlay();
        }
    }

    /**
     * Reads the title aloud, or stops reading.
     */
    public void OnClick(View v) {
        if (speaking) {
            if (tts != null) {
                tts.stop();
            }
            setSpeaking(false);
            return;
        }
        // The speech engine is created on the first press and speaks from its init callback once
        // it is ready; later presses speak at once.
        if (tts == null) {
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        tts.setLanguage(Locale.CHINESE);
                        speak();
                    } else {
                        toast("语音播报不可用");
                    }
                }
            });
        } else {
            speak();
        }
    }

    private void speak() {
        // QUEUE_FLUSH drops anything still queued, and newsId is passed as the utterance id.
        tts.speak(newsItem.getNewsTitle(), TextToSpeech.QUEUE_FLUSH, null, newsId);
        setSpeaking(true);
    }

    private void setSpeaking(boolean speaking) {
        this.speaking = speaking;
        voicePlayText.setText(speaking ? "停止播报" : "语音播报");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT) {
            // The result code is ignored: any return from the comment list reloads the first five
            // comments.
            getCommentNews(newsId, 0, 5, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses a playing video, and nothing here resumes it when the user
        // comes back.
        if (videoPlayer != null && videoPlayer.getStatus() == BasePlayerView.STATUS_PLAYING) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        // newsItem is null only when onCreate stopped early for a missing address; in that case no
        // closing visit is sent.
        if (newsItem != null) {
            visit("1");
        }
        if (tts != null) {
            // The speech engine, the player and the web view are all released before the base
            // class finishes.
            tts.shutdown();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
