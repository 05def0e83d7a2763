/*
 * Lists the user's delivery addresses for picking one, with an extra entry of type 3 appended for
 * adding a new address. The list comes from the ex_data extra of the starting intent. Picking an
 * address, or adding one through AddressAddActivity, sets result code 999 with that address in
 * ex_data and then asks the server to make it the default. The activity finishes when that request
 * ends.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.utils.DensityUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.AddrInfo;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.AddressSelectAdapter;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectActivity extends BaseActivity {
    /**
     * Address list shown by the adapter; it also receives the type-3 entry appended by initDatas.
     */
    private ArrayList<AddrInfo> addrInfos;
    private AddressSelectAdapter adapter;
    @BindView(R.id.address_select_recycler)
    protected RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle(R.string.select_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RBaseItemDecoration(DensityUtil.dip2px(this, 15),
                ContextCompat.getColor(this, R.color.colorGrayMain)));

        // A missing extra yields an empty list, which still shows the type-3 entry after
        // initDatas.
        addrInfos = (ArrayList<AddrInfo>) getIntent().getSerializableExtra("ex_data");
        if (addrInfos == null) {
            addrInfos = new ArrayList<>();
        }
        initDatas(addrInfos);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the address list for the logged-in user, or opens login if there is none, and
     * rebuilds the rows from the reply. The progress indicator is closed in onSuc after the rows
     * are rebuilt.
     */
    private void getAddressListData() {
        FUsers users = UserManager.getInstance().getUser();
        if (users == null) {
            toLogin();
            return;
        }
        showProgress("数据读取中...");
        NetUtils.getNetAdapter().getAddrList(
                getOwnerName(), users.getPhoneNumber(), users.getToken(), new AbsListNetCallback<AddrInfo>(AddrInfo.class) {
                    @Override
                    public void onSuc(List<AddrInfo> result) {
                        initDatas(result);
                        closeProgress();
                    }
                }
        );
    }

    @Override
    protected void initInject() {
        initButterknifeBiner(R.layout.activity_address_select);
    }

    /**
     * Appends a new type-3 AddrInfo to the given list itself, so the caller's list grows by one on
     * each call; for two addresses the adapter gets three items. The first call creates and
     * attaches the adapter, later calls pass the list to setData, and every call reinstalls the
     * click callback.
     */
    private synchronized void initDatas(List<AddrInfo> addrInfos) {
        AddrInfo info = new AddrInfo();
        info.setType(3);
        addrInfos.add(info);
        if (adapter == null) {
            adapter = new AddressSelectAdapter(this, addrInfos);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(addrInfos);
        }
        adapter.setAddAddressClick(new AddressSelectAdapter.AddAddressClick() {
            @Override
            public void onAddClick() {
                // AddressAddActivity replies with result code 989, which onActivityResult checks.
                startActivityForResult(new Intent(AddressSelectActivity.this, AddressAddActivity.class), 989);
            }

            @Override
            public void onSelectClick(AddrInfo info) {
                // Type 3 marks the appended add entry, so tapping it sets no result here.
                if (info.getType() != 3) {
                    Intent intent = new Intent();
                    intent.putExtra("ex_data", info);
                    setResult(999, intent);
                    setDefaultAddress(info);
                }

            }
        });
    }


    /**
     * 设置默认地址
     */
    private void setDefaultAddress(AddrInfo addrInfo) {
        // The request is sent only for a logged-in user; otherwise the result already set stays in
        // place, but the activity does not finish here.
        if (UserManager.isLoginS()) {
            String userId = UserManager.getInstance().getUser().getPhoneNumber();
            String token = UserManager.getInstance().getToken();
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("userId", userId);
            params.put("token", token);
            // The server-side id of the chosen address is sent as addressCode.
            params.put("addressCode", addrInfo.getAddrId());
            NetUtils.getNetAdapter().setDefaultAddr(
                    getOwnerName(),
                    params,
                    new AbsNetCallBack<SingleResult>(SingleResult.class) {
                        @Override
                        public void onSuc(SingleResult result) {
                            if (result.isSuccess()) {
                                JLog.e("AddressSelectActivity", "设置默认地址成功");
                            }
                        }

                        @Override
                        public void onEnd() {
                            // finish is tied to onEnd rather than to the isSuccess check, so a
                            // false isSuccess still leads to closing once onEnd runs, and the 999
                            // result prepared before this call is delivered.
                            super.onEnd();
                            finish();
                        }
                    }
            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child returning 989 with data has its ex_data
        // address forwarded as this screen's 999 result and made the default.
        if (resultCode == 989 && data != null) {
            AddrInfo addrInfo = (AddrInfo) data.getSerializableExtra("ex_data");
            Intent intent = new Intent();
            intent.putExtra("ex_data", addrInfo);
            setResult(999, intent);
            setDefaultAddress(addrInfo);
        }
    }

}
