/*
 * Routes a list item to the screen that matches its numeric newsType, copying the caller's params
 * into a "TAG" HashMap extra and, after starting the screen, storing the item in the local reading
 * history. It also starts the video player for a result under CODE_VIDEO_PLAY and posts
 * user-operation and online reports. Both reports build their fields on userParams for the site
 * and user and use a LogCallBack that ignores success and only logs failures by report name.
 */
package com.tornerex.dongqu.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.db.DBUtils;
import com.tornerex.dongqu.beans.FHistory;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.activities.BaoCommentDetailActivity;
import com.tornerex.dongqu.ui.activities.CountyNewsDetailActivity;
import com.tornerex.dongqu.ui.activities.H5NormalActivity;
import com.tornerex.dongqu.ui.activities.LivingActivity;
import com.tornerex.dongqu.ui.activities.NewesDetailActivity;
import com.tornerex.dongqu.ui.activities.TYFOH5Activity;
import com.tornerex.dongqu.ui.activities.TopicDetailActivity;
import com.tornerex.dongqu.ui.activities.TvActivity;
import com.tornerex.dongqu.ui.activities.VideoPlayViewActivity;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the page of an item by its newsType, and sends the user-operation and online reports.
 */
public class SkipUtil {

    /** Request code of the video player started for a result (ex_pos_item, ex_pos back). */
    public static final int CODE_VIDEO_PLAY = 121;

    /**
     * Opens the item's page: 1 图文, 2 音频, 3 视频, 4 图集 the news detail; 5 the topic; 6 and 8 an
     * H5 page; 7 the live room; 9 the county news detail; 10 the 报料 detail; 11 TV; 12 the
     * activity H5 page. The tracking pairs go along as "TAG". False when nothing can be opened.
     */
    public static boolean skipWithNewsItem(Context context, NewsItem item, Map<?, ?> params) {
        // Without a context, an item or a URL nothing is started and no history is written; every
        // branch below needs the URL.
        if (context == null || item == null || TextUtils.isEmpty(item.getNewsUrl())) {
            return false;
        }
        Intent intent;
        switch (item.getNewsType()) {
            case 1:
            case 2:
            case 3:
            case 4:
                intent = new Intent(context, NewesDetailActivity.class);
                intent.putExtra("ex_url", item.getNewsUrl());
                intent.putExtra("ex_data", item);
                break;
            case 5:
                intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("ex_url", item.getNewsUrl());
                break;
            case 6:
            case 8:
                intent = new Intent(context, H5NormalActivity.class);
                intent.putExtra("ex_title", item.getNewsTitle());
                intent.putExtra("ex_html", item.getNewsUrl());
                intent.putExtra(H5NormalActivity.H5_NEWS_ID, item.getNewsId());
                break;
            case 7:
                intent = new Intent(context, LivingActivity.class);
                intent.putExtra("ex_url", item.getNewsUrl());
                // The live room receives the item's image, not the item, as ex_data.
                intent.putExtra("ex_data", item.getNewsImage());
                break;
            case 9:
                intent = new Intent(context, CountyNewsDetailActivity.class);
                intent.putExtra("ex_url", item.getNewsUrl());
                intent.putExtra("ex_data", item);
                break;
            case 10:
                intent = new Intent(context, BaoCommentDetailActivity.class);
                intent.putExtra("ex_url", item.getNewsUrl());
                // The 报料 detail gets an FRebellion built from the item's list fields instead of
                // the NewsItem.
                intent.putExtra("ex_data", toRebellion(item));
                break;
            case 11:
                intent = new Intent(context, TvActivity.class);
                intent.putExtra("ex_url", item.getNewsUrl());
                break;
            case 12:
                // This screen reads its URL under "html_url" rather than "ex_url".
                intent = new Intent(context, TYFOH5Activity.class);
                intent.putExtra("html_url", item.getNewsUrl());
                break;
            default:
                // An unknown type logs and returns false before anything starts, so no history row
                // is added.
                JLog.e("SkipUtil", "unknown newsType " + item.getNewsType());
                return false;
        }
        // The params are copied into a new HashMap so the extra is a Serializable map of its own;
        // null params give an empty map.
        HashMap<Object, Object> tag = new HashMap<>();
        if (params != null) {
            tag.putAll(params);
        }
        intent.putExtra("TAG", tag);
        // A context that is not an activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // History is written only after startActivity returns, so only items that were opened are
        // recorded.
        addHistory(item);
        return true;
    }

    /**
     * What a list knows of a report, until its document (newsUrl) is read.
     */
    private static FRebellion toRebellion(NewsItem item) {
        // Only id, title, source as user name and publish time are filled; the rest of the report
        // keeps its defaults.
        FRebellion rebellion = new FRebellion();
        rebellion.setInfoId(item.getNewsId());
        rebellion.setDiscloseTitle(item.getNewsTitle());
        rebellion.setUserName(item.getNewsSource());
        rebellion.setPubTime(item.getPubTime());
        return rebellion;
    }

