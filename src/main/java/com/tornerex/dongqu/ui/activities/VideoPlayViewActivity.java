/*
 * Plays videos full screen in one of two modes, chosen by whether the EX_URL extra is set. With a
 * URL, one video plays and videos stays null; its end returns RESULT_OK and a back press returns
 * RESULT_CANCELED, both with the row and the position. Otherwise Cache's short-video list is
 * copied and played from jump_into_index. onVideoEnd moves to the next item, and after the last
 * one loadPage fetches the next page, appends it and plays on. The player's status listener feeds
 * onVideoEnd, and the lifecycle methods pause, resume and release the player.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.application.Configs;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.widget.BasePlayerView;
import com.tornerex.dongqu.utils.ListTypeUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Full-screen video player. Either one video (EX_URL with its cover EX_COVER, started for a
 * result: the row EX_POS_ITEM and the position EX_POS go back, RESULT_OK when played to the end),
 * or the short-video list of Cache from jump_into_index: when one ends the next plays, and the
 * next page (jump_into_page_index of jump_into_pageAll_index) is fetched after the last.
 */
public class VideoPlayViewActivity extends BaseActivity {

    public static final String EX_URL = "ex_url";
    public static final String EX_COVER = "ex_cover";
    public static final String EX_POS = "ex_pos";
    public static final String EX_POS_ITEM = "ex_pos_item";

    private BasePlayerView player;
    private TextView title;
    /**
     * Null in single-video mode; onVideoEnd and onBackPressed use this to tell the modes apart.
     */
    private List<NewsItem> videos;
    private int index;
    private int page;
    private int pageAll;
    private int playedPos;
    /**
     * -1 when no EX_POS_ITEM is passed.
     */
    private int itemPos;
    /**
     * True while a page request is out, so a second end event doesn't start another one.
     */
    private boolean loading;

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_video_play);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = (BasePlayerView) findViewById(R.id.video_player);
        title = (TextView) findViewById(R.id.video_play_title);
        findViewById(R.id.title_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        player.setOnPlayerStatusListener(new BasePlayerView.OnPlayerStatusChanged() {
            @Override
            public void OnPlaying() {
            }

            @Override
            public void OnStop() {
            }

            @Override
            public void OnEnd() {
                onVideoEnd();
            }

            @Override
            public void OnError() {
                toast("视频播放失败");
            }
        });
        Intent intent = getIntent();
        String url = intent.getStringExtra(EX_URL);
        if (!TextUtils.isEmpty(url)) {
            // playedPos is only read here and goes back unchanged on a back press.
            playedPos = intent.getIntExtra(EX_POS, 0);
            itemPos = intent.getIntExtra(EX_POS_ITEM, -1);
            play(url, intent.getStringExtra(EX_COVER), "");
            return;
        }
        List<NewsItem> cached = Cache.getInstance().getShortVideonList();
        index = intent.getIntExtra("jump_into_index", 0);
        page = intent.getIntExtra("jump_into_page_index", 0);
        pageAll = intent.getIntExtra("jump_into_pageAll_index", 0);
        // Example: with three cached videos, jump_into_index 3 is refused, and so is an empty
        // list.
        if (!ListUtils.isListValued(cached) || index < 0 || index >= cached.size()) {
            toast(R.string.loading_invalid_data);
            finish();
            return;
        }
        // A copy, so appended pages don't change Cache's list.
        videos = new ArrayList<>(cached);
        playIndex();
    }

    private void playIndex() {
        NewsItem item = videos.get(index);
        play(item.getNewsMediaUrl(), item.getNewsImage(), item.getNewsTitle());
    }

    private void play(String url, String cover, String name) {
        // An empty address shows a toast and plays nothing.
        if (TextUtils.isEmpty(url)) {
            toast(R.string.loading_invalid_data);
            return;
        }
        title.setText(name);
        player.setUp(UrlUtils.linkUrls(Configs.BASE_URL, url), false, name);
        if (!TextUtils.isEmpty(cover)) {
            // The cover is loaded into the player's thumbnail only when one is given.
            GlideUtil.getGlideWithLarge169Def(this, cover).into(player.getThumbImge());
        }
        player.startPlay();
    }

    private void onVideoEnd() {
        if (videos == null) {
            Intent data = new Intent();
            data.putExtra(EX_POS_ITEM, itemPos);
            // A video played to the end returns position 0 for its row.
            data.putExtra(EX_POS, 0);
            setResult(RESULT_OK, data);
            finish();
        } else if (index + 1 < videos.size()) {
            index++;
            playIndex();
        } else if (page + 1 < pageAll) {
            loadPage(page + 1);
        }
    }

    private void loadPage(final int next) {
        if (loading) {
            return;
        }
        loading = true;
        Map<String, Object> params = new ArrayMap<>();
        params.put("siteNumber", "405");
        params.put("page", next);
        params.put("size", 10);
        FUsers user = UserManager.getInstance().getUser();
        // An empty string stands for no user or an empty user id.
        params.put("userId", user == null || TextUtils.isEmpty(user.getUserId()) ? "" : user.getUserId());
        NetUtils.getNetAdapter().getShortVideos(getOwnerName(), params, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), next) {
            @Override
            public void onSuc(List<NewsItem> result) {
                if (ListUtils.isListValued(result)) {
                    // page and pageAll come from the response rather than from next. index then
                    // steps from the old last item onto the first new one, for example from 9 to
                    // 10 after ten items are added.
                    page = getPageResponse().getData().getPageIndex();
                    pageAll = getPageResponse().getData().getPageAll();
                    videos.addAll(result);
                    index++;
                    playIndex();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Cleared in onEnd rather than onSuc, so an empty page still allows another
                // request.
                loading = false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only single-video mode returns a result on back, with the starting position; list mode
        // sets none.
        if (videos == null) {
            Intent data = new Intent();
            data.putExtra(EX_POS_ITEM, itemPos);
            data.putExtra(EX_POS, playedPos);
            setResult(RESULT_CANCELED, data);
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing video is paused and only a paused one is resumed, so an ended or stopped
        // video isn't restarted on return.
        if (player.getStatus() == BasePlayerView.STATUS_PLAYING) {
            player.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player.getStatus() == BasePlayerView.STATUS_PAUSED) {
            player.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
