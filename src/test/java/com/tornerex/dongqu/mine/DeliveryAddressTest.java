/*
 * Walks a product's redemption through its delivery-address screens as a logged-in user, plus the
 * add form's local validation. The product page opens AddressSelectActivity for a result, and the
 * select screen opens AddressAddActivity the same way. Robolectric does not deliver results
 * between these activities, so each finished screen's result code and intent are handed back by
 * hand with receiveResult, innermost first. openSelect only peeks at the queued intent; the caller
 * later takes that same intent from the queue to route the result. fill resets the toasts, so the
 * value it returns is the message produced by that tap.
 */
package com.tornerex.dongqu.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.AddressAddActivity;
import com.tornerex.dongqu.ui.activities.AddressSelectActivity;
import com.tornerex.dongqu.ui.activities.CommodityDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.tornerex.dongqu.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery addresses of a product's redemption: add them, pick one as the default. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aNewAddressShowsAndThePickedOneBecomesTheDefault() throws Exception {
        TestLogin.login(server, "13800003001");
        // The product comes from the extras alone: "ex_url" holds the goods id and "ex_data" the
        // JSON with its name and a cost of 20 points.
        Intent open = new Intent().putExtra("ex_url", "g2")
                .putExtra("ex_data", "{\"goodsId\":\"g2\",\"name\":\"花城明信片一套\",\"integral\":20}");
        CommodityDetailActivity product = Robolectric.buildActivity(CommodityDetailActivity.class, open).setup().get();
        TextView address = product.findViewById(R.id.commodity_address);
        // The field shows the prompt only after the address lookup has answered with no address.
        idleUntil(() -> "请添加收货地址".equals(address.getText().toString()));
        Screens.click(product.findViewById(R.id.commodity_exchange));
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());

        addAddress(product, "张三", "13800003001", "东区花城路1号");
        idleUntil(() -> address.getText().toString().contains("东区花城路1号"));
        addAddress(product, "李四", "13900003002", "东区凤凰街8号");
        // Each newly added address becomes the one shown on the product.
        idleUntil(() -> address.getText().toString().contains("东区凤凰街8号"));

        AddressSelectActivity select = openSelect(product);
        RecyclerView list = select.findViewById(R.id.address_select_recycler);
        Screens.layout(select);
        // There are three rows: the two addresses plus the "+ 新增收货地址" row.
        assertEquals(3, list.getAdapter().getItemCount());
        // The latest address added is the default.
        assertTrue(Screens.texts(Screens.row(list, "李四")).contains("默认"));
        Screens.click(Screens.row(list, "张三"));
        idleUntil(select::isFinishing);
        ShadowActivity.IntentForResult picked = shadowOf(product).getNextStartedActivityForResult();
        // The select screen's result is routed to the product page by hand, because Robolectric
        // does not deliver it.
        shadowOf(product).receiveResult(picked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idleUntil(() -> address.getText().toString().contains("东区花城路1号"));

        AddressSelectActivity again = openSelect(product);
        RecyclerView list2 = again.findViewById(R.id.address_select_recycler);
        Screens.layout(again);
        assertTrue(Screens.texts(Screens.row(list2, "张三")).contains("默认"));
        // Only one row carries the default marker; the other row's marker is gone, not just
        // changed.
        assertEquals(View.GONE, Screens.row(list2, "李四").findViewById(R.id.address_item_default).getVisibility());
        Screens.click(product.findViewById(R.id.commodity_exchange));
        // With an address set, the exchange gets past the local check and waits for the server's
        // points refusal.
        idleUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMissingOrShortFieldIsRefusedBeforeAnythingIsSent() {
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // The fields are checked in order: name, phone, 11-digit phone, then address. Each case
        // leaves only one field wrong, so the toast names that field.
        assertEquals("收货人姓名不能为空", fill(add, "", "13800003001", "东区花城路1号"));
        assertEquals("联系电话不能为空", fill(add, "张三", "", "东区花城路1号"));
        assertEquals("请输入11位有效的手机号", fill(add, "张三", "1380000300", "东区花城路1号"));
        assertEquals("详细地址不能为空", fill(add, "张三", "13800003001", ""));
        // After the last case, the empty detail-address field has the focus.
        assertTrue(add.findViewById(R.id.edt_address_add_info).isFocused());
    }

    /** From the product: the address row, the add row, the form, and back with the results. */
    private static void addAddress(CommodityDetailActivity product, String name, String phone, String where) {
        AddressSelectActivity select = openSelect(product);
        RecyclerView list = select.findViewById(R.id.address_select_recycler);
        Screens.layout(select);
        Screens.click(Screens.row(list, "+ 新增收货地址"));
        // The add-address intent is taken from the queue here, so the same intent can be used for
        // routing the result back.
        ShadowActivity.IntentForResult toAdd = shadowOf(select).getNextStartedActivityForResult();
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, toAdd.intent).setup().get();
        fill(add, name, phone, where);
        // Finishing means the form accepted and saved the address.
        idleUntil(add::isFinishing);
        // The add screen's result goes back to the select screen, which must then finish. Only
        // after that does the product page receive the select screen's result.
        shadowOf(select).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idleUntil(select::isFinishing);
        ShadowActivity.IntentForResult toSelect = shadowOf(product).getNextStartedActivityForResult();
        shadowOf(product).receiveResult(toSelect.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    private static AddressSelectActivity openSelect(CommodityDetailActivity product) {
        Screens.click(product.findViewById(R.id.commodity_address_layout));
        // peek leaves the intent queued, so the caller can later take it with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(product).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AddressSelectActivity.class, intent).setup().get();
    }

    /** Fills the form, taps 添加 and returns the toast shown (null when none). */
    private static String fill(Activity add, String name, String phone, String where) {
        // Earlier toasts are cleared, so the return value is null when this tap shows no toast.
        ShadowToast.reset();
        ((EditText) add.findViewById(R.id.edt_address_add_user)).setText(name);
        ((EditText) add.findViewById(R.id.edt_address_add_phone)).setText(phone);
        ((EditText) add.findViewById(R.id.edt_address_add_info)).setText(where);
        Screens.click(add.findViewById(R.id.bt_addr_add));
        // The condition is already true; the call only lets queued work run before the toast is
        // read.
        idleUntil(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }
}
