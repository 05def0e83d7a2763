/*
 * Shows a paged news list for the channel URL given in the ex_url argument, in a CanRefreshLayout
 * with pull-to-refresh and load-more. getData fetches page mPageNo, requestNewsClickCount fetches
 * read counts and copies them onto the items, and initData shows them, replacing the list on page
 * 0 and appending otherwise. onRefresh and onLoadMore set mIsLoading and refuse to start while it
 * is set. onNetFinish runs when the page request ends: it clears the flag, closes both indicators
 * and uses mPageNo and mPageAll to decide whether load-more stays enabled.
 */
package com.tornerex.dongqu.ui.fragment;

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
import com.tornerex.dongqu.ui.adapter.MingshengFrgAdapter;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;
import com.tornerex.dongqu.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommonMingshengFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout mRefreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView mRecyclerView;

    /**
     * Zero-based page index. At 0, initData replaces the list, and a failed or empty page lowers
     * it by one.
     */
    private int mPageNo = 0;
    private boolean mIsLoading = false;
    private MingshengFrgAdapter mAdapter;
    /**
     * Page total from the first non-empty response. It is set only while 0, so a later refresh
     * leaves it unchanged.
     */
    private int mPageAll = 0;

    private List<IListShowData> commonList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_common_frg, container, false);
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RBaseItemDecoration(LinearLayoutManager.VERTICAL));
        // Without an ex_url argument, channelUrl keeps the value it already has.
        if (getArguments() != null && getArguments().getString("ex_url") != null) {
            channelUrl = getArguments().getString("ex_url");
        }
    }

    @Override
    protected boolean onFragmentShow(boolean autoRefresh, boolean firstShow) {
        // The refresh layout is asked to refresh only when the base class passes autoRefresh.
        if (autoRefresh) {
            mRefreshLayout.autoRefresh();
        }
        return super.onFragmentShow(autoRefresh, firstShow);
    }

    @Override
    public void onResume() {
        // A resume fetches again only on page 0, where the result replaces the list.
        if (mPageNo == 0) getData();
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        // Load more is ignored while mIsLoading is set. The page is advanced before the request and
        // restored by onError.
        if (mIsLoading) {
            // The load-more indicator is closed even though the pull is ignored.
            mRefreshLayout.loadMoreComplete();
            return;
        }
        mIsLoading = true;
        mPageNo++;
        getData();
    }

    @Override
    public void onRefresh() {
        // A refresh during a load is dropped; the running request's onNetFinish closes the refresh
        // indicator.
        if (mIsLoading) return;
        mPageNo = 0;
        mIsLoading = true;
        getData();

    }

    /**
     * Fetches page mPageNo of channelUrl and passes the items and template to
     * requestNewsClickCount. A null or empty page goes to onError, so a load-more from index 1 to
     * 2 that gets nothing sets it back to 1.
     */
    private void getData() {
        NetUtils.getNetAdapter().
                getNewsPage(getOwnerName(), channelUrl, mPageNo, new AbsListNetCallback<NewsItem>(null) {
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

                    // Loading ends with the page request. mIsLoading is cleared before this page's
                    // count request returns, and initData may still run after that.
                    @Override
                    public void onEnd() {
                        onNetFinish();
                    }
                });

    }

    /**
     * Replaces the data when mPageNo is 0 and appends otherwise; the adapter is made on the first
     * call with that page's template.
     */
    private void initData(List<NewsItem> datas, int template) {
        if (mAdapter == null) {
            mAdapter = new MingshengFrgAdapter(getActivity(), null, template).setItemInternalClick(itemClick);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setAct(isAct);
        if (mPageNo == 0) {
            mAdapter.setData(datas);
        } else {
            mAdapter.addDatas(datas);
        }
    }

    /**
     * Logs a click event carrying the item's title and three fixed-key pairs, the second holding
     * tag. It then opens the item through SkipUtil with those pairs as a map.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View view1, int position) {
            ArrayList<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<>("页面", "首页"));
            params.add(new Pair<>("栏目", tag));
            params.add(new Pair<>("行为类型", "点击"));
            GridsumWebDissector.getInstance().trackEvent(CommonMingshengFragment.this, "",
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
     * 获取新闻稿件阅读数
     */
    private void requestNewsClickCount(List<NewsItem> data, final int templete) {
        if (!ListUtils.isListValued(data)) {
            return;
        }
        // This copy, newsIdBeanList and the count response are matched index for index.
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
                    // Response entry i applies to item i only when its id equals the id checked
                    // for that item, ignoring case.
                    for (int i = 0; i < countBeanList.size(); i++) {
                        if (newsItems.get(i) instanceof NewsItem) {
                            NewsItem newsItem = newsItems.get(i);
                            // Type 6 is checked against getNewsId and every other type against
                            // getReadCountId.
                            if (newsItem.getNewsType() == 6) {
                                if (!TextUtils.isEmpty(newsItem.getNewsId()) && countBeanList.get(i).getId().equalsIgnoreCase(newsItem.getNewsId())) {
                                    newsItems.get(i).setReadCount(countBeanList.get(i).getViews());
                                }
                            } else {
                                // Type 3 gets view type 15 whenever its position has a response
                                // entry, whether or not the id matches.
                                if (newsItem.getNewsType() == 3) {
                                    newsItem.setViewType(15);
                                }
                                String sentId = newsItem.getReadCountId();
                                if (!TextUtils.isEmpty(sentId) && countBeanList.get(i).getId().equalsIgnoreCase(sentId))
                                    newsItems.get(i).setReadCount(countBeanList.get(i).getViews());
                            }
                        }
                    }

                }
                // Reached with or without counts, so the page is shown either way.
                initData(newsItems, templete);

            }

            @Override
            public void onEnd() {
                // Unlike the page request's onEnd, this one does not call onNetFinish.
                super.onEnd();
            }

            @Override
            public void onError(Throwable t, String msg) {
                super.onError(t, msg);
                // A failed count request still shows the page, with no counts set.
                initData(newsItems, templete);
            }
        });

    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        mRefreshLayout.refreshComplete();
        mRefreshLayout.loadMoreComplete();
        // With mPageAll 4, index 2 keeps load-more on (3 < 4) and index 3 turns it off. While
        // mPageAll is 0, it turns off at any index.
        if ((mPageNo + 1) >= mPageAll) {
            mRefreshLayout.setLoadMoreEnabled(false);
        } else {
            mRefreshLayout.setLoadMoreEnabled(true);
        }
    }
}
