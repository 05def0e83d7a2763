/*
 * Lets a logged-in user compose a complaint post from text, an optional topic tag, and either
 * pictures or one video, then uploads the media and posts the content. Picker results land in
 * selectList and are mirrored into currentList: the grid adapter shows the media and the upload
 * step reads it. Topics are fetched page by page into mVals for the flow layout, and the tag the
 * user selects is kept in tp. Publishing is a chain: commit validates, upload sends pictures or a
 * generated video cover through mCallback, and that callback's stage decides whether to upload the
 * video next or call publish, which posts the final parameters.
 */
package com.tornerex.dongqu.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonArray;
import com.gridsum.tracker.GridsumWebDissector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.application.Configs;
import com.tornerex.dongqu.application.EventMessage;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.RebllionCommitResult;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.beans.TopicContent;
import com.tornerex.dongqu.beans.TopicVo;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.http.ParamsEditor;
import com.tornerex.dongqu.ui.adapter.RebllionCommitAdapter;
import com.tornerex.dongqu.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.dongqu.ui.dialog.ShotChoiceDiaFragment;
import com.tornerex.dongqu.ui.utils.PermissionUtils;
import com.tornerex.dongqu.ui.utils.PictureUtils;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.ui.utils.UiListMarginUtils;
import com.tornerex.dongqu.ui.widget.SingleToast;
import com.tornerex.dongqu.utils.LocalUtils;
import com.tornerex.dongqu.utils.UserManager;
import com.tornerex.dongqu.utils.VideoCompressUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Implements RemainListSize so the adapter can hand back its list after it changes, and
 * TextWatcher to warn when the content reaches 120 characters.
 */
