/*
 * Shows a paged, pull-to-refresh list of posts fetched from the server, optionally headed by a
 * prize image and a row of selectable topics, and lets a logged-in user like, report, comment on,
 * play and create posts. A refresh resets the page counters and shared lists, then either fetches
 * posts directly or, on the reward page, chains the prize image, the topic pages and then the
 * posts. Each fetch appends to dataList, which the ShareAdapter also holds. mIsLoading and the
 * page counters gate further loads, and like changes made in the detail screen come back through
 * an EventBus subscription that lives from onCreateView to onDestroyView.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.NetModeUtil;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.beans.DoUpEvent;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.ImageInfo;
import com.tornerex.dongqu.beans.PrizeImage;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.beans.TopicContent;
import com.tornerex.dongqu.beans.TopicListItem;
import com.tornerex.dongqu.beans.TopicVo;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.http.ParamsEditor;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.activities.RebllionCommitActivity;
import com.tornerex.dongqu.ui.activities.ShareCommitActivity;
import com.tornerex.dongqu.ui.activities.ShareDetailActivity;
import com.tornerex.dongqu.ui.adapter.ShareAdapter;
import com.tornerex.dongqu.ui.adapter.holder.ShareHolder;
import com.tornerex.dongqu.ui.adapter.holder.TopicHolder;
import com.tornerex.dongqu.ui.dialog.ConfirmFragment;
import com.tornerex.dongqu.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.dongqu.ui.dialog.ShotChoiceDiaFragment;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.GSFPlayerScreenControllImp;
import com.tornerex.dongqu.ui.utils.PictureUtils;
import com.tornerex.dongqu.ui.utils.SkipUtil;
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
 * Acts as the refresh and load-more listener of its CanRefreshLayout, as the topic row's selection
 * listener and as the scroll probe the layout asks before starting a pull.
 */
public class ShareHudongFragment extends ColumnBaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, TopicHolder.OnTopicSelectListener,CanRefreshLayout.IScrollView{

    /**
     * Request code passed with the login screen intent whenever an action needs a logged-in user.
     */
    protected static final int CODE_REQUEST_LOGIN = 303;
    /**
     * Intent extra key for the media type sent to the commit screen; the picture result sets it to
     * 1.
     */
    public static final String EX_TYPE = "ex_type";

    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;

    private int height;

    /**
     * Set before any request starts and cleared only in onNetFinish, so a second refresh or
     * load-more during a fetch returns at once.
     */
    private boolean mIsLoading = false;
    /**
     * Next post page to request; it starts at 0 and initData increments it after every response,
     * including empty ones.
     */
    private int mPageNo = 0;
    /**
     * Total post pages, taken only from the first response in which it is still 0; onNetFinish
     * compares it with mPageNo.
     */
    private int mPageAll = 0;
    private List<LocalMedia> selectList = new ArrayList<>();
    private int type = -1;
    @BindView(R.id.rebllion_list)
    protected RecyclerView rebllion_list;
    @BindView(R.id.rebllion_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.li_top)
    protected LinearLayout li_top;
    @BindView(R.id.title_top_back)
    protected ImageView title_top_back;
    /**
     * Rows shown by the adapter, in order: an optional prize ImageInfo, an optional TopicListItem,
     * then FRebellion posts.
     */
    private List<IListShowData> dataList = new ArrayList<>();
    /**
     * Reward mode sends topicType 3, loads the prize image and topic row on refresh, and sets
     * adapter mode 3.
     */
    private boolean reward = false;//是否打赏页面
    /**
     * Interaction mode sends topicType 4 and sets adapter mode 4; it is checked only when reward
     * is false.
     */
    private boolean hudong = false;//是否互动问政页面
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Paging state for the topic list; getTagData keeps requesting pages until tag_mPageNo equals
     * tag_mPageAll.
     */
    private int tag_mPageNo = 0;
    private int tag_mPageAll = 0;
    /**
     * Topics shown in the topic row and passed to the commit screen; the first entry is always the
     * id -1 entry that means no topic filter.
     */
    private ArrayList<TopicContent> mVals=new ArrayList<>();
    /**
     * When true, getData sends isAll false so the server returns only the user's own posts.
     */
    private boolean is_mine=false;
    /**
     * When true, getData adds channelId as townNodeId, and the add button forwards both to the
     * commit screen.
     */
    private boolean is_Calligrapher = false ;
    private int dataVersion;
    private String channelId;
    private Handler mHandler;
    private int themeId;
    private ShareAdapter mAdapter;

