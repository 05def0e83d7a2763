/*
 * Shows a paged news list in a pull-to-refresh RecyclerView, with two image buttons that open
 * other screens on URLs read from HomeFragment. getData fetches page mPageNo,
 * requestNewsClickCount fetches read counts for it and copies them onto the items, and initData
 * shows them, replacing the list on page 0 and appending otherwise. Header pulls reset mPageNo to
 * 0 and footer pulls advance it before fetching. onNetFinish runs when the count request ends. It
 * closes the indicators and uses mPageNo and mPageAll to decide whether load-more stays on.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.tornerex.dongqu.beans.TopicContent;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.MingshengActivity;
import com.tornerex.dongqu.ui.activities.MoreServiceActivity;
import com.tornerex.dongqu.ui.adapter.MingshengFrgAdapter;
import com.tornerex.dongqu.ui.adapter.holder.TopicHolder;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.widget.MyNestedScrollView;
import com.tornerex.dongqu.ui.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonFuwuFragment extends ColumnBaseFragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener
        , TopicHolder.OnTopicSelectListener {
    @BindView(R.id.main_pull_refresh_view)
    PullToRefreshView mPullToRefreshView;
    @BindView(R.id.can_content_view1)
    protected RecyclerView mRecyclerView1;
    @BindView(R.id.scroll)
    MyNestedScrollView scroll;
    @BindView(R.id.iv_1)
    protected ImageView iv_1;
    @BindView(R.id.iv_2)
    protected ImageView iv_2;
    protected static final int CODE_REQUEST_LOGIN = 0x12f;

    private boolean mIsLoading = false;
    private List<IListShowData> dataList = new ArrayList<>();
    private List<IListShowData> commonList = new ArrayList<>();

    /**
     * Zero-based page index sent with every page request. initData replaces the list when it is 0
     * and appends otherwise, and a failed or empty page lowers it by one again.
     */
    private int mPageNo = 0;
    /**
     * Page total taken from the first non-empty page response. It is set only while still 0, so
     * later responses leave it unchanged, even after a header refresh.
     */
    private int mPageAll = 0;
    /**
     * Built by initData on the first page shown, using that page's template; templates of later
     * pages do not reach it.
     */
    private MingshengFrgAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.item_common_fuwu, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mRecyclerView1.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView1.addItemDecoration(new RBaseItemDecoration(LinearLayoutManager.VERTICAL));
        // Opens MingshengActivity with a fixed title and the URL that HomeFragment returns at
        // click time, not when the view was set up.
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MingshengActivity.class);
                intent.putExtra("ex_title", "志愿服务");
                intent.putExtra("ex_url", HomeFragment.getZhiyuna_fuwu());
                startActivity(intent);
            }
        });
        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreServiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ex_url", HomeFragment.getWangban_life());
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        getData();


    }

    @Override
    protected boolean onFragmentShow(boolean autoRefresh, boolean firstShow) {
        return super.onFragmentShow(autoRefresh, firstShow);
    }

    /**
     * Fetches page mPageNo of the HomeFragment.getFuwu() channel and passes the items with the
     * response template to requestNewsClickCount. A null or empty page counts as an error, so a
     * footer pull from 2 to 3 that gets nothing sets the index back to 2; 0 is never lowered.
     */
    private void getData() {
        NetUtils.getNetAdapter().
                getNewsPage(getOwnerName(), HomeFragment.getFuwu(), mPageNo, new AbsListNetCallback<NewsItem>(null) {
                    @Override
                    public void onSuc(List<NewsItem> newsItems) {
                        if (!ListUtils.isListValued(newsItems)) {
                            onError(null, null);
                            return;
                        }
                        if (mPageAll == 0) {
                            mPageAll = getPageResponse().getData().getPageAll();
                        }
                        requestNewsClickCount(newsItems, getPageResponse().getData().getTemplate());
                    }

                    @Override
                    public void onError(Throwable t, String msg) {
                        //获取失败时，页码恢复
                        if (mPageNo > 0) mPageNo--;
                    }

                    // The delayed pull runnables closed the indicators before the request, and
                    // onNetFinish runs from the count request's onEnd instead of here.
                    @Override
                    public void onEnd() {

                    }
                });

    }


    /**
     * Records a click event with the item's title and three fixed-key pairs, the second carrying
     * tag. It then opens the item through SkipUtil with the pairs as a map.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View view1, int position) {
            ArrayList<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<>("页面", "首页"));
            params.add(new Pair<>("栏目", tag));
            params.add(new Pair<>("行为类型", "点击"));
            GridsumWebDissector.getInstance().trackEvent(CommonFuwuFragment.this, "",
                    ((NewsItem) mAdapter.getItem(position)).getNewsTitle(),
                    "", 200, params);
            HashMap<String, String> paramsMap = new HashMap<>();
            for (Pair<String, String> item : params) {
                paramsMap.put(item.first, item.second);
            }
            SkipUtil.skipWithNewsItem(getActivity(), (NewsItem) mAdapter.getItem(position), paramsMap);
        }
    };

    /**
     * Replaces the adapter's data when mPageNo is 0 and appends otherwise, so mPageNo must still
     * be this page's index when the counts return. The adapter is made on the first call.
     */
    private void initData(List<NewsItem> datas, int template) {
        if (mAdapter == null) {
            mAdapter = new MingshengFrgAdapter(getActivity(), null, template).setItemInternalClick(itemClick);
            mRecyclerView1.setAdapter(mAdapter);
        }
        mAdapter.setAct(isAct);
        if (mPageNo == 0) {
            mAdapter.setData(datas);
        } else {
            mAdapter.addDatas(datas);
        }
    }

    /**
     * 获取新闻稿件阅读数
     */
    private void requestNewsClickCount(List<NewsItem> data, final int templete) {
        if (!ListUtils.isListValued(data)) {
            return;
        }
        // This copy, newsIdBeanList and the count response line up index for index, which is how
        // counts find their items.
        final List<NewsItem> newsItems = new ArrayList<>();
        newsItems.addAll(data);
        String type = null;
        List<NewsIdBean> newsIdBeanList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof NewsItem) {
                NewsItem item = data.get(i);
                NewsIdBean newsIdBean = new NewsIdBean();
                newsIdBean.setId(item.getUrlNewsId());
                // Types 1 to 3 send the URL news id with "0", 6 sends the news id with "0", 5
                // sends the URL news id with "1", and any other code sends the news id with "10".
                // A type 4 item, say, goes out as its news id with "10".
                switch (item.getNewsType()) {
                    case 1:
                    case 2:
                    case 3:
                        type = "0";
                        break;
                    case 6:
                        type = "0";
                        newsIdBean.setId(item.getNewsId());
                        break;
                    case 5:
                        type = "1";
                        break;
                    default:
                        type = "10";
                        newsIdBean.setId(item.getNewsId());
                        break;
                }
                newsIdBean.setType(type);
                newsIdBeanList.add(newsIdBean);
            } else {
                NewsIdBean newsIdBean = new NewsIdBean();
                newsIdBean.setId("1");
                newsIdBean.setType("10");
                newsIdBeanList.add(newsIdBean);
            }


        }
        if (!ListUtils.isListValued(newsIdBeanList)) {
            return;
        }
        NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
        requestBean.setNewsIds(newsIdBeanList);
        Gson gson = new Gson();
        String gsonStr = gson.toJson(requestBean);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        NetUtils.getNetAdapter().getViewsList(getOwnerName(), requestBody, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
            @Override
            public void onSuc(NewsListClickVo newsListClickVo) {
                if (newsListClickVo != null && ListUtils.isListValued(newsListClickVo.getResult())) {
                    List<NewsClickCountBean> countBeanList = newsListClickVo.getResult();
                    // The loop runs over the response entries. Entry i is applied to item i only
                    // when its id equals the id sent for that item's type, ignoring case.
                    for (int i = 0; i < countBeanList.size(); i++) {
                        if (newsItems.get(i) instanceof NewsItem) {
                            NewsItem newsItem = newsItems.get(i);
                            // Types other than 1 to 3 and 5 were sent by news id, so they are
                            // checked against getNewsId; types 1 to 3 and 5 are checked against
                            // getUrlNewsId.
                            if (!(newsItem.getNewsType() >= 1 && newsItem.getNewsType() <= 3) && newsItem.getNewsType() != 5) {
                                if (!TextUtils.isEmpty(newsItem.getNewsId()) && countBeanList.get(i).getId().equalsIgnoreCase(newsItem.getNewsId())) {
                                    newsItems.get(i).setReadCount(countBeanList.get(i).getViews());
                                }
                            } else {
                                // Type 3 items get view type 15 whenever their position has a
                                // response entry, whether or not the id matches.
                                if (newsItem.getNewsType() == 3) {
                                    newsItem.setViewType(15);
                                }
                                if (!TextUtils.isEmpty(newsItem.getUrlNewsId()) && countBeanList.get(i).getId().equalsIgnoreCase(newsItem.getUrlNewsId()))
                                    newsItems.get(i).setReadCount(countBeanList.get(i).getViews());
                            }
                        }
                    }

                }
                // Reached even when the count response is empty, so the page is still shown, just
                // without read counts, as it is when the count request fails.
                initData(newsItems, templete);

            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Closes both pull indicators and resets load-more once the count request, and so
                // the whole page load, is over.
                onNetFinish();
            }

            @Override
            public void onError(Throwable t, String msg) {
                super.onError(t, msg);
                // The page is shown without read counts.
                initData(newsItems, templete);
            }
        });

    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        mPullToRefreshView.onFooterRefreshComplete();
        mPullToRefreshView.onHeaderRefreshComplete();
        // Load-more stays on only while a page exists after mPageNo. With mPageAll 5, index 3
        // keeps it on (4 < 5) and index 4 turns it off; while mPageAll is still 0, any index turns
        // it off.
        if ((mPageNo + 1) >= mPageAll) {
            mPullToRefreshView.setEnablePullLoadMoreDataStatus(false);
        } else {
            mPullToRefreshView.setEnablePullLoadMoreDataStatus(true);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page index is advanced before the fetch, and getData's onError lowers it again if
        // the page fails or comes back empty.
        mPageNo++;
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshView.onFooterRefreshComplete();
                getData();
            }
        }, 100);
    }

    @Override
    public void onHeaderRefresh(final PullToRefreshView view) {
        // Back to page 0 so the result replaces the list; mPageAll keeps its first value.
        mPageNo = 0;
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshView.onHeaderRefreshComplete();
                getData();
            }
        }, 100);
    }

    @Override
    public void OnTopicSelected(Integer position, TopicContent topicContent) {

    }
}
