/*
 * Collects a receiver name, phone and address, checks them, and posts them with the signed-in
 * user's token to the address service. The save button runs save. A successful reply returns
 * RESULT_OK to the caller and closes the screen, while a failure shows a message and stays open.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.AddrInfoItem;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.HashMap;

public class ModifyAddressActivity extends BaseActivity {

    @BindView(R.id.modify_addr_name)
    protected EditText etName;
    @BindView(R.id.modify_addr_phone)
    protected EditText etphone;
    @BindView(R.id.modify_addr_addr)
    protected EditText etAddr;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        new TitleUtils( this ).useAndSetTxTitle( R.string.new_address );
    }

    @Override
    protected void initInject() {
        initButterknifeBiner( R.layout.activity_modify_address );
    }

    @OnClick(R.id.modify_addr_save)
    public void btnClick( View view ){
        save();
    }

    private void save() {

        // Checks the fields in the order name, phone, address; the first empty one shows its
        // prompt and stops, so only one message appears. The text is not trimmed, so whitespace
        // alone counts as filled.
        if ( TextUtils.isEmpty( etName.getText().toString() )){
            toast( R.string.please_input_name );
            return;
        }
        if ( TextUtils.isEmpty( etphone.getText().toString() )){
            toast( R.string.please_input_phone );
            return;
        }
        if ( TextUtils.isEmpty( etAddr.getText().toString() )){
            toast( R.string.please_input_address );
            return;
        }
        FUsers user = UserManager.getInstance().getUser();
        // A signed-out user is sent to login only after the form passes, and nothing is sent to
        // the server.
        if ( user == null ) {
            toLogin();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put( "token", user.getToken() );
        // userId is filled from the phone number stored on the user, not from the phone that was
        // typed in.
        map.put( "userId", user.getPhoneNumber() );
        map.put( "receiver", etName.getText().toString() );
        map.put( "phone", etphone.getText().toString() );
        map.put( "address", etAddr.getText().toString() );
        NetUtils.getNetAdapter().addAddrInfo( getOwnerName(), map, new AbsNetCallBack<AddrInfoItem>( AddrInfoItem.class ) {
            @Override
            public void onSuc( AddrInfoItem result ) {
                toast( "保存成功" );
                setResult( RESULT_OK );
                finish();
            }

            @Override
            public void onError( Throwable ex, String msg ) {
                // Shows the server's message when there is one, otherwise a generic failure text;
                // the form keeps its input for a retry.
                toast( TextUtils.isEmpty( msg ) ? "保存失败" : msg );
            }
        } );
    }
}
