/*
 * Shows a paged list of posts fetched with the current user's id, lets the user play a row's
 * video, and opens a screen for adding a new post. A refresh or load-more gesture calls onRefresh
 * or onLoadMore, which check mIsLoading and then call getData. The network callback passes rows to
 * initData, which fills dataList and the adapter and advances mPageNo. The request's end runs
 * onNetFinish, which clears the guard and decides whether load-more stays on. The video screen's
 * result writes the returned playback position back onto the row, and an EventBus event can force
 * a reload.
 */
package com.tornerex.dongqu.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.EventMessage;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.ShareAdapter;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComplainActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

    private static final int pageSize = 10;

    public static final String REPORT_TAG = "report_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    protected static final int CODE_REQUEST_LOGIN = 303;

    private ShareAdapter mAdapter;


    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;


    /**
     * Set by onRefresh and onLoadMore and cleared only in onNetFinish. While it is set, further
     * refresh and load-more requests are dropped rather than queued.
     */
    private boolean mIsLoading = false;
    /**
     * Zero-based index of the next page to request; onRefresh resets it to 0 and initData
     * increments it after each successful response, even an empty one.
     */
    private int mPageNo = 0;
    /**
     * Total page count from the server; it is read only while still 0, so the value from the first
     * non-empty response is kept, even across refreshes.
     */
    private int mPageAll = 0;
    public static final String EX_TYPE = "ex_type";

    /**
     * Rows shown in the list; onRefresh clears it, initData appends each page, and the adapter is
     * built on this same list.
     */
    private List<IListShowData> dataList = new ArrayList<>();
    private Handler mHandler;


    /**
     * Only taps on the play button inside a row are handled; taps on any other child view are
     * ignored.
     */
    private OnItemInternalClick mOnItemInternalClick = new OnItemInternalClick() {

        @Override
        public void onItemInternalClick(View itemView, View clickedView, int position) {
            switch (clickedView.getId()) {

                case R.id.item_rebllion_video_play:
                    itemPlayClick(itemView,clickedView,position);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void initInject() {
        // initView uses the fields bound here, so this binding has to be done before onCreate
        // reaches initView.
        setContentView(R.layout.activity_complain);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it the event bus would keep holding and
        // calling a finished activity.
        EventBus.getDefault().register(this);
        new TitleUtils(this).setBackVisible(true).setLogo(false).useAndSetTxTitle(R.string.mine_complain)
                .setTopicEnable(R.drawable.bg_corners_red_round_c21, R.color.white, R.string.rebllion_publish, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivity(AddComplainActivity.class);
                    }
                });
        mHandler = new Handler();
        initView();
        // mAdapter is created only in initData, so this refresh runs only when a list already
        // exists but is empty; otherwise the first load comes from autoRefresh in initView.
        if (null != mAdapter && mAdapter.getItemCount() == 0) {
            onRefresh();
        }
    }

    private void initView() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts off and is turned on only by onNetFinish, once fewer pages have been
        // loaded than the server reports.
        refreshLayout.setLoadMoreEnabled(false);

        rebllion_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());

        detail.setiScrollView(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        // mPageNo advances only when a response arrives, so a second concurrent request would ask
        // for the same page again; it is dropped instead.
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
        // Starting from page 0 with an empty dataList makes the response replace what is shown
        // rather than extend it.
        mPageNo = 0;
        mIsLoading = true;
        dataList.clear();
        getData();
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mPageNo);
        params.put("size", pageSize);
        FUsers user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            params.put("userId", user.getUserId());
        } else {
            params.put("userId", "");
        }

        params.put("topicType", 6);
        params.put("topicId", "");
        params.put("isAll", false);
        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), params, new AbsListNetCallback<FRebellion>(FRebellion.class) {

            @Override
            public void onSuc(List<FRebellion> data) {
                // A null or empty page still goes through initData, which builds the adapter if
                // needed and advances mPageNo.
                if (data == null || data.size() == 0) {
                    initData(null);
                } else {
                    if (mPageAll == 0) {
                        mPageAll = getPageResponse().getData().getPageAll();
                    }
                    initData(data);
                }
            }
            @Override
            public void onError(Throwable tr, String msg) {
                // Nothing is added and mPageNo is not advanced, so the next load-more asks for the
                // same page again.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }



    private void initData(List<FRebellion> data) {
        if (data == null || data.size() == 0) {
            data = new ArrayList<>();
        }
        dataList.addAll(data);

        // The adapter is created once, on the first response, and attached to the list then; later
        // calls reuse it.
        if (mAdapter == null) {
            mAdapter = new ShareAdapter(this, dataList).setItemInternalClick(mOnItemInternalClick);
            mAdapter.setReward(690);
            rebllion_list.setAdapter(mAdapter);
        }

        // On the first page of a refresh the adapter gets the whole dataList; later pages pass
        // only the new rows, copied into a fresh list, to addDatas.
        if (mPageNo == 0) {

            mAdapter.setData(dataList);
        } else {
            if (ListUtils.isListValued(data)) {
                List<IListShowData> mData = new ArrayList<>();
                mData.addAll(data);
                mAdapter.addDatas(mData);
            }
        }
        mAdapter.notifyDataSetChanged();
        mPageNo++;
    }

    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        // Load-more stays on only while fewer pages are loaded than the total. With mPageAll 3 it
        // is on after the first page (1 < 3) and off once mPageNo reaches 3; while mPageAll is 0
        // it stays off.
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    @Override
    protected void toLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), CODE_REQUEST_LOGIN);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }






    private void itemPlayClick(View itemView, View clickedView, int position) {


        // Rows are typed as IListShowData, so the cast is guarded; other row types do nothing
        // here.
        if(mAdapter.getItem(position) instanceof  FRebellion){
            FRebellion item = (FRebellion)mAdapter.getItem(position);

            if(item!=null){
                // The video address joins a fixed base with the row's video path, and the player
                // screen also gets the saved position, the list position and the cover image.
                SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://file.media-center.example/", item.getDiscloseVideo()),item.getPlayedPos(),position, item.getCoverImage());

            }
        }






    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // Only key 248 is acted on, by reloading from page 0; other keys are ignored.
        switch (eventMessage.getKey()) {

            case 248:
                onRefresh();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 121:
                playResult(resultCode, data);
                break;

        }
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // A negative direction asks whether the list can still scroll toward its first row;
        // canScrollDown asks the same toward its last.
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }




    private void playResult(int resultCode, Intent data) {
        if (data != null) {
            // Skipped during a refresh because onRefresh has cleared dataList, so the returned
            // index may not point at the row that was played.
            if (!refreshLayout.isRefreshing()) {

                int po = data.getIntExtra("ex_pos_item", -1);
                if(po>=0){
                    if (mAdapter != null) {

                        if(mAdapter.getItem(po) instanceof FRebellion){

                            FRebellion mNewsList=(FRebellion)mAdapter.getItem(po);


                        if (mNewsList != null) {
                                // RESULT_OK resets the row to start from the beginning; otherwise
                                // the returned position is kept only if above 0, so -1 or 0 leaves
                                // the old value.
                                if (resultCode == Activity.RESULT_OK) {
                                    mNewsList.setPlayedPos(0);
                                } else {

                                    int pos = data.getIntExtra("ex_pos", -1);
                                    if (pos > 0) {
                                        mNewsList.setPlayedPos(pos);

                                    }

                                }

                            }


                        }

                    }
                }
            }
        }
    }
}