    private GSFPlayerScreenControllImp screenController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering with EventBus here pairs with unregistering in onDestroyView, so DoUpEvents
        // reach only a live view.
        View mRootView = inflater.inflate(R.layout.fragment_share, container, false);
        ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        // Sets the global current channel from a fixed column lookup; doReport later reads this
        // channel id.
        Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料","投稿"));
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Style id passed to PictureUtils.choicePic when choosing pictures.
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        // initView runs before the arguments are read, so the fixed topic entry and listeners
        // exist before the first onRefresh.
        initView();
        if(getArguments() != null){
            if(getArguments().getBoolean("is_mine")){
                is_mine = true;
            }
        }
        if(getArguments() != null){
            if(getArguments().getBoolean("is_calli")){
                is_Calligrapher = true;
            }
        }

        // Missing arguments leave channelId null and both reward and hudong false, which selects
        // topicType 0.
        if(getArguments() != null){
            channelId = getArguments().getString("channelId","");
            reward = "reward".equals(getArguments().getString("reward"));
            hudong = "hudong".equals(getArguments().getString("hudong"));
        }

        // If a load is already running, onRefresh returns without doing anything.
        onRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
           // Restores this screen's channel whenever it is shown again, since other screens may
           // have changed the global value.
           Cache.getInstance().setCurrentChannelId(Cache.getInstance().getCurrentColumnId("报料","投稿"));
            if (mAdapter != null){
                mAdapter.getItemCount();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (floatVideoUtils != null)
            rebllion_list.removeOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDoup(DoUpEvent doUpInvitationEvent) {
        if (doUpInvitationEvent != null) {
            int fixPos = doUpInvitationEvent.getPosition();
            if(fixPos >-1) {
                if(mAdapter.getItem(fixPos) instanceof FRebellion){
                    FRebellion fRebellion = (FRebellion) mAdapter.getItem(fixPos);
                    fRebellion.setIsDigg(doUpInvitationEvent.isDigg());
                    fRebellion.setCountDigg(doUpInvitationEvent.getCountDigg());
                    mAdapter.notifyItemChanged(fixPos);
                }
            }
        }
    }

    @Override
    public boolean hasShowPlayer(){
        return floatVideoUtils!=null&&floatVideoUtils.isHasInited();
    }

    /**
     * Wires refresh callbacks, a vertical list and the scroll probe, and seeds mVals with the id
     * -1 entry that means all topics.
     */
    private void initView() {
        getResources().getDimensionPixelOffset(R.dimen.divider_shadow_margin_bottom);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until onNetFinish finds pages left beyond mPageNo.
        refreshLayout.setLoadMoreEnabled(false);
        rebllion_list.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayout.VERTICAL,false));
        rebllion_list.setItemAnimator(new DefaultItemAnimator());
        // Lets the custom container ask canScrollUp and canScrollDown before it takes over a pull
        // gesture.
        detail.setiScrollView(this);

        refreshLayout.autoRefresh();
        li_top.setVisibility(View.VISIBLE);
        title_top_back.setVisibility(View.GONE);
        TopicContent  tp = new TopicContent();
        tp.setId(-1);
        tp.setTopicContent("#全部#");
        if(!mVals.contains(tp))
            mVals.add(tp);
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
        mPageNo=0;
        tag_mPageNo = 0;
        mIsLoading = true;

        dataList.clear();

        mVals.clear();
        TopicContent  tp = new TopicContent();
        tp.setId(-1);
        tp.setTopicContent("#全部#");
        if(!mVals.contains(tp))
            mVals.add(tp);

