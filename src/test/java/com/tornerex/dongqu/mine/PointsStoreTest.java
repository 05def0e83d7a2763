/*
 * Exercises the points store as a logged-in user. IntegralStoreActivity shows the balance and
 * loads its shop page in a WebView with the user's token, and a product chosen through the page's
 * JavaScript bridge opens CommodityDetailActivity. One test goes from the store to the earn page
 * and the sign-in page, checks that the balance goes from 10 to 15, and checks that a new instance
 * shows the sign-in as done. The other posts an invite and an address straight to the API,
 * exchanges a product and finds it in RedemptionRecordActivity.
 */
package com.tornerex.dongqu.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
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

/** The points store, a product, earning points by the daily sign-in, the redemption records. */
@RunWith(RobolectricTestRunner.class)
public class PointsStoreTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theStoreShowsThePointsAProductOpensAndASignInIsRecorded() throws Exception {
        // Freshly logged-in accounts show 10 points here, as the second user at the end of this
        // test does too.
        FUsers user = TestLogin.login(server, "13800002901");
        IntegralStoreActivity store = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
        idleUntil(() -> "10".equals(Screens.text(store, R.id.store_user_integral)));
        WebView web = store.findViewById(R.id.store_web);
        // The shop page URL carries the user's token as a query parameter.
        assertEquals("http://mall.example/store/shop.html?token=" + user.getToken(), shadowOf(web).getLastLoadedUrl());

        // goods builds the message the store page would send for a tapped product; pick delivers
        // it, and the store starts the detail page.
        pick(web, goods("g2", "花城明信片一套", 20));
        CommodityDetailActivity detail = Screens.next(store, CommodityDetailActivity.class);
        // The detail page shows the same balance as the store, with a label in front.
        idleUntil(() -> Screens.text(detail, R.id.commodity_my_integral).equals("我的积分：10"));
        assertEquals("花城明信片一套", Screens.text(detail, R.id.commodity_name));
        assertEquals("20积分", Screens.text(detail, R.id.commodity_integral));

        Screens.click(store.findViewById(R.id.store_to_earn_points));
        EarnIntegralActivity earn = Screens.next(store, EarnIntegralActivity.class);
        Screens.click(earn.findViewById(R.id.earn_sign_in));
        Intent signIntent = shadowOf(earn).getNextStartedActivity();
        // The sign-in screen is built from the intent the earn page sent; the same intent builds
        // the second instance below.
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class, signIntent).setup().get();
        idleUntil(() -> "我的积分：10".equals(Screens.text(sign, R.id.sign_in_integral)));
        Screens.click(sign.findViewById(R.id.sign_in_btn));
        idleUntil(() -> "签到成功，积分+5".equals(ShadowToast.getTextOfLatestToast()));
        // A first sign-in adds 5 points and counts as day one of a streak.
        assertEquals("已连续签到 1 天", Screens.text(sign, R.id.sign_in_days));

        // A new instance must read the state back: the button is disabled with its done label, and
        // the balance is 10 + 5 = 15.
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class, signIntent).setup().get();
        idleUntil(() -> "今日已签到".equals(Screens.text(again, R.id.sign_in_btn)));
        assertFalse(again.findViewById(R.id.sign_in_btn).isEnabled());
        assertEquals("我的积分：15", Screens.text(again, R.id.sign_in_integral));

        // Another user logs in: the store shows that user's points, not the last user's 15.
        TestLogin.login(server, "13800002903");
        IntegralStoreActivity next = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
        idleUntil(() -> "10".equals(Screens.text(next, R.id.store_user_integral)));
    }

    @Test
    public void aRedemptionTakesThePointsAndShowsInTheRecords() throws Exception {
        FUsers user = TestLogin.login(server, "13800002902");
        // These posts go straight to the API and bypass the screens: an invite for this phone,
        // then a delivery address that the detail page shows.
        TestLogin.post("http://media.example/api/sendAccountInvite", "{\"userId\":\"13800002902\",\"inviteCode\":\"DQ10002\"}");
        TestLogin.post("http://media.example/api/addAddrInfo", "{\"token\":\"" + user.getToken()
                + "\",\"receiver\":\"王五\",\"phone\":\"13800002902\",\"address\":\"东区花城路1号\"}");
        IntegralStoreActivity store = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
        WebView web = store.findViewById(R.id.store_web);
        pick(web, goods("g2", "花城明信片一套", 20));
        CommodityDetailActivity cards = Screens.next(store, CommodityDetailActivity.class);
        // The exchange waits until the detail page has loaded the posted address.
        idleUntil(() -> Screens.text(cards, R.id.commodity_address).contains("东区花城路1号"));
        Screens.click(cards.findViewById(R.id.commodity_exchange));
        // The test waits for the balance to become 10 after exchanging a 20-point product, so it
        // was 30 before: 10 + 20.
        idleUntil(() -> "我的积分：10".equals(Screens.text(cards, R.id.commodity_my_integral)));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        IntegralStoreActivity back = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
        // No wait here: a new store shows the lowered balance as soon as setup returns.
        assertEquals("10", Screens.text(back, R.id.store_user_integral));
        Screens.click(back.findViewById(R.id.title_top_edit));
        RedemptionRecordActivity records = Screens.next(back, RedemptionRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.can_content_view);
        // Exactly one record exists, the exchange just made.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        Screens.layout(records);
        assertTrue(Screens.texts(list.getChildAt(0)).contains("花城明信片一套"));
        // The row shows the deduction and the awaiting-shipment status together in one text.
        assertTrue(Screens.texts(list.getChildAt(0)).contains("-20积分　待发货"));
    }

    /** The bridge call of the store page for a product (method detailJson, ptype 2). */
    private static String goods(String id, String name, int integral) {
        // The inner object is escaped because it sits inside the json string field of the outer
        // object, so the bridge receives it as a string to parse again.
        String json = "{\\\"goodsId\\\":\\\"" + id + "\\\",\\\"name\\\":\\\"" + name + "\\\",\\\"integral\\\":" + integral + "}";
        return "{\"method\":\"detailJson\",\"data\":{\"url\":\"" + id + "\",\"json\":\"" + json + "\",\"ptype\":\"2\"}}";
    }

    /** Calls the page bridge as the store page does when an item is tapped. */
    private static void pick(WebView web, String json) throws Exception {
        // The store page's JavaScript interface is registered under the name bridge.
        Object bridge = shadowOf(web).getJavascriptInterface("bridge");
        // callRouter is looked up by reflection on the bridge's runtime class; setAccessible lets
        // the call go through even when that class is not public.
        Method call = bridge.getClass().getMethod("callRouter", String.class, String.class);
        call.setAccessible(true);
        // The second argument is passed empty.
        call.invoke(bridge, json, "");
        idleUntil(() -> true);
    }
}
