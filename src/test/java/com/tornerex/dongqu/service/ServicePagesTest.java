/*
 * Hosts a ServiceFragment in a bare FragmentActivity. It checks that the 政务 page's grid shows the
 * six GOV services and that each tap starts a page titled after the service. It also checks that
 * the recently used strip keeps the last four distinct services, oldest first, and that a freshly
 * opened fragment shows them again. open builds a host and waits for it, and grid finds the page's
 * service_list by the GOV names it shows; both lay the screen out before looking.
 */
package com.tornerex.dongqu.service;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.mine.Screens;
import com.tornerex.dongqu.ui.fragment.ServiceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.tornerex.dongqu.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The service pages in four-column grids and the recently used services. */
@RunWith(RobolectricTestRunner.class)
public class ServicePagesTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The six 政务 services in grid order; they also serve as the name filter for Screens.shown.
     */
    private static final List<String> GOV = Arrays.asList("社保查询", "公积金", "医保服务", "不动产登记", "户籍办理", "营业执照");

    @Test
    public void aTappedServiceOpensAndTheLastFourUsedAreKeptOldestFirst() {
        FragmentActivity host = open();
        View recent = host.findViewById(R.id.recently_used_layout);
        // Before any tap the recently used area is hidden.
        assertEquals(View.GONE, recent.getVisibility());
        RecyclerView grid = grid(host);
        assertEquals(GOV, Screens.shown(grid, GOV));

        // Trace: the taps are 社保查询, 公积金, 医保服务, 不动产登记, 公积金, 户籍办理. The repeated 公积金 moves to the
        // newer end rather than taking a second slot, so the four kept are 医保服务, 不动产登记, 公积金, 户籍办理,
        // and 社保查询 drops out.
        for (String name : new String[]{"社保查询", "公积金", "医保服务", "不动产登记", "公积金", "户籍办理"}) {
            Screens.click(Screens.row(grid, name));
            Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(name, page.getStringExtra("ex_title"));
        }
        Screens.layout(host);
        // The taps alone make the area visible once the host is laid out again.
        assertEquals(View.VISIBLE, recent.getVisibility());
        RecyclerView used = host.findViewById(R.id.recently_used_list);
        // The shown-names check here covers three of the kept services, while the adapter count
        // below has to cover all four.
        assertEquals(Arrays.asList("不动产登记", "公积金", "户籍办理"), Screens.shown(used, Arrays.asList("不动产登记", "公积金", "户籍办理")));
        assertEquals(4, used.getAdapter().getItemCount());

        // A second host with a new ServiceFragment shows all four in the same order, so the list
        // outlives the fragment that filled it.
        FragmentActivity again = open();
        RecyclerView used2 = again.findViewById(R.id.recently_used_list);
        assertEquals(Arrays.asList("医保服务", "不动产登记", "公积金", "户籍办理"), Screens.shown(used2, GOV));
    }

    /**
     * commitNow attaches the fragment synchronously. The host is returned only once the pager has
     * at least three category pages and the grid shows six children.
     */
    private static FragmentActivity open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ServiceFragment()).commitNow();
        idleUntil(() -> {
            ViewPager pager = host.findViewById(R.id.service_content_vp);
            return pager.getAdapter() != null && pager.getAdapter().getCount() >= 3;
        });
        Screens.layout(host);
        idleUntil(() -> grid(host) != null && grid(host).getChildCount() == 6);
        return host;
    }

    /** The grid of the page shown (the first service category, 政务). */
    private static RecyclerView grid(FragmentActivity host) {
        // Returns the first pager page whose service_list shows any GOV name, or null while no
        // such page is laid out.
        Screens.layout(host);
        ViewPager pager = host.findViewById(R.id.service_content_vp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.service_list);
            if (list != null && Screens.shown(list, GOV).size() > 0) {
                return list;
            }
        }
        return null;
    }
}
