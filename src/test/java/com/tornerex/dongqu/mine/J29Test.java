package com.tornerex.dongqu.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.ui.activities.CommodityDetailActivity;
import com.tornerex.dongqu.ui.activities.EarnIntegralActivity;
import com.tornerex.dongqu.ui.activities.IntegralStoreActivity;
import com.tornerex.dongqu.ui.activities.RedemptionRecordActivity;
import com.tornerex.dongqu.ui.activities.SignInActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static com.tornerex.dongqu.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: the points store, a product, earning points by the daily sign-in, the redemption records. */
@RunWith(RobolectricTestRunner.class)
public class J29Test {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theStoreShowsThePointsAProductOpensAndASignInIsRecorded() throws Exception {
        Cache.getInstance().setUserInfo(null);
        FUsers user = TestLogin.login(server, "13800002901");
        IntegralStoreActivity store = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
        TextView points = store.findViewById(R.id.store_user_integral);
        idleUntil(() -> "10".equals(points.getText().toString()));
        WebView web = store.findViewById(R.id.store_web);
        assertEquals("http://mall.example/store/shop.html?token=" + user.getToken(), shadowOf(web).getLastLoadedUrl());

        pick(web, goods("g2", "花城明信片一套", 20));
        Intent product = shadowOf(store).getNextStartedActivity();
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, product).setup().get();
        idleUntil(() -> ((TextView) detail.findViewById(R.id.commodity_my_integral)).getText().toString().equals("我的积分：10"));
        assertEquals("花城明信片一套", ((TextView) detail.findViewById(R.id.commodity_name)).getText().toString());
        assertEquals("20积分", ((TextView) detail.findViewById(R.id.commodity_integral)).getText().toString());

        store.findViewById(R.id.store_to_earn_points).performClick();
        EarnIntegralActivity earn = Robolectric.buildActivity(EarnIntegralActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        earn.findViewById(R.id.earn_sign_in).performClick();
        Intent signIntent = shadowOf(earn).getNextStartedActivity();
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class, signIntent).setup().get();
        Button button = sign.findViewById(R.id.sign_in_btn);
        idleUntil(() -> "我的积分：10".equals(((TextView) sign.findViewById(R.id.sign_in_integral)).getText().toString()));
        button.performClick();
        idleUntil(() -> "签到成功，积分+5".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已连续签到 1 天", ((TextView) sign.findViewById(R.id.sign_in_days)).getText().toString());

        SignInActivity again = Robolectric.buildActivity(SignInActivity.class, signIntent).setup().get();
        Button button2 = again.findViewById(R.id.sign_in_btn);
        idleUntil(() -> "今日已签到".equals(button2.getText().toString()));
        assertFalse(button2.isEnabled());
        assertEquals("我的积分：15", ((TextView) again.findViewById(R.id.sign_in_integral)).getText().toString());
    }

    @Test
    public void aRedemptionTakesThePointsAndShowsInTheRecords() throws Exception {
        Cache.getInstance().setUserInfo(null);
        FUsers user = TestLogin.login(server, "13800002902");
        TestLogin.post("http://media.example/api/sendAccountInvite", "{\"userId\":\"13800002902\",\"inviteCode\":\"DQ10002\"}");
        TestLogin.post("http://media.example/api/addAddrInfo", "{\"token\":\"" + user.getToken()
                + "\",\"receiver\":\"王五\",\"phone\":\"13800002902\",\"address\":\"东区花城路1号\"}");
        IntegralStoreActivity store = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
        WebView web = store.findViewById(R.id.store_web);
        pick(web, goods("g1", "东区文创帆布袋", 50));
        CommodityDetailActivity bag = Robolectric.buildActivity(CommodityDetailActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        TextView mine = bag.findViewById(R.id.commodity_my_integral);
        idleUntil(() -> "我的积分：30".equals(mine.getText().toString()));
        bag.findViewById(R.id.commodity_exchange).performClick();
        idleUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));

        pick(web, goods("g2", "花城明信片一套", 20));
        CommodityDetailActivity cards = Robolectric.buildActivity(CommodityDetailActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        TextView mine2 = cards.findViewById(R.id.commodity_my_integral);
        idleUntil(() -> ((TextView) cards.findViewById(R.id.commodity_address)).getText().toString().contains("东区花城路1号"));
        cards.findViewById(R.id.commodity_exchange).performClick();
        idleUntil(() -> "我的积分：10".equals(mine2.getText().toString()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        IntegralStoreActivity back = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
        assertEquals("10", ((TextView) back.findViewById(R.id.store_user_integral)).getText().toString());
        back.findViewById(R.id.title_top_edit).performClick();
        RedemptionRecordActivity records = Robolectric.buildActivity(RedemptionRecordActivity.class,
                shadowOf(back).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.can_content_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        Screens.layout(records);
        assertTrue(Screens.texts(list.getChildAt(0)).contains("花城明信片一套"));
        assertTrue(Screens.texts(list.getChildAt(0)).contains("-20积分　待发货"));
    }

    /** The bridge call of the store page for a product (method detailJson, ptype 2). */
    private static String goods(String id, String name, int integral) {
        String json = "{\\\"goodsId\\\":\\\"" + id + "\\\",\\\"name\\\":\\\"" + name + "\\\",\\\"integral\\\":" + integral + "}";
        return "{\"method\":\"detailJson\",\"data\":{\"url\":\"" + id + "\",\"json\":\"" + json + "\",\"ptype\":\"2\"}}";
    }

    /** Calls the page bridge as the store page does when an item is tapped. */
    private static void pick(WebView web, String json) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("bridge");
        Method call = bridge.getClass().getMethod("callRouter", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, json, "");
        idleUntil(() -> true);
    }
}
