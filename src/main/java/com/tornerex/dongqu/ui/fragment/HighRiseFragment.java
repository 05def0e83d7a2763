/*
 * Shows a pull-to-refresh vertical list whose first row is a banner image and whose other rows are
 * one entry per user from a single request, then fills each user row's category list with one more
 * request per user. A refresh calls getChannels, its bean goes to initData, and initData rebuilds
 * the rows and calls getSpecialList for every user row. The list field and the userSize counter
 * are shared with those follow-up callbacks: each one checks that it still belongs to the current
 * list, and the adapter gets the rows once the counter reaches zero. Load-more ends at once
 * without fetching.
 */
package com.tornerex.dongqu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.HighRiseBean;
import com.tornerex.dongqu.beans.HighRiseCharacterBean;
import com.tornerex.dongqu.beans.HighRiseImage;
import com.tornerex.dongqu.beans.HighRiseNewsInfo;
import com.tornerex.dongqu.beans.HighRiseTypeBean;
import com.tornerex.dongqu.beans.HighRiseUser;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.HighRiseAdapter;
import com.tornerex.dongqu.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class HighRiseFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.fm_high_rise_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    private HighRiseAdapter     adapter;
    /**
     * Rows for the adapter: index 0 is the banner and user k of userList sits at index k+1, which
     * is the position getSpecialList later updates.
     */
    private List<IListShowData> list;
    /**
     * Follow-up requests still pending for the current list; the rows reach the adapter when it
     * drops to zero.
     */
    private int                 userSize = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_high_rise, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new HighRiseAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
    }


    OnItemInternalClick onItemSubscribeClick = new OnItemInternalClick()
    {

        @Override
        public void onItemInternalClick(View parentV, View clickV, int inPosition)
        {
        }
    };


    @Override
    protected void onFragmentUnShowed(boolean isVisibleToUser) {
        super.onFragmentUnShowed(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected boolean onFragmentShow(boolean isVisibleToUser, boolean isViewVisible) {
        // Only a change to visible-to-user requests a refresh, so the column's data is reloaded
        // each time the user brings it into view.
        if (isVisibleToUser) {
            refreshLayout.autoRefresh();
        }
        return super.onFragmentShow(isVisibleToUser, isViewVisible);
    }

    @Override
    public void onLoadMore() {
        // No paging: the load-more indicator is closed straight away, so the rows never grow
        // beyond the first response.
        refreshLayout.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        getChannels();
    }


    private void getChannels() {
        NetUtils.getNetAdapter().getHighRiseList(getOwnerName(), channelUrl, new AbsNetCallBack<HighRiseBean>(HighRiseBean.class) {
            @Override
            public void onSuc(HighRiseBean bean) {
                if (bean != null) {
                    initData(bean);
                }
            }

            @Override
            public void onError(Throwable throwable, String errorMsg) {
                super.onError(throwable, errorMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Kept in onEnd rather than onSuc so the indicator also closes when onSuc ignored
                // a null bean.
                refreshLayout.refreshComplete();
            }
        });
    }

    private void initData(HighRiseBean bean) {
        // A fresh object on each call, never cleared in place, so callbacks holding the previous
        // list can tell they are stale.
        list = new ArrayList<>();

        HighRiseImage imgBanner = new HighRiseImage();
        imgBanner.setViewType(1);
        imgBanner.setImageUrl(bean.getImage());
        list.add(imgBanner);

        // Without a user list only the banner is shown and no follow-up requests start.
        if (bean.getUserList() == null) {
            adapter.setDataList(list);
            return;
        }
        // Set to the number of getSpecialList calls the loop below makes; for 3 users it is 3 and
        // the user rows are 1, 2 and 3.
        userSize = bean.getUserList().size();
        for (int i = 0; i < bean.getUserList().size(); i++) {
            HighRiseUser user = bean.getUserList().get(i);
            HighRiseCharacterBean character = new HighRiseCharacterBean();
            character.setViewType(2);
            character.setIcon(user.getPicture());
            character.setId(user.getUserId());
            character.setName(user.getUserName());
            character.setPost(user.getPosition());
            character.setIntroJson(user.getPersonInfo());
            character.setTempSpecialJson(user.getSpecialInfo()); // 临时特辑地址

            List<NewsItem> newsList = user.getNewsList();
            // A user without news gets no news entries, not even the closing one; otherwise two
            // NewsItems become two type-1 entries plus one type-2 entry carrying the user's
            // more-news URL, three in all.
            if (newsList != null) {
                List<HighRiseNewsInfo> lis = new ArrayList<>();
                for (int j = 0; j < newsList.size(); j++) {
                    lis.add(new HighRiseNewsInfo(1, "", newsList.get(j)));
                }
                HighRiseNewsInfo highInfo = new HighRiseNewsInfo(2, "查看更多", null);
                highInfo.setMoreUrl(user.getMoreNewsUrl());
                lis.add(highInfo);
                character.setNewsList(lis);
            }

            list.add(character);
        }

        // A non-null but empty user list starts no requests, so nothing else would hand the
        // banner-only rows to the adapter; they are set here.
        if (userSize == 0) {
            adapter.setDataList(list);
        }

        // Started only after every row is added, so each index i is final and the reply can update
        // exactly that row.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof HighRiseCharacterBean) {
                getSpecialList(((HighRiseCharacterBean) list.get(i)).getTempSpecialJson(), i);
            }
        }
    }

    // 获取人物特辑的分类列表，全部请求结束后再刷新列表
    private void getSpecialList(String url, int position) {
        // If another refresh replaces list before this reply, both callbacks below return early,
        // leaving the new rows and counter alone.
        final List<IListShowData> ownList = list;
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), url, new AbsListNetCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onSuc(List<NewsItem> response) {
                if (ownList != list) {
                    return;
                }
                // Categories are read from the callback's page response, not from the response
                // argument.
                ArrayList<NewsItem> subSpecialList = getPageResponse().getData().getSubSpecialList();
                if (ListUtils.isListValued(subSpecialList)) {
                    List<HighRiseTypeBean> typeList = new ArrayList<>();
                    for (NewsItem item : subSpecialList) {
                        HighRiseTypeBean type = new HighRiseTypeBean();

                        type.setType(item.getNewsId());
                        type.setTypeName(item.getNewsTitle());
                        type.setTypeUrl(item.getNewsUrl());
                        typeList.add(type);
                    }
                    if (list.get(position) instanceof HighRiseCharacterBean) {
                        if (typeList.size() > 0) {
                            ((HighRiseCharacterBean) list.get(position)).setNewsTypeList(typeList);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, String errorMsg) {

            }

            @Override
            public void onEnd() {
                if (ownList != list) {
                    return;
                }
                // With 3 users the third onEnd moves userSize from 1 to 0, and only then does the
                // adapter get the rows, category lists included.
                userSize--;
                if (userSize == 0) {
                    adapter.setDataList(list);
                }
            }
        });
    }
}
