/*
 * Drives the launch sequence through SplashActivity, SplashAdActivity, MyMainActivity and
 * FloatAdActivity, stepping the timers by advancing the main looper's clock a set time.
 * afterStartPicture is the shared entry point: it builds the splash screen, lets three seconds
 * pass and returns the intent for the next screen. On a first start that is the guide; later it is
 * the ad screen or the main screen. The first test depends on its order: the main screen must
 * store ad pictures before the second splash run can pass them on. The other tests set preferences
 * or intents directly.
 */
package com.tornerex.dongqu.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.beans.AdvertBean;
import com.tornerex.dongqu.beans.NewsItem;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.ui.activities.AdBlankActivity;
import com.tornerex.dongqu.ui.activities.FloatAdActivity;
import com.tornerex.dongqu.ui.activities.MyMainActivity;
import com.tornerex.dongqu.ui.activities.NewesDetailActivity;
import com.tornerex.dongqu.ui.activities.SplashActivity;
import com.tornerex.dongqu.ui.activities.SplashAdActivity;
import com.tornerex.dongqu.ui.manager.AdPictureManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's guide pages on a first start, the server's start ads with countdown and skip later. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void guideFirstThenAdsWithCountdownAndSkip() {
        Intent guide = afterStartPicture();
        // On a first start the splash goes to SplashAdActivity without AD_IMGS, and that screen
        // then acts as the guide.
        assertEquals(SplashAdActivity.class.getName(), guide.getComponent().getClassName());
        assertNull(guide.getIntegerArrayListExtra("AD_IMGS"));
        SplashAdActivity pages = Robolectric.buildActivity(SplashAdActivity.class, guide).setup().get();
        ViewPager pager = pager(pages);
        // Four guide pages are expected, read from the pager inside the banner.
        assertEquals(4, pager.getAdapter().getCount());
        // rl_time holds the countdown, which the guide keeps hidden.
        assertEquals(View.GONE, pages.findViewById(R.id.rl_time).getVisibility());
        // A tap on the first guide page stays; the last one leads on.
        tapCurrentPage(pages, pager);
        // Tapping the first page starts nothing.
        assertNull(shadowOf(pages).getNextStartedActivity());
        // Passing false skips the smooth scroll, so the pager is already on the last page when
        // tapCurrentPage lays it out.
        pager.setCurrentItem(3, false);
        tapCurrentPage(pages, pager);
        Intent main = shadowOf(pages).getNextStartedActivity();
        assertEquals(MyMainActivity.class.getName(), main.getComponent().getClassName());

        // The main screen fetches the start ads from the server's ad list for the next start.
        MyMainActivity home = Robolectric.buildActivity(MyMainActivity.class, main).setup().get();
        // The start ads download asynchronously. Waiting until AdPictureManager lists a picture
        // makes sure the next splash run sees one.
        ServerRule.idleUntil(() -> !AdPictureManager.getAdPics(RuntimeEnvironment.getApplication()).isEmpty());
        // Its 推荐 page offers the server's pop-up ad.
        ServerRule.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(FloatAdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The second splash run now passes the stored pictures on as AD_IMGS.
        Intent ads = afterStartPicture();
        assertEquals(SplashAdActivity.class.getName(), ads.getComponent().getClassName());
        ArrayList<Integer> pics = ads.getIntegerArrayListExtra("AD_IMGS");
        assertEquals(1, pics.size());
        // The stored integer maps back to a file through AdPictureManager; the file must not be
        // empty, which shows the download wrote data.
        assertTrue(AdPictureManager.getAdFile(RuntimeEnvironment.getApplication(), pics.get(0)).length() > 0);
        // A default of 0 means a missing AD_TIME fails instead of passing.
        assertEquals(3, ads.getIntExtra("AD_TIME", 0));
        SplashAdActivity ad = Robolectric.buildActivity(SplashAdActivity.class, ads).setup().get();
        assertEquals(View.VISIBLE, ad.findViewById(R.id.rl_time).getVisibility());
        // The idle runs the first countdown tick, which shows 3. Each further second on the clock
        // lowers it by one.
        shadowOf(Looper.getMainLooper()).idle();
        TextView seconds = ad.findViewById(R.id.splash_time);
        assertEquals("3", seconds.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", seconds.getText().toString());
        // Skip opens the main screen before the countdown ends and finishes the ad screen.
        ad.findViewById(R.id.skip_cv).performClick();
        assertEquals(MyMainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void laterStartWithoutAdsGoesStraightToMainAndAdsEndByThemselves() {
        // Writes START_KEY as false into the default preferences file (package name plus
        // _preferences). This puts the app in its after-guide state without showing the guide.
        RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0)
                .edit().putBoolean(SplashAdActivity.START_KEY, false).commit();
        // With no pictures stored, the splash goes straight to MyMainActivity.
        Intent next = afterStartPicture();
        assertEquals(MyMainActivity.class.getName(), next.getComponent().getClassName());

        // Two pictures with an AD_TIME of 2 give the screen four seconds in all before it moves
        // on.
        ArrayList<Integer> two = new ArrayList<>();
        two.add(R.drawable.app_guide_img_1);
        two.add(R.drawable.app_guide_img_2);
        SplashAdActivity ad = Robolectric.buildActivity(SplashAdActivity.class,
                new Intent().putIntegerArrayListExtra("AD_IMGS", two).putExtra("AD_TIME", 2)).setup().get();
        // Two ads of two seconds: still there after three seconds, gone after four.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // At three seconds the second ad is still on, so nothing has started.
        assertNull(shadowOf(ad).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One more second reaches 2 × 2 = 4 seconds, and the screen starts the main screen by
        // itself.
        assertEquals(MyMainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void popUpAdCountsItsShowsAndOpensItsNews() {
        AdvertBean ad = new AdvertBean();
        ad.setPosition(1);
        ad.setVersionCode(2);
        ad.setImageUrl("img/ad/popup.jpg");
        NewsItem news = new NewsItem();
        news.setNewsId("1007");
        news.setNewsType(1);
        news.setNewsUrl("sctv/detail/1007.html");
        ad.setNewsUrlList(Collections.singletonList(news));
        Intent show = new Intent().putExtra("ex_data", ad);
        // The first build is finished at once and only counts one show. The second build counts
        // another, so the value under key "2" must read 2.
        Robolectric.buildActivity(FloatAdActivity.class, show).setup().get().finish();
        FloatAdActivity pop = Robolectric.buildActivity(FloatAdActivity.class, show).setup().get();
        assertEquals(2, SharedPreferencesUtil.getParam(pop, "2", 0));
        // With a news link, the picture opens NewesDetailActivity with that news's URL and
        // finishes the pop-up.
        pop.findViewById(R.id.float_ad_img).performClick();
        Intent opened = shadowOf(pop).getNextStartedActivity();
        assertEquals(NewesDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("sctv/detail/1007.html", opened.getStringExtra("ex_url"));
        assertTrue(pop.isFinishing());

        // An ad without a link opens the plain ad page; closing opens nothing.
        ad.setNewsUrlList(null);
        FloatAdActivity plain = Robolectric.buildActivity(FloatAdActivity.class, new Intent().putExtra("ex_data", ad)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing starts nothing.
        plain.findViewById(R.id.float_ad_close).performClick();
        assertNull(shadowOf(plain).getNextStartedActivity());
        FloatAdActivity again = Robolectric.buildActivity(FloatAdActivity.class, new Intent().putExtra("ex_data", ad)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.float_ad_img).performClick();
        // Without a link, the picture leads to AdBlankActivity.
        assertEquals(AdBlankActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Launches the start picture and lets its seconds pass; the page it went on to. */
    private static Intent afterStartPicture() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // act_aplash must be visible while the splash waits.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.act_aplash).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second nothing has started yet. The two further seconds below must end the
        // splash, so its delay is over one second and at most three.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static ViewPager pager(Activity a) {
        ConvenientBanner<?> banner = a.findViewById(R.id.splash_images);
        // Relies on the ViewPager being the banner's first child.
        return (ViewPager) banner.getChildAt(0);
    }

    private static void tapCurrentPage(Activity a, ViewPager pager) {
        View root = a.getWindow().getDecorView();
        // The pager places its pages only after a layout pass. At 1080 wide with no page margin,
        // page 3 sits at left 3240, and so does scrollX once the pager is on it; that match picks
        // the page on screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int i = 0; i < ((ViewGroup) pager).getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        // Reached when no child lines up with the scroll offset, so a wrong page is never clicked
        // silently.
        throw new AssertionError("no page shown");
    }
}
