/*
 * Lets the user set up a live broadcast before launching CameraPusherActivity. It fetches a list
 * of LiveAdvanceInfo entries for the logged-in user, lets them pick one through
 * ChannelDiaFragment, and lets them toggle orientation and camera flags. The picked entry's
 * address fills live_choice_liu, and that text is what the start button checks and saves. The
 * fetched list, the selected address in tempName and the two booleans are fields shared between
 * the click handlers, so the picker only works after the network callback has filled
 * liveAdvanceInfos.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.LiveAdvance;
import com.tornerex.dongqu.beans.LiveAdvanceInfo;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.http.ParamsEditor;
import com.tornerex.dongqu.ui.dialog.ChannelDiaFragment;
import com.tornerex.dongqu.ui.widget.BasePlayerView;
import com.tornerex.dongqu.utils.ShareUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;

public class LiveConfigActivity extends BaseActivity {

    /**
     * Fragment tag passed to safeShowDialog when the channel picker is shown.
     */
    public static final String CHANNEL_TAG = "dia_channel_fragment";

    protected BasePlayerView videoPlayer;
    private ChannelDiaFragment channelDiaFragment;

    /**
     * Stays null until getLiveConfig's callback receives a non-null response; itemClick refuses to
     * open the picker until ListUtils.isListValued accepts it.
     */
    private ArrayList<LiveAdvanceInfo> liveAdvanceInfos;

    @BindView(R.id.title_top_logo_layout)
    protected LinearLayout title_top_logo_layout;
    @BindView(R.id.title_top_title)
    protected CustomFontTextView title_top_title;
    @BindView(R.id.title_top_back)
    protected ImageView title_top_back;

    @BindView(R.id.tv_start)
    protected TextView tv_start;
    @BindView(R.id.live_choice_channel)
    protected CustomFontTextView live_choice_channel;
    @BindView(R.id.live_choice_liu)
    protected CustomFontTextView live_choice_liu;

    @BindView(R.id.tv_1)
    protected CustomFontTextView tv_1;
    @BindView(R.id.tv_2)
    protected CustomFontTextView tv_2;
    @BindView(R.id.tv_3)
    protected CustomFontTextView tv_3;
    @BindView(R.id.tv_4)
    protected CustomFontTextView tv_4;

    /**
     * Address of the last picked entry, handed back to the dialog through setSelectedData so it
     * can mark the current choice; empty until the first pick.
     */
    private String tempName = "";
    private boolean heng = true; // 横屏 | 竖屏
    private boolean forward = true; // 前置摄像头 | 后置摄像头

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so BaseActivity's onCreate already runs with the flag in
        // place.
        setThisImmersive(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_config);

        // Must follow setContentView, because each @BindView field is looked up by id in the
        // inflated layout and the title views are used right below.
        ButterKnife.bind(this);

        title_top_logo_layout.setVisibility(View.GONE);
        title_top_title.setVisibility(View.VISIBLE);
        title_top_title.setText("发起直播");
        title_top_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Starts an asynchronous fetch; the channel rows show an error toast until it has stored a
        // usable list.
        getLiveConfig();
    }

    @OnClick({R.id.tv_start, R.id.title_top_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_top_back: {
                finish();
            }
            break;

            case R.id.tv_start: {
                // The stream address is read from the text shown in live_choice_liu, so it is only
                // non-empty after a channel was picked; the two flags are saved as they stand,
                // true unless tv_2 or tv_4 was tapped.
                if (!TextUtils.isEmpty(live_choice_liu.getText().toString())) {
                    ShareUtils.putString(this, "PushDomain", live_choice_liu.getText().toString());
                    ShareUtils.putBoolean(this, "heng", heng); // 横屏 | 竖屏
                    ShareUtils.putBoolean(this, "forward", forward); // 前置摄像头 | 后置摄像头
                    startActivity(new Intent(this, CameraPusherActivity.class));
                } else {
                    toast("请选择推流地址");
                }
            }
            break;
        }
    }

    /**
     * 获取直播进阶信息详情
     */
    private void getLiveConfig() {

        // Without a logged-in user no request is made, so liveAdvanceInfos stays null and tapping
        // re_1 or re_2 only shows the error toast.
        if (!UserManager.isLoginS())
            return;

        // The userId parameter is sent in encrypted form, keyed by the current user's token.
        ParamsEditor editor = new ParamsEditor();
        editor.put("userId", UserManager.getInstance().getUser().getUserId());

        NetUtils.getNetAdapter().getLiveConfig(getOwnerName(),
                editor.getEncryptedParams(UserManager.getInstance().getToken()),
                new AbsNetCallBack<LiveAdvance>(LiveAdvance.class) {
                    @Override
                    public void onSuc(LiveAdvance liveAdvance) {
                        // A null response leaves the previous list untouched; a non-null one
                        // replaces it, even with a list that itemClick then rejects.
                        if (null != liveAdvance) {
                            JLog.e(liveAdvance.toString());
                            liveAdvanceInfos = liveAdvance.getList();
                        }
                    }
                });
    }

    /**
     * 频道选择及横竖屏、前后摄像头选项点击
     */
    @OnClick({R.id.re_1, R.id.re_2, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.re_1:
            case R.id.re_2:
                // re_1 and re_2 open the same picker; unless ListUtils.isListValued accepts the
                // list, a toast is shown and no dialog opens.
                if (!ListUtils.isListValued(liveAdvanceInfos)) {
                    Toast.makeText(LiveConfigActivity.this, "直播配置数据错误，请联系管理员！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A new dialog is built on every tap and the field is overwritten, so the
                // listener's dismiss call refers to the dialog opened last.
                channelDiaFragment = new ChannelDiaFragment();
                channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
                    @Override
                    public void onSelected(LiveAdvanceInfo liveAdvanceInfo) {
                        JLog.e("Click:" + liveAdvanceInfo.toString());
                        if (null != liveAdvanceInfo) {
                            // The entry's name is shown as the channel, and its address is both
                            // remembered in tempName and shown in live_choice_liu, which tv_start
                            // later reads.
                            live_choice_channel.setText(liveAdvanceInfo.getName());
                            tempName = liveAdvanceInfo.getAddress();
                            live_choice_liu.setText(liveAdvanceInfo.getAddress());
                        }
                        // Dismisses even when the entry is null, and allows state loss so a pick
                        // made while the activity is saving its state does not throw.
                        channelDiaFragment.dismissAllowingStateLoss();
                    }
                });
                channelDiaFragment.setDatas(liveAdvanceInfos);
                channelDiaFragment.setSelectedData(tempName);
                safeShowDialog(channelDiaFragment, CHANNEL_TAG);
                break;

            // Each of the four option cases sets its flag and swaps icons within a pair: the
            // tapped view gets form_choice_select and its partner form_choice_unchecked, so
            // tv_1/tv_2 and tv_3/tv_4 behave as two radio groups. For example, tapping tv_4 sets
            // forward to false, checks tv_4 and unchecks tv_3.
            case R.id.tv_1: { // 横屏
                heng = true;

                Drawable drawable1 = getResources().getDrawable(R.mipmap.form_choice_select);
                // Gives the drawable explicit bounds of its minimum width by height before it is
                // attached as the left drawable.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_1.setDrawables(drawable1, null, null, null);

                Drawable drawable2 = getResources().getDrawable(R.mipmap.form_choice_unchecked);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_2.setDrawables(drawable2, null, null, null);

            }
            break;

            case R.id.tv_2: { // 竖屏
                heng = false;

                Drawable drawable1 = getResources().getDrawable(R.mipmap.form_choice_select);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_2.setDrawables(drawable1, null, null, null);

                Drawable drawable2 = getResources().getDrawable(R.mipmap.form_choice_unchecked);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_1.setDrawables(drawable2, null, null, null);

            }
            break;

            case R.id.tv_3: { // 前置摄像头
                forward = true;

                Drawable drawable1 = getResources().getDrawable(R.mipmap.form_choice_select);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_3.setDrawables(drawable1, null, null, null);

                Drawable drawable2 = getResources().getDrawable(R.mipmap.form_choice_unchecked);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_4.setDrawables(drawable2, null, null, null);


            }
            break;

            case R.id.tv_4: { // 后置摄像头
                forward = false;

                Drawable drawable1 = getResources().getDrawable(R.mipmap.form_choice_select);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_4.setDrawables(drawable1, null, null, null);

                Drawable drawable2 = getResources().getDrawable(R.mipmap.form_choice_unchecked);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_3.setDrawables(drawable2, null, null, null);

            }
            break;
        }
    }

}
