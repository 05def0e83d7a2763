/*
 * Shows one sub-column's news as a paged list with pull-to-refresh and load-more. A refresh or a
 * load-more fetches one page for channelurl, then posts that page's news ids as JSON to get view
 * counts. Matching counts are copied onto the items, and the page either replaces or extends
 * listAll before the adapter is given it. mIsLoading, newsIndex, newsPageAll and isRefresh are
 * shared across these callbacks, and mIsLoading blocks overlapping requests. initViews reads
 * channelurl and builds the adapter, so it has to run before the first refresh can fetch anything.
 */
package com.tornerex.dongqu.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsClickCountBean;
import com.tornerex.dongqu.beans.NewsIdBean;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.NewsListClickRequestBean;
import com.tornerex.dongqu.beans.NewsListClickVo;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.CaliNewsListAdapter;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//书画子栏目fragment
public class CaligrapherSubFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    /**
     * Holds the most recently fetched page. requestNewsClickCount replaces it on each call, and
     * the count callback reads it by position, so the counts always go onto the last page fetched.
     */
    private List<NewsItem> newsItems;
    private CaliNewsListAdapter calisubAdapter;
    private CalligrapherFragment parentFragment;

    @BindView(R.id.tv_living_refresh)
    protected CanRefreshLayout refreshLayout;

    private LinearLayoutManager manager;
    private Handler handler;
    @BindView(R.id.can_content_view)
    protected RecyclerView calisub_list;
    /**
     * The handler reacts to this code only by removing queued copies of it, and onDestroyView
     * clears it as well.
     */
    private final int WHAT_REFRESH_TIME = 0x397;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The null check keeps handMsg from reading msg.what on a null message.
                if (msg != null) handMsg(msg);
            }
        };
    }

    public void setParentFragment(CalligrapherFragment parentFragment){
        this.parentFragment = parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater   inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 获得Fragment中的View
        View view = inflater.inflate(R.layout.fragment_caligraphersub, container, false);
        // Fills refreshLayout and calisub_list, which initViews, onNetFinish and the count
        // callback dereference.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (handler != null) handler.removeMessages(WHAT_REFRESH_TIME);
        super.onDestroyView();
    }

    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a view-count reply shows that more pages remain.
        refreshLayout.setLoadMoreEnabled(false);
        manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        calisub_list.setItemAnimator(new DefaultItemAnimator());
        calisub_list.addItemDecoration(new RBaseItemDecoration(2));
        calisub_list.setLayoutManager(manager);
        // A missing key gives an empty string, so getNewsList will not start and the refresh in
        // initData ends at once through onNetFinish.
        if (getArguments() != null) channelurl = getArguments().getString("channelurl","");
        initData();
    }
    @Override
    protected boolean onFragmentShow(boolean isShow, boolean isFirst) {
        isCoverStatusColor = true;
        return super.onFragmentShow(isShow, isFirst);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private boolean mIsLoading = false;
    /**
     * Starts empty and is handed to the adapter on creation; after the first successful load,
     * setData points it at listAll.
     */
    private List<NewsItem> fPrograms = new ArrayList<>();
    /**
     * All pages loaded so far; this is the list the adapter shows.
     */
    private List<NewsItem> listAll = new ArrayList<>();
    /**
     * The default of 1 means no further page counts as available until the first reply gives the
     * real total.
     */
    private int newsPageAll = 1;
    /**
     * Zero-based index of the last page that returned items.
     */
    private int newsIndex = 0;
    /**
     * Tells the count callback to clear listAll instead of appending to it.
     */
    private boolean isRefresh = false;

    @Override
    public void onLoadMore() {
        // Example: with newsPageAll 3 and newsIndex 1, page 2 is requested; once newsIndex is 2
        // the test fails and nothing is fetched.
        if(newsIndex<newsPageAll-1) {
            if (mIsLoading) return;
            mIsLoading = true;
            /*getNewsList()返回false时(channelurl为空)无法加载更多,给出提示*/
            if (!getNewsList(6, newsIndex+1)) {
                onNetFinish();
                Toast.makeText(getContext(), "获取更多失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads page 0; if a load is already running, onRefresh returns without
        // doing anything.
        if(!hidden) onRefresh();
    }

    @Override
    public void onRefresh() {
        // mIsLoading is cleared only by onNetFinish, which runs when the requests end or cannot start.
        if (mIsLoading) return;
        mIsLoading = true;
        // The reset must happen before the request, because the count callback compares newsIndex
        // with newsPageAll when it decides whether load-more stays on.
        newsIndex = 0;
        isRefresh = true;
        if (!getNewsList(6,0)) onNetFinish();
    }

    private void handMsg(Message msg) {
        switch (msg.what) {
            case WHAT_REFRESH_TIME:
                handler.removeMessages(WHAT_REFRESH_TIME);
                break;
        }
    }
    public void setData(List<NewsItem> fPrograms){

        // The check is on the current field, not on the argument. When listAll is passed in, the
        // field and the adapter share that same list.
        if (this.fPrograms==null)return ;
        this.fPrograms=fPrograms;
        if (calisubAdapter!=null){
            calisubAdapter.setData(this.fPrograms);
            calisubAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends every load path: it clears the busy flag and closes both indicators, since either a
     * refresh or a load-more may have started the request.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
    }

    private String channelurl;
    public void setChannelurl(String channelurl){
        this.channelurl = channelurl;
    }
    public String getChannelurl(){
        return channelurl;
    }
    /**
     * 获取新闻列表
     *
     * @param type
     * @return channelurl为空返回false, 否则true
     */
    private boolean getNewsList(int type, final int index) {
        // When this returns false no request is made, so the caller has to call onNetFinish
        // itself.
        if (TextUtils.isEmpty(channelurl))return false;

        NetUtils.getNetAdapter()
                .getNewsPage(getOwnerName(), channelurl, index, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {
                    @Override
                    public void onSuc(List<NewsItem> list) {
                        // The total page count is updated even when the returned page is empty.
                        newsPageAll  = getPageResponse().getData().getPageAll();
                if (ListUtils.isListValued(list)) {
                        // newsIndex only moves forward when the page has items; on this path
                        // loading is ended later by the count request's onEnd.
                        newsIndex = index;
                        requestNewsClickCount(list);
                } else {
                        // An empty page leaves listAll and the adapter unchanged and only ends
                        // loading.
                        onNetFinish();
                }

            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable e, String msg, int errorType) {
                super.onError(e, msg, errorType);
                // newsIndex keeps its value, so the next load-more asks for the same page again.
                onNetFinish();
            }
        });
        return true;
    }


    private void requestNewsClickCount(List<NewsItem> list) {
        if (ListUtils.isListValued(list)) {
            // A fresh copy is made so the count callback can write read counts onto it and append
            // it without touching the list it was given.
            newsItems = new ArrayList<>();
            newsItems.addAll(list);
            List<NewsIdBean> newsIds = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof NewsItem) {
                    NewsItem newsItem = list.get(i);
                    NewsIdBean newsIdBean = new NewsIdBean();
                    newsIdBean.setId(newsItem.getNewsId());
                    String type;
                    //按新闻类型确定阅读数请求的type,其他情况为10
                    switch (newsItem.getNewsType()) {
                        case 1:
                        case 2:
                        case 3:
                        case 6:
                            type = "0";
                            break;
                        case 5:
                            type = "1";
                            break;
                        default:
                            newsIdBean.setId(newsItem.getNewsId());
                            type = "10";
                            break;
                    }
                    newsIdBean.setType(type);
                    newsIds.add(newsIdBean);
                } else {
                    // A placeholder entry keeps one request entry for each list position, so the
                    // results can still be paired by index.
                    NewsIdBean newsIdBean = new NewsIdBean();
                    newsIdBean.setId("1");
                    newsIdBean.setType("10");
                    newsIds.add(newsIdBean);
                }
            }
            if (ListUtils.isListValued(newsIds)) {
                NewsListClickRequestBean newsListClickRequestBean = new NewsListClickRequestBean();
                newsListClickRequestBean.setNewsIds(newsIds);
                // Gson serializes the wrapper, giving the JSON body the view-count endpoint
                // receives.
                String strRequest = new Gson().toJson(newsListClickRequestBean);
                //json串转换为RequestBody
                MediaType type = MediaType.parse("application/json; charset=utf-8");
                RequestBody requestBody = RequestBody.create(type, strRequest);
                NetUtils.getNetAdapter().getViewsList(getOwnerName(),requestBody, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Loading ends here, after the count request, rather than in onSuc or
                        // onError.
                        onNetFinish();
                    }

                    @Override
                    public void onSuc(NewsListClickVo data) {
                        // If there are no results, the items keep the read counts they arrived
                        // with but are still shown.
                        if (data != null && ListUtils.isListValued(data.getResult())) {
                            List<NewsClickCountBean> results = data.getResult();
                            // Results are paired with items by position: result i can only update
                            // item i, and only when the ids match ignoring case.
                            for (int i = 0; i < results.size(); i++) {
                                if (newsItems.get(i) instanceof NewsItem) {
                                    NewsItem newsItem = newsItems.get(i);
                                    // Every item is matched on the newsId that was sent for it.
                                    if (newsItem.getNewsType() == 6) {
                                        if (!TextUtils.isEmpty(newsItem.getNewsId()) && results.get(i).getId().equalsIgnoreCase(newsItem.getNewsId())) {
                                            newsItems.get(i).setReadCount(results.get(i).getViews());
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(newsItem.getNewsId()) && results.get(i).getId().equalsIgnoreCase(newsItem.getNewsId())) {
                                            newsItems.get(i).setReadCount(results.get(i).getViews());
                                        }
                                    }
                                }
                            }
                        }
                        // A refresh replaces everything shown; a load-more adds the new page to
                        // the end.
                        if(isRefresh){
                            listAll.clear();
                            listAll.addAll(newsItems);
                            isRefresh=false;
                        }
                        else{
                            listAll.addAll(newsItems);
                        }
                        setData(listAll);
                        // Example: with newsPageAll 1, the first page gives 0 >= 0, so load-more
                        // stays off; with newsPageAll 4, it stays on until newsIndex reaches 3.
                        if(newsIndex>=newsPageAll-1){
                            refreshLayout.setLoadMoreEnabled(false);
                        }
                        else{
                            refreshLayout.setLoadMoreEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String errorMessage) {
                        super.onError(e, errorMessage);
                    }
                });
            }
        }
    }

    /**
     * Marks the tapped row as selected, reports a click event, then opens the item with the same
     * labels.
     */
    private OnItemInternalClick livingOnItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View childView, int position) {

            NewsItem item = calisubAdapter.getItem(position);
            if (item != null) {
                calisubAdapter.setSelectPos(position);
                calisubAdapter.notifyDataSetChanged();
                ArrayList<Pair> pairs = new ArrayList<Pair>();
                pairs.add(new Pair("页面", "首页"));
                pairs.add(new Pair("栏目", tag));
                pairs.add(new Pair("行为类型", "点击"));
                // The event carries the item's title and three label pairs: the page, the column
                // (tag) and the action type.
                GridsumWebDissector.getInstance().trackEvent(CaligrapherSubFragment.this, "",calisubAdapter.getItem(position).getNewsTitle(), "", 200, pairs);
                // SkipUtil takes a map, so the tracking pairs are copied into one; a repeated key
                // would keep only its last value.
                HashMap<String,String> pairsMap = new HashMap();
                Iterator iter = pairs.iterator();
                while (iter.hasNext()) {
                    Pair pair = (Pair) iter.next();
                    pairsMap.put((String) pair.first, (String) pair.second);
                }
                SkipUtil.skipWithNewsItem(getActivity(), calisubAdapter.getItem(position),pairsMap);
            }
        }
    };

    int oldPos = -1;
    private void initData() {
        if (calisubAdapter == null) {
            // The adapter is built only once, around fPrograms; later calls add fPrograms to the
            // existing adapter instead.
            calisubAdapter = new CaliNewsListAdapter(getContext(), fPrograms, 0).setItemInternalClick(livingOnItemClick);
            calisub_list.setAdapter(calisubAdapter);
        } else {
            calisubAdapter.addDatas(fPrograms);
            calisubAdapter.notifyDataSetChanged();
        }
        // Every call ends by loading page 0.
        onRefresh();
    }
}
