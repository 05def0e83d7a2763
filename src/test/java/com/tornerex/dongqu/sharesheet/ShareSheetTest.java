/*
 * Drives two share sheets in Robolectric: the one H5NormalActivity opens from its title-bar
 * button, and a ShareFragmentView built directly with an invitation text. No share can complete
 * here, so each attempt is judged by the latest toast and by the sheet still being added
 * afterwards. The main looper is idled after each click so that fragment commits, item callbacks
 * and toasts have run before the assertions read them. clickText finds a labelled entry by walking
 * the sheet's view tree.
 */
package com.tornerex.dongqu.sharesheet;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.H5NormalActivity;
import com.tornerex.dongqu.ui.dialog.ShareFragmentView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share sheets share through ShareSDK, which cannot reach its services here: the failure shows as a toast. */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void shareSheetsShowTheShareResult() {
        // A page without an address has nothing to share.
        H5NormalActivity empty = Robolectric.buildActivity(H5NormalActivity.class, new Intent()).setup().get();
        // The Intent carries no ex_title or ex_html, so there is nothing to share: the button
        // shows an error toast and never adds the sheet, which the next two assertions check.
        empty.findViewById(R.id.title_top_layout_edit).performClick();
        assertEquals("分享数据错误", ShadowToast.getTextOfLatestToast());
        // findFragmentByTag returns null when nothing was added under that tag, which shows the
        // sheet never opened.
        assertNull(empty.getSupportFragmentManager().findFragmentByTag("share_fragment"));

        H5NormalActivity page = Robolectric.buildActivity(H5NormalActivity.class, new Intent()
                .putExtra("ex_title", "便民服务指南").putExtra("ex_html", "http://media.example/sctv/h5/guide.html")).setup().get();
        page.findViewById(R.id.title_top_layout_edit).performClick();
        // The sheet is added through a fragment transaction that runs on the main looper, so it
        // can only be found by tag after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = page.getSupportFragmentManager().findFragmentByTag("share_fragment");
        // Matches on the exact label text rather than an id, so this keeps working if the entry's
        // layout changes.
        clickText(sheet.getView(), "微信");
        shadowOf(Looper.getMainLooper()).idle();
        // The failure reaches the user only as this toast, and the sheet stays added afterwards.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isAdded());

        // The app's own sheet: the invitation; a channel is told only once its share succeeds, and here both fail.
        List<String> told = new ArrayList<>();
        // The callback only records what it is told, so an empty list later shows that neither
        // failed share counted as a success.
        ShareFragmentView invite = new ShareFragmentView("邀请码：XO2019", new ShareFragmentView.ShareSuccess() {
            @Override
            public void OnShareSuccess(String channelDes, int channelId) {
                told.add(channelDes + channelId);
            }
        });
        List<Pair<String, String>> clicks = new ArrayList<>();
        // This listener gets a pair for each grid click whether or not the share succeeds; the
        // assertion below reads its second string.
        invite.setOnShareAppClickListener(new ShareFragmentView.OnShareAppClickListener() {
            @Override
            public void onClick(Pair<String, String> params) {
                clicks.add(params);
            }
        });
        // show() commits asynchronously; the idle lets the dialog create its view, so getView is
        // not null.
        invite.show(page.getSupportFragmentManager(), "invite");
        shadowOf(Looper.getMainLooper()).idle();
        View root = invite.getView();
        assertEquals("邀请码：XO2019", ((TextView) root.findViewById(R.id.invitation)).getText().toString());
        GridView grid = root.findViewById(R.id.share_list);
        // The grid must offer five share targets.
        assertEquals(5, grid.getAdapter().getCount());
        // A null view is accepted because the item listener is called directly, with position 4
        // first and then 2, so clicks holds them in that order.
        grid.performItemClick(null, 4, 4);
        grid.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // "[]" is what an empty ArrayList prints, so OnShareSuccess was never called.
        assertEquals("[]", told.toString());
        // Index 1 is the second click, at position 2, whose label must be 分享到QQ好友.
        assertEquals("分享到QQ好友", clicks.get(1).second);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(invite.isAdded());
    }

    /**
     * Depth-first search. A match is clicked and not searched further, but a parent goes on
     * looping over its remaining children, so every matching TextView in the tree is clicked.
     * contentEquals compares against any CharSequence, including styled text.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }
}
