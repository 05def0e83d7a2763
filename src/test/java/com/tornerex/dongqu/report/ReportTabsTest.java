package com.tornerex.dongqu.report;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.entity.LocalMedia;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.LoginActivity;
import com.tornerex.dongqu.ui.activities.MyPageActivity;
import com.tornerex.dongqu.ui.activities.RebllionActivity;
import com.tornerex.dongqu.ui.activities.RebllionCommitActivity;
import com.tornerex.dongqu.ui.adapter.holder.ReportHolder;
import com.tornerex.dongqu.ui.fragment.PlatFormFragment;
import com.tornerex.dongqu.utils.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static com.tornerex.dongqu.share.ShareSteps.albumWith;
import static com.tornerex.dongqu.share.ShareSteps.api;
import static com.tornerex.dongqu.share.ShareSteps.layOut;
import static com.tornerex.dongqu.share.ShareSteps.logIn;
import static com.tornerex.dongqu.share.ShareSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three report tabs (the third asks for the log-in), the user's own reports and posts, a disclosure with a picked picture. */
@RunWith(RobolectricTestRunner.class)
public class ReportTabsTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void tabsThenMyReportsAndPosts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PlatFormFragment()).commitNow();
        ViewPager pager = host.findViewById(R.id.home_content_vp);
        assertEquals("民声报料", pager.getAdapter().getPageTitle(0));
        assertEquals("新闻报料", pager.getAdapter().getPageTitle(1));
        assertEquals("我的诉求", pager.getAdapter().getPageTitle(2));
        layOut(host.getWindow().getDecorView());
        pager.setCurrentItem(2);
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn(server, "13800007777");
        String token = UserManager.getInstance().getToken();
        api(server, "postWenzheng", "{\"token\":\"" + token + "\",\"content\":\"小区路灯不亮\",\"title\":\"路灯不亮已一周\",\"topicType\":1}");
        api(server, "postRebellion", "{\"token\":\"" + token + "\",\"contentText\":\"今天的晚霞\",\"topicType\":0}");

        RebllionActivity mine = Robolectric.buildActivity(RebllionActivity.class).setup().get();
        RecyclerView reports = mine.findViewById(R.id.can_content_view);
        ServerRule.idleUntil(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() == 1);
        layOut(mine.getWindow().getDecorView());
        assertTrue(reports.findViewHolderForAdapterPosition(0) instanceof ReportHolder);
        assertEquals("路灯不亮已一周", text(reports.getLayoutManager().findViewByPosition(0), R.id.item_rebllion_content));

        MyPageActivity page = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        assertEquals(UserManager.getInstance().getUser().getNickName(), text(page.getWindow().getDecorView(), R.id.item_rebllion_username));
        layOut(page.getWindow().getDecorView());
        RecyclerView posts = page.findViewById(R.id.rebllion_list);
        ServerRule.idleUntil(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 1);
        layOut(page.getWindow().getDecorView());
        View post = posts.getLayoutManager().findViewByPosition(0);
        assertTrue(text(post, R.id.item_rebllion_pic_title).endsWith("今天的晚霞"));

        // RebllionCommitActivity opens with the picture picked before and posts it.
        File photo = new File(folder.getRoot(), "lamp.png");
        albumWith(folder.getRoot(), photo.getName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), "", "image/png"));
        Intent withPicture = new Intent(RuntimeEnvironment.getApplication(), RebllionCommitActivity.class)
                .putExtra("ex_type", 1).putExtra("ex_data", picked);
        RebllionCommitActivity commit = Robolectric.buildActivity(RebllionCommitActivity.class, withPicture).setup().get();
        assertEquals(2, ((RecyclerView) commit.findViewById(R.id.rebllion_commit_pic_list)).getAdapter().getItemCount());
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("路灯照片");
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        ServerRule.idleUntil(() -> ShadowToast.showedToast(commit.getString(R.string.rebllion_publish_succ)));
        assertEquals(1, api(server, "getTopiciscloseList", "{\"size\":1,\"topicType\":0}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("discloseImage").size());
    }
}
