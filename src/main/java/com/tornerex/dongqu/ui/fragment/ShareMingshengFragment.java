/*
 * Shows three news sections as two-column grids of at most four items each, and opens a detail or
 * list screen when an item or a "more" control is tapped. Resuming, being shown again or a header
 * pull starts a chain of page requests, one section after another. Each successful page is cut to
 * four items, their view counts are requested, and the counted items fill that section's adapter.
 * The three adapters are created on first data and then reused, so later loads only replace their
 * items. Item taps are reported to the Gridsum tracker, and the same labels are passed on to
 * SkipUtil.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.activities.MingshengActivity;
import com.tornerex.dongqu.ui.activities.MoreServiceActivity;
import com.tornerex.dongqu.ui.adapter.MingshengFrgAdapter;
import com.tornerex.dongqu.ui.adapter.holder.ShareHolder;
import com.tornerex.dongqu.ui.adapter.holder.TopicHolder;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the pull container's header and footer listener and as a topic-select listener; only the
 * header pull reloads data, and the topic callback does nothing.
 */
public class ShareMingshengFragment extends ColumnBaseFragment implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, TopicHolder.OnTopicSelectListener {
	/**
	 * Pull container around the three grids; its header and footer indicators are closed by
	 * onNetFinish and by the two refresh callbacks.
	 */
	@BindView(R.id.main_pull_refresh_view)
	PullToRefreshView mPullToRefreshView;
	/**
	 * Grid filled through mAdapter with the section from getMingsheng_url, which is the second
	 * request in the chain, not the first.
	 */
	@BindView(R.id.can_content_view1)
    protected RecyclerView mRecyclerView1;
    /**
     * Grid filled through mAdapter_wenming with the section loaded first in each chain.
     */
    @BindView(R.id.can_content_view2)
    protected RecyclerView mRecyclerView2;
    /**
     * Grid filled through mAdapter_wangban with the section loaded last, just before onNetFinish.
     */
    @BindView(R.id.can_content_view3)
    protected RecyclerView mRecyclerView3;
    /**
     * Null until the first successful mingsheng count response; initData creates it once and
     * attaches it to mRecyclerView1. The click listeners read items through these adapter fields,
     * so a tap can only arrive once the matching adapter exists.
     */
    private MingshengFrgAdapter mAdapter;
    private MingshengFrgAdapter mAdapter_wenming;
    private MingshengFrgAdapter mAdapter_wangban;
	private boolean mIsLoading = false;
	private List<IListShowData> dataList = new ArrayList<>();
	private List<IListShowData> commonList = new ArrayList<>();
	/**
	 * Reports a tap on item i of mAdapter to the tracker, then opens that item. The three label
	 * pairs are copied into a map so SkipUtil gets the same labels the tracker got. The title
	 * comes from casting the adapter item to NewsItem, so every item in that adapter must be a
	 * NewsItem.
	 */
	OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View view1, int i) {
            ArrayList reportList = new ArrayList<>();
            reportList.add(new Pair("页面", "首页"));
            reportList.add(new Pair("栏目", ShareMingshengFragment.this.tag));
            reportList.add(new Pair("行为类型", "点击"));
            GridsumWebDissector.getInstance().trackEvent(ShareMingshengFragment.this, "",
                    ((NewsItem) mAdapter.getItem(i)).getNewsTitle(), "", 200, reportList);
            // Keyed by each pair's first value; the three keys differ, so no entry overwrites
            // another.
            HashMap map = new HashMap();
            for (Object obj : reportList) {
                map.put(((Pair) obj).first, ((Pair) obj).second);
            }
            SkipUtil.skipWithNewsItem(getActivity(), (NewsItem) mAdapter.getItem(i), map);
        }
    };
    /**
     * Same flow as itemClick but reading mAdapter_wenming; each listener must read its own adapter
     * because position i only has meaning within the grid that was tapped.
     */
    OnItemInternalClick itemClick_wenming = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View view1, int i) {
            ArrayList reportList = new ArrayList<>();
            reportList.add(new Pair("页面", "首页"));
            reportList.add(new Pair("栏目", ShareMingshengFragment.this.tag));
            reportList.add(new Pair("行为类型", "点击"));
            GridsumWebDissector.getInstance().trackEvent(ShareMingshengFragment.this, "",
                    ((NewsItem) mAdapter_wenming.getItem(i)).getNewsTitle(), "", 200, reportList);
            HashMap map = new HashMap();
            for (Object obj : reportList) {
                map.put(((Pair) obj).first, ((Pair) obj).second);
            }
            SkipUtil.skipWithNewsItem(getActivity(), (NewsItem) mAdapter_wenming.getItem(i), map);
        }
    };
    /**
     * Same flow again for the wangban grid, reading mAdapter_wangban.
     */
    OnItemInternalClick itemClick_wangban = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View view1, int i) {
            ArrayList reportList = new ArrayList<>();
            reportList.add(new Pair("页面", "首页"));
            reportList.add(new Pair("栏目", ShareMingshengFragment.this.tag));
            reportList.add(new Pair("行为类型", "点击"));
            GridsumWebDissector.getInstance().trackEvent(ShareMingshengFragment.this, "",
                    ((NewsItem) mAdapter_wangban.getItem(i)).getNewsTitle(), "", 200, reportList);
            HashMap map = new HashMap();
            for (Object obj : reportList) {
                map.put(((Pair) obj).first, ((Pair) obj).second);
            }
            SkipUtil.skipWithNewsItem(getActivity(), (NewsItem) mAdapter_wangban.getItem(i), map);
        }
    };

	/**
	 * Request code that toLogin passes, so a result coming back from LoginActivity can be told
	 * apart from other activity results.
	 */
	protected static final int CODE_REQUEST_LOGIN = 303;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without attaching, since the container adds the returned view itself.
		View v = inflater.inflate(R.layout.item_mingsheng, container, false);
		// Binds the annotated view fields and the click method to this view; those fields stay
		// null until this call.
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        // Both pull directions report to this fragment, but only the header pull triggers a
        // reload.
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);

        // Each grid needs its own layout manager because a RecyclerView cannot share one; adapters
        // are not attached here but when each section's data first arrives.
        mRecyclerView1.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mRecyclerView2.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mRecyclerView3.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView3.setLayoutManager(new GridLayoutManager(getActivity(), 2));

	}

	/**
	 * Routes six tap targets to three screens. Icon 1 and "more" 2 both use the wenming URL, icon
	 * 2 and "more" 1 both use the mingsheng URL, and icon 3 and "more" 3 open MoreServiceActivity.
	 * URLs are read from HomeFragment at tap time, so they are whatever it holds at that moment.
	 */
	@OnClick({R.id.tv_more2, R.id.iv_2, R.id.tv_more3, R.id.iv_3, R.id.tv_more1, R.id.iv_1})
	public void itemClick(View view0) {
		Intent intent;
		switch (view0.getId()) {
			case R.id.iv_1:
			case R.id.tv_more2:
				intent = new Intent(getActivity(), MingshengActivity.class);
				intent.putExtra("ex_title", "文明实践");
				String wenmingUrl= HomeFragment.getWenmingUrl();
				intent.putExtra("ex_url", wenmingUrl);
				startActivity(intent);
				break;
			case R.id.iv_2:
			case R.id.tv_more1:
				intent = new Intent(getActivity(), MingshengActivity.class);
				intent.putExtra("ex_title", "民生信息");
				String grzlUrl = HomeFragment.getMingsheng_url();
				intent.putExtra("ex_url", grzlUrl);
				startActivity(intent);
				break;
			case R.id.iv_3:
			case R.id.tv_more3:
				intent = new Intent(getActivity(), MoreServiceActivity.class);
				// This branch passes its URL inside a Bundle under the same "ex_url" key and
				// starts the screen from the host activity rather than from the fragment.
				Bundle bundle = new Bundle();
				bundle.putString("ex_url", HomeFragment.getWangban_life());
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
				break;
		}
	}


	@Override
	protected boolean onFragmentShow(boolean isInit, boolean isFirst) {
		return super.onFragmentShow(isInit, isFirst);
	}

	@Override
	public void OnTopicSelected(Integer id, TopicContent topic) {

	}

	/**
	 * Starts the load chain before the base class resumes, so every return to this screen
	 * refetches all three sections.
	 */
	@Override
	public void onResume() {
		getWenmingData();
		super.onResume();
	}

	/**
	 * A fragment switched by hide and show does not get onResume, so becoming visible again
	 * restarts the chain here instead.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {

		if (!hidden) {
			getWenmingData();

		}
		super.onHiddenChanged(hidden);
	}

    // Loading runs as a chain: wenming -> mingsheng -> wangban -> onNetFinish
    private void getData() {
        // Requests page 0 of the mingsheng section; only getWenmingData's onEnd calls this.
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(),
                HomeFragment.getMingsheng_url(), 0, new AbsListNetCallback<NewsItem>(null) {
            @Override
            public void onSuc(List<NewsItem> data) {
                // A null or empty page goes to the empty onError, so the grid keeps whatever it
                // showed before.
                if (!ListUtils.isListValued(data)) {
                    onError(null, null);
                    return;
                }

                // Caps each section at four items: 10 items become the first 4, and 3 items stay
                // 3. subList is a view backed by data; requestNewsClickCount copies it into its
                // own list before using it.
                List<NewsItem> newdata = data.size() >= 4 ? data.subList(0, 4) : data;
                // The template is read from the page response held by this callback and carried
                // along to the adapter.
                requestNewsClickCount(newdata, getPageResponse().getData().getTemplate());
            }

            // The next section is requested from onEnd, not from onSuc, and without waiting for
            // the view-count request started above, so this section's counts may arrive after
            // later sections have loaded.
            @Override
            public void onEnd() {
                getWangbanData();
            }

            @Override
            public void onError(Throwable t, String msg) {
            }
        });
    }

    /**
     * Head of the chain; every reload path enters here: resume, being shown again, and the header
     * pull.
     */
    private void getWenmingData() {
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(),
                HomeFragment.getWenmingUrl(), 0, new AbsListNetCallback<NewsItem>(null) {
            @Override
            public void onSuc(List<NewsItem> data) {
                if (!ListUtils.isListValued(data)) {
                    onError(null, null);
                    return;
                }

                // Same four-item cap as the other sections; for example, 6 items keep indices 0 to
                // 3.
                List<NewsItem> newdata = data.size() >= 4 ? data.subList(0, 4) : data;
                requestNewsClickCountWenming(newdata, getPageResponse().getData().getTemplate());
            }

            @Override
            public void onEnd() {
                // Hands over to the mingsheng section once this request ends.
                getData();
            }

            @Override
            public void onError(Throwable t, String msg) {
            }
        });
    }

    /**
     * Last link of the chain: loads the wangban section, and its onEnd closes the refresh
     * indicators.
     */
    private void getWangbanData() {
        NetUtils.getNetAdapter().getNewsPage(getOwnerName(),
                HomeFragment.getWangbanUrl(), 0, new AbsListNetCallback<NewsItem>(null) {
            @Override
            public void onSuc(List<NewsItem> data) {
                if (!ListUtils.isListValued(data)) {
                    onError(null, null);
                    return;
                }

                List<NewsItem> newdata = data.size() >= 4 ? data.subList(0, 4) : data;
                requestNewsClickCountWangban(newdata, getPageResponse().getData().getTemplate());
            }

            @Override
            public void onEnd() {
                // The indicators close when this page request ends, which can be before the count
                // requests have filled the grids.
                onNetFinish();
            }

            @Override
            public void onError(Throwable t, String msg) {
            }
        });
    }

    /**
     * The template only affects the adapter built on the first call; later calls reuse that
     * adapter and only replace its data.
     */
    private void initData(List<NewsItem> newsItemList, int template) {
        if (mAdapter == null) {
            mAdapter = new MingshengFrgAdapter(getActivity(), null, template).setItemInternalClick(itemClick);
            mRecyclerView1.setAdapter(mAdapter);
        }
        mAdapter.setData(newsItemList);
    }

    /**
     * Wenming counterpart of initData, attaching to mRecyclerView2 on first use.
     */
    private void initDataWenming(List<NewsItem> newsItemList, int template) {
        if (mAdapter_wenming == null) {
            mAdapter_wenming = new MingshengFrgAdapter(getActivity(), null, template).setItemInternalClick(itemClick_wenming);
            mRecyclerView2.setAdapter(mAdapter_wenming);
        }
        mAdapter_wenming.setData(newsItemList);
    }

    /**
     * Wangban counterpart of initData, attaching to mRecyclerView3 on first use.
     */
    private void initDataWangban(List<NewsItem> newsItemList, int template) {
        if (mAdapter_wangban == null) {
            mAdapter_wangban = new MingshengFrgAdapter(getActivity(), null, template).setItemInternalClick(itemClick_wangban);
            mRecyclerView3.setAdapter(mAdapter_wangban);
        }
        mAdapter_wangban.setData(newsItemList);
    }


    /**
     * Fetches view counts for the mingsheng items and then fills mAdapter. It builds one id entry
     * per item in list order, posts them as JSON and, on success, copies matching counts into the
     * items. If the count request fails, initData is not called, so the grid keeps its previous
     * content.
     */
    private void requestNewsClickCount(final List<NewsItem> newsItemList, final int template) {
        if (!ListUtils.isListValued(newsItemList)) {
            return;
        }
        final List<NewsItem> newsItems = new ArrayList<>();
        newsItems.addAll(newsItemList);
        // One entry per item keeps request order equal to item order, which the position-based
        // matching in the response depends on.
        List<NewsIdBean> newsIds = new ArrayList<>();
        for (int i = 0; i < newsItemList.size(); i++) {
            if (newsItemList.get(i) instanceof NewsItem) {
                NewsItem item = newsItemList.get(i);
                NewsIdBean idBean = new NewsIdBean();
                // The URL news id is the default; type 6 and any unlisted type switch to getNewsId
                // below.
                idBean.setId(item.getUrlNewsId());
                String kind;
                // Type to kind: 1, 2 and 3 give "0"; 5 gives "1"; 6 gives "0" with the news id;
                // any other type gives "10" with the news id. For example, a type 5 item sends its
                // URL news id with kind "1", and a type 9 item sends its news id with kind "10".
                switch (item.getNewsType()) {
                    case 1:
                    case 2:
                    case 3:
                        kind = "0";
                        break;
                    case 5:
                        kind = "1";
                        break;
                    case 6:
                        kind = "0";
                        idBean.setId(item.getNewsId());
                        break;
                    default:
                        idBean.setId(item.getNewsId());
                        kind = "10";
                        break;
                }
                idBean.setType(kind);
                newsIds.add(idBean);
            } else {
                NewsIdBean idBean = new NewsIdBean();
                idBean.setId("1");
                idBean.setType("10");
                newsIds.add(idBean);
            }
        }
        // True whenever the input was non-empty, since each loop pass adds exactly one entry.
        if (ListUtils.isListValued(newsIds)) {
            NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
            requestBean.setNewsIds(newsIds);
            // Gson turns the request bean into the JSON body, which is posted as UTF-8
            // application/json.
            Gson gson = new Gson();
            String json = gson.toJson(requestBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            NetUtils.getNetAdapter().getViewsList(getOwnerName(),
                    requestBody, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {

                        @Override
                        public void onSuc(NewsListClickVo data) {

                            // A null body or an empty result skips copying counts but still
                            // reaches initData, so the items show without counts.
                            if (data != null) {
                                if (ListUtils.isListValued(data.getResult())) {
                                    List<NewsClickCountBean> result = data.getResult();
                                    // The response is matched to the request by position: result i
                                    // is taken to describe newsItems i, in the same order the ids
                                    // were sent. A count is copied only when the returned id
                                    // equals the item's own id, ignoring case. Each item compares
                                    // against the same id that was sent for its type when the
                                    // request was built.
                                    for (int i = 0; i < result.size(); i++) {
                                        // The callback reads the list copied by this call, so a
                                        // later call cannot replace it.
                                        if (newsItems.get(i) instanceof NewsItem) {
                                            NewsItem item = newsItems.get(i);
                                            if (item.getNewsType() == 6) {
                                                String id = item.getNewsId();
                                                if (!TextUtils.isEmpty(id)) {
                                                    if (result.get(i).getId().equalsIgnoreCase(id)) {
                                                        NewsItem tempItem = newsItems.get(i);
                                                        tempItem.setReadCount(result.get(i).getViews());
                                                    }
                                                }
                                            } else {
                                                String id = item.getReadCountId();
                                                if (item.getNewsType() == 3) {
                                                    item.setViewType(15);
                                                }
                                                if (!TextUtils.isEmpty(id)) {
                                                    if (result.get(i).getId().equalsIgnoreCase(id)) {
                                                        NewsItem tempItem = newsItems.get(i);
                                                        tempItem.setReadCount(result.get(i).getViews());
                                                    }
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                            // Runs on every successful response, whether or not any id matched, so
                            // the items always appear once the count call succeeds.
                            initData(newsItems,template);

                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                        }

                        // Errors only reach the base callback; this load puts no items into the
                        // grid.
                        @Override
                        public void onError(Throwable t, String msg) {
                            super.onError(t, msg);
                        }
                    });
        }
    }

    /**
     * Same flow as requestNewsClickCount for the wenming items, ending in initDataWenming.
     */
    private void requestNewsClickCountWenming(final List<NewsItem> newsItemList, final int template) {
        if (!ListUtils.isListValued(newsItemList)) {
            return;
        }
        // Private copy of the items; the callback updates and displays this list, not the caller's
        // view.
        final List<NewsItem> newsItems_wenming = new ArrayList<>();
        newsItems_wenming.addAll(newsItemList);
        List<NewsIdBean> newsIds = new ArrayList<>();
        for (int i = 0; i < newsItemList.size(); i++) {
            if (newsItemList.get(i) instanceof NewsItem) {
                NewsItem item = newsItemList.get(i);
                NewsIdBean idBean = new NewsIdBean();
                idBean.setId(item.getUrlNewsId());
                String kind;
                // Same type-to-kind table as the mingsheng section, so the server sees the same id
                // choice for the same type.
                switch (item.getNewsType()) {
                    case 1:
                    case 2:
                    case 3:
                        kind = "0";
                        break;
                    case 5:
                        kind = "1";
                        break;
                    case 6:
                        kind = "0";
                        idBean.setId(item.getNewsId());
                        break;
                    default:
                        idBean.setId(item.getNewsId());
                        kind = "10";
                        break;
                }
                idBean.setType(kind);
                newsIds.add(idBean);
            } else {
                NewsIdBean idBean = new NewsIdBean();
                idBean.setId("1");
                idBean.setType("10");
                newsIds.add(idBean);
            }
        }
        if (ListUtils.isListValued(newsIds)) {
            NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
            requestBean.setNewsIds(newsIds);
            Gson gson = new Gson();
            String json = gson.toJson(requestBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            NetUtils.getNetAdapter().getViewsList(getOwnerName(),
                    requestBody, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {

                        @Override
                        public void onSuc(NewsListClickVo data) {

                            if (data != null) {
                                if (ListUtils.isListValued(data.getResult())) {
                                    List<NewsClickCountBean> result = data.getResult();
                                    // Matched by position as in the mingsheng section: a count is
                                    // copied only when result i's id equals, ignoring case, the
                                    // item's news id for type 6 or its read-count id for every
                                    // other type.
                                    for (int i = 0; i < result.size(); i++) {
                                        if (newsItems_wenming.get(i) instanceof NewsItem) {
                                            NewsItem item = newsItems_wenming.get(i);
                                            if (item.getNewsType() == 6)
                                            {
                                                String id = item.getNewsId();
                                                if (!TextUtils.isEmpty(id)) {
                                                    if (result.get(i).getId().equalsIgnoreCase(id)) {
                                                        NewsItem tempItem = newsItems_wenming.get(i);
                                                        tempItem.setReadCount(result.get(i).getViews());
                                                    }
                                                }
                                            } else
                                            {
                                                String id = item.getReadCountId();
                                                // Type 3 items get view type 15 whether or not a
                                                // count matches, before the adapter is filled.
                                                if (item.getNewsType() == 3) {
                                                    item.setViewType(15);
                                                }
                                                if (!TextUtils.isEmpty(id)) {
                                                    if (result.get(i).getId().equalsIgnoreCase(id)) {
                                                        NewsItem tempItem = newsItems_wenming.get(i);
                                                        tempItem.setReadCount(result.get(i).getViews());
                                                    }
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                            // Fills the wenming grid after counts are applied, including when none
                            // matched.
                            initDataWenming(newsItems_wenming,template);

                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                        }

                        @Override
                        public void onError(Throwable t, String msg) {
                            super.onError(t, msg);
                        }
                    });
        }
    }

    /**
     * Wangban version of the same flow, ending in initDataWangban.
     */
    private void requestNewsClickCountWangban(final List<NewsItem> newsItemList, final int template) {
        if (!ListUtils.isListValued(newsItemList)) {
            return;
        }
        final List<NewsItem> newsItems_wangban = new ArrayList<>();
        newsItems_wangban.addAll(newsItemList);
        List<NewsIdBean> newsIds = new ArrayList<>();
        for (int i = 0; i < newsItemList.size(); i++) {
            if (newsItemList.get(i) instanceof NewsItem) {
                NewsItem item = newsItemList.get(i);
                NewsIdBean idBean = new NewsIdBean();
                idBean.setId(item.getUrlNewsId());
                String kind;
                switch (item.getNewsType()) {
                    case 1:
                    case 2:
                    case 3:
                        kind = "0";
                        break;
                    case 5:
                        kind = "1";
                        break;
                    case 6:
                        kind = "0";
                        idBean.setId(item.getNewsId());
                        break;
                    default:
                        idBean.setId(item.getNewsId());
                        kind = "10";
                        break;
                }
                idBean.setType(kind);
                newsIds.add(idBean);
            } else {
                NewsIdBean idBean = new NewsIdBean();
                idBean.setId("1");
                idBean.setType("10");
                newsIds.add(idBean);
            }
        }
        if (ListUtils.isListValued(newsIds)) {
            NewsListClickRequestBean requestBean = new NewsListClickRequestBean();
            requestBean.setNewsIds(newsIds);
            Gson gson = new Gson();
            String json = gson.toJson(requestBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            NetUtils.getNetAdapter().getViewsList(getOwnerName(),
                    requestBody, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {

                        @Override
                        public void onSuc(NewsListClickVo data) {

                            if (data != null) {
                                if (ListUtils.isListValued(data.getResult())) {
                                    List<NewsClickCountBean> result = data.getResult();
                                    // Same position-based matching as the other two sections.
                                    for (int i = 0; i < result.size(); i++) {
                                        if (newsItems_wangban.get(i) instanceof NewsItem) {
                                            NewsItem item = newsItems_wangban.get(i);
                                            if (item.getNewsType() == 6) {
                                                String id = item.getNewsId();
                                                if (!TextUtils.isEmpty(id)) {
                                                    if (result.get(i).getId().equalsIgnoreCase(id)) {
                                                        NewsItem tempItem = newsItems_wangban.get(i);
                                                        tempItem.setReadCount(result.get(i).getViews());
                                                    }
                                                }
                                            } else {
                                                String id = item.getReadCountId();
                                                if (item.getNewsType() == 3) {
                                                    item.setViewType(15);
                                                }
                                                if (!TextUtils.isEmpty(id)) {
                                                    if (result.get(i).getId().equalsIgnoreCase(id)) {
                                                        NewsItem tempItem = newsItems_wangban.get(i);
                                                        tempItem.setReadCount(result.get(i).getViews());
                                                    }
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                            // Shows the wangban items, with counts on those whose ids matched.
                            initDataWangban(newsItems_wangban,template);

                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                        }

                        @Override
                        public void onError(Throwable t, String msg) {
                            super.onError(t, msg);
                        }
                    });
        }

    }

	/**
	 * Marks loading finished and closes both header and footer indicators once the wangban page
	 * request ends.
	 */
	private synchronized void onNetFinish() {
		mIsLoading = false;
		mPullToRefreshView.onFooterRefreshComplete();
		mPullToRefreshView.onHeaderRefreshComplete();
	}


	private ShareHolder lastHolder = null;
	Drawable showIcon = null;
	/**
	 * Opens LoginActivity for a result under CODE_REQUEST_LOGIN.
	 */
	protected void toLogin() {
		Intent intent = new Intent(getContext(), LoginActivity.class);
		startActivityForResult(intent, CODE_REQUEST_LOGIN);
	}

	/**
	 * A footer pull loads nothing; it only posts the completion so the indicator closes on a
	 * following pass of the message loop.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1L);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Waits one second, closes the header indicator, then restarts the chain; onNetFinish
		// closes the header again when the chain ends.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
				getWenmingData();
			}
		}, 1000);
	}

}
