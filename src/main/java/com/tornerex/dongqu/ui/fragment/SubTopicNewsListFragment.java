/*
 * Shows the news list of one sub-topic of a special topic, with a read count for each item.
 * setTopicData must run before the view is created, because onCreateView builds the list and
 * fetches at once; with no topic data, nothing is requested. Fetched items are turned into id/type
 * pairs in list order and posted as JSON to getViewsList. The counts that come back are written by
 * position into a copy of the list, and the adapter gets that copy when the count request ends.
 */
package com.tornerex.dongqu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsClickCountBean;
import com.tornerex.dongqu.beans.NewsIdBean;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.NewsListClickRequestBean;
import com.tornerex.dongqu.beans.NewsListClickVo;
import com.tornerex.dongqu.beans.TopicSubBean;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.SubTopicNewsListAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述:专题的子栏目
 */
public class SubTopicNewsListFragment extends ColumnBaseFragment {


    @BindView(R.id.news_list)
    protected RecyclerView recyclerView;
    private SubTopicNewsListAdapter adapter;
    private TopicSubBean topicData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_newslist, container, false);
        ButterKnife.bind(this, view);
        initRecentlyView();
        return view;
    }

    private void initRecentlyView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(manager);
        // The adapter starts with no data. It is filled only by the read-count request's onEnd.
        adapter = new SubTopicNewsListAdapter(getActivity(), null);
        recyclerView.setAdapter(adapter);

        // The fetch runs during view creation, so topicData has to be set beforehand.
        getNewsData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void setTopicData(TopicSubBean topicSubBean) {
        this.topicData = topicSubBean;
    }

    private void getNewsData() {
        if (topicData != null) {
            NetUtils.getNetAdapter().getNewsArray(getOwnerName(), topicData.getSubTopicUrl(), new AbsListNetCallback<NewsItem>(NewsItem.class) {
                @Override
                public void onSuc(List<NewsItem> data) {
                    // Only a non-empty list moves on to the read-count request. An empty or failed
                    // fetch leaves the adapter untouched.
                    if (ListUtils.isListValued(data)) {
                        requestNewsClickCount(data);
                    }
                }

                @Override
                public void onError(Throwable e, String s) {

                }

                @Override
                public void onEnd() {

                }
            });
        }
    }


    private void requestNewsClickCount(List<NewsItem> result) {

        if (ListUtils.isListValued(result)) {

            // Copy of the fetched list. Read counts are written into it, and it is handed to the
            // adapter when the count request ends.
            final List<NewsItem> newsItems = new ArrayList<>();
            newsItems.addAll(result);

            List<NewsIdBean> mNewsIdBeans = new ArrayList<>();
            // One NewsIdBean is built per item in the same order, which is what lets the response
            // be matched back by index.
            for (int i = 0; i < result.size(); i++) {
                String type;
                if (!(result.get(i) instanceof NewsItem)) {
                    NewsIdBean newsIdBean = new NewsIdBean();
                    newsIdBean.setId("1");
                    newsIdBean.setType("10");
                    mNewsIdBeans.add(newsIdBean);
                    continue;
                } else {
                    NewsItem newsItem = result.get(i);
                    NewsIdBean newsIdBean = new NewsIdBean();
                    newsIdBean.setId(newsItem.getUrlNewsId());

                    // The news type picks the sent type and id. Type 5 sends "1" with the URL news
                    // id, type 6 sends "0" with the news id, types 1 to 3 send "0" with the URL
                    // news id, and any other type sends "10" with the news id. For example, a
                    // type-2 item sends its URL news id with type "0".
                    switch (newsItem.getNewsType()) {
                        case 5:
                            type = "1";
                            break;
                        case 6:
                            type = "0";
                            newsIdBean.setId(newsItem.getNewsId());
                            break;
                        case 1:
                        case 2:
                        case 3:
                            type = "0";
                            break;
                        default:
                            type = "10";
                            newsIdBean.setId(newsItem.getNewsId());
                            break;
                    }
                    newsIdBean.setType(type);
                    mNewsIdBeans.add(newsIdBean);
                }
            }
            if (!ListUtils.isListValued(mNewsIdBeans)) return;

            NewsListClickRequestBean clickRequestBean = new NewsListClickRequestBean();
            clickRequestBean.setNewsIds(mNewsIdBeans);

            Gson gson = new Gson();
            String clickRequest = gson.toJson(clickRequestBean);

            // The request bean is serialized with Gson and sent as a UTF-8 JSON body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), clickRequest);
            NetUtils.getNetAdapter().getViewsList(getOwnerName(), body, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
                @Override
                public void onSuc(NewsListClickVo data) {
                    // With a null or empty result, no counts are applied and the copied items keep
                    // their existing read counts.
                    if (data == null || !ListUtils.isListValued(data.getResult())) return;

                    List<NewsClickCountBean> resultClicks = data.getResult();

                    // Results are matched by position. A count is applied only when the result id
                    // equals the id sent for the item's type, ignoring case.
                    for (int i = 0; i < resultClicks.size(); i++) {
                        if (!(newsItems.get(i) instanceof NewsItem)) continue;
                        NewsItem newsItem = newsItems.get(i);

                        // Type-6 items were sent with their news id, so that is the id compared
                        // here. Other types are compared against getReadCountId.
                        if (newsItem.getNewsType() == 6) {
                            if (!TextUtils.isEmpty(newsItem.getNewsId())) {
                                if (resultClicks.get(i).getId().equalsIgnoreCase(newsItem.getNewsId())) {
                                    newsItems.get(i).setReadCount(resultClicks.get(i).getViews());
                                }
                            }

                        } else {
                            String sentId = newsItem.getReadCountId();
                            if (!TextUtils.isEmpty(sentId)) {
                                if (resultClicks.get(i).getId().equalsIgnoreCase(sentId)) {
                                    newsItems.get(i).setReadCount(resultClicks.get(i).getViews());
                                }
                            }
                        }

                    }


                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // The list is set in onEnd rather than onSuc, so the copied items reach the
                    // adapter after the request ends, not only when counts were applied.
                    adapter.setDataList(newsItems);
                }

                @Override
                public void onError(Throwable e, String s) {
                    super.onError(e, s);
                }
            });
        }
    }
}
