/*
 * Shows one government institution's header (avatar, name and a subscribe toggle) above a paged
 * list of its news, inside a pull-to-refresh layout. initView reads the GovItemBean passed as
 * "ex_data", fills the header, wires the refresh layout and calls autoRefresh. onRefresh and
 * onLoadMore both go through getData, which requests page mPageNo. On success initData appends the
 * results to GovList and advances the page; onEnd then calls onNetFinish, which clears mIsLoading
 * and enables load-more only while pages remain. Subscribing sends a signed request when the user
 * is logged in; otherwise it opens LoginActivity and reloads the list when that activity returns.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseDetailActivity;
import com.tornerex.dongqu.beans.FOrganDetail;
import com.tornerex.dongqu.beans.FScribeState;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.GovDetailBean;
import com.tornerex.dongqu.beans.GovItemBean;
import com.tornerex.dongqu.beans.HomeListItem;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.http.ParamsEditor;
import com.tornerex.dongqu.ui.adapter.GovAdapter;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GovDetailActivity extends BaseDetailActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {
    /**
     * Request code for LoginActivity. onActivityResult reloads the list for this code whatever
     * resultCode comes back, so a cancelled login also triggers a refresh.
     */
    public final static int REQUEST_CODE_LOGIN = 101;
    @BindView(R.id.gov_list)
    protected RecyclerView gov_list;
    @BindView(R.id.gov_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.item_city_state_channel_icon)
    protected CustomEXImageView icon;
    @BindView(R.id.item_city_state_channel_status)
    protected CustomFontTextView status;
    @BindView(R.id.item_city_state_channel_name)
    protected CustomFontTextView name;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    /**
     * Latest successful response, overwritten on every page. It stays null until a load succeeds,
     * and in that case the share button only shows share_data_wrong.
     */
    GovDetailBean govDetail;
    private static final int pageSize = 10;//每页条目
    /**
     * Zero-based page sent as "page". initData increments it after each successful response, even
     * an empty one, and onRefresh resets it to 0.
     */
    private int mPageNo = 0;//第几页
    /**
     * Set only from the first response, while it is still 0, and never reset. Example: if pageAll
     * is 3, then after three loads mPageNo is 3, and onNetFinish disables load-more because 3 < 3
     * is false.
     */
    private int mPageAll = 0;//总页码数
    /**
     * Local copy of the subscription state. It is flipped only after the server confirms a change,
     * and it picks both the request type and the statistics label.
     */
    private boolean isSubscribe;
    /**
     * Request type sent as "type": 1 subscribes and 2 cancels, chosen from isSubscribe in
     * getSubscribeStateChange.
     */
    private int types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Prevents overlapping requests. onRefresh and onLoadMore set it before calling getData, and
     * onNetFinish clears it.
     */
    private boolean mIsLoading = false;

    private GovAdapter mAdapter;
    /**
     * Shared list that backs the adapter. onRefresh clears it, and initData appends each page to
     * it.
     */
    private List<IListShowData> GovList = new ArrayList<>();

    private GovItemBean item;

    private void initView() {
        item = (GovItemBean) getIntent().getSerializableExtra("ex_data");
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(item.getInstitutionName());
        if (item != null) {
            isSubscribe = item.isSubscibe();
            initTop();
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish knows the total page count.
        refreshLayout.setLoadMoreEnabled(false);
        gov_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        gov_list.setItemAnimator(new DefaultItemAnimator());
        // The content layout asks this activity, through canScrollUp and canScrollDown, whether
        // the list can still scroll, so the refresh layout can tell when the list is at an edge.
        detail.setiScrollView(this);
        refreshLayout.autoRefresh();
    }

    private void initTop() {
        GlideUtil.getGlid(this, item.getInstitutionImage())
                .error(R.mipmap.icon_circle_avatar)
                .placeholder(R.mipmap.icon_circle_avatar)
                .transform(new GlideCircleTransform(this))
                .into(icon);
        // Colour, text and background follow the intent item's flag here; initSubscribeStateView
        // applies the same mapping after a toggle.
        status.setBackgroundResource(item.isSubscibe() ? R.drawable.ucrop_bg_cv_red : R.drawable.bg_look_back);
        status.setText(getString(item.isSubscibe() ? R.string.city_state_subscribe : R.string.city_state_no_subscribe));
        status.setTextColor(item.isSubscibe() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.blue_main));
        name.setText(item.getInstitutionName());
    }


    @Override
    protected void initInject() {
        setContentView(R.layout.activity_gov_detail);
        // The returned Unbinder is kept in the inherited butterUnbinder field.
        butterUnbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.title_top_back, R.id.item_city_state_channel_status, R.id.title_top_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_top_back:
                finish();
                break;
            case R.id.item_city_state_channel_status:
//                进行订阅状态切换
                getSubscribeStateChange();
                List<Pair<String, String>> listStatistics = new ArrayList<>();
                listStatistics.add(new Pair<>("页面", "首页"));
                listStatistics.add(new Pair<>("栏目", "政务"));
                listStatistics.add(new Pair<>("位置", "专题名称"));
                if (isSubscribe) {
                    listStatistics.add(new Pair<>("行为类型", "取消订阅"));
                } else {
                    listStatistics.add(new Pair<>("行为类型", "点击订阅"));
                }
                GridsumWebDissector.getInstance().trackEvent(GovDetailActivity.this, "", item.getInstitutionName(), "", 200, listStatistics);
                break;
            case R.id.title_top_share:
                //分享
                if(govDetail == null || changetoFOrganDetail(govDetail)==null || TextUtils.isEmpty(changetoFOrganDetail(govDetail).getSharedUrl())){
                    toast(R.string.share_data_wrong);
                    return;
                }
                setNewsId(item.getInstitutionId());
                showShareFragment(changetoFOrganDetail(govDetail), new ShareFragment.OnShareFragmentClickListener() {
                    @Override
                    public void onClick(Pair<String, String> shareType) {
                        List<Pair<String, String>> listStatistics = new ArrayList<>();
                        listStatistics.add(new Pair<>("页面", "首页"));
                        listStatistics.add(new Pair<>("栏目", "政务"));
                        listStatistics.add(new Pair<>("位置", "分享"));
                        listStatistics.add(shareType);
                        GridsumWebDissector.getInstance().trackEvent(GovDetailActivity.this, "", item.getInstitutionName(), "", 200, listStatistics);
                    }
                });
                break;
        }
    }

    /**
     * 将GovDetailBean数据转化为FOrganDetail，保存至FOrganDetail bean中，主要用于保存分享信息
     *
     * @param bean 政务详情
     * @return FOrganDetail 详情bean
     */
    private FOrganDetail changetoFOrganDetail(GovDetailBean bean) {
        // Copies only the fields used for sharing: dynamic list, id, name, share URL and image.
        FOrganDetail detail = new FOrganDetail();
        detail.setDynamicList(bean.getDataList());
        detail.setInstitutionId(bean.getInstitutionId());
        detail.setInstitutionName(bean.getInstitutionName());
        detail.setSharedUrl(bean.getShareUrl());
        detail.setInstitutionImage(bean.getInstitutionImage());
        return detail;
    }

    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View view2, int i) {
            view2.getId();
        }
    };

    @Override
    public void onLoadMore() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        getData();
    }

    @Override
    public void onRefresh() {
        if (mIsLoading) {
            return;
        }
        mPageNo = 0;
        mIsLoading = true;
        GovList.clear();
        getData();
    }

    @Override
    public boolean canScrollUp(MotionEvent event) {
        // Direction -1 checks upward scrolling and 1 checks downward, both on the RecyclerView
        // rather than on the layout.
        return ViewCompat.canScrollVertically(gov_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent event) {
        return ViewCompat.canScrollVertically(gov_list, 1);
    }


    private void getData() {
        // Sends the page number, a page size of 10, a fixed site number and the institution id as
        // the node.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", mPageNo);
        map.put("size", pageSize);
        map.put("siteNumber", "405");
        map.put("nodeId", item.getInstitutionId());
        NetUtils.getNetAdapter().getOrgInfos(getOwnerName(), map, new AbsNetCallBack<GovDetailBean>(GovDetailBean.class) {
            @Override
            public void onSuc(GovDetailBean bean) {
                govDetail = bean;
                if (mPageAll == 0)
                    mPageAll = bean.getPageAll();
                initData(bean);
            }

            @Override
            public void onError(Throwable error, String msg) {
                // On failure only a toast is shown; the page counter is not advanced, so the next
                // load asks for the same page.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Runs after both success and failure here, so the loading flag and the refresh
                // indicators are always reset.
                onNetFinish();
            }
        });

    }


    /**
     * Completes both the refresh and the load-more indicators, whichever one started the request.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }


    private void initData(GovDetailBean bean) {

        //调整数据
        if (!ListUtils.isListValued(GovList) && ListUtils.isListValued(bean.getRollImg())) {
            HomeListItem item = new HomeListItem();
            item.setNewsItemList(bean.getRollImg());
            item.setViewType(1);
            GovList.add(item);
        }
        if (ListUtils.isListValued(bean.getDataList())) {
            GovList.addAll(bean.getDataList());
        }
        // The adapter is created once, on the first response; later responses pass the same list
        // back through setData.
        if (mAdapter == null) {
            mAdapter = new GovAdapter(this, GovList);
            mAdapter.setItemInternalClick(itemClick);
            gov_list.setAdapter(mAdapter);
            mAdapter.setActivity(this);
        } else {
            mAdapter.setData(GovList);
        }
        mPageNo++;
    }

    private void getSubscribeStateChange() {
        // Builds parameters from the institution id, the type and the user id, then encrypts them
        // with the user's token.
        if (UserManager.getInstance().isLogin()) {
            FUsers users = UserManager.getInstance().getUser();
            if (isSubscribe) {
                //取消订阅
                types = 2;
            } else {
                //订阅
                types = 1;
            }
            ParamsEditor params = new ParamsEditor();
            params.put("institutionId", item.getInstitutionId());
            params.put("type", types);
            params.put("userId", users.getUserId());
            NetUtils.getNetAdapter().getSubscribeState(getOwnerName(), params.getEncryptedParams(users.getToken()), new AbsNetCallBack<FScribeState>(FScribeState.class) {
                @Override
                public void onSuc(FScribeState bean) {
                    // On success the local flag flips and the button is restyled; failures show
                    // the message instead.
                    isSubscribe = !isSubscribe;
                    initSubscribeStateView(isSubscribe);
                }

                @Override
                public void onError(Throwable error, String message) {
                    super.onError(error, message);
                    JLog.e("====error=" + message);
                    toast(message);
                }
            });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_CODE_LOGIN);
        }
    }


    private void initSubscribeStateView(boolean isSubscribe) {
        status.setText(getString(isSubscribe ? R.string.city_state_subscribe : R.string.city_state_no_subscribe));
        status.setTextColor(isSubscribe ? getResources().getColor(R.color.white) : getResources().getColor(R.color.blue_main));
        status.setBackgroundResource(isSubscribe ? R.drawable.ucrop_bg_cv_red : R.drawable.bg_look_back);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                onRefresh();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the original intent with RESULT_OK and calls finish before the default back
        // handling runs.
        setResultes();
        super.onBackPressed();
    }

    private void setResultes() {
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
