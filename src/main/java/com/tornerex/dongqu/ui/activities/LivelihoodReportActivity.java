/*
 * Shows a pull-to-refresh, paged feed of report posts, headed by a row of topic filters, and lets
 * the user like, comment on, play or submit posts. A refresh resets paging, then getTagData pages
 * through the topic list into mVals before it adds a header row and calls getData. getData fetches
 * one page of posts for the selected topic, and initData appends that page to dataList and the
 * adapter. mIsLoading guards refresh and load-more; onNetFinish clears it and keeps load-more on
 * while pages remain. Like changes, playback positions and picked media come back through the
 * network callback, EventBus and onActivityResult.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseCanPlayActivity;
import com.tornerex.dongqu.beans.DoUpEvent;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.beans.TopicContent;
import com.tornerex.dongqu.beans.TopicListItem;
import com.tornerex.dongqu.beans.TopicVo;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.http.ParamsEditor;
import com.tornerex.dongqu.ui.adapter.ApplyAdapter;
import com.tornerex.dongqu.ui.adapter.holder.ApplyHolder;
import com.tornerex.dongqu.ui.adapter.holder.TopicHolder;
import com.tornerex.dongqu.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.dongqu.ui.dialog.ShotChoiceDiaFragment;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.dongqu.ui.utils.PictureUtils;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Implements the refresh layout's refresh, load-more and scroll-check callbacks, and TopicHolder's
 * selection callback, so the header row can change the filter.
 */
public class LivelihoodReportActivity extends BaseCanPlayActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, TopicHolder.OnTopicSelectListener, CanRefreshLayout.IScrollView {


    private final static int pageSize = 10;
    /**
     * True from the start of a refresh or load-more until onNetFinish. onRefresh and onLoadMore
     * return at once while it is set, so only one chain of post requests runs from them.
     */
    private boolean mIsLoading = false;
    /**
     * Zero-based page of posts that the next getData requests. initData increments it after each
     * answer, empty ones included.
     */
    private int mPageNo = 0;
    /**
     * Post page count reported by the server. It is taken from the first non-empty answer after a
     * reset and is 0 until then; while it is 0, load-more stays disabled.
     */
    private int mPageAll = 0;


    /**
     * Next topic page that getTagData asks for; onRefresh resets it to 0.
     */
    private int tag_mPageNo = 0;
    /**
     * Topic page count, set only while it is still 0. It therefore keeps the first value fetched,
     * because onRefresh does not reset it.
     */
    private int tag_mPageAll = 0;


    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;

    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;

    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;

    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;

    @BindView(R.id.iv_add)
    protected ImageView iv_add;

    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;

    private LayoutInflater mInflater;
    public static final String EX_TYPE = "ex_type";
    /**
     * Media last returned by the picture selector, forwarded to RebllionCommitActivity.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";


    /**
     * Submission type sent under EX_TYPE; set to 1 when picked media is forwarded.
     */
    private int type = -1;

    /**
     * Picker style passed to PictureUtils.choicePic.
     */
    private int themeId;



    protected static final int CODE_REQUEST_LOGIN = 0x12f;

    private Handler mHandler;

