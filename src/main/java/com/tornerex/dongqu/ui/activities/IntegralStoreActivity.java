/*
 * Shows the points mall: a web page loaded into the base class's web view under a header with the
 * user's avatar, nickname and points. onCreate sets the title, shows the exchange-record button,
 * creates the main-thread handler, fills the header if logged in, loads the mall page and records
 * the visit. onResume shows points from the cached user info, or fetches them with initUserData.
 * If that request reports an expired login, a TO_LOGIN message opens LoginActivity with request
 * code 303, and a successful login fetches the data again. Messages from the page with the
 * detailJson method open either an H5 activity or a commodity detail screen.
 */
package com.tornerex.dongqu.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.beans.MallJsonVo;
import com.tornerex.dongqu.beans.UserInfoBean;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

/**
 * 说明：积分商城
 */

public class IntegralStoreActivity extends BaseIntegralWebActivity {

    @BindView(R.id.store_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.store_user_name)
    protected TextView tvUserName;
    @BindView(R.id.store_user_integral)
    protected TextView tvIntegral;
    @BindView(R.id.title_top_edit)
    protected TextView tvRecord;

    /**
     * Created in onCreate with the main thread's looper, so messages sent from the network
     * callback run toLoginView on the UI thread.
     */
    private Handler handler;
    /**
     * Message code that makes the handler open the login screen.
     */
    private static final int TO_LOGIN = 2;

    public static void startThis(Context context) {
        Intent intent = new Intent(context, IntegralStoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.mine_integral_mall);
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setText(R.string.convert_record);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (null != msg && msg.what == TO_LOGIN) {
                    toLoginView();
                }
            }
        };

        // Name and avatar are filled only for a logged-in user. The avatar is drawn circular and
        // not cached on disk, so a changed avatar is fetched again.
        if (UserManager.isLoginS()) {
            tvUserName.setText(UserManager.getInstance().getUser().getNickName());
            GlideUtil.getDynamicGlid(this, UserManager.getInstance().getUser().getAvatar(), true)
                    .transform(new GlideCircleTransform(this)).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivAvatar);
        }

        loadUrl("http://mall.example/store/shop.html");
        SkipUtil.skipToAddUserOperate(this, getOwnerName(), 15,
                0, "进入积分商城", "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cached user info spares a network request on each resume. Without it, initUserData
        // fetches the points and caches them.
        if (Cache.getInstance().getUserInfo() != null) {
            tvIntegral.setText(Cache.getInstance().getUserInfo().getIntegral() + "");
        } else {
            initUserData();
        }
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_integral_store);
    }

    @Override
    protected void parseOtherJSMethod(MallJsonVo jsonVo) {
        // Only detailJson messages are handled; the method name is trimmed and compared ignoring
        // case.
        if ("detailJson".equalsIgnoreCase(jsonVo.getMethod().trim())) {
            String url = jsonVo.getData().getUrl().trim();
            String goodsDetail = jsonVo.getData().getJson().trim();
            String ptype = jsonVo.getData().getPtype().trim();
            // A ptype of "1" opens the URL in TYFOH5Activity. Any other value opens
            // CommodityDetailActivity with the URL and the goods JSON.
            if ("1".equalsIgnoreCase(ptype)) {
                //跳转TYF活动web页
                Intent intent = new Intent(this, TYFOH5Activity.class);
                intent.putExtra("html_url", url);
                startActivity(intent);
            } else {
                CommodityDetailActivity.StartThis(this, url, goodsDetail);
            }
        }
    }

    @OnClick({R.id.title_top_edit, R.id.store_to_earn_points})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.title_top_edit://兑换记录
                startActivity(new Intent(this, RedemptionRecordActivity.class));
                break;
            case R.id.store_to_earn_points://赚积分
                startActivity(new Intent(this, EarnIntegralActivity.class));
                break;
        }
    }

    private void initUserData() {
        // Without a user, no request is sent. The header carries the phone number as userId
        // together with the token.
        if (UserManager.getInstance().getUser() != null) {
            ArrayMap<String, Object> header = new ArrayMap<>();
            header.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            header.put("token", UserManager.getInstance().getUser().getToken());
            NetUtils.getNetAdapter().postGetUserData(getOwnerName(), header, new AbsNetCallBack<UserInfoBean>
                    (UserInfoBean.class) {
                @Override
                public void onSuc(UserInfoBean data) {
                    // Caching the result lets the next onResume show points without a new request.
                    Cache.getInstance().setUserInfo(data);
                    tvIntegral.setText(data.getIntegral() + "");
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                }

                @Override
                public void onError(Throwable ex, String msg) {
                    super.onError(ex, msg);
                }

                @Override
                public boolean whenLoginExpiredBackGround() {
                    // Posted through the handler instead of calling toLoginView directly, so the
                    // login screen is started on the main thread.
                    Message message = new Message();
                    message.what = TO_LOGIN;
                    handler.sendMessage(message);
                    return true;
                }
            });
        }
    }

    /**
     * 跳转登录授权
     */
    private void toLoginView() {
        // 303 is the request code checked in onActivityResult.
        startActivityForResult(new Intent(this, LoginActivity.class), 303);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen reloads the user data; a cancelled login
        // leaves the points as they were.
        if (requestCode == 303 && resultCode == Activity.RESULT_OK) {
            initUserData();
        }
    }

    @Override
    protected int getWevViewId() {
        // Tells the base class which view in this layout is the web view.
        return R.id.store_web;
    }
}
