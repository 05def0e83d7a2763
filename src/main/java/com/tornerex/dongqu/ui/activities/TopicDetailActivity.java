/*
 * Shows a topic page: it loads the topic's news list from the intent's URL, then its newest
 * comments, then the read counts of the news items. Only after that last step does it build the
 * combined RecyclerView list of header, news rows, a comment title and comments. Page data such as
 * specialId, topTitle, topImage and sharedUrl is stored in fields by the news load and read later
 * by the comment, share, collect and statistics code. When the topic has sub-specials, they are
 * put in front of the news list and also shown as ViewPager tabs, and the refresh list is hidden.
 * City mode, chosen by an intent flag, puts a city domain in front of image and share paths and
 * sends comment calls through the city base URL.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseCanPlayActivity;
import com.tornerex.dongqu.beans.FCollect;
import com.tornerex.dongqu.beans.FComment;
import com.tornerex.dongqu.beans.FTopic;
import com.tornerex.dongqu.beans.NewsClickCountBean;
import com.tornerex.dongqu.beans.NewsIdBean;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.NewsListClickRequestBean;
import com.tornerex.dongqu.beans.NewsListClickVo;
import com.tornerex.dongqu.beans.Titles;
import com.tornerex.dongqu.beans.TopicSubBean;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.TopicDeatilAdapter;
import com.tornerex.dongqu.ui.adapter.TopicNewDetailAdapter;
import com.tornerex.dongqu.ui.utils.CollectionUtils;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.ui.utils.UIUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 专题评论详情
 */
public class TopicDetailActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, OnTabSelectListener, CanRefreshLayout.IScrollView {
    @BindView(R.id.topic_detail_refresh)
    protected CanRefreshLayout refreshLayout;//刷新控件
    @BindView(R.id.topic_newes_list)
    protected RecyclerView topic_list;//专题列表
    @BindView(R.id.comment_layout_write_comment)
    protected CustomFontTextView comment_ct;//评论栏
    @BindView(R.id.iv_share)
    protected ImageView iv_share;//分享
    @BindView(R.id.comment_layout_collection)
    protected CustomFontTextView mBtnCollect;//收藏
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;//专题详情部分
    @BindView(R.id.sub_layout)
    protected RelativeLayout subLayout;//子节目布局
    @BindView(R.id.topic_content_vp)
    protected ViewPager topicContentViewPager;//子节目viewpager
    @BindView(R.id.topic_tablay)
    protected SlidingTabLayout subTopicTab;//tablayout
    @BindView(R.id.comment_layout_number)
    protected CustomFontTextView comment_number;//评论数
    @BindView(R.id.item_top_detail_top_title)
    protected CustomFontTextView topicTitle;//话题标题
    @BindView(R.id.item_top_detail_top_img)
    protected CustomEXImageView topImag;//话题图片
    /**
     * Request code for the comment list screen. Any result with this code, whatever its result
     * code, reloads the whole page in onActivityResult. The field is public and static but not
     * final.
     */
    public static int REQUEST_COMMENT_TOPIC_CODE = 404;//请求评论
    private FTopic topic;//话题实体
    /**
     * Holds the list from the last news response, with sub-specials inserted at its front.
     * requestNewsClickCount matches read counts to it by index.
     */
    private List<NewsItem> newsItems;//数据集
    private TopicDeatilAdapter adapter;//专题详情列表适配器
    private TopicNewDetailAdapter newAdapter;//子节目适配器
    private List<TopicSubBean> subTopicList = new ArrayList<>();//子节目
    /**
     * Collect record, built once from topic on the first collect tap and reused afterwards, so
     * later refreshes do not change it.
     */
    private FCollect mFCollect;
    /**
     * Current collected state. It is set only through setBtnCollectStyle, so the flag and the
     * button look stay in step.
     */
    private boolean isCollected = false;
    /**
     * Set only in city mode. When it is empty, comment calls use the overloads without a base URL;
     * otherwise baseConstUrl plus "/" is passed.
     */
    private String baseConstUrl;//地址前缀
    private String topImage = "";//话题图片
    private String topTitle = "";//话题title
    private int commentNumber;//评论数
    /**
     * Page size for comment requests. It starts at 5, and requestAll raises it to the server's
     * total so the next request fetches every comment.
     */
    private int capacity = 5;
    private String specialId;//专题ID
    /**
     * Start index for comment requests; this class only ever sets it to 0.
     */
    private int indexNumber = 0;