        if(reward){
            getPic();
        }else {
            getData();
        }
    }

    /**
     * Loads topic pages one after another: each successful, non-empty page is appended to mVals,
     * and the next page is requested while tag_mPageNo is below tag_mPageAll. With 3 pages,
     * tag_mPageNo goes 1, 2, 3; only after the third page does onEnd see 3 equal to 3, add the
     * topic row and start getData.
     */
    private void getTagData(){

        HashMap<String, Object> map = new HashMap<>();
        map.put("page", tag_mPageNo);
        map.put("size", 10);
        map.put("topicType", 0);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(),map , new AbsNetCallBack<TopicVo>(TopicVo.class) {
            @Override
            public void onSuc(TopicVo vo) {
                // The page total is read once; later responses do not change it.
                if(tag_mPageAll == 0){
                    tag_mPageAll = vo.getPageAll();
                }

                if(vo.getTopicList() == null || vo.getTopicList().size() == 0){
                    // An empty page forces the counter to the total, so onEnd ends the chain and
                    // still adds the topic row.
                    tag_mPageNo = tag_mPageAll;
                    return;
                }
                mVals.addAll(vo.getTopicList());
                tag_mPageNo ++;
                if(tag_mPageNo < tag_mPageAll){
                    getTagData();
                }
            }

            @Override
            public void onError(Throwable ex, String smg) {
                // An error also jumps to the total, so the post list loads even if topics failed.
                tag_mPageNo = tag_mPageAll;
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Earlier requests in the chain reach this check with a smaller counter and do
                // nothing; only the request that reached the total adds the row and fetches posts.
                if(tag_mPageNo == tag_mPageAll){
                    LogUtil.e("==getTagData=====mVals size="+mVals.size());
                    TopicListItem topicListItem = new TopicListItem();
                    topicListItem.setTopicList(mVals);
                    // View type 1 marks the topic row and view type 2 marks the prize image for
                    // the adapter.
                    topicListItem.setViewType(1);
                    dataList.add(topicListItem);
                    getData();
                }
            }
        });
    }

    /**
     * Adds the prize image row first when the server returns a non-empty image URL; onEnd runs
     * getTagData whether or not the request succeeded.
     */
    private void getPic(){

        HashMap<String, Object> map = new HashMap<>();
        NetUtils.getNetAdapter().getPrizeImg(getOwnerName(),map ,new AbsNetCallBack<PrizeImage>(PrizeImage.class) {
            @Override
            public void onSuc(PrizeImage prizeImage) {

                if(!TextUtils.isEmpty(prizeImage.getImage())){
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setImageUrl(prizeImage.getImage());
                    imageInfo.setViewType(2);
                    dataList.add(imageInfo);
                }
            }

            @Override
            public void onError(Throwable ex, String smg) {

            }

            @Override
            public void onEnd() {
                getTagData();
            }
        });
    }

    /**
     * Builds the post query: page and size 10, the logged-in user id or an empty string, isAll
     * from is_mine, topicType 3, 4 or 0 from the mode, and topicId from the selected topic.
     */
    private void getData() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("page", mPageNo);
        map.put("size", 10);

        FUsers users = UserManager.getInstance().getUser();
        if(users != null) {
            if (!TextUtils.isEmpty(users.getUserId())) {
                map.put("userId", users.getUserId());
            }else{
                map.put("userId", "");
            }
        }else{
            map.put("userId", "");
        }

        if(is_mine){
            map.put("isAll", false);
        }else{
            map.put("isAll", true);
        }

        if(reward){
            map.put("topicType", 3);
        }else if(hudong){
            map.put("topicType", 4);
        }else map.put("topicType", 0);

        // The id -1 entry and a null selection both send an empty topicId, which leaves the topic
        // filter unset.
        if(tp != null) {
            if(tp.getId() > -1) {
                map.put("topicId", tp.getId());
            }
            else{
                map.put("topicId", "");
            }
        }else{
            map.put("topicId", "");
        }
        if(is_Calligrapher){
            map.put("townNodeId",channelId);
        }

        NetUtils.getNetAdapter().getTopiciscloseList(getOwnerName(), map, new AbsListNetCallback<FRebellion>(FRebellion.class) {
            @Override
            public void onSuc(List<FRebellion> fRebellions) {
                // An empty result still goes through initData, so the adapter is created and
                // mPageNo advances.
                if(fRebellions == null || fRebellions.size() == 0){
                    initData(null);
                    return;
                }

                if (mPageAll == 0) mPageAll = getPageResponse().getData().getPageAll();
                initData(fRebellions);
            }

            @Override
            public void onError(Throwable ex, String smg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                // Clears the loading flag and stops the refresh indicators after success or error.
                onNetFinish();
            }
        });
    }

    /**
     * Appends the new posts to dataList and creates the adapter on first use with mode 3 or 4.
     * Page 0 hands the adapter all of dataList; later pages pass only the new posts to addDatas.
     */
    private void initData(List<FRebellion> list) {
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        }
        dataList.addAll(list);
        if (mAdapter == null) {
            mAdapter = new ShareAdapter(getContext(), dataList,this).setItemInternalClick(itemClick);
            if(reward){
                mAdapter.setReward(3);
            }else if(hudong){
                mAdapter.setReward(4);
            }
            rebllion_list.setAdapter(mAdapter);
        }

        if (mPageNo == 0) {
            mAdapter.setData(dataList);
        }
        else {
            if(ListUtils.isListValued(list)){
                // This local list shadows the field and holds only the posts from this response.
                List<IListShowData> dataList = new ArrayList<>();
                dataList.addAll(list);
                mAdapter.addDatas(dataList);
            }

        }
        mAdapter.notifyDataSetChanged();

        // Advances after every response, so a page with no posts still moves paging forward.
        mPageNo++;
    }

    /**
     * Load-more stays on only while pages remain: with mPageAll 3 it is on after pages one and
     * two, when mPageNo is 1 and 2, and off once mPageNo reaches 3.
     */
    private synchronized void onNetFinish() {
        mIsLoading = false;
        refreshLayout.refreshComplete();// 停止刷新
        refreshLayout.loadMoreComplete();// 停止加载更多
        refreshLayout.setLoadMoreEnabled(mPageNo < mPageAll);


    }

    protected void toLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }
    private ConfirmFragment confirmFragment;
    /**
     * Reuses one ConfirmFragment and stores the list position in it, so callBack can report that
     * item when the dialog replies.
     */
    private void showConfirm(int position){
        if (confirmFragment == null) {
            confirmFragment = new ConfirmFragment();
        }

        confirmFragment.setCallBack(callBack);
        confirmFragment.setPosition(position);
        confirmFragment.show(getActivity().getSupportFragmentManager(), REPORT_TAG);
    }

    /**
     * Reports only FRebellion rows, passing their info id and the current global channel id.
     */
    private void doReport(int postion) {
        if(mAdapter.getItem(postion) instanceof FRebellion){
            FRebellion fRebellion = (FRebellion) mAdapter.getItem(postion);

            if (fRebellion != null)
                SkipUtil.skipToAddUserOperate(getActivity(), getOwnerName(), 17, 3, "举报", fRebellion.getInfoId(), Cache.getInstance().getCurrentChannelId());
        }
    }

    public static final String REPORT_TAG = "report_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    /**
     * Treats message.what as the adapter position of the item to report.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message message) {
            int id = message.what;
            doReport(id);
        }
    };

    /**
     * Dispatches clicks inside a list item by the clicked view's id. Report, like and comment
     * first send users who are not logged in to the login screen; play works without login.
     */
    OnItemInternalClick itemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View root, View target, int position) {
            switch (target.getId()) {
                case R.id.item_rebllion_video_play:
                    itemPlayClick(root, target, position);
                    break;
                case R.id.tv_report:
                    if(!UserManager.isLoginS()){
                        toLogin();
                        break;
                    }
                    showConfirm(position);
                    break;
                case R.id.li_doup:
                    if(!UserManager.isLoginS()){
                        toLogin();
                        break;
                    }
                    if(mAdapter.getItem(position) instanceof FRebellion){
                        FRebellion fRebellion = (FRebellion) mAdapter.getItem(position);
                        doUp(fRebellion, position);
                    }

                    break;
                case R.id.tv_anchor_comment:
                    if(!UserManager.isLoginS()){
                        toLogin();
                        break;
                    }
                    if(mAdapter.getItem(position) instanceof FRebellion){
                        FRebellion fRebellion = (FRebellion) mAdapter.getItem(position);
                        Intent intent = new Intent(getActivity(), ShareDetailActivity.class);
                        intent.putExtra("ex_data", fRebellion);
                        // Comment type 4 and the position go to the detail screen, which can post
                        // a DoUpEvent with that position back to handlerDoup.
                        intent.putExtra("ex_comment_type", 4);
                        intent.putExtra("do_up_pos", position);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    private ShareHolder lastHolder = null;
    Drawable showIcon = null;
    /**
     * Toggles the like on a post. The icon is enlarged at once if the row is visible; the local
     * state, icon, color and count change only after the server reports success. Callers check
     * login first, because the user id is read without a null check.
     */
    private void doUp(FRebellion rebellion, final int position){
        ParamsEditor editor = new ParamsEditor();
        editor.put("dynamicId", rebellion.getInfoId());
        editor.put("userId", UserManager.getInstance().getUser().getUserId());
        editor.put("fType", Integer.valueOf(2));

        // Only rows currently laid out have a view; an off-screen row is updated later through the
        // adapter data alone.
        View view = this.rebllion_list.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            lastHolder =  (ShareHolder)this.rebllion_list.getChildViewHolder(view);
            if (lastHolder != null)
                lastHolder.tv_anchor_up.setDrawableEnlarge();
        }

        NetUtils.getNetAdapter().doUpForDynamics(getOwnerName(), editor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult singleResult) {
                if(singleResult.isSuccess()) {
                    // The view is looked up again because the row may have been recycled or
                    // scrolled away while the request ran.
                    View view = ShareHudongFragment.this.rebllion_list.getLayoutManager().findViewByPosition(position);
                    ShareHolder holder = null;
                    if(mAdapter.getItem(position) instanceof FRebellion) {
                        FRebellion broadcast = (FRebellion) mAdapter.getItem(position);
                        if (view != null) {
                            holder =  (ShareHolder) ShareHudongFragment.this.rebllion_list.getChildViewHolder(view);
                        }

                            // The new state comes from the cached flag: liked becomes unliked with
                            // the count minus one, and the reverse adds one. The statistics call
                            // gets 2 for unlike and 1 for like.
                            if (broadcast.getIsDigg()) {
                                broadcast.setIsDigg(false);
                                broadcast.setCountDigg(broadcast.getCountDigg() - 1);
                                if (holder != null) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_normal);
                                drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                holder.tv_anchor_up.setDrawables(drawable,null ,null ,null);
                                holder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorOpinionSelectNo));
                                showIcon = drawable;
                                }
                                if(UserManager.isLoginS()){
                                    StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(),broadcast.getInfoId(),broadcast.getDiscloseTitle(), 2);
                                }else{
                                    StatisticsMainInit.thumbsUpLog("",broadcast.getInfoId(),broadcast.getDiscloseTitle(), 2);
                                }

                            } else {
                                broadcast.setIsDigg(true);
                                broadcast.setCountDigg(broadcast.getCountDigg() + 1);
                                if (holder != null) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_compere_btn_press);
                                drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                holder.tv_anchor_up.setDrawables(drawable,null ,null ,null);
                                holder.tv_anchor_up.setTextColor(getResources().getColor(R.color.colorTxRedMain_));
                                showIcon = drawable;
                                }

                                addInvitation(9);
                                if(UserManager.isLoginS()){
                                    StatisticsMainInit.thumbsUpLog(UserManager.getInstance().getUser().getPhoneNumber(),broadcast.getInfoId(),broadcast.getDiscloseTitle(), 1);
                                }else{
                                    StatisticsMainInit.thumbsUpLog("",broadcast.getInfoId(),broadcast.getDiscloseTitle(), 1);
                                }
                            }
                        int countDiggs = broadcast.getCountDigg();
                        // the item may have scrolled off screen before the response arrived
                        if (holder != null) {
                            // A count of 0 shows the fallback label instead of the number.
                            if(countDiggs > 0) {
                                holder.tv_anchor_up.setText(String.valueOf(countDiggs));
                            }else{
                                holder.tv_anchor_up.setText("点赞");
                            }
                        }
                    }

                }
            }

        });
    }

    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    /**
     * Answers the picture dialog: 1 opens the shot dialog, 2 opens the picture chooser with
     * themeId.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message message) {
            int what = message.what;
            switch (what) {
                case 1:
                    getShotDiaFragment();
                    break;
                case 2:
                    PictureUtils.choicePic(ShareHudongFragment.this, themeId, null);
                    break;
            }
        }
    };

    /**
     * Answers the shot dialog: 1 captures a photo, 2 records a video.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment baseDialogFragment, Message message) {
            int what = message.what;
            switch (what) {
                case 1:
                    PictureUtils.choicePhoto(ShareHudongFragment.this);
                    break;
                case 2:
                    PictureUtils.choiceVideo(ShareHudongFragment.this);
                    break;
            }
        }
    };

    /**
     * Reuses one ShotChoiceDiaFragment and shows it in the child fragment manager.
     */
    private void getShotDiaFragment(){
        if(shotChoiceDiaFragment == null){
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }

        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getChildFragmentManager(), SHOT_TAG);
    }

    /**
     * Opens the video player with the full video URL, the saved resume position, the list position
     * and the cover image; onActivityResult gets the result back under request code 121.
     */
    private void itemPlayClick(View root, View target, int position) {
        if(mAdapter.getItem(position) instanceof FRebellion) {
            FRebellion item = (FRebellion) mAdapter.getItem(position);
            if (item != null) {
                SkipUtil.skipToVideoPlayWithCover(this, UrlUtils.linkUrls("http://files.example/", item.getDiscloseVideo()), item.getPlayedPos(), position, item.getCoverImage());
            }
        }
    }
    /**
     * Starts inline playback in videoContainer. The scroll listener is added only when initFloat
     * reports that it set up the float player, and onDestroyView removes it.
     */
    private void playVideo(View root, String videoUrl, String cover) {
        if (TextUtils.isEmpty(videoUrl)) {
            toast(R.string.loading_invalid_data);
            return;
        }

        NetModeUtil.GetNetype(getContext());

        if(initFloat(root, videoContainer, height)){
            rebllion_list.addOnScrollListener(floatVideoUtils.getRecyclerScrollListener());
        }

        floatVideoUtils.play(root, videoUrl, cover, true);
    }

    @Override
    public boolean onBackPressed() {
        // The back press is consumed only when the float player handles it, for example by leaving
        // full screen, and then the screen returns to portrait.
        if (floatVideoUtils != null && floatVideoUtils.onBackPress()) {
            actionToPortrait();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onChangedToLandscape(Configuration newConfig) {
        super.onChangedToLandscape(newConfig);
    }

    @Override
    protected void onChangedToPortrait(Configuration newConfig) {
        super.onChangedToPortrait(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selection result, 121: video playback result
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Nothing is opened when the picker returns no media; otherwise the list goes to
                // the commit screen as a Serializable extra with type 1.
                selectList = PictureSelector.obtainMultipleResult(data);
                if (ListUtils.isListValued(selectList)) {
                    Intent intent = new Intent(getContext(), RebllionCommitActivity.class);
                    type = 1;
                    intent.putExtra(EX_TYPE, type);
                    intent.putExtra("ex_data", (Serializable) selectList);
                    startActivity(intent);
                }
                break;
            case 121:
                playResult(resultCode, data);
                break;
        }
    }

    @Override
    public boolean canScrollUp(MotionEvent ev) {
        // -1 asks whether the list can scroll toward its top, so a pull refreshes only when it is
        // already at the top.
        return ViewCompat.canScrollVertically(rebllion_list,-1);
    }

    @Override
    public boolean canScrollDown(MotionEvent ev) {
        return ViewCompat.canScrollVertically(rebllion_list,1);
    }

    /**
     * Stores where playback stopped, so the next play can resume there. Results are ignored during
     * a refresh, since dataList is being rebuilt and positions may be stale.
     */
    private void playResult(int resultCode, Intent data){
        if(data != null) {
            if (refreshLayout.isRefreshing()) return;
            int playedPos = data.getIntExtra("ex_pos_item", -1);


            if(playedPos >= 0) {
                if (mAdapter != null)
                if(mAdapter.getItem(playedPos) instanceof FRebellion) {
                    FRebellion rebellion = (FRebellion) mAdapter.getItem(playedPos);
                    if (rebellion == null) return;

                    // -1 is Activity.RESULT_OK, which resets the resume point to 0; other results
                    // keep ex_pos only when it is greater than 0.
                    if (resultCode == -1) {
                        rebellion.setPlayedPos(0);
                    } else {
                        int reccurPos = data.getIntExtra("ex_pos", -1);
                        if (reccurPos > 0) {
                            rebellion.setPlayedPos(reccurPos);
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_add)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                if (!UserManager.isLoginS()) {
                    toLogin();
                    return;
                }
                Intent intent = new Intent(getContext(), ShareCommitActivity.class);
                if(reward) {
                    intent.putExtra("reward", "reward");
                }else if(hudong){
                    intent.putExtra("hudong", "hudong");
                }

                if(is_Calligrapher){
                    intent.putExtra("is_calli", "is_calli");
                    intent.putExtra("channelId", channelId);
                }
                intent.putExtra("vals", mVals);
                startActivity(intent);
                break;
        }
    }

    /**
     * Topic chosen in the topic row; getData sends its id as topicId unless it is null or the id
     * -1 entry.
     */
    private TopicContent tp;
    @Override
    public void OnTopicSelected(Integer selectedId,TopicContent topic) {
        tp = topic;
        mPageNo = 0;
        ImageInfo prizeImageInfo = null;
        if(dataList.get(0) instanceof ImageInfo){
            prizeImageInfo = (ImageInfo) dataList.get(0);
        }
        dataList.clear();
        TopicListItem topicListItem = new TopicListItem();
        topicListItem.setTopicList(mVals);
        topicListItem.setViewType(1);
        if (prizeImageInfo != null)
            dataList.add(prizeImageInfo);
        dataList.add(topicListItem);
        getData();
    }
}
