/*
 * Loads a column's news list one page at a time and keeps every page shown so far in one list
 * behind a CaliNewsListAdapter. A pull-down refresh calls getPage(0), and the first show of the
 * page starts a refresh with autoRefresh; load more asks for pageNo + 1, and both are turned away
 * while isLoading is set. Each loaded page goes through requestReadCount, whose answer fills in
 * read counts before showPage adds the items. onNetFinish then clears isLoading, stops the
 * spinners and enables load more only while pages remain. Subclasses may override loadPage,
 * getListUrl, onPageLoaded and onPageFailed, but each path must end in onNetFinish or isLoading
 * stays set.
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
import com.tornerex.dongqu.ui.adapter.CaliNewsListAdapter;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 新闻: the column's news list (getListUrl), paged by the server; refresh reloads page 0, load
 * more appends the next page while pages remain. Each page's read counts are asked before it is
 * shown. A tap opens the news through SkipUtil.
 */
public class NewsListFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.common_frg_refreshlayout)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;

    /**
     * Null until showPage builds it; itemClick reads the tapped item through it.
     */
    protected CaliNewsListAdapter adapter;
    /**
     * All items shown so far across pages; page 0 empties it and later pages append.
     */
    private final List<NewsItem> shown = new ArrayList<>();
    /** The last page shown, -1 before the first. */
    private int pageNo = -1;
    /**
     * Page count from the last answer; it is 0 until one arrives, which keeps onLoadMore from
     * asking for anything before the first page.
     */
    private int pageAll;
    /**
     * Set in getPage and cleared only in onNetFinish, so just one page request runs at a time.
     */
    private boolean isLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_frg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load more stays off until onNetFinish learns from an answer that more pages exist.
        refreshLayout.setLoadMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected boolean onFragmentShow(boolean isFirstShow, boolean fromHidden) {
        if (isFirstShow) {
            // Only the first show starts a refresh; later shows keep the list as it was.
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isFirstShow, fromHidden);
    }

    /** The address of the list; the column's address by default. */
    protected String getListUrl() {
        return channelUrl;
    }

    @Override
    public void onRefresh() {
        // A refresh during a running request only closes its own spinner; the running request's
        // answer is still used.
        if (isLoading) {
            refreshLayout.refreshComplete();
            return;
        }
        getPage(0);
    }

    @Override
    public void onLoadMore() {
        // Example: with pageAll 3 and pageNo 1, page 2 is asked for; with pageNo 2, 3 >= 3 stops
        // here and only the spinner closes.
        if (isLoading || pageNo + 1 >= pageAll) {
            refreshLayout.loadMoreComplete();
            return;
        }
        getPage(pageNo + 1);
    }

    private void getPage(int page) {
        // Set before the request, so a second pull in the meantime is turned away.
        isLoading = true;
        loadPage(page);
    }

    /**
     * Requests the page; the answer goes to onPageLoaded, a failure to onPageFailed.
     */
    protected void loadPage(final int page) {
        String url = getListUrl();
        // With no address the failure path still runs, so isLoading is cleared and the spinners
        // stop.
        if (TextUtils.isEmpty(url)) {
            toast("数据错误");
            onPageFailed();
            return;
        }
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(), url, page, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {
            // Marks that onSuc ran; onEnd reports failure when no list was handed on, so a request
            // that never reaches onSuc still ends in onNetFinish.
            private boolean handed;

            @Override
            public void onSuc(List<NewsItem> list) {
                handed = true;
                // pageAll and the template come from the page answer's data, next to the list.
                onPageLoaded(list, page, getPageResponse().getData().getPageAll(), getPageResponse().getData().getTemplate());
            }

            @Override
            public void onError(Throwable ex, String msg) {
                // Only a toast here; handed is still false, so onEnd clears the loading state.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                if (!handed) {
                    onPageFailed();
                }
            }
        });
    }

    protected void onPageLoaded(List<NewsItem> list, int page, int pageAll, int template) {
        // pageAll is stored first, so onNetFinish sees the new count even for an empty page.
        this.pageAll = pageAll;
        if (ListUtils.isListValued(list)) {
            requestReadCount(list, page, template);
            return;
        }
        // An empty page 0 clears the list and shows it empty; an empty later page changes nothing
        // and pageNo stays, so the same page can be asked for again.
        if (page == 0) {
            showPage(new ArrayList<NewsItem>(), 0, template);
        }
        onNetFinish();
    }

    protected void onPageFailed() {
        onNetFinish();
    }

    /**
     * Asks the read counts of the page's news (one id per item, in order), sets the matching ones
     * and shows the page whatever the answer.
     */
    private void requestReadCount(final List<NewsItem> list, final int page, final int template) {
        // One id entry per item in list order, because the answer is matched back by index; items
        // of news type 5 are sent with type "1", all others with "0".
        List<NewsIdBean> ids = new ArrayList<>();
        for (NewsItem item : list) {
            NewsIdBean bean = new NewsIdBean();
            bean.setId(idOf(item));
            bean.setType(item.getNewsType() == 5 ? "1" : "0");
            ids.add(bean);
        }
        NewsListClickRequestBean request = new NewsListClickRequestBean();
        request.setNewsIds(ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
        NetUtils.getNetAdapter().getViewsList(getOwnerName(), body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
            @Override
            public void onSuc(NewsListClickVo vo) {
                // A missing or empty result leaves every count as it came; onEnd still shows the
                // page.
                if (vo == null || !ListUtils.isListValued(vo.getResult())) {
                    return;
                }
                List<NewsClickCountBean> counts = vo.getResult();
                // Matched by position: item i takes count i only when their ids are equal ignoring
                // case, and the loop stops at the shorter list; with 10 items and 8 counts, the
                // last two items keep their counts.
                for (int i = 0; i < counts.size() && i < list.size(); i++) {
                    String id = idOf(list.get(i));
                    if (id != null && id.equalsIgnoreCase(counts.get(i).getId())) {
                        list.get(i).setReadCount(counts.get(i).getViews());
                    }
                }
            }

            @Override
            public void onEnd() {
                // Shows the page whether the count request succeeded or not, then ends the load.
                showPage(list, page, template);
                onNetFinish();
            }
        });
    }

    /** The id read counts go by: newsId for H5 items (type 6), urlNewsId for the others. */
    private static String idOf(NewsItem item) {
        return item.getNewsType() == 6 ? item.getNewsId() : item.getUrlNewsId();
    }

    private void showPage(List<NewsItem> list, int page, int template) {
        // Page 0 replaces the list and any later page appends; pageNo then records the page just
        // shown.
        if (page == 0) {
            shown.clear();
        }
        shown.addAll(list);
        pageNo = page;
        // The adapter is built once, with the template of the first page shown; later pages only
        // notify it.
        if (adapter == null) {
            adapter = new CaliNewsListAdapter(getContext(), shown, template).setItemInternalClick(itemClick);
            adapter.setAct(isAct);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void onNetFinish() {
        isLoading = false;
        // isLoading is cleared before this check, so a late answer with no layout still lets the
        // next request through.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        // Example: pageNo 0 with pageAll 1 turns load more off; with pageAll 2 it stays on.
        refreshLayout.setLoadMoreEnabled(pageNo + 1 < pageAll);
    }

    private final OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            NewsItem item = adapter.getItem(position);
            // A position with no item is ignored.
            if (item == null) {
                return;
            }
            List<Pair<String, String>> pairs = new ArrayList<>();
            // The same page, column and action labels go to Gridsum as event data and to SkipUtil
            // as a map; an unset tag is sent as an empty string.
            pairs.add(new Pair<>("页面", "首页"));
            pairs.add(new Pair<>("栏目", tag == null ? "" : tag));
            pairs.add(new Pair<>("行为类型", "点击"));
            GridsumWebDissector.getInstance().trackEvent(NewsListFragment.this, "", item.getNewsTitle(), "", 200, pairs);
            HashMap<String, String> map = new HashMap<>();
            for (Pair<String, String> p : pairs) {
                map.put(p.first, p.second);
            }
            SkipUtil.skipWithNewsItem(getActivity(), item, map);
        }
    };
}
