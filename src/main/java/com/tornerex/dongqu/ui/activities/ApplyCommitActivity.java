/*
 * Runs the screen where a signed-in user writes a submission, attaches photos or a single video,
 * picks a type, a branch, an optional topic tag and a located place, and then posts it all. A tap
 * on publish runs the field checks and then uploadData, which takes one of three paths. Photos go
 * up in one batch and then publish runs. A video is compressed on a background task whose result
 * arrives on compressHandler; its first frame is uploaded, then the video, then publish runs. With
 * no media, publish runs at once. The flags isPublishing and isCompressing, along with
 * compressPath and isCompressSuccess, carry upload state across callbacks and onResume.
 */
package com.tornerex.dongqu.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.google.gson.JsonArray;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.dialog.BaseDialogFragment;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomCheckBox;
import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.application.Configs;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.RebllionCommitResult;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.beans.TopicContent;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.http.ParamsEditor;
import com.tornerex.dongqu.ui.adapter.RebllionCommitAdapter;
import com.tornerex.dongqu.ui.dialog.ConfirmDialogFragment;
import com.tornerex.dongqu.ui.dialog.PicChoiceDiaFragment;
import com.tornerex.dongqu.ui.dialog.ProtocolFragment;
import com.tornerex.dongqu.ui.dialog.RebllionDiaFragment;
import com.tornerex.dongqu.ui.dialog.ShotChoiceDiaFragment;
import com.tornerex.dongqu.ui.utils.PermissionUtils;
import com.tornerex.dongqu.ui.utils.PictureUtils;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.ui.utils.UIUtils;
import com.tornerex.dongqu.ui.utils.UiListMarginUtils;
import com.tornerex.dongqu.utils.GaoDeLocationUtil;
import com.tornerex.dongqu.utils.LocalUtils;
import com.tornerex.dongqu.utils.UserManager;
import com.tornerex.dongqu.utils.VideoCompressAsyncTask;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The TextWatcher and OnCheckedChangeListener methods are empty apart from afterTextChanged.
 * RemainListSize lets the adapter hand back its list after a deletion, and LocationChangeListener
 * receives each location fix.
 */
