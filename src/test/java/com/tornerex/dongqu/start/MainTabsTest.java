/*
 * Opens MyMainActivity and switches its bottom tabs by clicking their ids. shown() picks the one
 * fragment in the container that is added and not hidden. The first test walks all five tabs,
 * checks that the first tab's page object survives being hidden, and checks the two-press back
 * exit. The second starts the app through Steps, recreates the activity and checks that only the
 * home page shows. tap idles the main looper before and after each click, so fragment transactions
 * have committed before shown() reads the manager.
 */
package com.tornerex.dongqu.start;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.MyMainActivity;
import com.tornerex.dongqu.ui.fragment.HomeFragment;
import com.tornerex.dongqu.ui.fragment.MineFragment;
import com.tornerex.dongqu.ui.fragment.MoreCountryFragment;
import com.tornerex.dongqu.ui.fragment.ShareHudongFragment;
import com.tornerex.dongqu.ui.fragment.ShareMingshengFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.tornerex.dongqu.column.Steps;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's five tabs show their pages, a page keeps its state, back twice leaves. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() {
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        Fragment home = shown(main);
        assertTrue(home instanceof HomeFragment);
        // tab_1's text must have this colour while its page shows, and lose it once another tab is
        // picked.
        int selected = main.getResources().getColor(R.color.colorBlack22);
        assertEquals(selected, ((TextView) main.findViewById(R.id.tab_1)).getCurrentTextColor());

        tap(main, R.id.tab_2);
        assertTrue(shown(main) instanceof MoreCountryFragment);
        // Switching hides the previous page instead of removing it, which is why the same instance
        // comes back later.
        assertTrue(home.isHidden());
        assertFalse(selected == ((TextView) main.findViewById(R.id.tab_1)).getCurrentTextColor());
        tap(main, R.id.tab_6);
        assertTrue(shown(main) instanceof ShareHudongFragment);
        // tab_6 passes the "hudong" argument to its page.
        assertEquals("hudong", shown(main).getArguments().getString("hudong"));
        tap(main, R.id.tab_3);
        assertTrue(shown(main) instanceof ShareMingshengFragment);
        tap(main, R.id.tab_4);
        assertTrue(shown(main) instanceof MineFragment);
        // The test never logs in, so the mine page's user name reads 点击登录.
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.mine_username)).getText().toString());

        // Back on 首页 shows the same page again.
        tap(main, R.id.tab_1);
        // assertSame checks identity: returning to the tab does not create a new HomeFragment.
        assertSame(home, shown(main));

        // The first back press only shows a toast and leaves the activity running; the second
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedMainScreenShowsOnePage() throws Exception {
        // startApp returns the controller, which is what makes recreate possible here.
        ActivityController<MyMainActivity> app = Steps.startApp();
        tap(app.get(), R.id.tab_4);
        // recreate destroys and rebuilds the activity. The assertion inside shown() fails if
        // restored pages and new ones both show in the container.
        app.recreate();
        Steps.settle();
        // After recreation the home page shows, not the tab picked before.
        assertTrue(shown(app.get()) instanceof HomeFragment);
    }

    /**
     * The first idle clears pending work before the click; the second lets the click's fragment
     * transaction run.
     */
    private static void tap(MyMainActivity main, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one tab page that is added and not hidden. */
    private static Fragment shown(MyMainActivity main) {
        // A second visible fragment in the container fails the assertion, which enforces one page.
        // With none, null is returned.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.container) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