    private GSFPlayerScreenControllImp screenController;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Topic filters, whose first entry is the placeholder with id -1. The same list instance is
     * handed to each header TopicListItem and to ApplyCommitActivity.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("民声报料").setBackVisible(true);
        title_top_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //设置粗体
        EventBus.getDefault().register(this);
        // Records the current channel id, looked up by column name. onResume sets it again using a
        // different first name.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance()
                .getCurrentColumnId("民声报料", "投稿"));
        mHandler = new Handler();
        themeId = R.style.picture_default_style;

        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_livelihood_report);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cache.getInstance().setCurrentChannelId(Cache.getInstance()
                .getCurrentColumnId("报料", "投稿"));
        // Refetches only when the adapter exists but holds nothing. Before the first answer
        // arrives the adapter is null, so nothing happens here.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate, so the bus keeps no reference to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent isDoUpEvent) {
        if (isDoUpEvent != null) {
            if (isDoUpEvent != null && isDoUpEvent.getPosition() > -1 && mAdapter.getItem(isDoUpEvent.getPosition()) instanceof FRebellion) {
                FRebellion fRebellion = (FRebellion) mAdapter.getItem(isDoUpEvent.getPosition());
                fRebellion.setIsDigg(isDoUpEvent.isDigg());
                fRebellion.setCountDigg(isDoUpEvent.getCountDigg());
                mAdapter.notifyItemChanged(isDoUpEvent.getPosition());
            }
        }
    }

    private void initView() {
        int bottom = (int) getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish finds more pages.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        // Lets the content layout call canScrollUp and canScrollDown to learn whether the list
        // itself can still scroll.
        detail.setiScrollView(this);
        refreshLayout.autoRefresh();

        mInflater = LayoutInflater.from(this);

        // Seeds the placeholder topic with id -1, which makes getData send an empty topicId.
        TopicContent topicTag = new TopicContent();
        topicTag.setId(-1);
        topicTag.setTopicContent("#全部#");
        if (!mVals.contains(topicTag)) {
            mVals.add(topicTag);
        }
    }


    @Override
    public void OnTopicSelected(Integer id, TopicContent title) {
        this.tp = title;
        mPageNo = 0;
        mPageAll = 0;
        dataList.clear();
        TopicListItem topicListItem = new TopicListItem();
        topicListItem.setTopicList(mVals);
        topicListItem.setViewType(1);
        dataList.add(topicListItem);
        getData();
    }

    /**
     * Fetches topic pages of 10 one after another. Each successful non-empty page is appended to
     * mVals, and while tag_mPageNo is below tag_mPageAll the next page is requested from inside
     * onSuc.
     */
    private void getTagData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", tag_mPageNo);
        params.put("size", 10);
        params.put("topicType", 1);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(), params, new AbsNetCallBack<TopicVo>(TopicVo.class) {


            // Set per request, and true only when this callback started the next page. As a
            // result, only the last callback in the chain adds the header and loads posts.
            private boolean mNext = false;

            @Override
            public void onSuc(final TopicVo topicVo) {
                if (tag_mPageAll == 0) {
                    tag_mPageAll = topicVo.getPageAll();
                }
                if (topicVo.getTopicList() != null && topicVo.getTopicList().size() != 0) {

                    mVals.addAll(topicVo.getTopicList());

                    tag_mPageNo++;

                    // With tag_mPageAll 3, pages 0 and 1 each chain on. After page 2, tag_mPageNo
                    // is 3, the chain stops, and that callback's onEnd goes on to getData.
                    if (tag_mPageNo < tag_mPageAll) {
                        mNext = true;
                        getTagData();
                    }
                }

            }

            @Override
            public void onError(Throwable e, String errorMessage) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Also reached after an error or an empty page, so posts still load. The header
                // then holds the placeholder plus whatever topics arrived before.
                if (!mNext) {
                    LogUtil.e("==getTagData=====mVals size=" + mVals.size());
                    TopicListItem topicListItem = new TopicListItem();
                    topicListItem.setTopicList(mVals);
                    topicListItem.setViewType(1);
                    // The header row is added before any post, so it sits at index 0 of dataList.
                    dataList.add(topicListItem);

                    getData();
                }
            }
        });

    }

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
        mPageAll = 0;
        tag_mPageNo = 0;
        mIsLoading = true;
        dataList.clear();
        // Emptied and reseeded so topics are not duplicated across refreshes.
        mVals.clear();
        TopicContent topicTag = new TopicContent();
        topicTag.setId(-1);
        topicTag.setTopicContent("#全部#");
        if (!mVals.contains(topicTag)) {
            mVals.add(topicTag);
        }

        if (!my) {
            getTagData();
        } else {
            getData();
        }


    }

    /**
     * Requests one page of 10 posts at mPageNo. Results go to initData, and onEnd ends the loading
     * state through onNetFinish.
     */
    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("currPage", mPageNo);
        params.put("offset", 10);
        FUsers f = UserManager.getInstance().getUser();
        // A missing user or user id is sent as an empty userId rather than left out.
        if (f == null || TextUtils.isEmpty(f.getUserId())) {
            params.put("userId", "");
        } else {
            params.put("userId", f.getUserId());
        }
        // isAll is always the inverse of is_mine.
        if (is_mine) {
            params.put("isAll", false);
        } else {
            params.put("isAll", true);
        }
        // Only a real topic id (above -1) is sent. No selection and the placeholder both send an
        // empty topicId.
        if (tp != null) {
            if (tp.getId() > -1) {
                params.put("topicId", tp.getId());
            } else {
                params.put("topicId", "");
            }
        } else {
            params.put("topicId", "");
        }
        params.put("topicType", 1);
        NetUtils.getNetAdapter().getWenzheng(getOwnerName(), params, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> list) {
                if (list != null && list.size() != 0) {
                    // The page count is read only once per reset, from the paged response wrapper.
                    if (mPageAll == 0) {
                        mPageAll = getPageResponse().getData().getPageAll();
                    }
                    initData(list);
                } else {
                    // An empty answer still goes through initData, so mPageNo advances and the
                    // current dataList, possibly only the header, is shown.
                    initData(null);
                }
            }

            @Override
            public void onError(Throwable e, String errorMessage) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                onNetFinish();
            }
        });
    }


    /**
     * Appends the page to dataList and, on the first call, creates and attaches the adapter. On
     * page 0 the whole dataList (header plus posts) replaces the adapter's content; on later pages
     * only the new posts are appended.
     */
    private void initData(List<FRebellion> list) {
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        }
        dataList.addAll(list);
        if (mAdapter == null) {
            // Created once; later refreshes reuse it through setData.
            mAdapter = new ApplyAdapter(this, dataList, this).setItemInternalClick(itemClick);
            rebllion_list.setAdapter(mAdapter);

            if (my) {
                mAdapter.setMy(my);
            }
        }
        if (mPageNo == 0) {
            //如果是第一页则先清空数据
            mAdapter.setData(dataList);
        } else {
            if (ListUtils.isListValued(list)) {
                List<IListShowData> toAdd = new ArrayList<>();
                toAdd.addAll(list);
                mAdapter.addDatas(toAdd);
            }

        }

        // Advanced even for an empty page. For example, an empty first page leaves mPageNo at 1
        // and mPageAll at 0, so load-more stays off.
        mPageNo++;

    }


    /**
     * Ends both spinners and turns load-more on only while pages remain. With mPageAll 3, mPageNo
     * is 1 after the first page, so load-more is on; after the third page it is 3, so load-more is
     * off.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);
    }

    @Override
    protected void toLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), CODE_REQUEST_LOGIN);
    }

    private ApplyAdapter mAdapter;
    private List<IListShowData> dataList = new ArrayList<IListShowData>();
    /**
     * When my is true, onRefresh skips topics and the adapter gets setMy. is_mine turns isAll off
     * in getData. Both start false.
     */
    private boolean my = false;
    private boolean is_mine = false;


    /**
     * 列表条目内部控件的点击处理：播放、评论、点赞
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View item, View target, int position) {
            // Dispatches on the id of the tapped child view. Comment and like both require login
            // first and act only on post rows.
            switch (target.getId()) {
                case R.id.item_rebllion_video_play:
                    itemPlayClick(item, target, position);
                    break;
                case R.id.tv_anchor_comment:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    if (mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion fRebellion = (FRebellion) mAdapter.getItem(position);
                        Intent intent = new Intent(LivelihoodReportActivity.this, ApplyDetailActivity.class);
                        intent.putExtra("ex_data", fRebellion);
                        intent.putExtra("ex_comment_type", 4);
                        intent.putExtra("do_up_pos", position);
                        startActivity(intent);
                    }

                    break;
                case R.id.tv_anchor_up_apply:
                    if (!UserManager.isLoginS()) {
                        toLogin();
                        return;
                    }
                    if (mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion fRebellion = (FRebellion) mAdapter.getItem(position);
                        doUp(fRebellion, position);
                    }


                    break;
            }
        }
    };


    /**
     * Opens the video player for a post. It joins a fixed base address with the post's video path
     * and passes the stored playback position, the adapter position and the cover image.
     */
    private void itemPlayClick(final View item, View clickedView, final int position) {

        if (mAdapter.getItem(position) instanceof FRebellion) {
            FRebellion object = (FRebellion) mAdapter.getItem(position);
            if (object != null) {

                SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://file.media.example/", object.getDiscloseVideo()),
                        object.getPlayedPos(), position, object.getCoverImage());
            }
        }

    }

    /**
     * Holder of the row last liked. doUp sets it before the request and replaces it from the live
     * list when the answer arrives.
     */
    private ApplyHolder lastHolder = null;
    /**
     * Drawable last applied to a like button; only doUp writes it.
     */
    Drawable showIcon = null;

    /**
     * Sends a like toggle for the post, with parameters encrypted using the user token. Callers
     * check login first, because the user object is dereferenced directly.
     */
    private void doUp(final FRebellion rebellion, final int pos) {
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", rebellion.getInfoId());
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        editor.put("fType", Integer.valueOf(101));
        // The icon enlarges at once, and only if the row is currently laid out. onSuc looks up the
        // row's holder again when the answer arrives.
        View targetV = rebllion_list.getLayoutManager().findViewByPosition(pos);
        if (targetV != null) {
            lastHolder = (ApplyHolder) rebllion_list.getChildViewHolder(targetV);
            if (lastHolder != null) {
                lastHolder.tv_anchor_up.setDrawableEnlarge();
            }
        }
        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {


            @Override
            public void onSuc(SingleResult singleResult) {
                // Only a successful answer flips the stored like state.
                if (singleResult.isSuccess()) {
                    if (mAdapter.getItem(pos) instanceof FRebellion) {
                        FRebellion d = (FRebellion) mAdapter.getItem(pos);
                        RecyclerView.ViewHolder vh = rebllion_list.findViewHolderForAdapterPosition(pos);
                        // A row that is off screen yields null, in which case only the model is
                        // updated.
                        lastHolder = vh instanceof ApplyHolder ? (ApplyHolder) vh : null;
                        // Toggles from the current model state: liked with 5 becomes unliked with
                        // 4, and unliked with 5 becomes liked with 6.
                        if (d.getIsDigg()) {
                            d.setIsDigg(false);
                            d.setCountDigg(d.getCountDigg() - 1);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            if (lastHolder != null) {
                                lastHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                            }
                            showIcon = drawable;
                        } else {
                            d.setIsDigg(true);
                            d.setCountDigg(d.getCountDigg() + 1);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            if (lastHolder != null) {
                                lastHolder.tv_anchor_up.setDrawables(drawable, null, null, null);
                                lastHolder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                            }
                            showIcon = drawable;
                            // Called only when a like is added, not when one is removed.
                            addInvitation(9, false);
                        }
                        int cou = d.getCountDigg();
                        // A count of 0 or less shows the placeholder label instead of a number.
                        if (lastHolder != null && cou > 0) {
                            lastHolder.tv_anchor_up.setText(String.valueOf(cou));
                        } else if (lastHolder != null) {
                            lastHolder.tv_anchor_up.setText("点赞");
                        }
                    }
                }
            }
        });

    }


    /**
     * Creates the shot-choice dialog once, re-attaches shotCallBack on every call, and shows the
     * dialog under SHOT_TAG.
     */
    private void getShotDiaFragment() {

        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);

    }


    /**
     * Message 1 moves on to the shot-choice dialog and 2 opens the picture picker with themeId;
     * other codes are ignored.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {

        @Override
        public void onCallBackMsg(BaseDialogFragment inWhichDia, Message msg) {
            if (msg.what == 1) {
                getShotDiaFragment();
            } else if (msg.what == 2) {
                PictureUtils.choicePic(LivelihoodReportActivity.this, themeId, null);
            }
        }
    };

    /**
     * Message 1 calls choicePhoto and 2 calls choiceVideo; other codes are ignored.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment inWhichDia, Message msg) {
            if (msg.what == 1) {
                PictureUtils.choicePhoto(LivelihoodReportActivity.this);
            } else if (msg.what == 2) {
                PictureUtils.choiceVideo(LivelihoodReportActivity.this);
            }
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
        }
    }

    @Override
    protected void onChangedToLandscape(Configuration configuration) {
        super.onChangedToLandscape(configuration);
    }

    @Override
    protected void onChangedToPortrait(Configuration configuration) {
        super.onChangedToPortrait(configuration);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked media are forwarded as type 1 to RebllionCommitActivity. Request 121 carries
        // video playback results.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if (ListUtils.isListValued(selectList)) {
                    Intent intent = new Intent(this, RebllionCommitActivity.class);
                    type = 1;
                    intent.putExtra(EX_TYPE, type);
                    // The cast selects the Serializable overload of putExtra. An empty or null
                    // pick opens nothing.
                    intent.putExtra("ex_data", (Serializable) selectList);
                    startActivity(intent);
                }
                break;

            // 视频播放结果回调
            case 121:
                playResult(resultCode, data);
                break;

        }
    }


    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // Direction -1 asks about scrolling toward the top of the list, and 1 toward the bottom.
        return ViewCompat.canScrollVertically(rebllion_list, -1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {

        return ViewCompat.canScrollVertically(rebllion_list, 1);
    }

    /**
     * Stores where playback stopped for the post at ex_pos_item. It does nothing during a refresh,
     * when adapter positions may not match the rows.
     */
    private void playResult(int resultCode, Intent data) {
        if (data != null && !refreshLayout.isRefreshing()) {
            int pos_dy = data.getIntExtra("ex_pos_item", -1);
            if (pos_dy >= 0 && mAdapter != null) {
                if (mAdapter.getItem(pos_dy) instanceof FRebellion) {
                    FRebellion fComment = (FRebellion) mAdapter.getItem(pos_dy);
                    if (fComment != null) {
                        //这里需要区分是否播放完成了 如果播放完成了就另片段为0
                        if (resultCode == RESULT_OK) {
                            fComment.setPlayedPos(0);
                        } else {
                            // When the result is not RESULT_OK, only a positive ex_pos is stored,
                            // so a missing (-1) or zero position keeps the previous value.
                            int pos = data.getIntExtra("ex_pos", -1);
                            if (pos > 0) {
                                fComment.setPlayedPos(pos);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Selected topic filter. It is null until a topic is picked, and getData sends it from then
     * on.
     */
    private TopicContent tp;

    @OnClick({R.id.iv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // Submitting requires login. The loaded topic list, placeholder included, is
                // passed under vals.
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(this, ApplyCommitActivity.class);
                intent.putExtra("vals", mVals);
                startActivity(intent);
        }
    }
}