public class ApplyCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher, CompoundButton.OnCheckedChangeListener, GaoDeLocationUtil.LocationChangeListener {
    /**
     * Request code for the image preview screen; onActivityResult reads "pos" and "pic_list" from
     * its result.
     */
    public static final int REQUEST_CODE = 8;
    public static final String SHOT_TAG = "dia_shot_choice_fragment";
    public static final String PIC_TAG = "dia_pic_choice_fragment";
    public static final String REPORT_TAG = "report_fragment";
    public static final String REBLLION_TAG = "dia_rebllion_fragment";
    public static final String VALS = "vals";
    public static final String PROTOCOL_TAG = "protocol";
    private static final int pageSize = 10;
    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;
    @BindView(R.id.rebllion_commit_contact)
    protected CustomFontEditText rebllion_commit_contact;
    @BindView(R.id.rebllion_commit_title)
    protected CustomFontEditText rebllion_commit_title;
    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;
    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;
    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;
    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.tv_rules)
    protected TextView tv_rules;
    @BindView(R.id.ck_annoy)
    protected CustomCheckBox push_cb;
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_depart)
    protected CustomFontTextView tv_depart;
    public static final int TYPE_CAMERA_PIC = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_PIC = 2;
    /**
     * The list the adapter is built on. Picker results replace it, and after a camera photo or an
     * adapter deletion it becomes the same object as currentList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int maxSelectNum = 9;
    /**
     * The pick and shot dialog callbacks set this just before launching a picker, and
     * onActivityResult reads it to decide whether the result is appended or replaces the list.
     */
    private int type = 0;//0:相片    1:视频    2:手机相册
    /**
     * Sent as discloseType. Value 4 requires photos and 5 requires a video before publishing, and
     * values outside 1 to 5 leave the type label unchanged.
     */
    private int rebellionType = 1;

    private int themeId;

    private GridLayoutManager manger;
    private RebllionCommitAdapter adapter;
    /**
     * The media that uploadData actually sends; only its first item's type decides the photo or
     * video path.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    private RebllionDiaFragment rebllionDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    private ProtocolFragment protocolFragment;
    /**
     * True means the next long press turns on delete editing in the adapter, and false means it
     * turns editing off.
     */
    private boolean isLongClick = true;
    /**
     * Output folder for compressed videos, created on demand in compressVideo.
     */
    private static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Video/";
    private ConfirmDialogFragment confirmFragment;
    /**
     * JSON images returned by the stage-2 cover upload. It is reset in uploadData and read by
     * publish for the coverImage field.
     */
    private JsonArray images;
    private String coverImageUrl;
    /**
     * The topic tag currently selected in the flow layout, or null when none is selected.
     */
    private TopicContent tp;
    TagAdapter<TopicContent> mTagAdapter;
    private LayoutInflater mInflater;
    /**
     * Stays 0 until DepartmentActivity returns a branch.
     */
    int branchId;
    String branchName;

    private ArrayList<TopicContent> mVals = new ArrayList<>();
    private int mPageNo = 0;
    private int mPageAll = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils mTitleUtils = new TitleUtils(this);
        themeId = R.style.picture_default_style;
        // Created before initView, because the location check run there can reach locatingFailed,
        // which posts its retries on this handler.
        mHandler = new Handler();
        // Built on the main thread, so the compression result is handled on the UI thread. what 0
        // means success and 4 failure, and obj carries the output path. Both branches store that
        // path and go on to uploadVideo.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    switch (msg.what) {
                        case 0: {//压缩成功
                            isCompressing = false;
                            toast("压缩成功");
                            compressPath = (String) msg.obj;
                            isCompressSuccess = true;
                            uploadVideo();
                            break;
                        }
                        case 4: {//压缩失败
                            toast("压缩失败");
                            compressPath = (String) msg.obj;
                            isCompressing = false;
                            isCompressSuccess = false;
                            uploadVideo();
                            break;
                        }
                    }
                }
            }
        };
        // The caller's topic list; its first entry is removed before the tags are shown.
        mVals = (ArrayList<TopicContent>) getIntent().getSerializableExtra(VALS);
        if (mVals != null && mVals.size() > 0) {
            mVals.remove(0);
        }
        // Runs after both handlers exist, since the location and adapter setup in initView depend
        // on them.
        initView();
    }

    @Override
    protected void initInject() {
        // Binding here fills the @BindView fields that initView reads.
        setContentView(R.layout.activity_apply_commit);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause closes the progress dialog, so it is shown again here. A running publish takes
        // precedence over a running compression.
        if (isPublishing) {
            showProgress(getString(R.string.rebllion_publish_wait), true);
        } else if (isCompressing) {
            showProgress("视频处理中，请勿退出或关闭屏幕", true);
        }
        isInCurrentPage = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeProgress();
        isInCurrentPage = false;
    }

    /**
     * The type dialog reports the chosen type in message.what. The choice updates the label only
     * and is not written back to shared preferences here.
     */
    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message message) {
            rebellionType = message.what;
            refreshRebellionType();
        }
    };

    private void initView() {
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(getText(R.string.tv_add));
        // Builds the rules text as HTML: a grey lead-in, a coloured item name and a grey line
        // about review. Tapping this view opens the protocol dialog.
        tv_rules.setText(Html.fromHtml(
                "<font color=\"#989898\">" + getResources().getString(R.string.text_rules) + "</font>" +
                        "<font color=\"#758CAC\">" + getResources().getString(R.string.text_rules_item_1) + "</font>" +
                        "<br>" + "<font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) + "</font>"
                        + "<br>")
        );
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));
        // Three-column thumbnail grid. Nested scrolling is off and auto-measure is on, so the grid
        // sizes itself to all its rows.
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        new UiListMarginUtils().setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);
        // An ex_type above 0 means the caller passed preselected media in ex_data. Both lists are
        // seeded with it and the empty prompt is hidden.
        if (getIntent().getIntExtra("ex_type", -1) > 0) {
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);
            }
        }
        // picItemClick and onLongClick are field initializers, so they are already set when
        // onCreate runs, even though they are declared further down.
        adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick).setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);
        rebllion_commit.addTextChangedListener(this);
        // Falls back to type 1 when no value is stored under rebllion_key.
        rebellionType = (int) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();
        // State 0 shows the locating label, so the null text is not used.
        refreshLocationState(null);
        checkLocationPermission();//获取定位信息
        mInflater = LayoutInflater.from(this);
        // Each tag is inflated from flow_text and shows the topic's text. setSelected returns
        // false, so no tag starts out selected.
        mTagAdapter = new TagAdapter<TopicContent>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, TopicContent s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flow_text, mFlowLayout, false);
                tv.setText(s.getTopicContent());
                return tv;
            }

            @Override
            public boolean setSelected(int position, TopicContent s) {
                return false;
            }
        };

        mFlowLayout.setAdapter(mTagAdapter);
        // Selection is tracked in the OnSelectListener below, not in this click handler.
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // With several positions selected, the last one the set iterates over wins. A null
                // or empty set clears the topic.
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    for (Integer posInteger : selectPosSet) {
                        tp = mTagAdapter.getItem(posInteger);
                    }
                } else {
                    tp = null;
                }
            }
        });

    }

    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View anchor, int pos) {
            if (selectList == null) {
                return;
            }
            // The code treats the last adapter position as the add slot; any other position
            // previews the media there.
            if (pos == adapter.getItemCount() - 1) {
                // The cap of 9 matches maxSelectNum's value. At 9 items a toast is shown instead
                // of the chooser.
                if (selectList.size() < 9) {
                    prompt.setVisibility(View.GONE);
                    // The prompt is hidden first, and checkCameraPermission shows it again if
                    // permission is missing.
                    checkCameraPermission();
                } else {
                    toast(getString(R.string.rebllion_publish_pic_total));
                }
            } else {
                LocalMedia media = adapter.getItem(pos);
                // pictureToVideo yields 1 for an image, 2 for a video and 3 for audio, which
                // selects the matching preview.
                switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                    case 1:
                        // 预览图片 可自定长按保存路径
                        Intent picIntent = new Intent(ApplyCommitActivity.this, PictureExternalPreviewActivity.class);
                        // The whole list and the tapped index go to the preview. Its result
                        // returns under REQUEST_CODE.
                        picIntent.putExtra("previewSelectList", (Serializable) selectList);
                        picIntent.putExtra("position", pos);
                        picIntent.putExtra("directory_path", "/custom_file");
                        startActivityForResult(picIntent, REQUEST_CODE);
                        overridePendingTransition(R.anim.a5, 0);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(ApplyCommitActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(ApplyCommitActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }

        }
    };
    private Handler mHandler;

    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View anchor, int pos) {
            // Toggles editing on every long press, whichever item was pressed.
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };

    /**
     * Set while a video compresses and cleared by compressHandler; onResume uses it to show the
     * progress dialog again.
     */
    private boolean isCompressing = false;
    private boolean isInCurrentPage = false;
    /**
     * Set when the photo upload starts and cleared by upload failure or by the end of publish's
     * request.
     */
    private boolean isPublishing = false;

    @OnClick({R.id.tv_rules, R.id.li_depart, R.id.title_top_edit_topic, R.id.rebllion_commit_address_title, R.id.rebllion_commit_type})
    public void rebllionClick(View view) {
        // Analytics parameters for this page; each branch that reports an event adds an action
        // pair first.
        List<Pair> designParams = new ArrayList<>();
        designParams.add(new Pair("页面", "投稿"));
        switch (view.getId()) {
            case R.id.li_depart:
                // Passes the current branchId so the department screen can show it. The reply
                // arrives under BRANCH.
                Intent mIntent = new Intent(this, DepartmentActivity.class);
                mIntent.putExtra("branchId", branchId);
                startActivityForResult(mIntent, BRANCH);
                break;
            case R.id.rebllion_commit_address_title:
                // Tapping the address restarts location only while it is locating (0) or has
                // failed (2); a located address (1) ignores taps.
                if (mLocationState == 0) {
                    designParams.add(new Pair("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "地点", "", 200, designParams);
                    checkLocationPermission();//获取定位信息
                } else if (mLocationState == 2) {
                    checkLocationPermission();//获取定位信息
                }
                break;
            case R.id.rebllion_commit_type:
                // The type dialog is created once and reused, with the callback set again before
                // each show.
                if (rebllionDiaFragment == null) {
                    rebllionDiaFragment = new RebllionDiaFragment();
                }
                designParams.add(new Pair("行为类型", "输入"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, designParams);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            // Checks run in order and stop at the first failure: login, content, media for types 4
            // and 5, phone, title, then branch. For example, type 5 with photos attached stops at
            // the video-required toast.
            case R.id.title_top_edit_topic: {
                if (UserManager.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.apply_publish_content_empty);
                        return;
                    }
                    // Only the first item's type is checked, because the list holds either photos
                    // or a single video.
                    if (rebellionType == 4 && (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 1)) {
                        toast(R.string.rebllion_publish_img_empty);
                        return;
                    }
                    if (rebellionType == 5 && (!ListUtils.isListValued(currentList) || PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) != 2)) {
                        toast(R.string.rebllion_publish_video_empty);
                        return;
                    }
                    // checkPhone and checkTitle each show their own toast. If the phone check
                    // fails, the title is not checked.
                    if (checkPhone() && checkTitle()) {
                        if (TextUtils.isEmpty(branchName)) {
                            toast(R.string.rebllion_publish_branch_empty);
                            return;
                        }
                        designParams.add(new Pair("行为类型", "输入"));
                        GridsumWebDissector.getInstance().trackEvent(this, "", "发布", "", 200, designParams);
                        uploadData();
                    }
                } else {
                    // Without a login no field is validated; the login screen opens instead.
                    startActivity(new Intent(this, LoginActivity.class));
                }
            }
            break;
            case R.id.tv_rules:
                showProtocol();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // Camera photos are appended. Example: with 2 photos kept, one new shot makes
                    // currentList hold 3, and selectList then points to that same list. The
                    // adapter is only notified if it already holds that list object; otherwise it
                    // is given the list.
                    if (type == TYPE_CAMERA_PIC) {
                        currentList.addAll(selectList);
                        selectList = currentList;
                        if (adapter.getEqualDatas() == selectList) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setData(selectList);
                        }
                    } else if (type == TYPE_VIDEO) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                    } else if (type == TYPE_PIC) {
                        adapter.setData(selectList);
                        currentList.clear();
                        currentList.addAll(selectList);
                    }
                    break;
                case REQUEST_CODE:
                    // A pos above 0 brings back the edited list from the preview. A pos of 0, or
                    // no pos at all, clears the adapter and both lists.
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
                // branchName and branchId are stored even when the name is empty. The label only
                // changes for a non-empty name, and an empty name still blocks publishing.
                case BRANCH:
                    branchName = data.getStringExtra("branchName");
                    branchId = data.getIntExtra("branchId", 0);
                    if (!TextUtils.isEmpty(branchName)) {
                        tv_depart.setText(branchName);
                    }
                    break;
            }
        }
    }

    /**
     * Keeps the screen on while a video compresses or uploads, so the work is not interrupted.
     * Upload failure and the end of publish's request clear it.
     */
    private void keepWindowOn(boolean isKeepOn) {
        if (isKeepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private Handler compressHandler;

    /**
     * Flags are set before the task starts so that onResume shows the progress dialog if the user
     * leaves and returns. The task gets the source path and the output folder and reports back
     * through compressHandler.
     */
    private void compressVideo(LocalMedia media) {//显示进度条
        showProgress("视频处理中，请勿退出或关闭屏幕", false);
        keepWindowOn(true);
        isCompressing = true;
        isCompressSuccess = false;
        try {
            File f = new File(VIDEO_PATH);
            if (!f.exists()) {
                f.mkdirs();
            }
            new VideoCompressAsyncTask(ApplyCommitActivity.this, compressHandler).execute(media.getPath(), f.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // If starting the task throws, only the screen-on flag is released here.
            keepWindowOn(false);
        }
    }

    private void getShotDiaFragment() {
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    /**
     * Message 1 opens the shot dialog and 2 opens the album. Shooting is refused when the list
     * holds exactly one item and that item is a video.
     */
    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message message) {
            if (message.what == 1) {
                //拍照
                if (selectList.size() != 0) {
                    if (PictureMimeType.isPictureType(selectList.get(0).getPictureType()) == 2 && selectList.size() == 1) {
                        toast("只能选择一个视频");
                    } else {
                        getShotDiaFragment();
                    }
                } else {
                    getShotDiaFragment();
                }
            } else if (message.what == 2) {//从相册选取
                // Type 2 tells onActivityResult to replace the lists with the album result.
                type = 2;
                PictureUtils.choicePic(ApplyCommitActivity.this, themeId, selectList);
            }
        }
    };

    /**
     * Message 1 takes a photo, which is appended later. Message 2 records a video; it clears
     * selectList first so the new video replaces any earlier media.
     */
    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message message) {
            if (message.what == 1) {
                //拍摄照片
                type = 0;
                PictureUtils.choicePhoto(ApplyCommitActivity.this);
            } else if (message.what == 2) {//拍摄视频
                type = 1;
                if (selectList != null) selectList.clear();
                PictureUtils.choiceVideo(ApplyCommitActivity.this);
            }
        }
    };

    private void refreshRebellionType() {
        switch (rebellionType) {
            case 1:
                type_cv.setText(getString(R.string.rebllion_type_one));
                break;
            case 2:
                type_cv.setText(getString(R.string.rebllion_type_two));
                break;
            case 3:
                type_cv.setText(getString(R.string.rebllion_type_three));
                break;
            case 4:
                type_cv.setText(getString(R.string.rebllion_type_four));
                break;
            case 5:
                type_cv.setText(getString(R.string.rebllion_type_five));
                break;
            default:
                break;
        }
    }

    @Override
    public void getRemainListSize(List<LocalMedia> list) {
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    public void uploadData() {
        // The upload flag in Cache is set here and cleared on failure, at the end of publish's
        // request and in onDestroy.
        Cache.getInstance().setUploadReb(true);
        // Reset for each attempt so a cover from an earlier attempt is not sent again.
        images = null;
        coverImageUrl = null;
        if (currentList.size() > 0) {
            List<String> tempPathList = new ArrayList<>();
            // Photos: each item's compressed path is used when present, otherwise its original
            // path. The stage-1 reply goes straight to publish.
            if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == 1) {
                showProgress(getString(R.string.rebllion_publish_wait), false);
                for (int i = 0; i < currentList.size(); i++) {
                    if (TextUtils.isEmpty(currentList.get(i).getCompressPath())) {
                        tempPathList.add(currentList.get(i).getPath());
                    } else {
                        tempPathList.add(currentList.get(i).getCompressPath());
                    }
                }
                mCallback.setStage(1);
                isPublishing = true;
                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), tempPathList, mCallback);
            } else if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == 2 && currentList != null && currentList.size() > 0 && !TextUtils.isEmpty(currentList.get(0).getPath())) {
                if (!TextUtils.isEmpty(compressPath) && isCompressSuccess && new File(compressPath).exists()) {
                    uploadVideo();
                } else {
                    compressVideo(currentList.get(0));
                }
            }
        } else {
            // With no media, publish gets a null result, so the image and video fields are sent
            // empty.
            publish(null, null);
        }
    }

    private String mVideoCoverImage;

    /**
     * Extracts the first frame of the compressed video as its cover. An empty path aborts with a
     * toast before anything is uploaded.
     */
    public void uploadVideo() {
        List<String> tempList = new ArrayList<>();
        mVideoCoverImage = UIUtils.getFirstFrameFromVideo(compressPath);
        if (TextUtils.isEmpty(mVideoCoverImage)) {
            closeProgress();
            toast(R.string.rebllion_publish_video_cover_path_empty);
            return;
        }
        showProgress(getString(R.string.rebllion_publish_wait), true);
        LocalUtils.getFileSize(new File(compressPath));
        tempList.add(mVideoCoverImage);
        // Stage 2 keeps the video path in the callback. When the cover upload succeeds, onSuc
        // reads that path and uploads the video as stage 3.
        mCallback.setStage(2);
        mCallback.setObj(compressPath);
        NetUtils.getNetAdapter().uploadImages1(getOwnerName(), tempList, mCallback);
    }

    private void publish(SingleResult result, Object obj) {
        // The caller has already checked login, so a user is expected here.
        FUsers user = UserManager.getInstance().getUser();
        ParamsEditor editor = new ParamsEditor();
        editor.put("userId", user.getUserId());
        editor.put("discloseType", rebellionType);
        editor.put("content", rebllion_commit.getText().toString());
        // The location field below is read from this label, so clearing it sends an empty location
        // instead of the locating or failed text.
        if (mLocationState == 0 || mLocationState == 2) {//若是定位失败则不传定位信息
            addree_cv.setText("");
        }
        // topicId is the selected topic's id when it is above -1; with no topic or a negative id
        // an empty string is sent.
        if (tp != null) {
            if (tp.getId() > -1) {
                editor.put("topicId", tp.getId());
            } else {
                editor.put("topicId", "");
            }
        } else {
            editor.put("topicId", "");
        }
        editor.put("branchId", branchId);
        editor.put("topicType", 1);
        editor.put("title", TextUtils.isEmpty(rebllion_commit_title.getText().toString()) ? "" : rebllion_commit_title.getText().toString());
        editor.put("contact", TextUtils.isEmpty(rebllion_commit_contact.getText().toString()) ? "" : rebllion_commit_contact.getText().toString());
        editor.put("isAnonymous", push_cb.isChecked() ? 1 : 0);
        editor.put("location", addree_cv.getText().toString());
        editor.put("siteNumber", "405");
        // Images and videoUrl come from the final upload reply: the photo batch for photos, the
        // stage-3 reply for a video.
        editor.put("image", (result == null) ? "" : (result.getImages() == null ? "" : result.getImages().toString()));
        editor.put("video", (result == null) ? "" : (TextUtils.isEmpty(result.getVideoUrl()) ? "" : result.getVideoUrl()));
        // images is only set by a stage-2 success, so only video posts get a cover. Its first
        // entry's imageUrl becomes coverImage.
        if (images != null) {
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }
        editor.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        editor.put("siteNumber", "405");
        // The parameters are encrypted with the user's token before posting.
        NetUtils.getNetAdapter().postWenzheng(getOwnerName(), editor.getEncryptedParams(user.getToken()),
                new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {
                    @Override
                    public void onSuc(RebllionCommitResult data) {
                        if (data == null) return;
                        toast(R.string.rebllion_publish_succ);
                        // Removes the compressed copy only when compression succeeded, then clears
                        // compressPath so the next post compresses again.
                        deleteTempVideo();
                        SkipUtil.skipToAddUserOperate(ApplyCommitActivity.this, getOwnerName(), 11, 3, "投稿成功",
                                data.getInfoId() + "", Cache.getInstance().getCurrentChannelId());
                        addInvitation(4, true);
                        if (UserManager.isLoginS()) {
                            StatisticsMainInit.reportLog(UserManager.getInstance().getUser().getPhoneNumber(), String.valueOf(data.getInfoId()), rebllion_commit.getText().toString());
                        } else {
                            StatisticsMainInit.reportLog("", "", rebllion_commit.getText().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e, String s, int code) {
                        super.onError(e, s, code);
                        // The failure toast is skipped when Configs.disableExamination returns
                        // true for this code and message.
                        if (!Configs.disableExamination(code, s))
                            toast(R.string.rebllion_publish_failure);
                        closeProgress();
                    }

                    @Override
                    public void onEnd() {
                        closeProgress();
                        Cache.getInstance().setUploadReb(false);
                        keepWindowOn(false);
                        isPublishing = false;
                    }
                });
    }

    /**
     * Deletes the extracted cover frame once it has been uploaded or its upload has failed. The
     * path is cleared only if the file existed.
     */
    private void deleteVideoCoverImage() {
        if (!TextUtils.isEmpty(mVideoCoverImage)) {
            File coverFile = new File(mVideoCoverImage);
            if (coverFile.exists()) {
                coverFile.delete();
                mVideoCoverImage = null;
            }
        }
    }

    private void deleteTempVideo() {
        if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
            File compressFile = new File(compressPath);
            if (compressFile.exists()) {
                compressFile.delete();
            }
        }
        compressPath = "";
    }

    /**
     * The failure dialog is created once and reused.
     */
    private void showPublishFailure() {
        if (confirmFragment == null) {
            confirmFragment = new ConfirmDialogFragment();
        }
        confirmFragment.show(getSupportFragmentManager(), REPORT_TAG);
    }

    /**
     * The upload chain keeps its stage in the callback. 1 means the photo batch was sent, 2 the video
     * cover frame, and 3 the video file itself. Stages 1 and 3 end in publish, and stage 2 starts
     * stage 3.
     */
    AbsNetCallBack mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {
        @Override
        public void onSuc(SingleResult data) {
            // A reply that fails its stage's check is handled as an upload failure. Stage 1 needs
            // images. Stage 2 needs images whose text contains imageUrl. Stage 3 needs a non-empty
            // video URL.
            if (data == null || !data.isSuccess() ||
                    (getStage() == 1 && data.getImages() == null) ||
                    (getStage() == 2 && !(data.getImages() != null && data.getImages().toString().contains("imageUrl"))) ||
                    (getStage() == 3 && TextUtils.isEmpty(data.getVideoUrl()))) {
                onError(null, null);
                return;
            }
            // Reads the video path before obj is overwritten with the images text; reversing the
            // two would lose the path.
            if (getStage() == 2) {
                String path = getObj().toString();
                mCallback.setStage(3);
                // Kept so that publish can take the cover URL from the first image.
                images = data.getImages();
                mCallback.setObj(data.getImages().toString());
                deleteVideoCoverImage();
                // The same callback object handles the reply, so it returns to onSuc as stage 3
                // and then publishes.
                NetUtils.getNetAdapter().uploadVideo(getOwnerName(), path, mCallback);
                return;
            } else if (getStage() == 1 || getStage() == 3) {
                publish(data, getObj());
            }
        }

        @Override
        public void onError(Throwable e, String s) {
            showPublishFailure();
            closeProgress();
            Cache.getInstance().setUploadReb(false);
            if (getStage() == 2) {
                deleteVideoCoverImage();
            }
            isPublishing = false;
            keepWindowOn(false);
        }

        @Override
        public void onEnd() {
            // Cleanup here runs only when the stage is -1. Stages 1 to 3 leave closing the progress and
            // releasing the screen flag to publish's callback or to onError.
            if (getStage() == -1) {
                closeProgress();
                isPublishing = false;
                Cache.getInstance().setUploadReb(false);
                keepWindowOn(false);
            }
        }
    };

    /**
     * Rechecks the permissions held by the most recent PermissionUtils, which may be the camera
     * set or the location set.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message message) {
            if (message.what == 0) {
                if (mPermissionUtils != null) {
                    mPermissionUtils.recheckPermissions();
                }
            } else if (mPermissionUtils != null) {
                mPermissionUtils.recheckPermissions();
            }
        }
    };


    /**
     * Request code for DepartmentActivity.
     */
    protected static final int BRANCH = 100;
    // 0: locating, 1: located, 2: locating failed
    private int mLocationState = 0;
    /**
     * Elapsed time of the last location start; getLocation uses it to keep starts at least one
     * second apart.
     */
    private long mLocationTime = 0;

    /**
     * Shows the locating label, then starts location at once or one second later. Example: on the
     * first call mLocationTime is 0, so the gap is large and location starts immediately.
     */
    private void getLocation() {
        mLocationState = 0;
        refreshLocationState(null);
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - mLocationTime < 1000) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initLocation();
                    mLocationTime = SystemClock.elapsedRealtime();
                }
            }, 1000);
        } else {
            initLocation();
            mLocationTime = SystemClock.elapsedRealtime();
        }
    }

    private int locateFailTimes = 0;

    /**
     * Only the first failure shows a toast. The counter is never reset, so it reaches 1 and then 2
     * with a retry each time, and at 3 no further retry is posted: one first try plus two retries.
     */
    private void locatingFailed(String info) {
        if (locateFailTimes == 0) {
            toast(info);
        }
        mLocationState = 2;
        refreshLocationState(null);
        locateFailTimes++;
        if (locateFailTimes < 3) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLocation();
                }
            }, 1000);
        }
    }

    /**
     * State 1 shows the given text, while states 0 and 2 show fixed strings; any other state
     * leaves the label as it is.
     */
    private void refreshLocationState(String strLocation) {
        switch (mLocationState) {
            case 0:
                addree_cv.setText(R.string.rebllion_publish_locating);
                break;
            case 1:
                addree_cv.setText(strLocation);
                break;
            case 2:
                addree_cv.setText(R.string.rebllion_publish_locating_failed);
                break;
        }
    }


    /**
     * Registers before starting so the first fix reaches onLocationChange, which unregisters and
     * stops after each result.
     */
    private void initLocation() {
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }

    @Override
    protected void onDestroy() {
        // Removes pending retry runnables so they cannot start location after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        isInCurrentPage = false;
        Cache.getInstance().setUploadReb(false);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Fires only when the length is exactly 120; shorter and longer text shows nothing.
        if (getStrLength(editable.toString()) == 120) {
            toast(R.string.only_120_word);
        }
    }

    /**
     * Counts UTF-16 chars, and null counts as 0.
     */
    private int getStrLength(String value) {
        if (value == null) {
            return 0;
        }
        return value.length();
    }

    private boolean checkPhone() {
        // The whole text must match: an optional leading 0, a 1, a digit from 1 to 9, then nine
        // digits. Example: 13812345678 passes, while 10812345678 fails on its second digit.
        if (TextUtils.isEmpty(rebllion_commit_contact.getText().toString()) || !rebllion_commit_contact.getText().toString().matches("0?(11|12|13|14|15|16|17|18|19)[0-9]{9}")) {
            toast(R.string.please_input_valued_phone);
            return false;
        }
        return true;
    }

    private boolean checkTitle() {
        if (TextUtils.isEmpty(rebllion_commit_title.getText().toString())) {
            toast(R.string.please_input_title);
            return false;
        } else {
            // Accepts 6 to 20 chars inclusive. Example: a 5-char title shows the length warning,
            // and a 20-char title passes.
            if (rebllion_commit_title.getText().toString().length() >= 6 && rebllion_commit_title.getText().toString().length() <= 20) {
                return true;
            } else {
                toast(R.string.number_warning);
                return false;
            }
        }
    }

    /**
     * Set by compressHandler from the task's message. uploadVideo reads it, and deleteTempVideo
     * resets it to empty.
     */
    private String compressPath = "";

    /**
     * Tells uploadData whether compressPath can be reused, and deleteTempVideo whether it may
     * delete that file.
     */
    private boolean isCompressSuccess = true;

    @Override
    public void onLocationChange(AMapLocation result) {
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        if (!TextUtils.isEmpty(result.getCity()) && !TextUtils.isEmpty(result.getDistrict())) {
            JLog.e("OnLocated", "-R--location =" + result.getCity());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(result.getCity()).append("-");
            stringBuilder.append(result.getDistrict());
            mLocationState = 1;
            refreshLocationState(stringBuilder.toString());
        } else {
            locatingFailed("获取定位失败，未知错误");
        }
    }

    /**
     * The dialog is built once with its arguments. The isAdded check keeps a second tap from
     * showing it twice.
     */
    private void showProtocol() {
        if (protocolFragment == null) {
            protocolFragment = new ProtocolFragment();
            protocolFragment.setArguments(writeDiaBundle());
        }
        if (!protocolFragment.isAdded()) {
            protocolFragment.show(getSupportFragmentManager(), PROTOCOL_TAG);
        }
    }

    /**
     * The protocol dialog reads keys 1 to 4 for its paragraphs and "title" for its heading.
     */
    private Bundle writeDiaBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("1", getResources().getString(R.string.protocol_1));
        bundle.putString("2", getResources().getString(R.string.protocol_2));
        bundle.putString("3", getResources().getString(R.string.protocol_3));
        bundle.putString("4", getResources().getString(R.string.protocol_4));
        bundle.putString("title", getResources().getString(R.string.text_rules_item_1));
        return bundle;
    }


    private PermissionUtils mPermissionUtils;

    /**
     * Replaces mPermissionUtils with a camera and storage set, so a later recheck from callBack
     * covers these permissions.
     */
    private void checkCameraPermission() {
        mPermissionUtils = new PermissionUtils(this);
        mPermissionUtils.addPermission(Manifest.permission.CAMERA);
        mPermissionUtils.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        mPermissionUtils.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (mPermissionUtils.checkPermissions()) {
            if (picChoiceDiaFragment == null) {
                picChoiceDiaFragment = new PicChoiceDiaFragment();
            }
            picChoiceDiaFragment.setCallBack(picCallBack);
            // The isShowing check stops a second tap from adding the chooser twice.
            if (!picChoiceDiaFragment.isShowing()) {
                picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (this.mPermissionUtils != null) {
                this.mPermissionUtils.recheckPermissions();
            }
            prompt.setVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT < 23) {
            prompt.setVisibility(View.VISIBLE);
            locatingFailed("用户拒绝了权限，无法使用相机,请进入手机的“设置-应用程序-幸福东区”中打开权限");
        }
    }


    /**
     * Replaces mPermissionUtils with the two location permissions. When granted, initLocation
     * runs, and then getLocation resets the label and starts again through its one-second spacing.
     */
    private void checkLocationPermission() {
        mPermissionUtils = new PermissionUtils(this);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        if (mPermissionUtils.checkPermissions()) {
            initLocation();
            getLocation();//获取定位信息
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (this.mPermissionUtils != null) {
                this.mPermissionUtils.recheckPermissions();
            }
        } else if (Build.VERSION.SDK_INT < 23) {
            locatingFailed("用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-幸福东区”中打开权限");
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                if (permissions.length > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("缺少权限");
                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE")) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                builder.setMessage("没有存储权限，如需重新授予权限，请进入手机的“设置-应用程序-幸福东区”中打开权限");
                                builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        } else if (permissions[i].equalsIgnoreCase("android.permission.CAMERA")) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                builder.setMessage("没有相机权限，如需重新授予权限，请进入手机的“设置-应用程序-幸福东区”中打开权限");
                                builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.create().show();
                            }

                        } else if (permissions[i].equalsIgnoreCase("android.permission.ACCESS_FINE_LOCATION")) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                builder.setMessage("没有定位权限，如需重新授予权限，请进入手机的“设置-应用程序-幸福东区”中打开权限");
                                builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.create().show();
                            } else {
                                // A granted fine-location permission starts location directly,
                                // without getLocation's label reset or its spacing check.
                                initLocation();
                            }
                        }
                    }
                }
                break;
        }
    }
}
