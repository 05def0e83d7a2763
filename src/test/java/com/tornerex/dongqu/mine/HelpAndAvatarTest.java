/*
 * Covers two unrelated screens under Robolectric. One test checks that HelpCenterActivity loads
 * its help page into a WebView with JavaScript turned on. The other shows SelectedAvatarFragment
 * on a bare FragmentActivity and collects the Messages it sends to its callback. The dialog's
 * decor view is measured and laid out by hand, so the avatar grid creates its rows before they are
 * tapped.
 */
package com.tornerex.dongqu.mine;

import android.app.Dialog;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.HelpCenterActivity;
import com.tornerex.dongqu.ui.dialog.SelectedAvatarFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

import static com.tornerex.dongqu.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help center's page and the avatar picker. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndAvatarTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theHelpPageLoadsInTheWebView() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        WebView web = help.findViewById(R.id.web_view);
        // The help page's address is fixed, and the WebView has loaded it.
        assertEquals("http://files.example/sctv/scgcmall/help/help.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void anAvatarIsPickedOnlyAfterOneWasTapped() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Message> picked = new ArrayList<>();
        SelectedAvatarFragment dialog = SelectedAvatarFragment.newInstance();
        // Message.obtain(msg) copies the message, so the list keeps its own Message and not the
        // one passed in.
        dialog.setCallBack((fragment, msg) -> picked.add(Message.obtain(msg)));
        dialog.show(host.getSupportFragmentManager(), "avatar");
        idleUntil(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        Dialog shown = dialog.getDialog();
        View root = shown.getWindow().getDecorView();
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt would return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        RecyclerView grid = shown.findViewById(R.id.recyclerView);
        assertEquals(5, grid.getAdapter().getItemCount());

        // With no avatar chosen, the confirm button sends nothing and leaves the dialog open.
        Screens.click(shown.findViewById(R.id.dia_show_sure));
        assertTrue(picked.isEmpty());
        assertTrue(shown.isShowing());

        Screens.click(grid.getChildAt(2));
        // The grid is laid out again after the tap, so the rebound row shows its selection.
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        CircleImageView third = grid.getChildAt(2).findViewById(R.id.avatar);
        // Only the chosen avatar gets a border colour; a colour of 0 means none is drawn.
        assertTrue(third.getBorderColor() != 0);
        Screens.click(shown.findViewById(R.id.dia_show_sure));
        assertEquals(1, picked.size());
        assertEquals(SelectedAvatarFragment.WHAT, picked.get(0).what);
        // The message carries the chosen avatar's raw resource id in obj.
        assertEquals(R.raw.icon_set_avatar_girl1, picked.get(0).obj);
        idleUntil(() -> !shown.isShowing());
    }
}