    /**
     * Plays a single video with its cover, from playedPos; the player answers with the row
     * position ("ex_pos_item") and where it stopped ("ex_pos"), RESULT_OK when played to the end.
     */
    public static void skipToVideoPlayWithCover(Activity activity, String url, int playedPos, int position, String cover) {
        // The player's result comes back to this activity's onActivityResult with request code
        // CODE_VIDEO_PLAY.
        activity.startActivityForResult(videoIntent(activity, url, playedPos, position, cover), CODE_VIDEO_PLAY);
    }

    public static void skipToVideoPlayWithCover(Fragment fragment, String url, int playedPos, int position, String cover) {
        // A fragment not attached to a context cannot build the intent, so the call is dropped.
        if (fragment.getContext() == null) {
            return;
        }
        fragment.startActivityForResult(videoIntent(fragment.getContext(), url, playedPos, position, cover), CODE_VIDEO_PLAY);
    }

    private static Intent videoIntent(Context context, String url, int playedPos, int position, String cover) {
        Intent intent = new Intent(context, VideoPlayViewActivity.class);
        intent.putExtra(VideoPlayViewActivity.EX_URL, url);
        intent.putExtra(VideoPlayViewActivity.EX_COVER, cover);
        intent.putExtra(VideoPlayViewActivity.EX_POS, playedPos);
        intent.putExtra(VideoPlayViewActivity.EX_POS_ITEM, position);
        return intent;
    }

    /**
     * Reports a user operation: type of the page or thing (e.g. 5 TV, 6 radio, 11 post, 15 store,
     * 21 logout), operateType, a description, the id acted on and the column it happened in.
     */
    public static void skipToAddUserOperate(Context context, String owner, int type, int operateType,
                                            String content, String id, String channelId) {
        // Null strings are sent as empty strings so every key is present in the request.
        Map<String, Object> params = userParams();
        params.put("type", type);
        params.put("operateType", operateType);
        params.put("content", content == null ? "" : content);
        params.put("id", id == null ? "" : id);
        params.put("channelId", channelId == null ? "" : channelId);
        // Sent to "addUserOperate"; the outcome is only logged, and only on error.
        NetUtils.getNetAdapter().postGetSingle(owner, "addUserOperate", params, new LogCallBack("addUserOperate"));
    }

    /**
     * Reports once a minute that the user is watching channel id (type 2 TV, 3 radio).
     */
    public static void skipToAddOnline(Context context, String owner, String id, int type) {
        Map<String, Object> params = userParams();
        // id and type are sent as given, without the empty-string defaults used for operations.
        params.put("id", id);
        params.put("type", type);
        NetUtils.getNetAdapter().postGetSingle(owner, "addOnline", params, new LogCallBack("addOnline"));
    }

    private static Map<String, Object> userParams() {
        // Every report starts from the site number and the current user's id and token, sent as
        // empty strings when no one is logged in.
        Map<String, Object> params = new ArrayMap<>();
        params.put("siteNumber", "405");
        FUsers user = UserManager.getInstance().getUser();
        params.put("userId", user == null ? "" : user.getUserId());
        params.put("token", user == null ? "" : user.getToken());
        return params;
    }

    /**
     * Shared by both reports: success is ignored, and a failure is logged with the report name so
     * the two can be told apart.
     */
    private static class LogCallBack extends AbsNetCallBack<SingleResult> {
        private final String name;

        LogCallBack(String name) {
            super(SingleResult.class);
            this.name = name;
        }

        @Override
        public void onSuc(SingleResult result) {
        }

        @Override
        public void onError(Throwable ex, String msg) {
            JLog.e("SkipUtil", name + " failed: " + msg);
        }
    }

    /**
     * Keeps the opened item in the reading history (one row per news id, the latest time).
     */
    private static void addHistory(NewsItem item) {
        FHistory history = null;
        try {
            // Reads the whole FHistory table and scans it for a row with the same news id.
            List<FHistory> all = DBUtils.getInstance().findAll(FHistory.class);
            // An empty news id never matches, so such an item always gets a new row.
            if (all != null && !TextUtils.isEmpty(item.getNewsId())) {
                for (FHistory h : all) {
                    if (item.getNewsId().equals(h.getNewsId())) {
                        history = h;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A failed read is logged and treated as no match, so a new row is written instead.
            JLog.e("SkipUtil", "history read failed " + e);
        }
        if (history == null) {
            history = new FHistory();
        }
        // Every field is copied from the item, so a reused row is refreshed with the item's
        // current title, image and counts.
        history.setNewsId(item.getNewsId());
        history.setNewsTitle(item.getNewsTitle());
        history.setNewsType(item.getNewsType());
        history.setNewsUrl(item.getNewsUrl());
        history.setNewsImage(item.getNewsImage());
        history.setNewsMediaLength(item.getNewsMediaLength());
        history.setPubTime(item.getPubTime());
        history.setLable(item.getLable());
        history.setSkipType(item.getSkipType());
        history.setFocusNews(item.isFocusNews());
        history.setLiving(item.isLiving());
        history.setViews(item.getReadCount());
        // Stamped with the current time in milliseconds so a reopened item carries its newest open
        // time.
        history.setHistoryTime(System.currentTimeMillis());
        List<FHistory> list = new ArrayList<>();
        list.add(history);
        // A one-row list is handed to replaceListAxync; for an id already present it holds the row
        // that was read, not a new FHistory.
        DBUtils.getInstance().replaceListAxync(list);
    }
}
