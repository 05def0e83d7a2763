/*
 * Shows one points-store product parsed from the JSON in "ex_data", using "ex_url" as its id when
 * none was parsed, and lets a logged-in user redeem it to a delivery address. loadUser fetches the
 * user's points and address list in two separate requests. The address shown is the first one with
 * status 1, or else the first in the list. A guest who taps the address row or the redeem button
 * is sent to LoginActivity. loadUser runs again after login or after AddressSelectActivity returns
 * code 999.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.AddrInfo;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.UserInfoBean;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A product of the points store (the goods JSON its page handed over): name, price in points, the
 * user's points and the delivery address (the default one; tapped, AddressSelectActivity picks or
 * adds another, which becomes the default). 立即兑换 redeems it on the server.
 */
public class CommodityDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult, told apart in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 0x141;
    private static final int REQUEST_LOGIN = 0x142;

    private Goods goods;
    /**
     * The full address list, handed to AddressSelectActivity.
     */
    private ArrayList<AddrInfo> addresses = new ArrayList<>();
    private AddrInfo address;
    private TextView tvAddress;
    private TextView tvMyIntegral;

    /** Opens the product: url is its id (or page), goodsJson its data from the store page. */
    public static void StartThis(Context context, String url, String goodsJson) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("ex_url", url);
        intent.putExtra("ex_data", goodsJson);
        context.startActivity(intent);
    }

    /** The fields of the goods JSON the store page sends. */
    private static class Goods {
        String goodsId;
        String name;
        String image;
        int integral;
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_commodity_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("商品详情");
        try {
            // Gson throws on malformed JSON and returns null for a null extra. Both cases leave an
            // empty Goods, so the id fallback below still runs.
            goods = new Gson().fromJson(getIntent().getStringExtra("ex_data"), Goods.class);
        } catch (Exception e) {
            goods = null;
        }
        if (goods == null) {
            goods = new Goods();
        }
        if (TextUtils.isEmpty(goods.goodsId)) {
            goods.goodsId = getIntent().getStringExtra("ex_url");
        }
        // Without any id there is nothing to redeem, so the page closes.
        if (TextUtils.isEmpty(goods.goodsId)) {
            toast(R.string.loading_no_data);
            finish();
            return;
        }
        ((TextView) findViewById(R.id.commodity_name)).setText(goods.name);
        ((TextView) findViewById(R.id.commodity_integral)).setText(goods.integral + "积分");
        if (!TextUtils.isEmpty(goods.image)) {
            GlideUtil.getGlideWithLarge169Def(this, goods.image).into((ImageView) findViewById(R.id.commodity_img));
        }
        tvMyIntegral = (TextView) findViewById(R.id.commodity_my_integral);
        tvAddress = (TextView) findViewById(R.id.commodity_address);
        findViewById(R.id.commodity_address_layout).setOnClickListener(this);
        findViewById(R.id.commodity_exchange).setOnClickListener(this);
        loadUser();
    }

    private void loadUser() {
        // A guest sees a login hint and the add-address text, and no request is sent.
        FUsers user = UserManager.getInstance().getUser();
        if (user == null) {
            tvMyIntegral.setText("登录后可兑换");
            showAddress();
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The phone number serves as userId in both requests.
        params.put("userId", user.getPhoneNumber());
        params.put("token", user.getToken());
        NetUtils.getNetAdapter().postGetUserData(getOwnerName(), params, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onSuc(UserInfoBean info) {
                showIntegral(info);
            }
        });
        NetUtils.getNetAdapter().getAddrList(getOwnerName(), user.getPhoneNumber(), user.getToken(),
                new AbsListNetCallback<AddrInfo>(AddrInfo.class) {
                    @Override
                    public void onSuc(List<AddrInfo> list) {
                        // The list and the selection are rebuilt from scratch, so a reload after
                        // picking an address keeps neither the old list nor the old choice.
                        addresses = new ArrayList<>();
                        address = null;
                        if (list != null) {
                            for (AddrInfo info : list) {
                                addresses.add(info);
                                // The first address with status 1 wins, and the first address
                                // stands in until one is found. Example: statuses 0, 1, 1 select
                                // the second address.
                                if (address == null || info.getStatus() == 1 && address.getStatus() != 1) {
                                    address = info;
                                }
                            }
                        }
                        showAddress();
                    }
                });
    }

    private void showIntegral(UserInfoBean info) {
        if (info == null) {
            return;
        }
        // Caches the fresh user info so that other screens read the updated points.
        Cache.getInstance().setUserInfo(info);
        tvMyIntegral.setText("我的积分：" + info.getIntegral());
    }

    private void showAddress() {
        tvAddress.setText(address == null ? "请添加收货地址"
                : address.getReceiver() + "  " + address.getPhone() + "\n" + address.getAddress());
    }

    @Override
    public void onClick(View v) {
        // Login is checked on every tap, and a guest goes to the login page whichever view was
        // tapped.
        if (!UserManager.isLoginS()) {
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
            return;
        }
        if (v.getId() == R.id.commodity_address_layout) {
            selectAddress();
        } else if (v.getId() == R.id.commodity_exchange) {
            // Redeeming needs an address, so the picker opens instead.
            if (address == null) {
                toast("请先添加收货地址");
                selectAddress();
                return;
            }
            exchange();
        }
    }

    private void selectAddress() {
        Intent intent = new Intent(this, AddressSelectActivity.class);
        intent.putExtra("ex_data", new ArrayList<>(addresses));
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    private void exchange() {
        // This is reached only after the login check in onClick and with an address chosen, so
        // user and address are set here.
        FUsers user = UserManager.getInstance().getUser();
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", user.getPhoneNumber());
        params.put("token", user.getToken());
        params.put("goodsId", goods.goodsId);
        params.put("addrId", address.getAddrId());
        // The progress dialog is closed in onEnd, whatever the outcome.
        showProgress(getString(R.string.being_submit), false);
        NetUtils.getNetAdapter().exchangeGoods(getOwnerName(), params, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onSuc(UserInfoBean info) {
                toast("兑换成功");
                // The server answers with user info, so the points shown are refreshed without
                // another request.
                showIntegral(info);
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(TextUtils.isEmpty(msg) ? "兑换失败" : msg);
            }

            @Override
            public void onEnd() {
                closeProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS && resultCode == 999) {
            // the picked (or new) address is the default on the server now
            loadUser();
        } else if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            // After login, both the points and the addresses are fetched for the newly logged-in
            // user.
            loadUser();
        }
    }
}
