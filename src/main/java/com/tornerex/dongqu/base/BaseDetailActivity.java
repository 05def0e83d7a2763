/*
 * Gives detail screens shared helpers on top of BaseActivity: share dialogs built from a topic,
 * organisation detail or news item, a collected-state lookup answered through a hook, and a
 * comment flow. getCommentNews reads a page of comments and remembers the total count. A comment
 * or reply typed in showCommentDialog goes through sendComment, which on success raises that total
 * by one and passes it to onCommentSendSuc. Screens override the empty hooks to show results.
 * Every request carries getOwnerName(), so it is cancelled with the screen.
 */
package com.tornerex.dongqu.base;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.ruihang.generalibrary.ui.dialog.ShareFragment;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.beans.FComment;
import com.tornerex.dongqu.beans.FNews;
import com.tornerex.dongqu.beans.FOrganDetail;
import com.tornerex.dongqu.beans.FTopic;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.CollectionUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.Unbinder;

/**
 * Base of the detail screens: sharing, the collected state, and the item's comments (reading the
 * list and writing a comment or a reply).
 */
public class BaseDetailActivity extends BaseActivity {

    /**
     * A fixed tag lets safeShowDialog find an earlier share dialog and remove it before showing a
     * new one.
     */
    private static final String SHARE_TAG = "share_fragment";

    /**
     * Address of the item shown.
     */
    protected String baseUrl;
    /**
     * Id of the item shown, sent with shares.
     */
    protected String newsId;
    /**
     * The last known comment count. Each list read sets it and each sent comment raises it by one.
     * It starts at 0, so a comment sent before any read reports 1.
     */
    private int commentTotal;
    /**
     * The views bound by a screen that keeps its binding (unbound with the screen).
     */
    protected Unbinder butterUnbinder;

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * The topic title serves as both the share title and the share text.
     */
    public void showShareFragment(FTopic topic, ShareFragment.OnShareFragmentClickListener listener) {
        showShare(topic.getTopTitle(), topic.getTopTitle(), topic.getSharedUrl(), topic.getTopImage(), listener);
    }

    public void showShareFragment(FOrganDetail detail, ShareFragment.OnShareFragmentClickListener listener) {
        showShare(detail.getInstitutionName(), detail.getInstitutionName(), detail.getSharedUrl(),
                detail.getInstitutionImage(), listener);
    }

    public void showShareFragment(FNews news, ShareFragment.OnShareFragmentClickListener listener) {
        // No image is passed for news shares.
        showShare(news.getNewsTitle(), news.getNewsTitle(), news.getNewsShareUrl(), null, listener);
    }

    private void showShare(String title, String text, String url, String image, ShareFragment.OnShareFragmentClickListener listener) {
        // Without a link there is nothing to share, so the user is told and no dialog opens.
        if (TextUtils.isEmpty(url)) {
            toast("分享数据错误");
            return;
        }
        ShareFragment fragment = ShareFragment.newInstance(title, text, url, image);
        fragment.setOnShareFragmentClickListener(listener);
        safeShowDialog(fragment, SHARE_TAG);
    }

    /**
     * Looks up whether the item is collected and answers through onCollectCheckResult (1 when
     * collected, 0 when not).
     */
    protected void checkCollect(String id) {
        // Answered at once from the local CollectionUtils store, with no request.
        onCollectCheckResult(CollectionUtils.getInstance().isCollected(id) ? 1 : 0);
    }

    protected void onCollectCheckResult(int count) {
    }

    /**
     * Reads a page of the item's comments: type 1 a topic, 0 a news item; capacity comments from
     * index on. The answer goes to onCommentGetListSuc.
     */
    protected void getCommentNews(String id, int type, int capacity, int index) {
        getCommentNews(id, null, type, capacity, index);
    }

    /**
     * The same, from the city station at url.
     */
    protected void getCommentNews(String id, String url, int type, int capacity, int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", id);
        params.put("type", type);
        params.put("capacity", capacity);
        params.put("index", index);
        NetUtils.getNetAdapter().getCommentList(getOwnerName(), url, params, new AbsListNetCallback<FComment>(FComment.class) {
            @Override
            public void onSuc(List<FComment> list) {
                // The total comes from the page response the callback keeps. It can be smaller
                // than the rows returned, so the larger value wins: a total of 0 with 3 rows gives
                // 3.
                int total = getPageResponse().getData().getTotalCount();
                commentTotal = Math.max(total, list == null ? 0 : list.size());
                onCommentGetListSuc(commentTotal, list);
            }
        });
    }

    protected void onCommentGetListSuc(int totalCount, List<FComment> list) {
    }

    /**
     * Asks for a comment on the item (or, with a commentId, a reply to that comment) and sends
     * it; login is needed first.
     */
    protected void showCommentDialog(String id, String title, String commentId, int type) {
        showCommentDialog(id, title, false, commentId, type);
    }

    /**
     * With isCity the comment goes to the chosen city's station.
     */
    protected void showCommentDialog(final String id, final String title, final boolean isCity, final String commentId, final int type) {
        // Without a login no dialog is shown. The login screen opens instead and reports back
        // under request code 303.
        if (!UserManager.isLoginS()) {
            toLogin();
            return;
        }
        final EditText input = new EditText(this);
        // An empty commentId means a comment on the item itself. Any other value makes it a reply,
        // which changes the hint and the title.
        input.setHint(TextUtils.isEmpty(commentId) ? "写评论..." : "回复评论...");
        new AlertDialog.Builder(this)
                .setTitle(TextUtils.isEmpty(commentId) ? "评论" : "回复")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed, so input of only spaces counts as empty. The dialog
                        // still closes on the button, so the user must open it again.
                        String text = input.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            toast("评论内容不能为空");
                            return;
                        }
                        // For a city item, the chosen station's address is passed with a trailing
                        // slash; otherwise url is null.
                        sendComment(id, title, isCity ? Cache.getInstance().getChoosedCityStUrl() + "/" : null, commentId, type, text);
                    }
                })
                .show();
    }

    private void sendComment(String id, String title, String url, String commentId, int type, String text) {
        // The user is read again at send time. If there is none by now, login is asked for and
        // nothing is sent.
        FUsers user = UserManager.getInstance().getUser();
        if (user == null) {
            toLogin();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", id);
        // A null title or commentId goes as an empty string, so every parameter is present.
        params.put("title", title == null ? "" : title);
        params.put("type", type);
        params.put("comment", text);
        params.put("commentId", commentId == null ? "" : commentId);
        params.put("userId", user.getUserId());
        params.put("token", user.getToken());
        NetUtils.getNetAdapter().sendComment(getOwnerName(), url, params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                if (result != null && result.isSuccess()) {
                    toast("评论成功");
                    // The count is only raised locally, not read again: after a list total of 5,
                    // one sent comment reports 6.
                    commentTotal++;
                    onCommentSendSuc(commentTotal);
                } else {
                    toast("评论失败");
                }
            }

            @Override
            public void onError(Throwable ex, String msg) {
                // Shows the server's message when there is one, else a generic failure.
                toast(TextUtils.isEmpty(msg) ? "评论失败" : msg);
            }
        });
    }

    protected void onCommentSendSuc(int totalCount) {
    }
}