public class AddComplainActivity extends BaseActivity
        implements RebllionCommitAdapter.RemainListSize, TextWatcher {
    /**
     * Request code for the picture preview screen; its result is read in onActivityResult through
     * the "pos" and "pic_list" extras.
     */
    public static final int REQUEST_CODE = 8;
    /**
     * The TYPE_ values are stored in type before a picker is launched, so onActivityResult knows
     * how to merge the result: camera shots are appended, while video and gallery results replace
     * the list.
     */
    public static final int TYPE_CAMERA_PIC = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PIC = 2;
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    /**
     * Number of topics asked for in each getTopicList request.
     */
    private static final int pageSize = 10;
    /**
     * Current picker result. It is reassigned, not only mutated, in several places, so the adapter
     * may be holding a different instance; onActivityResult compares identities before refreshing.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper bound checked only when the add cell is tapped; a gallery result is taken as returned.
     */
    private int maxSelectNum = 9;
    private RebllionCommitAdapter adapter;
    private ShotChoiceDiaFragment mShotChoiceDiaFragment;
    private PicChoiceDiaFragment mPicChoiceDiaFragment;
    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView mPicRecyclerView;
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout mFlowLayout;

    private PermissionUtils mPermissionUtils;
    /**
     * Records which picker was last opened. initView declares a local of the same name, so that
     * method does not touch this field.
     */
    private int type = TYPE_CAMERA_PIC;
    /**
     * Sent as discloseType. commit has extra media checks for 4 and 5, so they are skipped while
     * this stays 6.
     */
    private int rebellionType = 6;
    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText mContentTextView;
    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView mPicPromptTextView;
    /**
     * Local path of the JPEG cover cut from the video; deleteVideoCoverImage removes the file once
     * the cover upload has finished or failed.
     */
    private String mVideoCoverImage;
    private int themeId;
    /**
     * Media that will actually be uploaded. After a camera shot or a getRemainListSize call it is
     * the same instance as selectList.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    /**
     * Toggles between entering and leaving the adapter's edit mode on each long click.
     */
    private boolean isLongClick = true;
    private Handler mHandler;
    /**
     * Receives status messages from VideoCompressUtils; it is created on the main looper so the
     * toasts it shows run on the UI thread.
     */
    private Handler compressHandler;
    /**
     * Set when a compression starts and cleared by any end code; upload refuses to run while it is
     * true.
     */
    private boolean isCompressing = false;
    /**
     * True only between onResume and onPause, so progress toasts appear only while this screen is
     * visible.
     */
    private boolean isInCurrentPage = false;
    private String coverImageUrl;
    /**
     * Cover upload response from stage 2 of the chain; publish reads the first element's imageUrl
     * from it.
     */
    private JsonArray images;
    private LayoutInflater mInflater;
    private TopicContent tp;

    /**
     * Zero-based index of the next topic page to request.
     */
    private int mPageNo;
    /**
     * Total page count, taken from the first response only while it is still 0.
     */
    private int mPageAll;
    private ArrayList<TopicContent> mVals = new ArrayList<>();

    @Override
    protected void initInject() {
        // ButterKnife.bind must run after setContentView, otherwise the @BindView fields stay
        // null.
        setContentView(R.layout.activity_add_complain);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        // Style handed to the gallery picker in picCallBack.
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        mPageNo = 0;
        mPageAll = 0;
        compressHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A null message is ignored rather than read.
                if (msg == null) {
                    return;
                }
                // 0: compression finished, 5: progress update, other codes end the compression
                switch (msg.what) {
                    case 0:
                        isCompressing = false;
                        SingleToast.showCenterToast(AddComplainActivity.this, "压缩成功");
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                        isCompressing = false;
                        break;
                    case 5:
                        // The progress percentage arrives as a boxed integer in obj.
                        int currentPercentage = (int) msg.obj;
                        // Compression keeps running while the user is away, but the toast is shown
                        // only while the page is visible.
                        if (isInCurrentPage) {
                            SingleToast.showCenterToast(AddComplainActivity.this, "正在压缩视频..." + currentPercentage + "%");
                        }
                        break;
                }
            }
        };
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets compression progress toasts show again.
        isInCurrentPage = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInCurrentPage = false;
    }

    private void initView() {
        // The title bar's publish button is the only entry point into commit.
        new TitleUtils(this).setBackVisible(true).setLogo(false).useAndSetTxTitle(
                R.string.str_add_content).setTopicEnable(R.drawable.live_banner_title_tip_bg,
                R.color.white,
                R.string.rebllion_publish,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commit();
                    }
                });
        // Three media thumbnails per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mPicRecyclerView.setItemAnimator(new DefaultItemAnimator());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mPicRecyclerView.setHasFixedSize(true);
        mPicRecyclerView.setNestedScrollingEnabled(false);
        mPicRecyclerView.setLayoutManager(manager);
        new UiListMarginUtils().setMargin(this, mPicRecyclerView,
                R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);
        // Only values above 0 take the "ex_data" list, so the default of -1 and the value 0 leave
        // selectList empty.
        int type = getIntent().getIntExtra("ex_type", -1);
        if (type > 0) {
            // The passed list becomes selectList itself and is copied into currentList, and the
            // add prompt is hidden because media already exist.
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                mPicPromptTextView.setVisibility(View.GONE);
            }
        }
        // The adapter is given the selectList instance, so in-place changes to that list show
        // after a notify.
        adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(
                picItemClick).setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        mPicRecyclerView.setAdapter(adapter);
        // Only registers the permissions with PermissionUtils; no request is made here.
        checkPermission();
        mContentTextView.addTextChangedListener(this);
        mInflater = LayoutInflater.from(this);
        // Built over mVals, so getData can append to that list and then call notifyDataChanged to
        // redraw the tags.
        tagAdapter = new TagAdapter<TopicContent>(mVals)
        {
            @Override
            public View getView(FlowLayout parent, int position, TopicContent o)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text,
                        mFlowLayout, false);
                tv.setText(o.getTopicContent());
                return tv;
            }
            @Override
            public boolean setSelected(int position, TopicContent o)
            {
                // Returning false for each position means no tag starts selected.
                return false;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                // Returns true for every tag; the choice itself is recorded by the select listener
                // below.
                return true;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(Set<Integer> selectPosSet)
            {
                if (selectPosSet != null && selectPosSet.size() > 0)
                {
                    // If several positions are selected, tp keeps whichever item the set yields
                    // last.
                    for (Integer key : selectPosSet)
                    {
                        tp = tagAdapter.getItem(key);
                    }
                } else
                {
                    // An empty or null selection clears the topic, so publish sends an empty
                    // topicId.
                    tp = null;
                }
            }
        });
        // Starts topic paging from page 0.
        getData();
    }



    /**
     * Fetches one topic page and, on success, chains to the next one until mPageAll pages are
     * loaded.
     */
    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mPageNo);
        params.put("size", pageSize);
        NetUtils.getNetAdapter().getTopicList(getOwnerName(), params, new AbsNetCallBack<TopicVo>(TopicVo.class) {
            @Override
            public void onSuc(TopicVo data) {
                // mPageAll is read once. If the first response reports 0 pages, the later mPageNo
                // < mPageAll test fails and paging stops after that page.
                if (mPageAll == 0) {
                    mPageAll = data.getPageAll();
                }
                // An empty or null page stops the chain without changing mPageNo.
                if (data.getTopicList() != null && data.getTopicList().size() != 0) {
                    mVals.addAll(data.getTopicList());
                    mPageNo++;
                    // Each request is made only from the previous one's success, so pages arrive
                    // in order. With mPageAll 3, pages 0, 1 and 2 are requested, then mPageNo
                    // becomes 3 and paging stops.
                    if (mPageNo < mPageAll) {
                        getData();
                    }
                    tagAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                // On failure paging stops at the current page; topics already loaded stay in the
                // layout.
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {

            }
        });
    }

    TagAdapter<TopicContent>  tagAdapter;
    /**
     * Handles the add-media dialog: message 1 opens the camera or video choice, message 2 opens
     * the gallery.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {

        @Override
        public void onCallBackMsg(BaseDialogFragment dialog, Message msg) {
            if (msg.what == 1) {
                if (selectList.size() != 0) {
                    // When the only selected item is of the type that maps to 2 (the video case
                    // the toast refers to), the shot dialog is not offered.
                    if ((PictureMimeType.isPictureType(selectList.get(0).getPictureType()) == 2) && selectList.size() == 1) {
                        toast("只能选择一个视频");
                    } else {
                        getShotDiaFragment();
                    }
                } else {
                    getShotDiaFragment();
                }

            } else if (msg.what == 2) {
                // Marks the result as a gallery pick, so onActivityResult replaces the lists with
                // it.
                AddComplainActivity.this.type = TYPE_PIC;
                PictureUtils.choicePic(AddComplainActivity.this, themeId, selectList);
            }
        }
    };

    /**
     * Handles the shot dialog: message 1 takes a photo to append, message 2 records a video that
     * replaces the selection.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {

        @Override
        public void onCallBackMsg(BaseDialogFragment dialog, Message msg) {
            if (msg.what == 1) {
                AddComplainActivity.this.type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(AddComplainActivity.this);
            } else if (msg.what == 2) {
                AddComplainActivity.this.type = TYPE_VIDEO;
                if (selectList != null){
                    // The old selection is dropped before recording; currentList is replaced only
                    // when the video result comes back.
                    selectList.clear();
                }
                PictureUtils.choiceVideo(AddComplainActivity.this);
            }
        }
    };

    /**
     * Tapping the last adapter position opens the add dialogs; any other position previews that
     * item.
     */
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View v, View parent, int position) {
            if (selectList == null) {
                return;
            }

            if (position == adapter.getItemCount() - 1) {
                // With 9 items already selected the add dialog is refused and a toast is shown.
                if (selectList.size() < maxSelectNum) {
                    if (mPicChoiceDiaFragment == null) {
                        mPicChoiceDiaFragment = new PicChoiceDiaFragment();
                    }
                    mPicChoiceDiaFragment.setCallBack(picCallBack);
                    // The isShowing check keeps a fast second tap from showing the same fragment
                    // twice.
                    if (!mPicChoiceDiaFragment.isShowing())
                        mPicChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
                    mPicPromptTextView.setVisibility(View.GONE);
                } else {
                    toast(getString(R.string.rebllion_publish_pic_total));
                }
            } else {
                LocalMedia media = adapter.getItem(position);
                // The media type mapping returns 1, 2 or 3 for the image, video and audio cases
                // below; other values do nothing.
                int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mediaType) {
                    case 1:
                        // 预览图片 可自定长按保存路径
                        Intent intent = new Intent(AddComplainActivity.this, PictureExternalPreviewActivity.class);
                        // The preview gets the whole list and the tapped position; its result
                        // comes back under REQUEST_CODE, where the list may be trimmed or cleared.
                        intent.putExtra("previewSelectList", (Serializable) selectList);
                        intent.putExtra("position", position);
                        intent.putExtra("directory_path", "/custom_file");
                        startActivityForResult(intent, REQUEST_CODE);
                        overridePendingTransition(R.anim.a5, 0);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(AddComplainActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(AddComplainActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        }
    };

    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View v, View parent, int position) {
            // Each long click flips the adapter's edit mode, whichever item was pressed.
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker or preview leaves both lists
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 图片选择结果回调
                    //选择成功会进入到这个方法收到图片及视频的一些地址
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // A camera shot is appended, and selectList then points at currentList. With
                    // two pictures selected and one new shot, both names refer to one list of
                    // three.
                    if (type == TYPE_CAMERA_PIC) {
                        currentList.addAll(selectList);
                        selectList = currentList;
                        // When the adapter already holds this very list, a notify is enough;
                        // otherwise the new instance must be handed over with setData.
                        if (adapter.getEqualDatas() == selectList) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setData(selectList);
                        }
                    } else if (type == TYPE_VIDEO) {
                        // A recorded video replaces everything; the first item is then compressed
                        // if VideoCompressUtils decides its size and duration call for it.
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                        if (selectList != null && selectList.size() > 0 && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                            compressVideo(selectList.get(0));
                        }
                    }else if (type == TYPE_PIC){
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                        // A gallery result is compressed only when its first item has the exact
                        // MIME type video/mp4.
                        if (selectList != null && selectList.size() > 0 &&   selectList.get(0).getPictureType().equalsIgnoreCase("video/mp4") && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                            compressVideo(selectList.get(0));
                        }
                    }
                    break;
                case REQUEST_CODE:
                    // A "pos" above 0 keeps the returned list; 0 or a missing extra clears the
                    // adapter and both lists.
                    int pos = data.getIntExtra("pos", 0);
                    if (pos > 0) {
                        selectList = (List<LocalMedia>) data.getSerializableExtra("pic_list");
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                    } else {
                        adapter.clean();
                        selectList.clear();
                        currentList.clear();
                    }
                    break;
            }
        }
    }

    /**
     * Compression starts only when size and duration call for it. isCompressing is set before it
     * starts, so upload waits until compressHandler receives an end code.
     */
    private void compressVideo(LocalMedia media) {
        File file = new File(media.getPath());
        long videoSize = LocalUtils.getFileSize(file);
        // 判断视频大小是否需要压缩
        if (VideoCompressUtils.isShoudCompress(videoSize, media.getDuration())) {
            isCompressing = true;
            VideoCompressUtils.getInstance().compressVideoResource(this, videoSize, media.getPath(), compressHandler);
        }
    }

    /**
     * Reuses a single shot dialog and sets its callback again before each show.
     */
    private void getShotDiaFragment() {
        if (mShotChoiceDiaFragment == null) {
            mShotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        mShotChoiceDiaFragment.setCallBack(shotCallBack);
        mShotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * Requires a login, otherwise opens LoginActivity and stops. Content text must be non-empty,
     * and the media checks for types 4 and 5 require the first item to be a picture or a video.
     * Then a tracking event is sent and upload begins.
     */
    private void commit() {
        ArrayList<Pair<String,String>> list = new ArrayList<>();
        Pair<String,String> pair0 = new Pair<>("页面","投诉举报");
        list.add(pair0);
        if (UserManager.getInstance().isLogin()) {
            if (TextUtils.isEmpty(mContentTextView.getText().toString())){
                toast(R.string.rebllion_publish_content_empty);
                return;
            }
            if (rebellionType == 4) {
                if (!ListUtils.isListValued(currentList) ||
                        PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 1) {
                    toast(R.string.rebllion_publish_img_empty);
                    return;
                }
            }
            if (rebellionType == 5) {
                if (!ListUtils.isListValued(currentList) ||
                        PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 2) {
                    toast(R.string.rebllion_publish_video_empty);
                    return;
                }
            }
            Pair<String,String> pair1 = new Pair<>("行为类型","输入");
            list.add(pair1);
            // The event carries the page and action pairs built above.
            GridsumWebDissector.getInstance().trackEvent(this,"","发布","",200,list);
            upload();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Starts the upload chain, or publishes directly when no media are attached.
     */
    public void upload() {
        if (isCompressing) {
            SingleToast.showCenterToast(this, "正在压缩视频，请稍等...");
            return;
        }
        // Both are cleared so that publish uses only what this run's cover upload returns.
        images = null;
        coverImageUrl = null;
        showProgress(getString(R.string.rebllion_publish_wait),false);
        // The first item's type decides how the whole list is uploaded.
        if (currentList.size() > 0){
            List<String> images = new ArrayList<>();
            int pictureType = PictureMimeType.pictureToVideo(currentList.get(0).getPictureType());
            switch (pictureType) {
                case 1:
                    for (int i = 0; i < currentList.size(); i++) {
                        // A compressed copy is sent when the picker produced one; otherwise the
                        // original path is used.
                        if (TextUtils.isEmpty(currentList.get(i).getCompressPath())) {
                            images.add(currentList.get(i).getPath());
                        } else {
                            images.add(currentList.get(i).getCompressPath());
                        }
                    }
                    // Stage 1 makes mCallback publish straight after the pictures upload.
                    mCallback.setStage(1);
                    break;
                case 2:
                    // A video is sent in two steps: first a JPEG cover cut from the video, then
                    // the video itself.
                    mVideoCoverImage = getFirstFrameFromVideo(currentList.get(0).getPath());
                    if (TextUtils.isEmpty(mVideoCoverImage)) {
                        closeProgress();
                        toast(R.string.rebllion_publish_video_cover_path_empty);
                        return;
                    }
                    images.add(mVideoCoverImage);
                    mCallback.setStage(2);
                    // The video path rides in the callback's obj so stage 2 can start the video
                    // upload.
                    mCallback.setObj(currentList.get(0).getPath());
                    break;
            }
            NetUtils.getNetAdapter().uploadImages1(getOwnerName(), images, mCallback);
        } else {
            // With no media, contentImages, contentVideo and coverImage are all sent as empty
            // strings.
            publish(null);
        }
    }

    private void publish(SingleResult singleResult) {
        // commit has already checked the login, so a user is expected here.
        FUsers user = UserManager.getInstance().getUser();
        ParamsEditor paramsEditor = new ParamsEditor();
        paramsEditor.put("userId", user.getUserId());
        paramsEditor.put("discloseType", rebellionType);
        paramsEditor.put("contentText",mContentTextView.getText().toString());
        // An empty topicId is sent when no tag is selected.
        paramsEditor.put("topicId", tp != null ? tp.getId() : "");
        paramsEditor.put("topicType",6);
        paramsEditor.put("siteNumber","405");
        // The images JsonArray from the picture upload is sent in its string form.
        String str = singleResult != null && singleResult.getImages() != null ? singleResult.getImages().toString() : "";
        paramsEditor.put("contentImages", str);
        String  videoUrl= singleResult != null && !TextUtils.isEmpty(singleResult.getVideoUrl()) ? singleResult.getVideoUrl() : "";
        paramsEditor.put("contentVideo",videoUrl);
        // images is assigned only in the video chain, after the cover upload succeeds.
        // upload clears images and coverImageUrl before each post, so an earlier post's cover is
        // not sent again.
        if (images != null) {
            // Only the first element's imageUrl is used as the cover.
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }
        paramsEditor.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        paramsEditor.put("siteNumber","405");
        try {
            // A failure while building the JSON for the log is printed and does not stop the post.
            LogUtils.e(paramsEditor.getJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AbsNetCallBack<RebllionCommitResult> netCallBack = new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {

            @Override
            public void onSuc(RebllionCommitResult data) {
                if (data == null) {
                    return;
                }
                toast(R.string.rebllion_publish_succ);
                SkipUtil.skipToAddUserOperate(AddComplainActivity.this, getOwnerName(), 11, 3, "投稿成功", data.getInfoId() + "", Cache.getInstance().getCurrentChannelId());
                // Other screens listening on EventBus receive the message with key 248 after a
                // successful post.
                EventBus.getDefault().post(EventMessage.newBuilder().key(248).build());
            }

            @Override
            public void onError(Throwable e, String errorMsg, int netCode) {
                super.onError(e, errorMsg, netCode);
                LogUtils.e("netCode = " + netCode + " errorMsg = " + errorMsg);
                // The failure toast is skipped when Configs.disableExamination returns true for
                // this code and message.
                if (!Configs.disableExamination(netCode, errorMsg)){
                    toast(R.string.rebllion_publish_failure);
                }
                closeProgress();
            }

            @Override
            public void onEnd() {
                closeProgress();
            }
        };
        // The parameters are encrypted with the user's token before they are posted.
        NetUtils.getNetAdapter().postRebellion(getOwnerName(), paramsEditor.getEncryptedParams(user.getToken()), netCallBack);
    }

    /**
     * Drives the upload chain through its stage: 1 uploads pictures and then publishes, 2 uploads the
     * video cover, then switches to 3 and reuses this same callback to upload the video file
     * before publishing.
     */
    AbsNetCallBack<SingleResult> mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {

        @Override
        public void onSuc(SingleResult result) {
            // An unsuccessful response ends the chain with the progress dialog closed.
            if (result == null || !result.isSuccess()) {
                closeProgress();
                return;
            }
            if (getStage() == 1 && result.getImages() == null) {
                closeProgress();
                return;
            }
            // The cover upload counts as done only if the string form of its images contains
            // "imageUrl"; otherwise the local cover file is deleted too.
            if (getStage() == 2 && (result.getImages() == null || !result.getImages().toString().contains("imageUrl"))) {
                closeProgress();
                deleteVideoCoverImage();
                return;
            }
            if (getStage() == 3 && TextUtils.isEmpty(result.getVideoUrl())) {
                closeProgress();
                return;
            }

            if (getStage() == 2) {
                // obj still holds the video path that upload stored.
                String filePath = getObj().toString();
                // The stage must become 3 before uploadVideo is called, because the video response
                // comes back to this same callback.
                mCallback.setStage(3);
                images = result.getImages();
                mCallback.setObj(result.getImages().toString());
                // The local cover JPEG is no longer needed once its URL has come back.
                deleteVideoCoverImage();
                NetUtils.getNetAdapter().uploadVideo(getOwnerName(), filePath, mCallback);
            } else if (getStage() == 1 || getStage() == 3) {
                // Stage 1 publishes the picture result and stage 3 the video result; publish reads
                // the cover from the images field.
                publish(result);
            }
        }

        @Override
        public void onEnd() {
            // The progress dialog is closed here only when the stage is -1. In the normal chain it
            // stays open until the publish callback or an onError closes it.
            if (getStage() == -1) {
                closeProgress();
            }
        }

        @Override
        public void onError(Throwable e, String errorMsg, int netCode) {
            super.onError(e, errorMsg, netCode);
            Configs.disableExamination(netCode, errorMsg);
            // Any network error ends the chain; in stage 2 the local cover file is also removed.
            closeProgress();
            if (getStage() == 2) {
                deleteVideoCoverImage();
            }
        }
    };

    /**
     * The path is cleared only when the file existed, so a later call does not try to delete it
     * again.
     */
    private void deleteVideoCoverImage() {
        if (!TextUtils.isEmpty(mVideoCoverImage)) {
            File file = new File(mVideoCoverImage);
            if (file.exists()) {
                file.delete();
                mVideoCoverImage = null;
            }
        }
    }

    /**
     * Returns the path of a JPEG cover for the video, or null. It tries ThumbnailUtils first and
     * falls back to MediaMetadataRetriever's sync frame at time 0. The frame is written at quality
     * 90 to a timestamped file under external storage.
     */
    private String getFirstFrameFromVideo(String path) {
        Bitmap bitmap = null;
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            if (null == bitmap) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    //返回第一帧
                    bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } finally {
                    // The retriever is released even when setDataSource throws; that exception
                    // then falls to the outer catch and null is returned.
                    retriever.release();
                }
                if (null == bitmap) {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Image/", "CoverCut_" + System.currentTimeMillis() + ".jpeg");
        // An existing file of that name is deleted; otherwise the parent folders are created so
        // the stream can open.
        if (file.exists()) {
            file.delete();
        } else if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Registers the phone state and storage permissions with PermissionUtils; the storage ones
     * cover the cover file written by getFirstFrameFromVideo.
     */
    private void checkPermission() {
        mPermissionUtils = new PermissionUtils(this);
        mPermissionUtils.addPermission(Manifest.permission.READ_PHONE_STATE);
        // 读取存储空间
        mPermissionUtils.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // 写入存储空间
        mPermissionUtils.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is passed to PermissionUtils to check again with its message.
        if (requestCode == 1000) {
            mPermissionUtils.recheckPermissions(grantResults, "本页面的定位功能需要用到以下权限：\n1. 读取手机状态\n2. 获取位置信息（基站）\n3. 获取位置信息（GPS）\n4. 读取手机存储的信息\n5. 写入信息到手机存储\n\n请授予这些权限确保定位功能可以正常运行。");
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before destruction so late compression progress messages no longer show toasts.
        isInCurrentPage = false;
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The warning fires only at exactly 120 characters: typing from 119 to 120 shows it, but a
        // paste that jumps straight to 121 does not.
        if (getStrLength(s.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    /**
     * Counts UTF-16 chars, and a null string counts as 0.
     */
    private int getStrLength(String str) {
        if (str == null) {
            return 0;
        } else {
            return str.length();
        }
    }
}
