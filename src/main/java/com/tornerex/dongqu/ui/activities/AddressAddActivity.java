/*
 * Collects a receiver name, phone and detailed address, checks them in that order, and sends them
 * to the server as a new delivery address for the logged-in user. On success it builds an AddrInfo
 * from the entered values plus the server-issued id, returns it to the caller with result code 989
 * and closes. On a failed reply it only shows a toast.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.AddrInfo;
import com.tornerex.dongqu.beans.AddrInfoItem;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.HashMap;

/**
 * @Describe 添加新地址 Activity
 */
public class AddressAddActivity extends BaseActivity {


    @BindView(R.id.edt_address_add_user)
    protected CustomFontEditText edtUsername;
    @BindView(R.id.edt_address_add_phone)
    protected CustomFontEditText edtPhone;
    @BindView(R.id.edt_address_add_info)
    protected CustomFontEditText edtAddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //标题栏
        new TitleUtils(this).useAndSetTxTitle(R.string.add_new_address_title);
    }

    @Override
    protected void initInject() {
        // Inflates activity_address_add and binds the three edit fields and the add button.
        initButterknifeBiner(R.layout.activity_address_add);
    }

    /**
     * Validation stops at the first failing field, shows a message and moves focus there so the
     * user can correct it.
     */
    @OnClick({R.id.bt_addr_add})
    protected void OnAddClick(View view) {
        if (view.getId() == R.id.bt_addr_add) {
            String username = edtUsername.getText().toString();
            if (TextUtils.isEmpty(username)) {
                toast("收货人姓名不能为空");
                edtUsername.requestFocus();
                return;
            }

            String phone = edtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                toast("联系电话不能为空");
                edtPhone.requestFocus();
                return;
            } else if (phone.length() != 11) {
                toast("请输入11位有效的手机号");
                edtPhone.requestFocus();
                return;
            }


            String address = edtAddress.getText().toString();
            if (TextUtils.isEmpty(address)) {
                toast("详细地址不能为空");
                edtAddress.requestFocus();
                return;
            }


            addAddressInfo(username, phone, address);
        }
    }


    /**
     * 添加收货地址信息
     *
     * @param receiver 收货人
     * @param phone    收货人电话号码
     * @param address  详细收货人地址
     */
    private void addAddressInfo(final String receiver, final String phone, final String address) {
        // Without a logged-in user no request is sent, and the login flow is opened instead.
        FUsers user = UserManager.getInstance().getUser();
        if (user == null) {
            toLogin();
            return;
        }


        HashMap<String, Object> map = new HashMap<>();
        map.put("token", user.getToken());
        // The server identifies the user by phone number under the userId key, with the token
        // alongside.
        map.put("userId", user.getPhoneNumber());
        map.put("address", address);
        map.put("phone", phone);
        map.put("receiver", receiver);

        NetUtils.getNetAdapter()
                .addAddrInfo(getOwnerName(), map, new AbsNetCallBack<AddrInfoItem>(AddrInfoItem.class) {
                    @Override
                    public void onSuc(AddrInfoItem result) {
                        if (result.isSuccess()) {
                            Intent intent = new Intent();
                            // AddressSelectActivity's onActivityResult reads result code 989 and
                            // the ex_data extra; ex_type true is also set for the caller.
                            intent.putExtra("ex_type", true);

                            AddrInfo info = new AddrInfo();
                            // The new address is marked with status 1 and takes its id from the
                            // server reply, since the form has none.
                            info.setStatus(1);
                            info.setReceiver(receiver);
                            info.setPhone(phone);
                            info.setAddress(address);
                            info.setAddrId(result.getAddrId());
                            intent.putExtra("ex_data", info);


                            setResult(989, intent);
                            finish();
                        } else {
                            toast("添加失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e, String msg, int errorCode) {
                        super.onError(e, msg, errorCode);
                    }
                });
    }
}
