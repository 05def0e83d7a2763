/*
 * Composes and submits a user post made of text, up to nine images or one video, a detected city
 * and district, a category and, in reward mode, an optional topic tag. Publishing is a chained
 * upload driven by the shared mCallback, whose stage decides the next step. Images go up in one
 * request and then the post is sent. A video is compressed on a background task that reports back
 * through compressHandler, then its first frame is uploaded as a cover, then the video, then the
 * post. isPublishing blocks re-entry until resetPublishState or the publish request's onEnd clears
 * it, and selectList and currentList are kept in step with the adapter after every picker, preview
 * or delete.
 */
package com.tornerex.dongqu.ui.activities;

import android.Manifest;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * 说明  发布分享动态
 */
public class ShareCommitActivity extends BaseActivity implements RebllionCommitAdapter.RemainListSize, TextWatcher, GaoDeLocationUtil.LocationChangeListener {
    @BindView(R.id.title_top_edit_topic)
    protected CustomFontTextView publish;
    @BindView(R.id.rebllion_commit_address_title)
    protected CustomFontTextView addree_cv;
    @BindView(R.id.rebllion_commit_type_title)
    protected CustomFontTextView type_cv;
    @BindView(R.id.id_flowlayout)
    protected TagFlowLayout flowlayout;

    @BindView(R.id.rebllion_commit_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.rebllion_commit_prompt)
    protected CustomFontTextView prompt;
    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.rebllion_commit_content)
    protected CustomFontEditText rebllion_commit;
    @BindView(R.id.tv_rules)
    protected TextView tv_rules;
    @BindView(R.id.tv_topic)
    protected CustomFontTextView tv_topic;
    @BindView(R.id.re_topic)
    protected RelativeLayout re_topic;

    /**
     * Values for the type field, which records which picker was last opened so onActivityResult
     * knows whether to append the result or replace the selection.
     */
    public static final int TYPE_CAMERA_PIC = 0;

    public static final int TYPE_VIDEO = 1;

    public static final int TYPE_PIC = 2;
    /**
     * Request code for the image preview screen; picItemClick starts the preview with the literal
     * 8, which matches this value.
     */
    public static final int REQUEST_CODE = 8;
    /**
     * Intent key for the topic list; it is read only when the reward flag is set.
     */
    public static final String VALS = "vals";
    private int themeId;
    /**
     * List the adapter displays. It is replaced by picker, preview and adapter-deletion results,
     * and after a camera result it is the same object as currentList.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Checked only when the trailing add cell is tapped; at 9 items the chooser is refused with a
     * toast.
     */
    private int maxSelectNum = 9;
    private RebllionCommitAdapter adapter;
    private GridLayoutManager manger;
    private LayoutInflater mInflater;
    /**
     * Holds one of the TYPE_ constants, set in picCallBack and shotCallBack just before a picker
     * is launched.
     */
    private int type = 0;
    private RebllionDiaFragment rebllionDiaFragment;
    private ShotChoiceDiaFragment shotChoiceDiaFragment;
    private PicChoiceDiaFragment picChoiceDiaFragment;
    public final static String REBLLION_TAG = "dia_rebllion_fragment";
    public final static String SHOT_TAG = "dia_shot_choice_fragment";
    public final static String PIC_TAG = "dia_pic_choice_fragment";
    public final static String REPORT_TAG = "report_fragment";
    public final static String PROTOCOL_TAG = "protocol";
    /**
     * Category from 1 to 5, read from SharedPreferences under "rebllion_key" with default 1.
     * Category 4 requires the first media item to be an image and 5 requires a video before
     * publishing.
     */
    private int rebellionType = 1;
    /**
     * Media that uploadData sends. The first item's type alone decides between the image path and
     * the video path.
     */
    private List<LocalMedia> currentList = new ArrayList<>();
    /**
     * True means the next long press turns the adapter's edit mode on; each long press flips it.
     */
    private boolean isLongClick = true;
    /**
     * Runs delayed location starts and retries; onDestroy removes all of its pending callbacks.
     */
    private Handler mHandler;
    // 0 = locating, 1 = located, 2 = failed
    private int mLocationState = 0;
    /**
     * elapsedRealtime of the last location start, used by getLocation to keep starts at least 1000
     * ms apart.
     */
    private long mLocationTime = 0;
    /**
     * True while VideoCompressAsyncTask runs, so onResume can show the processing dialog again
     * after onPause closed it.
     */
    private boolean isCompressing = false;
    private ConfirmDialogFragment confirmFragment;
    private boolean isInCurrentPage = false;
    /**
     * Failure count for locating; only the first failure shows a toast, and automatic retries stop
     * once it reaches 3.
     */
    private int locateFailTimes = 0;
    private ProtocolFragment protocolFragment;
    private PermissionUtils mPermissionUtils;
    private boolean reward = false;
    private boolean hudong = false;
    /**
     * Topics shown in the tag flow layout; in reward mode it is replaced by the intent's list
     * minus its first entry.
     */
    private ArrayList<TopicContent> mVals = new ArrayList<TopicContent>();
    /**
     * Topic picked in the flow layout, or null when nothing is selected; publish sends its id as
     * topicId.
     */
    private TopicContent tp;
    /**
     * Output directory for compressed videos, built once when the class loads from the external
     * storage root.
     */
    private final static String VIDEO_PATH = Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Video/";
    /**
     * Path reported by the compression task. uploadData reuses it when the last compression
     * succeeded and the file still exists, so a repeated publish skips recompression.
     */
    private String compressPath = "";
    /**
     * Starts true and is set false when compression begins. deleteTempVideo deletes the file at
     * compressPath only while this is true.
     */
    private boolean isCompressSuccess = true;
    /**
     * Guards uploadData against a second chain while one is running; onResume uses it to show the
     * wait dialog again.
     */
    private boolean isPublishing = false;
    private boolean is_Calligrapher = false;
    /**
     * Set only in calligrapher mode and sent as townNodeId when non-null.
     */
    private String channelId = null;

    /**
     * Local path of the first frame taken from the compressed video; the file is deleted after a
     * successful cover upload or on any reset.
     */
    private String mVideoCoverImage;
    /**
     * Image array returned by the cover upload. publish takes the imageUrl of its first element as
     * coverImage.
     */
    private JsonArray images;
    private String coverImageUrl;
    /**
     * Created in onCreate on the main thread, so compression results arrive there and can touch
     * views and start the upload.
     */
    private Handler compressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        themeId = R.style.picture_default_style;
        mHandler = new Handler();
        // what 0 marks success and 4 failure. Both store the reported path and go on to
        // uploadVideo; only isCompressSuccess differs, which decides later reuse and deletion of
        // that file. Other what values are ignored.
        compressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    switch (msg.what) {
                        case 0:
                            isCompressing = false;
                            toast("压缩成功");
                            compressPath = (String) msg.obj;
                            isCompressSuccess = true;
                            uploadVideo();
                            break;
                        case 4:
                            toast("压缩失败");
                            compressPath = (String) msg.obj;
                            isCompressing = false;
                            isCompressSuccess = false;
                            uploadVideo();
                            break;
                    }
                }
            }
        };
        // Each mode flag is set only when its extra equals its own key string, so a missing extra
        // leaves it false. When several are set, initView and publish check reward before hudong.
        if (getIntent() != null && getIntent().getStringExtra("reward") != null && getIntent().getStringExtra("reward").equals("reward")) {
            reward = true;
        }
        if (getIntent() != null && getIntent().getStringExtra("hudong") != null && getIntent().getStringExtra("hudong").equals("hudong")) {
            hudong = true;
        }
        if (getIntent() != null && getIntent().getStringExtra("is_calli") != null && getIntent().getStringExtra("is_calli").equals("is_calli")) {
            is_Calligrapher = true;
        }
        if (is_Calligrapher) {
            channelId = getIntent().getStringExtra("channelId");
        }
        if (reward) {
            // The received topic list has its first entry removed before it is shown as tags.
            mVals = (ArrayList<TopicContent>) getIntent().getSerializableExtra(VALS);
            if (mVals != null && mVals.size() > 0)
                mVals.remove(0);
        }
        // Must run after the mode flags and topic list are set, because the rules text, the topic
        // row's visibility and the tag data all come from them.
        initView();
    }

    @Override
    protected void initInject() {
        // Binds the @BindView fields, so it has to run before initView or any click handler
        // touches a view.
        setContentView(R.layout.activity_share_commit);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause closed the dialog, so it is shown again if a publish or compression is still
        // running when the screen returns.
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

    private void initView() {
        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText(getText(R.string.tv_add));
        // The rules line changes with the mode: item 2 for reward, item 4 for hudong, item 3
        // otherwise. showProtocol uses the same strings as the dialog title.
        if (reward) {
            tv_rules.setText(Html.fromHtml("<font color=\"#989898\">" + getResources().getString(R.string.text_rules) + "</font>" + "<font color=\"#E93D34\">" + getResources().getString(R.string.text_rules_item_2)
                    + "</font>" + "<br><font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) + "</font><br>"));
        } else if (hudong) {
            tv_rules.setText(Html.fromHtml("<font color=\"#989898\">" + getResources().getString(R.string.text_rules) + "</font>" + "<font color=\"#E93D34\">" + getResources().getString(R.string.text_rules_item_4)
                    + "</font>" + "<br><font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) + "</font><br>"));
        } else
            tv_rules.setText(Html.fromHtml("<font color=\"#989898\">" + getResources().getString(R.string.text_rules) + "</font>" + "<font color=\"#E93D34\">" + getResources().getString(R.string.text_rules_item_3)
                    + "</font>" + "<br><font color=\"#989898\">" + getResources().getString(R.string.show_after_audit) + "</font><br>"));
        publish.setVisibility(View.VISIBLE);
        publish.setText(getString(R.string.rebllion_publish));
        publish.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_banner_title_tip_bg));
        // Three-column grid of media thumbnails plus the add cell.
        manger = new GridLayoutManager(this, 3);
        pic_list.setItemAnimator(new DefaultItemAnimator());
        manger.setSmoothScrollbarEnabled(true);
        manger.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(manger);
        UiListMarginUtils utils = new UiListMarginUtils();
        utils.setMargin(this, pic_list, R.dimen.item_list_large_margin_left, R.dimen.item_list_large_margin_right);
        // An ex_type above 0 means the caller passed preselected media in ex_data. Copying it into
        // currentList makes it part of the upload, and the prompt is hidden. This local type
        // shadows the field.
        int type = getIntent().getIntExtra("ex_type", -1);
        if (type > 0) {
            selectList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("ex_data");
            if (selectList != null) {
                currentList.addAll(selectList);
                prompt.setVisibility(View.GONE);

            }
        }
        // The adapter gets the selectList reference and reports deletions back through
        // getRemainListSize on this activity.
        adapter = new RebllionCommitAdapter(this, selectList).setItemInternalClick(picItemClick).setRemainListSize(this);
        adapter.setOnLongItemClick(onLongClick);
        pic_list.setAdapter(adapter);
        rebllion_commit.addTextChangedListener(this);
        rebellionType = (Integer) SharedPreferencesUtil.getParam(this, "rebllion_key", 1);
        refreshRebellionType();
        // With mLocationState 0 the label shows the locating text until a fix or failure arrives.
        refreshLocationState(null);
        checkLocationPermission();
        mInflater = LayoutInflater.from(this);
        // Each topic is inflated from flow_text. setSelected returns false, so no tag starts
        // selected.
        tagAdapter = new TagAdapter<TopicContent>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, TopicContent value) {
                TextView v = (TextView) mInflater.inflate(R.layout.flow_text, flowlayout, false);
                v.setText(value.getTopicContent());
                return v;
            }

            @Override
            public boolean setSelected(int position, TopicContent value) {
                return false;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        // Returning true from the tag click; the selection itself is tracked by the select
        // listener below.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // When the set holds several positions, tp ends as the last one the loop visits;
                // an empty or null set clears tp.
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    for (Integer pos : selectPosSet) {
                        tp = tagAdapter.getItem(pos);
                    }
                } else {
                    tp = null;
                }
            }
        });
        // The topic row is visible only in reward mode, which is also the only mode where mVals
        // comes from the intent.
        if (reward) {
            tv_topic.setVisibility(View.VISIBLE);
            re_topic.setVisibility(View.VISIBLE);
        } else {
            tv_topic.setVisibility(View.GONE);
            re_topic.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rebllion_commit_address_title, R.id.rebllion_commit_type, R.id.title_top_edit_topic, R.id.tv_rules})
    public void rebllionClick(View view) {
        // Every analytics event from this screen carries the page pair; each case adds its own
        // action pair before tracking.
        List<Pair<String, Object>> params = new ArrayList<>();
        params.add(new Pair<String, Object>("页面", "投稿"));
        switch (view.getId()) {
            case R.id.rebllion_commit_address_title:
                // Tapping the address restarts locating only while it is in progress (tracked) or
                // after a failure (not tracked); a successful location ignores the tap.
                if (mLocationState == 0) {
                    params.add(new Pair<String, Object>("行为类型", "输入"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "地点", "", 200, params);
                    checkLocationPermission();
                } else if (mLocationState == 2) {
                    checkLocationPermission();
                }
                break;
            case R.id.rebllion_commit_type:
                if (rebllionDiaFragment == null) {
                    rebllionDiaFragment = new RebllionDiaFragment();
                }
                params.add(new Pair<String, Object>("行为类型", "输入"));
                GridsumWebDissector.getInstance().trackEvent(this, "", "爆料类型", "", 200, params);
                rebllionDiaFragment.setCallBack(rebllionCallback);
                rebllionDiaFragment.show(getSupportFragmentManager(), REBLLION_TAG);
                break;
            // Publish checks in order: login, non-empty text, then the category's media rule. For
            // example, category 5 with three images fails because the first item's type is 1, not
            // 2, and the video-empty toast is shown.
            case R.id.title_top_edit_topic:
                if (UserManager.getInstance().isLogin()) {
                    if (TextUtils.isEmpty(rebllion_commit.getText().toString())) {
                        toast(R.string.share_publish_content_empty);
                    } else if (rebellionType == 4 && !(ListUtils.isListValued(currentList) && PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == 1)) {
                        toast(R.string.rebllion_publish_img_empty);
                    } else if (rebellionType == 5 && !(ListUtils.isListValued(currentList) && PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == 2)) {
                        toast(R.string.rebllion_publish_video_empty);
                    } else {
                        params.add(new Pair<String, Object>("行为类型", "输入"));
                        GridsumWebDissector.getInstance().trackEvent(this, "", "发布", "", 200, params);
                        uploadData();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_rules:
                showProtocol();
                break;
        }
    }


    private BaseDialogFragment.ICallBack rebllionCallback = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment targetFragment, Message msg) {
            // The dialog's msg.what becomes the new category and the label is refreshed. The value
            // is not written back to preferences here.
            rebellionType = msg.what;
            refreshRebellionType();
        }
    };
    OnItemInternalClick picItemClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View conteiv, int postiv) {
            // The last adapter position is the add cell; any other position previews the tapped
            // item by its media type, where 1 is image, 2 video and 3 audio.
            if (selectList == null) {
                return;
            }
            if (postiv == adapter.getItemCount() - 1) {
                if (selectList.size() < maxSelectNum) {
                    prompt.setVisibility(View.GONE);
                    checkCameraPermission();
                } else {
                    toast(getString(R.string.rebllion_publish_pic_total));
                }
            } else {
                LocalMedia media = adapter.getItem(postiv);
                int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        Intent intent = new Intent(ShareCommitActivity.this, PictureExternalPreviewActivity.class);
                        // The preview receives the whole list and the tapped position. Its result,
                        // a pos flag and a pic_list, is handled in onActivityResult under
                        // REQUEST_CODE.
                        intent.putExtra("previewSelectList", (Serializable) selectList);
                        intent.putExtra("position", postiv);
                        String directory_path = "/custom_file";
                        intent.putExtra("directory_path", directory_path);
                        startActivityForResult(intent, 8);
                        overridePendingTransition(R.anim.a5,
                                0);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(ShareCommitActivity.this)
                                .externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(ShareCommitActivity.this)
                                .externalPictureAudio(media.getPath());
                        break;
                }
            }
        }
    };

    OnItemInternalClick onLongClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View view, View conteiv, int postiv) {
            // Each long press flips the adapter's edit mode.
            if (isLongClick) {
                adapter.setEdting(true);
                isLongClick = false;
            } else {
                adapter.setEdting(false);
                isLongClick = true;
            }
        }
    };

    BaseDialogFragment.ICallBack picCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment targetFragment, Message msg) {
            // what 1 opens the shot chooser. It is refused only when the single selected item is a
            // video; an empty list or images go straight through.
            if (msg.what == 1) {
                if (selectList.size() == 0) {
                    getShotDiaFragment();
                } else {
                    int mediaType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
                    if (mediaType == 2) {
                        if (selectList.size() == 1) {
                            toast("只能选择一个视频");
                        } else {
                            getShotDiaFragment();
                        }
                    } else {
                        getShotDiaFragment();
                    }
                }

            } else if (msg.what == 2) {
                // what 2 opens the gallery with the current selection, so the result comes back as
                // the full new selection.
                type = TYPE_PIC;
                PictureUtils.choicePic(ShareCommitActivity.this, themeId, selectList);
            }
        }
    };

    BaseDialogFragment.ICallBack shotCallBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment targetFragment, Message msg) {
            if (msg.what == 1) {
                // what 1 takes a camera photo, whose result is appended to the existing media.
                type = TYPE_CAMERA_PIC;
                PictureUtils.choicePhoto(ShareCommitActivity.this);
            } else if (msg.what == 2) {
                type = TYPE_VIDEO;
                // A video replaces all earlier media, so the selection is cleared before the video
                // picker opens.
                if (selectList != null) {
                    selectList.clear();
                }
                PictureUtils.choiceVideo(ShareCommitActivity.this);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                    // The picker result replaces selectList. deleteTempVideo removes any earlier
                    // compressed file and clears compressPath, so the next publish compresses the
                    // new video.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    deleteTempVideo();

                    Log.e("path", "==pic==" + selectList.toString() + selectList.size() + type);
                    // Camera photos are appended: with 2 images already in currentList and 1 new
                    // photo, currentList holds 3 and selectList becomes that same object. The
                    // adapter is only notified if it already holds this list; otherwise it is
                    // handed the list.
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
                    // 预览图片返回
                    int action = data.getIntExtra("pos", 0);
                    if (action > 0) {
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

    private void getShotDiaFragment() {
        // One chooser instance is reused, and the callback is set again before each show.
        if (shotChoiceDiaFragment == null) {
            shotChoiceDiaFragment = new ShotChoiceDiaFragment();
        }
        shotChoiceDiaFragment.setCallBack(shotCallBack);
        shotChoiceDiaFragment.show(getSupportFragmentManager(), SHOT_TAG);
    }

    private void refreshRebellionType() {
        // Values outside 1 to 5 leave the label unchanged.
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
        }
    }


    @Override
    public void getRemainListSize(final List<LocalMedia> list) {
        // After the adapter deletes an item, both lists point to the list it reports, so the next
        // upload skips the removed media.
        selectList = list;
        currentList = list;
        adapter.notifyDataSetChanged();
    }

    public void uploadData() {
        // A second tap while a chain runs is ignored.
        if (isPublishing) {
            return;
        }
        // The upload flag is set for the whole chain. It is cleared by onError, by any stage that
        // stops the chain, by the publish request's onEnd and by onDestroy.
        isPublishing = true;
        // Clearing these stops an image-only or text-only post from sending a cover URL left over
        // from an earlier video upload.
        images = null;
        coverImageUrl = null;
        // The global upload flag follows isPublishing and is cleared on every path that clears
        // isPublishing.
        Cache.getInstance().setUploadReb(true);
        if (currentList.size() > 0) {
            List<String> list = new ArrayList<>();
            // For images, each item's compressed path is used when present and its original path
            // otherwise; all paths go in one request as stage 1.
            if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == 1) {
                showProgress(getString(R.string.rebllion_publish_wait), false);
                for (int x = 0; x < currentList.size(); x++) {
                    if (TextUtils.isEmpty(currentList.get(x).getCompressPath())) {
                        list.add(currentList.get(x).getPath());
                    } else {
                        list.add(currentList.get(x).getCompressPath());
                    }
                }
                mCallback.setStage(1);
                NetUtils.getNetAdapter().uploadImages1(getOwnerName(), list, mCallback);
            } else if (PictureMimeType.pictureToVideo(currentList.get(0).getPictureType()) == 2) {
                if (currentList != null && currentList.size() > 0 && !TextUtils.isEmpty(currentList.get(0).getPath())) {
                    if (!TextUtils.isEmpty(compressPath) && isCompressSuccess && new File(compressPath).exists()) {
                        uploadVideo();
                    } else {
                        compressVideo((currentList.get(0)));
                    }
                } else {
                    resetPublishState();
                }
            } else {
                resetPublishState();
            }
        } else {
            // With no media the post is sent at once as text only, with empty image and video
            // fields.
            publish(null, null);
        }
    }

    private void compressVideo(LocalMedia videoLocalMedia) {
        // The screen is kept on while compressing; keepWindowOn(false) runs from resetPublishState
        // or the publish request's onEnd.
        showProgress("视频处理中，请勿退出或关闭屏幕", false);
        keepWindowOn(true);
        isCompressing = true;
        // Marked unsuccessful until the handler reports what 0, so an interrupted compression is
        // neither reused nor deleted as temp output.
        isCompressSuccess = false;
        try {
            File file = new File(VIDEO_PATH);
            // The output directory is created on first use.
            if (!file.exists()) {
                file.mkdirs();
            }
            new VideoCompressAsyncTask(ShareCommitActivity.this, compressHandler)
                    .execute(videoLocalMedia.getPath(), file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // If the task cannot be set up or started, the chain is reset and no upload follows.
            isCompressing = false;
            resetPublishState();
        }
    }

    private void keepWindowOn(boolean keep) {
        // Adds or clears the keep-screen-on window flag.
        if (keep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void resetPublishState() {
        // Shared cleanup for a stopped chain: closes the dialog, clears both upload flags,
        // releases the screen and deletes the cover frame file.
        closeProgress();
        isPublishing = false;
        Cache.getInstance().setUploadReb(false);
        keepWindowOn(false);
        deleteVideoCoverImage();
    }

    public void uploadVideo() {
        List<String> list = new ArrayList<>();
        // The cover is the first frame of the compressed file; with no frame the chain stops with
        // a toast and nothing is uploaded.
        mVideoCoverImage = UIUtils.getFirstFrameFromVideo(compressPath);
        if (TextUtils.isEmpty(mVideoCoverImage)) {
            resetPublishState();
            toast(R.string.rebllion_publish_video_cover_path_empty);
        } else {
            showProgress(getString(R.string.rebllion_publish_wait), false);
            File file = new File(compressPath);
            LocalUtils.getFileSize(file);
            // Only the cover frame is sent now as stage 2. compressPath travels in obj so the
            // stage-2 success branch knows which video to upload next.
            list.add(mVideoCoverImage);
            mCallback.setStage(2);
            mCallback.setObj(compressPath);
            NetUtils.getNetAdapter().uploadImages1(getOwnerName(), list, mCallback);
        }
    }


    TagAdapter<TopicContent> tagAdapter;
    // stage: 1 = images uploaded, 2 = video cover uploaded, 3 = video uploaded
    AbsNetCallBack mCallback = new AbsNetCallBack<SingleResult>(SingleResult.class) {
        @Override
        public void onSuc(SingleResult result) {
            if (result != null && result.isSuccess()) {
                // A success response without the field expected for the current stage matches one
                // of these branches. The chain stops there: no next upload and no publish call,
                // and the publish state is reset.
                if (getStage() == 1 && result.getImages() == null) {
                    resetPublishState();
                } else if (getStage() == 2 && (result.getImages() == null || !result.getImages().toString().contains("imageUrl"))) {
                    resetPublishState();
                } else if (getStage() == 3 && TextUtils.isEmpty(result.getVideoUrl())) {
                    resetPublishState();
                } else {
                    // Stage 2 moves to stage 3: the returned images are kept for the cover URL,
                    // the local frame is deleted and the video upload starts with the same
                    // callback.
                    if (getStage() == 2) {
                        String path = getObj().toString();
                        mCallback.setStage(3);
                        images = result.getImages();
                        mCallback.setObj(result.getImages().toString());
                        deleteVideoCoverImage();
                        NetUtils.getNetAdapter().uploadVideo(getOwnerName(), path, mCallback);
                    } else if (getStage() == 1 || getStage() == 3) {
                        // Stage 1 carries the image list and stage 3 the video URL, so publish
                        // receives the result that holds what the post needs.
                        publish(result, getObj());
                    }
                }
            } else {
                resetPublishState();
            }
        }

        @Override
        public void onError(Throwable e, String message) {
            // Any transport error shows the failure dialog.
            showPublishFailure();
            // The local cover frame is left only at stage 2. By stage 3 it was already deleted
            // before the video upload started.
            resetPublishState();
        }

        @Override
        public void onEnd() {
            // Cleanup here runs only when the stage is -1. Stages 1–3 are reset by onError, by
            // onSuc when the chain stops, or by the publish request's own onEnd.
            if (getStage() == -1) {
                closeProgress();
                isPublishing = false;
                Cache.getInstance().setUploadReb(false);
                keepWindowOn(false);
            }
        }
    };

    private void publish(SingleResult result, Object obj) {
        // Login is checked in rebllionClick before uploadData is called, which leads here.
        FUsers user = UserManager.getInstance().getUser();
        ParamsEditor editor = new ParamsEditor();
        editor.put("userId", user.getUserId());
        editor.put("discloseType", rebellionType);
        editor.put("contentText", rebllion_commit.getText().toString());
        // A location that is still pending or failed is sent as an empty string, because its
        // placeholder text is cleared from the label first.
        if (mLocationState == 0 || mLocationState == 2) {
            addree_cv.setText("");
        }
        // A selected topic sends its id when that id is above -1; otherwise topicId is empty.
        if (tp != null) {
            if (tp.getId() > -1) editor.put("topicId", tp.getId());
            else
                editor.put("topicId", "");
        } else
            editor.put("topicId", "");
        // topicType is 3 for reward, 4 for hudong and 0 otherwise.
        if (reward) {
            editor.put("topicType", 3);
        } else if (hudong)
            editor.put("topicType", 4);
        else
            editor.put("topicType", 0);

        editor.put("title", "");
        editor.put("phone", "");
        editor.put("isAnonymous", 0);
        editor.put("location", addree_cv.getText().toString());
        editor.put("siteNumber", "405");
        // The image field is the JSON text of the result's images; a text-only post, where result
        // is null, sends empty image and video fields.
        editor.put("contentImages", result != null && result.getImages() != null ? result.getImages().toString() : "");
        editor.put("contentVideo", result != null && !TextUtils.isEmpty(result.getVideoUrl()) ? result.getVideoUrl() : "");
        // images is set only by the stage-2 cover upload, so only video posts send a cover URL.
        if (images != null) {
            coverImageUrl = images.get(0).getAsJsonObject().get("imageUrl").getAsString();
        }

        editor.put("coverImage", TextUtils.isEmpty(coverImageUrl) ? "" : coverImageUrl);
        editor.put("siteNumber", "405");
        if (channelId != null) {
            editor.put("townNodeId", channelId);
        }
        // Parameters are encrypted with the user's token before posting.
        NetUtils.getNetAdapter().postRebellion(getOwnerName(), editor.getEncryptedParams(user.getToken()),
                new AbsNetCallBack<RebllionCommitResult>(RebllionCommitResult.class) {
                    @Override
                    public void onSuc(RebllionCommitResult result) {
                        // A null result returns without a toast; onEnd still closes the dialog and
                        // clears the flags.
                        if (result == null) {
                            return;
                        }
                        toast(R.string.rebllion_publish_succ);
                        // After success the compressed temp file is removed and compressPath
                        // cleared, so a new post starts from fresh media.
                        deleteTempVideo();
                        SkipUtil.skipToAddUserOperate(ShareCommitActivity.this, getOwnerName(), 11, 3, "投稿成功", result.getInfoId() + "", Cache.getInstance().getCurrentChannelId());

                        addInvitation(4, true);
                        if (UserManager.isLoginS())
                            StatisticsMainInit.reportLog(UserManager.getInstance().getUser().getPhoneNumber(), String.valueOf(result.getInfoId()), rebllion_commit.getText().toString());
                        else
                            StatisticsMainInit.reportLog("", "", rebllion_commit.getText().toString());
                    }

                    @Override
                    public void onError(Throwable e, String message, int code) {
                        super.onError(e, message, code);
                        // The failure toast is suppressed when Configs.disableExamination accepts
                        // the code and message.
                        if (!Configs.disableExamination(code, message)) {
                            toast(R.string.rebllion_publish_failure);
                        }
                        closeProgress();
                    }

                    @Override
                    public void onEnd() {
                        // Runs on both success and error, ending the chain that uploadData
                        // started.
                        closeProgress();
                        isPublishing = false;
                        Cache.getInstance().setUploadReb(false);
                        keepWindowOn(false);
                    }
                });
    }


    private void deleteVideoCoverImage() {
        // The path is cleared only when the file existed and delete was called.
        if (!TextUtils.isEmpty(mVideoCoverImage)) {
            File file = new File(mVideoCoverImage);
            if (file.exists()) {
                file.delete();
                mVideoCoverImage = null;
            }
        }
    }

    private void deleteTempVideo() {
        // Only output from a successful compression is deleted; compressPath is always cleared, so
        // the next video publish compresses again.
        if (!TextUtils.isEmpty(compressPath) && isCompressSuccess) {
            File file = new File(compressPath);
            if (file.exists()) {
                file.delete();
            }
        }
        compressPath = "";
    }

    private void showPublishFailure() {
        // One failure dialog instance is reused.
        if (confirmFragment == null) {
            confirmFragment = new ConfirmDialogFragment();
        }
        confirmFragment.show(getSupportFragmentManager(), REPORT_TAG);
    }

    private void getLocation() {
        // The label shows the locating text while a start is pending.
        mLocationState = 0;
        refreshLocationState(null);
        long now = SystemClock.elapsedRealtime();
        long internal = now - mLocationTime;
        // Starts are kept 1000 ms apart: with the last start at 5000 ms and now at 5400 ms, the
        // interval is 400, so the start is posted 1000 ms later. mLocationTime is stamped when the
        // start really runs.
        if (internal >= 1000) {
            initLocation();
            mLocationTime = SystemClock.elapsedRealtime();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initLocation();
                    mLocationTime = SystemClock.elapsedRealtime();
                }
            }, 1000);
        }
    }

    private void locatingFailed(String errMsg) {
        // Trace: the first failure toasts and sets the count to 1, then retries; the second sets
        // it to 2 and retries; the third sets it to 3 and stops.
        if (locateFailTimes == 0) {
            toast(errMsg);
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

    private void refreshLocationState(String address) {
        // State 1 shows the given address; states 0 and 2 show fixed strings and ignore the
        // argument.
        switch (mLocationState) {
            case 0:
                addree_cv.setText(R.string.rebllion_publish_locating);
                break;
            case 1:
                addree_cv.setText(address);
                break;
            case 2:
                addree_cv.setText(R.string.rebllion_publish_locating_failed);
                break;
        }
    }

    private void initLocation() {
        // The listener is registered before locating starts so the first fix is delivered;
        // onLocationChange removes it again after one fix.
        GaoDeLocationUtil.getInstance().registerOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().startLocate(this);
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped and pending retries removed so no callback reaches the
        // destroyed activity.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        mHandler.removeCallbacksAndMessages(null);
        isInCurrentPage = false;
        // Clears the global upload flag even if a chain is still running when the screen closes.
        Cache.getInstance().setUploadReb(false);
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
        // Warns only when the text is exactly 120 characters long, so typing past 120 shows no
        // further toast.
        int length = getStrLength(s.toString());
        if (length == 120) {
            toast(R.string.only_120_word);
        }
    }

    /**
     * Counts UTF-16 chars with String.length; null or empty text counts as 0.
     */
    private int getStrLength(String strWord) {
        int englishLength;
        if (strWord == null || strWord.length() == 0) {
            return 0;
        } else {
            englishLength = strWord.length();
        }
        int strLength = englishLength;
        return strLength;
    }

    @Override
    public void onLocationChange(AMapLocation location) {
        // Locating is one-shot: each callback unregisters and stops before the result is checked.
        GaoDeLocationUtil.getInstance().unregisterOnLocatedListener(this);
        GaoDeLocationUtil.getInstance().stopLocate();
        // A fix without a city or district counts as a failure and goes through the retry logic.
        if (TextUtils.isEmpty(location.getCity()) || TextUtils.isEmpty(location.getDistrict())) {
            String errMsg = "获取定位失败，未知错误";
            locatingFailed(errMsg);
        } else {
            JLog.e("OnLocated", "-R--location =" + location.getCity());
            // The label reads the city, a hyphen and the district, and that text is sent as
            // location when publishing.
            String address = location.getCity() + "-";
            address += location.getDistrict();
            mLocationState = 1;
            refreshLocationState(address);
        }
    }

    private void showProtocol() {

        // The bundle is built once on the first show. The mode flags do not change after onCreate,
        // so the cached fragment keeps the right text.
        if (protocolFragment == null) {
            protocolFragment = new ProtocolFragment();
            if (reward) {
                Bundle bundle = new Bundle();
                bundle.putString("1", getResources().getString(R.string.protocol_11));
                bundle.putString("2", getResources().getString(R.string.protocol_12));
                bundle.putString("3", getResources().getString(R.string.protocol_13));
                bundle.putString("4", getResources().getString(R.string.protocol_14));
                bundle.putString("5", getResources().getString(R.string.protocol_15));
                bundle.putString("6", getResources().getString(R.string.protocol_16));
                bundle.putString("title", getResources().getString(R.string.text_rules_item_2));
                protocolFragment.setArguments(bundle);
            } else if (hudong) {
                Bundle bundle = new Bundle();
                bundle.putString("1", getResources().getString(R.string.protocol_31));
                bundle.putString("2", getResources().getString(R.string.protocol_32));
                bundle.putString("3", getResources().getString(R.string.protocol_33));
                bundle.putString("4", getResources().getString(R.string.protocol_34));
                bundle.putString("5", getResources().getString(R.string.protocol_35));
                bundle.putString("6", getResources().getString(R.string.protocol_36));
                bundle.putString("title", getResources().getString(R.string.text_rules_item_4));
                protocolFragment.setArguments(bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("1", getResources().getString(R.string.protocol_21));
                bundle.putString("2", getResources().getString(R.string.protocol_22));
                bundle.putString("3", getResources().getString(R.string.protocol_23));
                bundle.putString("4", getResources().getString(R.string.protocol_24));
                bundle.putString("5", getResources().getString(R.string.protocol_25));
                bundle.putString("6", getResources().getString(R.string.protocol_26));
                bundle.putString("title", getResources().getString(R.string.text_rules_item_3));
                protocolFragment.setArguments(bundle);
            }
        }
        // Not shown again while it is already added, so repeated taps do not stack dialogs.
        if (!protocolFragment.isAdded()) {
            protocolFragment.show(getSupportFragmentManager(), PROTOCOL_TAG);
        }
    }

    /**
     * 检查摄像头权限
     */
    private void checkCameraPermission() {

        // A new helper replaces the field on each check; callBack later calls recheckPermissions
        // on whichever helper was created last.
        mPermissionUtils = new PermissionUtils(this);
        mPermissionUtils.addPermission(Manifest.permission.CAMERA);
        mPermissionUtils.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        mPermissionUtils.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Camera and both storage permissions must be granted before the media chooser opens; it
        // is not shown again while already showing.
        if (mPermissionUtils.checkPermissions()) {
            if (picChoiceDiaFragment == null) {
                picChoiceDiaFragment = new PicChoiceDiaFragment();
            }
            picChoiceDiaFragment.setCallBack(picCallBack);
            if (!picChoiceDiaFragment.isShowing())
                picChoiceDiaFragment.show(getSupportFragmentManager(), PIC_TAG);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPermissionUtils != null)
                mPermissionUtils.recheckPermissions();
            // On API 23 and up the permissions are requested again and the prompt stays visible.
            prompt.setVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT < 23) {
            prompt.setVisibility(View.VISIBLE);
            String errMsg = "用户拒绝了权限，无法使用相机,请进入手机的“设置-应用程序-幸福东区”中打开权限";
            locatingFailed(errMsg);
        }

    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        mPermissionUtils = new PermissionUtils(this);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        mPermissionUtils.addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        // With both location permissions granted, the listener is registered and locating starts
        // at once.
        if (mPermissionUtils.checkPermissions()) {
            initLocation();
            getLocation();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPermissionUtils != null)
                mPermissionUtils.recheckPermissions();
        } else if (Build.VERSION.SDK_INT < 23) {
            String errMsg = "用户拒绝了权限，定位无法进行, 如需重新授予权限，请进入手机的“设置-应用程序-幸福东区”中打开权限";
            locatingFailed(errMsg);
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 1000. One builder serves the whole loop, so each denied
        // storage, camera or fine-location permission shows its own dialog.
        if (requestCode == 1000 && permissions.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("缺少权限");
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        builder.setMessage("没有存储权限，如需重新授予权限，请进入手机的“设置-应用程序-幸福东区”中打开权限");
                        builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                } else if (permissions[i].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        builder.setMessage("没有相机权限，如需重新授予权限，请进入手机的“设置-应用程序-幸福东区”中打开权限");
                        builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                } else if (permissions[i].equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        builder.setMessage("没有定位权限，如需重新授予权限，请进入手机的“设置-应用程序-幸福东区”中打开权限");
                        builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        // A granted fine-location permission starts locating; coarse location is
                        // not checked here.
                        initLocation();
                    }
                }
            }
        }
    }

    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment targetFragment, Message msg) {
            // Both branches request the permissions again through the last helper created.
            if (msg.what == 0) {
                if (mPermissionUtils != null)
                    mPermissionUtils.recheckPermissions();
            } else {
                if (mPermissionUtils != null)
                    mPermissionUtils.recheckPermissions();
            }

        }
    };

}