    private ArrayList<NewsItem> subSpecialList;//子节目list
    private String sharedUrl;//分享地址
    /**
     * Put in front of topImage and sharedUrl. It is empty outside city mode, so those values then
     * stay exactly as received.
     */
    private String news24Domain = "";
    private boolean isCityState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils utils = new TitleUtils(this);
        isCityState = getIntent().getBooleanExtra("IS_CITY_STATE", false);
        // ex_url is the news list address. baseUrl is an inherited field and is also stored as the
        // collect record's URL.
        baseUrl = getIntent().getStringExtra("ex_url");
        if (isCityState) {
            // City mode: comment requests go through the city base URL, and the city news domain
            // is put in front of image and share paths.
            baseConstUrl = Cache.getInstance().getChoosedCityStUrl();
            news24Domain = UIUtils.getDomain(Cache.getInstance().getChoosedCityNewsUrl());
            share.setVisibility(View.GONE);
        } else {
            news24Domain = "";

        }
        // Without a list URL nothing can be loaded, so the screen closes before any listener or
        // request is set up.
        if (TextUtils.isEmpty(baseUrl)) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        refreshLayout.setOnRefreshListener(TopicDetailActivity.this);
        refreshLayout.setOnLoadMoreListener(TopicDetailActivity.this);
        // Load-more stays off because onLoadMore does nothing; the list is only ever reloaded
        // whole.
        refreshLayout.setLoadMoreEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        topic_list.setItemAnimator(new DefaultItemAnimator());
        topic_list.setLayoutManager(manager);
        // Gives the content view this activity's canScrollUp and canScrollDown, which answer from
        // the RecyclerView's scroll position.
        detail.setiScrollView(this);
        iv_share.setVisibility(View.VISIBLE);
        share.setVisibility(View.GONE);
        // Starts the chain: news list, then comments, then read counts, then the list is built.
        getNewsList();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_new_topic_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCollectCheckResult(int count) {
        // Any positive collect count means the topic is already collected.
        setBtnCollectStyle(count > 0);
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // A negative direction asks whether the list can still scroll toward its top;
        // canScrollDown asks the same with 1 for its bottom.
        return ViewCompat.canScrollVertically(topic_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(topic_list, 1);
    }

    @OnClick({R.id.comment_layout_collection, R.id.comment_layout_share, R.id.iv_share, R.id.title_top_back, R.id.news_topic_send})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_back:
                finish();
                break;
            case R.id.comment_layout_collection:
                doCollect();
                break;
            case R.id.iv_share:
                // topic is only set once the list has been built. A built topic with no shared URL
                // is also treated as bad data, so sharing before the first build shows a toast.
                if (topic != null && !TextUtils.isEmpty(topic.getSharedUrl())) {
                    //分享就统计
                    setNewsId(topic.getSpecialId());
                    showShareFragment(topic, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> p) {

                        }
                    });
                } else {
                    toast(R.string.share_data_wrong);
                }
                break;
            case R.id.comment_layout_share:
                // Works like the top share button, but a missing topic or URL is ignored silently
                // instead of showing a toast.
                if (topic != null && !TextUtils.isEmpty(topic.getSharedUrl())) {
                    //分享就统计
                    setNewsId(topic.getSpecialId());
                    showShareFragment(topic, new ShareFragment.OnShareFragmentClickListener() {
                        @Override
                        public void onClick(Pair<String, String> p) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * 评论
     *
     * @param view
     */
    @OnClick(R.id.comment_layout_number)
    public void commentClick(View view) {
        // Opens the full comment screen only when there is at least one comment. commentNumber
        // stays 0 until the first comment response is shown.
        if (commentNumber != 0) {
            Intent intent = new Intent(TopicDetailActivity.this, CommentActivity.class);
            if (TextUtils.isEmpty(this.specialId)) {
                toast(R.string.data_wrong);
                return;
            }
            intent.putExtra("ex_id", this.specialId);
            if (isCityState) {
                intent.putExtra("IS_CITY_STATE", true);
            }
            intent.putExtra("ex_type_news", 1);//话题，1，资讯，0
            intent.putExtra("ex_comment_type", 1);//是否，回复
            // Started for a result so that returning from the comment screen reloads this page
            // through onActivityResult.
            startActivityForResult(intent, REQUEST_COMMENT_TOPIC_CODE);
        }
    }

    @OnClick(R.id.comment_layout_write_comment)
    public void writeComment(View view) {
        if (TextUtils.isEmpty(this.specialId)) {
            toast(R.string.data_wrong);
            return;
        }
        // 回复
        if (TextUtils.isEmpty(this.baseConstUrl)) {
            showCommentDialog(this.specialId, this.topTitle, null, 1);
        } else {
            showCommentDialog(this.specialId, this.topTitle, true, null, 1);
        }
    }

    @Override
    public void onRefresh() {
        getNewsList();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Loads the news list from baseUrl and copies the topic data from the page response into
     * fields before anything else reads them.
     */
    private void getNewsList() {
        JLog.e("=====url=-==" + baseUrl);
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), baseUrl, new AbsListNetCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onSuc(List<NewsItem> newsItem) {
                // Taken before sub-specials are added, so it tells whether the topic has news
                // items of its own. Only then does the main topic get a tab ahead of the
                // sub-special tabs.
                boolean listValued = ListUtils.isListValued(newsItem);
                // newsItems is the very list the callback received, so the addAll below changes
                // that list too.
                newsItems = newsItem;
                //话题图片
                topImage = news24Domain + getPageResponse().getData().getTopImage();
                //话题title
                topTitle = getPageResponse().getData().getTopTitle();
                //专题ID
                specialId = getPageResponse().getData().getSpecialId();
                //分享地址
                sharedUrl = news24Domain + getPageResponse().getData().getSharedUrl();
                //子节目
                subSpecialList = getPageResponse().getData().getSubSpecialList();
                // With sub-specials the page shows tabs and a ViewPager and hides the refresh
                // list; without them it shows the refresh list.
                if (ListUtils.isListValued(subSpecialList)) {//判断子节目是否为空
                    // Cleared so that a refresh does not add the same tabs a second time.
                    subTopicList.clear();
                    //将子节目合并到数据集
                    for (NewsItem item : subSpecialList) {
                        item.setSubTopic(true);//true表示为子节目
                    }
                    // Sub-specials go in front: news [n1, n2] with sub-specials [s1] gives [s1,
                    // n1, n2], and the tabs become [main topic, s1].
                    newsItems.addAll(0, subSpecialList);
                    if (listValued) {
                        subTopicList.add(new TopicSubBean(specialId, topTitle, baseUrl));
                    }
                    if (ListUtils.isListValued(subSpecialList)) {
                        initSubSpecial(subSpecialList);

                    }
                    initViewData();
                    initViewPager();
                    subLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    subLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    if (ListUtils.isListValued(newsItem)) {
                        // Builds the list right away with no comments; setData is called again
                        // with the comments when they are shown.
                        setData(null);
                    }
                }
                // Asks whether this topic is collected; the answer comes back through
                // onCollectCheckResult.
                checkCollect(specialId);
                if (UserManager.isLoginS()) {
                    // Sends visit statistics with "0" here; onDestroy sends the same fields with
                    // "1".
                    StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), TextUtils.isEmpty(specialId) ? "" : specialId, TextUtils.isEmpty(topTitle) ? "" : topTitle, "", "0");
                } else {
                    StatisticsMainInit.newsInfoVisit("", TextUtils.isEmpty(specialId) ? "" : specialId, TextUtils.isEmpty(topTitle) ? "" : topTitle, "", "0");
                }
                // Comments load after every successful news load. On error the call below uses the
                // specialId of any earlier load, and does nothing if there was none.
                getNewestCommentList(specialId);

            }

            @Override
            public void onError(Throwable e, String msg) {
                getNewestCommentList(specialId);
            }

            @Override
            public void onEnd() {
                // Stops the refresh indicator only when this load came from a pull-to-refresh.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (UserManager.isLoginS()) {
            // Sends the leave visit with "1", using the topic fields of the last load, or empty
            // strings if none were set.
            StatisticsMainInit.newsInfoVisit(UserManager.getInstance().getUser().getPhoneNumber(), TextUtils.isEmpty(specialId) ? "" : specialId, TextUtils.isEmpty(topTitle) ? "" : topTitle, "", "1");
        } else {
            StatisticsMainInit.newsInfoVisit("", TextUtils.isEmpty(specialId) ? "" : specialId, TextUtils.isEmpty(topTitle) ? "" : topTitle, "", "1");
        }
    }

    /**
     * 子节目遍历集合，增加到subTopicList
     *
     * @param subSpecialList
     */
    private void initSubSpecial(ArrayList<NewsItem> subSpecialList) {
        // Each sub-special becomes one tab built from its news id, title and URL, placed after any
        // main-topic tab added earlier.
        if (ListUtils.isListValued(subSpecialList)) {
            for (int i = 0; i < subSpecialList.size(); i++) {
                NewsItem subSpec = subSpecialList.get(i);
                subTopicList.add(new TopicSubBean(subSpec.getNewsId(), subSpec.getNewsTitle(), subSpec.getNewsUrl()));
            }
        }
    }

    private void initViewPager() {
        // With more than three tabs, each tab is sized by its content instead of all sharing the
        // width equally.
        if (subTopicList.size() > 3) {
            subTopicTab.setTabSpaceEqual(false);
        }
        // The pager adapter is created once; later loads only hand it the updated tab list.
        if (newAdapter == null) {
            newAdapter = new TopicNewDetailAdapter(getSupportFragmentManager(), subTopicList);
            topicContentViewPager.setAdapter(newAdapter);
            // Keeps one page on each side of the current one alive.
            topicContentViewPager.setOffscreenPageLimit(1);
            subTopicTab.setViewPager(topicContentViewPager);
        } else {
            newAdapter.setSubTopicList(subTopicList);
        }
        // Set again on every load; the tab callbacks at the end of the class do nothing.
        subTopicTab.setOnTabSelectListener(this);
    }

    /**
     * 设置话题名称<br/>和话题图片
     */
    private void initViewData() {
        // An empty title clears the view so that a title from an earlier load does not stay on
        // screen.
        if (!TextUtils.isEmpty(topTitle)) {
            topicTitle.setText(topTitle);
        } else {
            topicTitle.setText("");
        }
        if (!TextUtils.isEmpty(topImage)) {

            // topImage already starts with the city domain when city mode applies.
            GlideUtil.getGlideWithLarge169Def(TopicDetailActivity.this, topImage).into(topImag);
        }
    }

    /**
     * 加载评论数据
     *
     * @param SpecialId
     */
    private void getNewestCommentList(String SpecialId) {
        // Without an id no comment request is made, so the list is not built through this path.
        if (!TextUtils.isEmpty(SpecialId)) {
            if (TextUtils.isEmpty(this.baseConstUrl)) {
                this.getCommentNews(SpecialId, 1, this.capacity, this.indexNumber);
            } else {
                this.getCommentNews(SpecialId, this.baseConstUrl + "/", 1, this.capacity, this.indexNumber);
            }
        }
    }

    /**
     * Orders comments for display: up to five top-level comments in server order, each followed by
     * its replies. Replies whose parent was not kept are dropped. Each reply is inserted right
     * after its parent, so later replies come first. With A, B and replies r1, r2 to A, the result
     * is A, r2, r1, B.
     */
    private List<FComment> dataHandle(List<FComment> list) {
        List<FComment> dataList = new ArrayList<>();
        List<FComment> discussionCommentlist = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                FComment fComment = list.get(i);
                if (TextUtils.isEmpty(fComment.getAnswerTo())) {
                    // Only the first five top-level comments are kept; later ones are skipped.
                    if (dataList.size() < 5) {
                        dataList.add(fComment);
                    }
                } else {
                    discussionCommentlist.add(fComment);
                }
            }
            for (int j = 0; j < discussionCommentlist.size(); j++) {
                FComment fComment = discussionCommentlist.get(j);

                for (int m = 0; m < dataList.size(); m++) {
                    // dataList also holds replies already inserted, so a reply that targets
                    // another reply is placed right after that reply.
                    if (!TextUtils.isEmpty(fComment.getAnswerToCommentId()) && fComment.getAnswerToCommentId().equalsIgnoreCase(dataList.get(m).getCommentId())) {
                        dataList.add(m + 1, fComment);
                        break;
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * Asks the server for the read count of every news item, then builds the full adapter list
     * with the given comments once the request ends. It does nothing when newsItems is empty, so
     * comments are never shown without news items.
     */
    private void requestNewsClickCount(Context context, List<FComment> list) {
        if (ListUtils.isListValued(newsItems)) {
            List<NewsIdBean> newsIdBeanList = new ArrayList<>();
            for (int i = 0; i < newsItems.size(); i++) {
                NewsItem newsItem = newsItems.get(i);
                NewsIdBean newsIdBean = new NewsIdBean();
                newsIdBean.setId(newsItem.getUrlNewsId());
                String type = "";
                // The id and type sent depend on newsType. Types 1, 2 and 3 send the URL news id
                // with type "0", and 5 sends it with "1". Type 6 sends the news id with "0", and
                // any other type sends the news id with "10".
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
                        newsIdBean.setId(newsItem.getNewsId());
                        break;
                    default:
                        newsIdBean.setId(newsItem.getNewsId());
                        type = "10";
                        break;
                }
                newsIdBean.setType(type);
                newsIdBeanList.add(newsIdBean);
            }

            if (ListUtils.isListValued(newsIdBeanList)) {
                NewsListClickRequestBean bean = new NewsListClickRequestBean();
                bean.setNewsIds(newsIdBeanList);
                String json = new Gson().toJson(bean);
                // The request body is the Gson JSON form of NewsListClickRequestBean.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

                NetUtils.getNetAdapter().getViewsList(getOwnerName(), requestBody, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                    @Override
                    public void onSuc(NewsListClickVo newsListClickVo) {
                        if (newsListClickVo != null) {
                            if (ListUtils.isListValued(newsListClickVo.getResult())) {
                                List<NewsClickCountBean> newsClickCountBeans = newsListClickVo.getResult();

                                // Results are matched to newsItems by position. A read count is
                                // copied only when the id at the same index matches, ignoring
                                // case, and the id field checked depends on the type, as in the request.
                                for (int i = 0; i < newsClickCountBeans.size(); i++) {
                                    if (newsItems.get(i) instanceof NewsItem) {
                                        NewsItem item = newsItems.get(i);
                                        // These four types sent the URL news id in the request, so
                                        // that id is compared here; all other types sent the news
                                        // id.
                                        if (item.getNewsType() != 1 && item.getNewsType() != 2 && item.getNewsType() != 3 && item.getNewsType() != 5) {
                                            if (!TextUtils.isEmpty(item.getNewsId()) && newsClickCountBeans.get(i).getId().equalsIgnoreCase((item.getNewsId()))) {
                                                newsItems.get(i).setReadCount((newsClickCountBeans.get(i).getViews()));
                                            }
                                        } else {
                                            if (!TextUtils.isEmpty(item.getUrlNewsId()) && newsClickCountBeans.get(i).getId().equalsIgnoreCase((item.getUrlNewsId()))) {
                                                newsItems.get(i).setReadCount((newsClickCountBeans.get(i).getViews()));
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
                        // Built in onEnd, after any read counts were written onto the items in
                        // onSuc.
                        List<FComment> dataList = dataHandle(list);
                        List<Object> dataObject = new ArrayList<>();
                        //添加专题
                        topic = new FTopic();
                        if (!TextUtils.isEmpty(topImage) || !TextUtils.isEmpty(topTitle)) {
                            // The image path is joined onto a fixed static host through
                            // UrlUtils.linkUrls.
                            String adspic = UrlUtils.linkUrls("http://static.news.example/", topImage);
                            topic.setSpecialId(specialId);
                            topic.setTopImage(adspic);
                            topic.setTopTitle(topTitle);
                            topic.setSharedUrl(sharedUrl);
                            // View types used by the adapter: 0 topic header, 1 news item, 4
                            // sub-special item, 2 comment section title, 3 comment.
                            topic.setViewType(0);
                            dataObject.add(topic);
                        }
                        //专题内容
                        if (ListUtils.isListValued(newsItems)) {
                            for (int j = 0; j < newsItems.size(); j++) {
                                NewsItem newsItem = newsItems.get(j);
                                if (newsItem.isSubTopic()) {
                                    newsItem.setViewType(4);
                                } else {
                                    newsItem.setViewType(1);
                                }
                                // Only the final news row is marked as the last item.
                                newsItem.setLastItem(j == newsItems.size() - 1);
                            }
                            dataObject.addAll(newsItems);
                        }
                        //评论数据
                        if (ListUtils.isListValued(dataList)) {
                            Titles item = new Titles();
                            item.setViewType(2);
                            item.setDateString(getString(R.string.newes_latest_comment));
                            dataObject.add(item);
                            //加入评论
                            for (FComment comment : dataList) {
                                comment.setViewType(3);
                            }
                            dataObject.addAll(dataList);
                        }
                        // The adapter and its reply click handler are set up once; later builds
                        // only replace its data.
                        if (adapter == null) {
                            adapter = new TopicDeatilAdapter(context, dataObject);
                            adapter.setItemInternalClick(replyItemClick);
                            topic_list.setAdapter(adapter);
                        } else {
                            adapter.setData(dataObject);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String msg) {
                        super.onError(e, msg);
                    }
                });
            }
        }
    }

    /**
     * 获取阅读数后刷新列表
     *
     * @param list
     */
    private void setData(List<FComment> list) {
        // Comments are not shown at once: the read count request runs first, and its onEnd builds
        // the list with them.
        this.requestNewsClickCount(TopicDetailActivity.this, list);
    }

    OnItemInternalClick replyItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View internalView, View parent, int pos) {
            // The clicked row is cast to a comment, using its position in the adapter's list.
            FComment data = (FComment) adapter.getItem(pos);
            // 回复
            if (!TextUtils.isEmpty(data.getCommentId())) {
                if (TextUtils.isEmpty(baseConstUrl)) {
                    showCommentDialog(specialId, topTitle, data.getCommentId(), 1);
                } else {
                    showCommentDialog(specialId, topTitle, true, data.getCommentId(), 1);
                }
            } else {
                toast("评论id为空");
            }
        }
    };

    /**
     * Returns false before the first list build, because topic is still null then.
     */
    private boolean initCollectData() {
        if (topic == null) {
            return false;
        }
        if (mFCollect == null) {
            mFCollect = new FCollect();
            mFCollect.setId(topic.getSpecialId());
            mFCollect.setUrl(baseUrl);
            mFCollect.setTitle(topic.getTopTitle());
            mFCollect.setImg(topic.getTopImage());
            mFCollect.setTime(topic.getPubTime());
            // Data type 4 is the one this class uses for topic collects.
            mFCollect.setDataType(4);
            mFCollect.setNewsMediaLength(topic.getNewsMediaLength());
            mFCollect.setLable(topic.getLable());
            mFCollect.setSharedUrl(topic.getSharedUrl());
            mFCollect.setViews(topic.getReadCount());
        }
        return true;
    }

    private void setBtnCollectStyle(boolean isCollect) {
        this.isCollected = isCollect;
        mBtnCollect.setText(isCollect ? R.string.mine_collection_succ : R.string.newes_collection);
        mBtnCollect.setTextColor(ContextCompat.getColor(this, isCollect ? R.color.white : R.color.colorFontSelect));
        mBtnCollect.setBackgroundResource(isCollect ? R.drawable.bg_red_ra : R.drawable.bg_look_back);
    }

    /**
     * Toggles the collect state through CollectionUtils; statistics are sent only when adding.
     */
    private void doCollect() {
        if (!initCollectData()) {
            toast(R.string.data_wrong);
            return;
        }
        if (isCollected) {
            CollectionUtils.getInstance().removeCollection(mFCollect.getId());
            setBtnCollectStyle(false);
            toast(R.string.mine_collection_removed_toast);
        } else {
            CollectionUtils.getInstance().addCollection(mFCollect);
            setBtnCollectStyle(true);
            toast(R.string.mine_collection_succ_toast);
            if (UserManager.isLoginS()) {
                StatisticsMainInit.newsInfoCollect(UserManager.getInstance().getUser().getPhoneNumber(), mFCollect.getId(), mFCollect.getDataTitle(), "1");
            } else {
                StatisticsMainInit.newsInfoCollect("", mFCollect.getId(), mFCollect.getDataTitle(), "1");
            }
        }
    }

    /**
     * 加载评论数据
     *
     * @param totalCount
     * @param list
     */

    @Override
    protected void onCommentGetListSuc(int totalCount, List<FComment> list) {
        super.onCommentGetListSuc(totalCount, list);
        //首次评论数量大于5,重新获取评论数据
        if (indexNumber < totalCount && totalCount > capacity) {
            this.requestAll(totalCount);
        } else {
            this.commentNumber = totalCount;
            this.refreshBottomCommentShowing(totalCount);
            this.setData(list);
        }
    }

    /**
     * Fetches again from index 0 with a page size equal to the total, so one request returns every
     * comment.
     */
    private void requestAll(int total) {
        this.capacity = total;
        this.indexNumber = 0;
        if (TextUtils.isEmpty(this.baseConstUrl)) {
            this.getCommentNews(this.specialId, 1, this.capacity, this.indexNumber);
        } else {
            this.getCommentNews(this.specialId, this.baseConstUrl + "/", 1, this.capacity, this.indexNumber);
        }
    }

    @Override
    protected void onCommentSendSuc(int totalCount) {
        // Reloads comments after a send with the current size; if the new total is larger,
        // onCommentGetListSuc widens the request again.
        super.onCommentSendSuc(totalCount);
        if (TextUtils.isEmpty(this.baseConstUrl)) {
            this.getCommentNews(this.specialId, 1, this.capacity, this.indexNumber);
        } else {
            this.getCommentNews(this.specialId, this.baseConstUrl + "/", 1, this.capacity, this.indexNumber);
        }
    }

    /**
     * A count of 0 or less shows the no-comment text, 1 to 99 the formatted count (for example
     * 42), and over 99 a fixed text without the number.
     */
    private void refreshBottomCommentShowing(int commentCount) {
        String commentShow = getString(R.string.detail_comment_no);
        if (commentCount > 0) {
            if (commentCount > 99) {
                commentShow = getString(R.string.detail_comment_counts);
            } else {
                commentShow = getString(R.string.detail_comment_count, commentCount);
            }
        }
        comment_number.setText(commentShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the comment screen reloads the whole page, starting again from the news
        // list.
        if (requestCode == REQUEST_COMMENT_TOPIC_CODE) {
            onRefresh();
        }
    }

    /**
     * Tab selection needs no handling here; the tabs were linked to the ViewPager in
     * initViewPager.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabScrollTo(int position) {

    }
}
