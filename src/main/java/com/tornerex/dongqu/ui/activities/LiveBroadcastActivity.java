/*
 * Lets a logged-in user pick a live channel, a bit rate and a resolution, then opens
 * CameraActivity with those choices and a license key. onCreate starts two asynchronous requests:
 * one fills licenseKey and the other fills the channel list. itemClick builds a list for one
 * shared ChannelDiaFragment, from the server data for channels or from paired resource arrays for
 * rate and resolution. Each picker's listener writes its choice into advanceInfo and onto a label,
 * and remembers the picked name so the dialog can preselect it next time. startLivingClick refuses
 * to launch until a channel address, a rate and a resolution have all been set.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.LicenseKeyItem;
import com.tornerex.dongqu.beans.LiveAdvance;
import com.tornerex.dongqu.beans.LiveAdvanceInfo;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.http.ParamsEditor;
import com.tornerex.dongqu.ui.activities.wowza.CameraActivity;
import com.tornerex.dongqu.ui.dialog.ChannelDiaFragment;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiveBroadcastActivity extends BaseActivity {

  /**
   * Stays null until getLiveConfig succeeds. The channel picker will not open while it is null or
   * empty.
   */
  private ArrayList<LiveAdvanceInfo> liveAdvanceInfos;

  /**
   * Collects all three selections and is passed whole to CameraActivity. Only the pickers'
   * listeners modify it.
   */
  private LiveAdvanceInfo advanceInfo;

  @BindView(R.id.live_choice_channel)
  protected CustomFontTextView liveName;

  @BindView(R.id.live_choice_codeCheck)
  protected CustomFontTextView liveRate;

  @BindView(R.id.live_choice_resolving_power)
  protected CustomFontTextView liveWH;

  /**
   * One field serves all three pickers. Each click replaces it, so each listener dismisses
   * whichever dialog is current.
   */
  private ChannelDiaFragment channelDiaFragment;

  /**
   * Names of the last picks, handed to setSelectedData so a reopened dialog marks the current
   * choice.
   */
  private String tempName = "", tempRate = "", tempWh = "";

  /**
   * Keeps its initial value until the license request succeeds. Whatever it holds at start time is
   * passed on.
   */
  private String licenseKey = "";

  public static final String CHANNEL_TAG = "dia_channel_fragment";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new TitleUtils(this);
    advanceInfo = new LiveAdvanceInfo();
    // Both requests run asynchronously and neither waits for the other, so the screen can be used
    // before either one returns.
    getLicenseKey();
    getLiveConfig();
  }

  private void getLicenseKey() {
    Map<String, Object> params = new HashMap<>();
    params.put("licenseType", "1");
    NetUtils.getNetAdapter().getLicensekey(getOwnerName(), params, new AbsNetCallBack<LicenseKeyItem>(LicenseKeyItem.class) {
      @Override
      public void onSuc(LicenseKeyItem result) {
        licenseKey = result.getLicenseKey();
      }
    });
  }

  @Override
  protected void initInject() {
    setContentView(R.layout.activity_live_broadcast);
    ButterKnife.bind(this);
  }

  private void getLiveConfig() {
    // Without a login no request is sent, so liveAdvanceInfos stays null and the channel row only
    // shows an error toast.
    if (!UserManager.isLoginS()) return;
    ParamsEditor editor = new ParamsEditor();
    editor.put("userId", UserManager.getInstance().getUser().getUserId());
    NetUtils.getNetAdapter().getLiveConfig(getOwnerName(),
            editor.getEncryptedParams(UserManager.getInstance().getToken()), new AbsNetCallBack<LiveAdvance>(LiveAdvance.class) {
      @Override
      public void onSuc(LiveAdvance item) {
        if (item != null) {
          JLog.e(item.toString());
          // A null response leaves any earlier list in place.
          liveAdvanceInfos = item.getList();
        }
      }
    });
  }

  @OnClick({R.id.live_channel, R.id.live_ticket, R.id.live_code_check, R.id.live_resolving_power})
  public void itemClick(View view) {
    switch (view.getId()) {
      case R.id.live_channel:
        if (!ListUtils.isListValued(liveAdvanceInfos)) {
          Toast.makeText(this, "直播配置数据错误，请联系管理员！", Toast.LENGTH_SHORT).show(); return;
        }
        channelDiaFragment = new ChannelDiaFragment();
        channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
          @Override
          public void onSelected(LiveAdvanceInfo info) {
            JLog.e("Click:" + info.toString());
            if (info != null) {
              liveName.setText(info.getName());
              tempName = info.getName();
              // Only the address is copied for a channel. Its name is kept in tempName just for
              // preselection.
              advanceInfo.setAddress(info.getAddress());
            }
            channelDiaFragment.dismissAllowingStateLoss();
          }
        });
        channelDiaFragment.setDatas(liveAdvanceInfos);
        channelDiaFragment.setSelectedData(tempName);
        safeShowDialog(channelDiaFragment, CHANNEL_TAG); break;
      // Clicks on the ticket row are accepted but do nothing.
      case R.id.live_ticket: break;
      case R.id.live_code_check:
        Resources resources = getResources();
        String [] rates = resources.getStringArray(R.array.video_bit_rate);
        int[] kbps = resources.getIntArray(R.array.video_kbps);

        // The two arrays are paired by index, so rates[2] is shown with kbps[2]. If the lengths
        // differ, no dialog opens.
        if (rates.length != kbps.length) {
          return;
        }

        ArrayList<LiveAdvanceInfo> rateList = new ArrayList<>();
        for (int i = 0; i < rates.length; i++) {
          LiveAdvanceInfo info = new LiveAdvanceInfo();
          String temp = rates[i]; int kbp = kbps[i];
          info.setName(temp); info.setRate(kbp);
          rateList.add(info);
        }

        channelDiaFragment = new ChannelDiaFragment();
        channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
          @Override
          public void onSelected(LiveAdvanceInfo info) {
            JLog.e("Click:" + info.toString());
            if (info != null) {
              liveRate.setText(info.getName());
              tempRate = info.getName();
              // Only the numeric rate is stored in advanceInfo. The display name goes to the label
              // and to tempRate.
              advanceInfo.setRate(info.getRate());
            }
            channelDiaFragment.dismissAllowingStateLoss();
          }
        });
        channelDiaFragment.setDatas(rateList);
        channelDiaFragment.setSelectedData(tempRate);
        channelDiaFragment.show(getSupportFragmentManager(), CHANNEL_TAG);
        break;
      case R.id.live_resolving_power:
        Resources capability = getResources();
        String [] desc = capability.getStringArray(R.array.video_width_height);
        int[] widths = capability.getIntArray(R.array.video_width);
        int[] heights = capability.getIntArray(R.array.video_height);

        // All three arrays must have the same length, because entry i takes desc[i], heights[i]
        // and widths[i] together.
        if (desc.length != widths.length || desc.length != heights.length) {
          return;
        }

        ArrayList<LiveAdvanceInfo> whList = new ArrayList<>();
        for (int i = 0; i < desc.length; i++) {
          LiveAdvanceInfo info = new LiveAdvanceInfo();
          String temp = desc[i]; int s1 = heights[i]; int s2 = widths[i];
          info.setName(temp); info.setHeight(s1); info.setWidth(s2);
          whList.add(info);
        }

        channelDiaFragment = new ChannelDiaFragment();
        channelDiaFragment.setOnSelectedListener(new ChannelDiaFragment.OnSelectedListener() {
          @Override
          public void onSelected(LiveAdvanceInfo info) {
            JLog.e("Click:" + info.toString());
            if (info != null) {
              liveWH.setText(info.getName());
              tempWh = info.getName();
              // Height and width are copied together, so both of startLivingClick's resolution
              // checks pass once any resolution is picked.
              advanceInfo.setHeight(info.getHeight());
              advanceInfo.setWidth(info.getWidth());
            }
            channelDiaFragment.dismissAllowingStateLoss();
          }
        });
        channelDiaFragment.setDatas(whList);
        channelDiaFragment.setSelectedData(tempWh);
        channelDiaFragment.show(getSupportFragmentManager(), CHANNEL_TAG);
        break;
    }
  }

  @OnClick(R.id.live_start_living)
  public void startLivingClick(View view) {
    // The checks run in order (channel, then rate, then resolution), and only the first missing
    // choice is reported.
    if (TextUtils.isEmpty(advanceInfo.getAddress())) {
      Toast.makeText(this, R.string.choice_live_channel, Toast.LENGTH_SHORT).show();
      return;
    }

    // A rate of -1 is treated as unchosen and stops the launch.
    if (advanceInfo.getRate() == -1) {
      Toast.makeText(this, "请选择推流码率", Toast.LENGTH_SHORT).show();
      return;
    }

    if (advanceInfo.getHeight() == -1 || advanceInfo.getWidth() == -1) {
      Toast.makeText(this, "请选择推流分辨率", Toast.LENGTH_SHORT).show();
      return;
    }

    Intent intent = new Intent(this, CameraActivity.class);
    // CameraActivity receives the selections under "data" and the license key under "key".
    intent.putExtra("data", advanceInfo);
    intent.putExtra("key", licenseKey);
    startActivity(intent);
  }
}
