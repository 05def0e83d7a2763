/*
 * Builds a pull-to-refresh news list. A refresh clears newsList and fetches the channel's columns:
 * sub-type 0 supplies a link-list URL and sub-type 6 a paged news URL and the static hotTitle. The
 * rows are appended in order: a header row, an optional link row, a marker row, then news items.
 * Each news page's read counts are requested in one JSON POST before the items are appended and
 * pushed to the adapter. newsIndex and newsPageAll, shared by every callback, decide whether
 * load-more stays enabled.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.HomeListItem;
import com.tornerex.dongqu.beans.LinkItem;
import com.tornerex.dongqu.beans.NewsClickCountBean;
import com.tornerex.dongqu.beans.NewsIdBean;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.NewsListClickRequestBean;
import com.tornerex.dongqu.beans.NewsListClickVo;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.BumenActivity;
import com.tornerex.dongqu.ui.activities.LivelihoodReportActivity;
import com.tornerex.dongqu.ui.adapter.CivilServiceAdapter;
import com.tornerex.dongqu.ui.adapter.holder.GovLivelihoodHolder;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CivilServiceFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,CanRefreshLayout.OnLoadMoreListener, GovLivelihoodHolder.OnGovLivelihoodClickistener {

  @BindView(R.id.common_refresh)
  protected CanRefreshLayout refreshLayout;
  @BindView(R.id.can_content_view)
  protected RecyclerView recyclerView;

  /**
   * URL of the sub-type 0 column; when non-empty, its link list is fetched before any news.
   */
  private String govUrlTemp;
  /**
   * Static and overwritten from the sub-type 6 column's name on each channel response that has
   * one.
   */
  public static String hotTitle;
  /**
   * Paged news URL used for both the first page and every load-more request.
   */
  private String hour24UrlTemp;

  private CivilServiceAdapter adapter;
  /**
   * The one list backing the adapter; only onRefresh clears it, and every callback appends to it.
   */
  private List<IListShowData> newsList = new ArrayList<>();

  public static String mail_url="/sctv/leadermailbox/index/leadermailbox.json";
  private String news24Domain = "";
  /**
   * Set by onRefresh and consumed after the first news page, where it turns into isReset so the
   * list scrolls back to the top.
   */
  private boolean isRefresh = false;
  private boolean isReset;
  private long dyHeight = 0;
  /**
   * Zero-based index of the last page that returned items; with newsPageAll it gates load-more,
   * e.g. index 1 of 3 pages leaves it enabled and index 2 disables it.
   */
  private int newsIndex = 0;
  private int newsPageAll = 1;
  private Handler handler;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created in onCreate, so the delayed scroll posted in onNetFinish(int) runs on this thread's
    // looper.
    handler = new Handler();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_culture_travel, container, false);

    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void initViews(View view, @Nullable Bundle savedInstanceState) {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    // Load-more stays off until a news response reports the page count; autoRefresh then starts
    // the whole chain through onRefresh.
    refreshLayout.setLoadMoreEnabled(false);
    refreshLayout.autoRefresh();
  }

  private void getChannelList() {
    // Without a channel URL nothing can load, so the spinner is stopped here instead of waiting
    // for a callback.
    if (TextUtils.isEmpty(channelUrl)){
      toast("数据错误");
      JLog.e("int " + getClass().getSimpleName() + " url wrong ::" + channelUrl);
      refreshLayout.refreshComplete();
      return;
    }
    NetUtils.getNetAdapter().getChannelArray(getOwnerName(),channelUrl, new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
      @Override
      public void onSuc(List<FocusColumn> status) {

        // An empty or null column list only ends the refresh; no adapter is built on this path.
        if (ListUtils.isListValued(status)) {

          // Both URLs are cleared here, so govUrlTemp stays empty if this response has no
          // type 0 column.
          resetUrlTemps();

          for (FocusColumn column : status) {
            if (column == null) {
              continue;
            }
            int subChannelType = column.getSubChannelType();
            // Only sub-types 0 and 6 are used; if several columns share a type, the last one in
            // the response wins.
            switch (subChannelType){
              case 0:
                govUrlTemp = column.getChannelUrl();
                break;
              case 6:
                hour24UrlTemp = column.getChannelUrl();
                hotTitle=column.getChannelName();
                break;
              default:
                break;
            }

          }

          HomeListItem item = new HomeListItem();
          item.setViewType(1);
          newsList.add(item);

          // With a link URL, the news fetch waits for getLinkArray's onEnd so the link row lands
          // before the news rows.
          if (!TextUtils.isEmpty(govUrlTemp)) {
            getLinkArray(govUrlTemp,2);
          } else {
            item = new HomeListItem();
            item.setViewType(3);
            item = new HomeListItem();
            item.setViewType(5);
            newsList.add(item);
            getNewsList(6, 0);
          }

        } else {
          refreshLayout.refreshComplete();
        }
      }


      @Override
      public void onError(Throwable throwable, String code) {
        super.onError(throwable, code);
        refreshLayout.refreshComplete();
      }

      @Override
      public void onEnd() {
        super.onEnd();
        onNetFinish();
      }
    });
  }


  /**
   * Only completes indicators that are active and recomputes load-more; it never touches the
   * adapter.
   */
  private synchronized void onNetFinish() {
    if (refreshLayout.isRefreshing()) {
      refreshLayout.refreshComplete();
    }

    if (refreshLayout.isLoading()) {
      refreshLayout.loadMoreComplete();
    }

    refreshLayout.setLoadMoreEnabled(newsIndex + 1 < newsPageAll);
  }


  private void getLinkArray(String url,int type) {
    NetUtils.getNetAdapter().getLinkArray(getOwnerName(),url, new AbsListNetCallback<LinkItem>(ListTypeUtils.LinkItem(), type) {
      @Override
      public void onSuc(List<LinkItem> status) {
        if (ListUtils.isListValued(status)) {
          HomeListItem item = new HomeListItem();
          item.setLinkItemList(status);
          // Uses the govUrlTemp field, not the url argument; both hold the same value when called
          // from getChannelList.
          item.setSubUrl(govUrlTemp);
          item.setViewType(2);
          newsList.add(item);
        }
      }

      @Override
      public void onEnd() {
        super.onEnd();
        // Runs whether or not onSuc added a link row, so the marker row and page 0 always follow.
        HomeListItem item = new HomeListItem();
        item.setViewType(3);
        item = new HomeListItem();
        item.setViewType(5);
        newsList.add(item);
        getNewsList(6, 0);
      }
    });
  }

  /**
   * The index becomes newsIndex only when that page returns items.
   */
  private boolean getNewsList(int type, int index) {

    NetUtils.getNetAdapter().getNewsPage(getOwnerName(),hour24UrlTemp, index, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem()) {
      @Override
      public void onSuc(List<NewsItem> status) {
        // The page count is read before the emptiness check, so even an empty page updates
        // newsPageAll.
        newsPageAll = getPageResponse().getData().getPageAll();
        if (ListUtils.isListValued(status)) {
          status.get(0).setAfterTitleMode(1);
          newsIndex = index;
          requestNewsClickCount(status);
        } else {
          // An empty page skips the count request but still pushes newsList to the adapter, so the
          // header and link rows show.
          onNetFinish(0);
        }
      }

      @Override
      public List<NewsItem> doInBackground(List<NewsItem> original) {

        return super.doInBackground(original);
      }

      @Override
      public void onEnd() {
        super.onEnd();
        // Example: with newsPageAll 3 and newsIndex 2, 2 >= 2 turns load-more off.
        if (newsIndex >= newsPageAll - 1) {
          refreshLayout.setLoadMoreEnabled(false);
        } else {
          refreshLayout.setLoadMoreEnabled(true);
        }
      }

      @Override
      public void onError(Throwable throwable, String code, int arg) {
        super.onError(throwable, code, arg);
        // The first call clears active indicators and resets the load-more flag; the second pushes
        // the current rows to the adapter.
        onNetFinish();
        onNetFinish(0);
      }
    });

    return true;
  }

  /**
   * The items are copied so read counts can be written by position and appended together in onEnd.
   */
  private void requestNewsClickCount(List<NewsItem> list) {
    if (ListUtils.isListValued(list)) {
      final List<NewsItem> newsItems = new ArrayList<>();
      newsItems.addAll(list);

      List<NewsIdBean> newsClickList = new ArrayList<>();
      for (int i = 0; i < list.size(); i++) {

        // instanceof is false for null entries, which get a placeholder id so the request stays
        // aligned by position with the items.
        if (list.get(i) instanceof NewsItem) {
          NewsItem newsItem = list.get(i);
          NewsIdBean newsIdBean = new NewsIdBean();
          newsIdBean.setId(newsItem.getUrlNewsId());
          // Types 1–3 send urlNewsId with type "0", type 5 sends urlNewsId with "1", type 6 sends
          // newsId with "0", and any other type sends newsId with "10".
          switch (newsItem.getNewsType()) {
            case 1:
            case 2:
            case 3:
              newsIdBean.setType("0");
              break;
            case 5:
              newsIdBean.setType("1");
              break;
            case 6:
              newsIdBean.setType("0");
              newsIdBean.setId(newsItem.getNewsId());
              break;
            default:
              newsIdBean.setId(newsItem.getNewsId());
              newsIdBean.setType("10");
          }

          newsClickList.add(newsIdBean);
        } else {
          NewsIdBean newsIdBean = new NewsIdBean();
          newsIdBean.setId("1");
          newsIdBean.setType("10");
          newsClickList.add(newsIdBean);
        }
      }

      if (ListUtils.isListValued(newsClickList)) {
        NewsListClickRequestBean newsListClickRequestBean = new NewsListClickRequestBean();
        newsListClickRequestBean.setNewsIds(newsClickList);
        //注意此处提交的是json字符串，不是键值对
        Gson gson=new Gson();
        String json=gson.toJson(newsListClickRequestBean);

        //创建一个RequestBody(参数1：数据类型    参数2：传递的json串)
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        NetUtils.getNetAdapter().getViewsList(getOwnerName(), requestBody, new AbsNetCallBack<NewsListClickVo>(NewsListClickVo.class) {
          @Override
          public void onSuc(NewsListClickVo status) {
            if (status != null && ListUtils.isListValued(status.getResult())) {

              //实际列表list
              List<NewsClickCountBean> clickBeans = status.getResult();
              // Results are matched to items by position, and a count is stored only when the
              // returned id equals the item's id, ignoring case.
              for (int index = 0; index < clickBeans.size(); index++) {

                if (newsItems.get(index) instanceof NewsItem) {
                  NewsItem newsItem = newsItems.get(index);
                  if (newsItem.getNewsType() == 6) {
                    //多资源的点赞和阅读，nwesId  其他资源urlNewsId
                    if (!TextUtils.isEmpty(newsItem.getNewsId()) && clickBeans.get(index).getId().equalsIgnoreCase(newsItem.getNewsId())) {
                      newsItems.get(index).setReadCount(clickBeans.get(index).getViews());
                    }
                  } else {
                    String sentId = newsItem.getReadCountId();
                    if (!TextUtils.isEmpty(sentId) && clickBeans.get(index).getId().equalsIgnoreCase(sentId)) {
                      newsItems.get(index).setReadCount(clickBeans.get(index).getViews());
                    }
                  }
                }
              }
            }
          }

          @Override
          public void onEnd() {
            super.onEnd();
            // Only the first batch after a refresh sets isReset, so pages added by load-more don't
            // scroll the list.
            if (isRefresh) {
              isReset = true;
              newsList.addAll(newsItems);
              isRefresh = false;
            } else {
              // The items are appended in onEnd rather than onSuc, so they are added whether or
              // not any count matched.
              newsList.addAll(newsItems);
            }
            onNetFinish(0);
          }

          @Override
          public void onError(Throwable throwable, String code) {
            super.onError(throwable, code);

          }
        });
      }
    }
  }

  private void resetUrlTemps() {
    govUrlTemp = null;
    hour24UrlTemp = null;
  }

  /**
   * The type argument isn't read; the first call builds the adapter with the click handlers and
   * label pairs, and later calls hand it the same newsList.
   */
  private synchronized void onNetFinish(int type) {
    refreshLayout.refreshComplete();
    refreshLayout.loadMoreComplete();

    if (adapter == null) {
      adapter = new CivilServiceAdapter(getContext(), newsList).setItemInternalClick(mailClick);

      List<Pair<String, String>> pairs=new ArrayList<>();
      pairs.add(new Pair<>("页面","首页"));
      pairs.add(new Pair<>("栏目","精选"));
      adapter.setPairs(pairs);
      adapter.setLivelihoodClicklistener(CivilServiceFragment.this);
      recyclerView.setAdapter(adapter);
    } else {
      adapter.setDatass(newsList);
    }

    // isReset is cleared first, so a single refresh posts one scroll to the top, 700 ms later.
    if (isReset){
      isReset=false;
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          recyclerView.smoothScrollToPosition(0);
        }
      },700);
    }

  }


  /**
   * The two child views open BumenActivity with different ex_data values.
   */
  OnItemInternalClick mailClick =new OnItemInternalClick() {
    @Override
    public void onItemInternalClick(View childView, View itemView, int position) {

      if(childView.getId()==R.id.iv_shuji){
        Intent intent=new Intent(getActivity(), BumenActivity.class);
        intent.putExtra("ex_data","bumen");
        startActivity(intent);

      }else if(childView.getId()==R.id.iv_shizhang){
        Intent intent=new Intent(getActivity(), BumenActivity.class);
        intent.putExtra("ex_data","xiangzheng");
        startActivity(intent);
      }
    }
  };

  @Override
  public void onRefresh() {
    // The list is cleared before fetching so every row is rebuilt in order by the callback chain.
    isRefresh = true;
    newsList.clear();
    getChannelList();
  }

  @Override
  public void onLoadMore() {
    // Requests the next page only while pages remain; the page's items are appended through the
    // same click-count path.
    if (newsIndex < newsPageAll - 1) {
      if (!getNewsList(6, newsIndex + 1)) {
        Toast.makeText(getContext(), "获取更多失败", Toast.LENGTH_LONG).show();
      }
    }
  }


  @Override
  public void OnGovLiveliClick() {
      startActivity(new Intent(getActivity(),LivelihoodReportActivity.class));
  }


}
