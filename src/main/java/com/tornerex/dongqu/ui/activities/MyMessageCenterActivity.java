/*
 * Shows the logged-in user's messages as a paged list with pull-to-refresh and load-more.
 * onRefresh resets to page 1 and onLoadMore moves to the next page; both call getMessageData. That
 * method checks the network and the login, posts the request, and either replaces or extends
 * msgList with the result. Each path ends in onNetFinish, which stops the indicators and enables
 * load-more only while pages remain. Tapping an item opens its detail and marks it read, both
 * locally and on the server. An expired login is routed through the handler to the login screen. A
 * RESULT_OK from login or settings reloads page 1.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.NetModeUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.MessageInfo;
import com.tornerex.dongqu.beans.MessageListVo;
import com.tornerex.dongqu.beans.SingleResult;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.MessageListAdapter;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MyMessageCenterActivity extends BaseActivity implements MessageListAdapter.OnItemClickListener,
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.can_content_view)
    protected RecyclerView messageListView;
    @BindView(R.id.message_list_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.message_layout)
    protected LinearLayout messageLayout;
    @BindView(R.id.message_null)
    protected LinearLayout messageNull;
    @BindView(R.id.message_not_network)
    protected LinearLayout noNetwork;
    @BindView(R.id.title_top_edit)
    protected CustomFontTextView edit;

    /**
     * Created with no data; it gets msgList after the first successful load.
     */
    private MessageListAdapter adapter;
    /**
     * Created in onCreate, so handleMessage runs on the thread that created it; network callbacks
     * post here to open the login screen.
     */
    private Handler handler;
    /**
     * Page last requested or confirmed by the server, counted from 1 once a refresh starts; it
     * begins at 0.
     */
    private int currentIndex = 0;
    /**
     * Total page count from the server; it stays 0 until a load succeeds, which keeps load-more
     * disabled.
     */
    private int pageAll = 0;
    /**
     * Request code for the settings screen; the login screen uses the literal 303.
     */
    private static final int TO_MESSAGE_CENTER = 1;
    private static final int TO_LOGIN = 2;
    /**
     * Pages loaded so far, in order; null until the first page arrives.
     */
    private List<MessageInfo> msgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("消息中心");
        edit.setText("设置");
        edit.setVisibility(View.VISIBLE);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    // Only TO_LOGIN is handled; any other what value is ignored.
                    switch (msg.what) {
                        case TO_LOGIN:
                            toLoginView();
                            break;
                    }
                }
            }
        };
        // initView ends with an auto refresh, so the first page load starts from here.
        initView();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        messageListView.setLayoutManager(layoutManager);
        adapter = new MessageListAdapter(this, null);
        messageListView.setAdapter(adapter);
        adapter.setListener(this);
        // Shows the refresh indicator and goes through the refresh listener, so onRefresh loads
        // page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page; the server's reply then sets the real
        // index.
        currentIndex = 1;
        getMessageData();
    }

    @Override
    public void onLoadMore() {
        // Load-more is dropped while a refresh is running, so two requests don't race over
        // currentIndex and msgList.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.loadMoreComplete();
            return;
        }
        // With pageAll 3 and currentIndex 2, page 3 is requested; once currentIndex reaches 3 only
        // the spinner is stopped.
        if (pageAll > currentIndex) {
            currentIndex++;
            getMessageData();
        } else {
            refreshLayout.loadMoreComplete();
        }
    }

    private void getMessageData() {
        // A network type of -1 is treated as offline, and the no-network panel replaces both the
        // list and the empty view.
        if (NetModeUtil.GetNetype(this) == -1) {
            messageLayout.setVisibility(View.GONE);
            messageNull.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
            // This undoes the increment from onLoadMore so a retry asks for the same page; for
            // example, a failed page 3 puts the index back to 2. Page 1 is never lowered.
            if (currentIndex > 1) {
                currentIndex--;
            }
            onNetFinish();
            return;
        }
        // With no user, the login flow starts and the indicators are stopped without sending a
        // request.
        if (UserManager.getInstance().getUser() == null) {
            toLogin();
            onNetFinish();
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("pageIndex", currentIndex);
        params.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        params.put("token", UserManager.getInstance().getUser().getToken());
        NetUtils.getNetAdapter().postGetMessageList(getOwnerName(), params, new AbsNetCallBack<MessageListVo>(MessageListVo.class) {
            @Override
            public void onSuc(MessageListVo result) {
                // The server's page count and page index replace the local values, so later paging
                // follows what was actually returned.
                pageAll = result.getPageAll();
                currentIndex = result.getPageIndex();
                JLog.e("", "messageList pageAll = " + pageAll + " ---index =" + currentIndex);
                // Page 1 replaces the whole list, which drops stale entries on refresh; later
                // pages are appended only when a list already exists.
                if (currentIndex == 1) {
                    msgList = result.getMsgList();
                } else {
                    if (msgList != null) {
                        msgList.addAll(result.getMsgList());
                    }
                }
                // A non-empty list shows the content; an empty one shows the no-message
                // placeholder.
                if (msgList.size() > 0) {
                    messageLayout.setVisibility(View.VISIBLE);
                    messageNull.setVisibility(View.GONE);
                    noNetwork.setVisibility(View.GONE);
                    adapter.setData(msgList);
                    adapter.notifyDataSetChanged();
                } else {
                    messageLayout.setVisibility(View.GONE);
                    messageNull.setVisibility(View.VISIBLE);
                    noNetwork.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // The refresh and load-more indicators are stopped when the request ends.
                onNetFinish();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                // Same rollback as the offline path, so the failed page is asked for again on the
                // next load-more.
                if (currentIndex > 1) {
                    currentIndex--;
                }
            }

            @Override
            public boolean whenLoginExpiredBackGround() {
                // Posts TO_LOGIN so the handler shows the toast and opens the login screen.
                Message msg = new Message();
                msg.what = TO_LOGIN;
                handler.sendMessage(msg);
                return true;
            }
        });
    }

    /**
     * Stops both indicators and decides whether more pages exist. For example, currentIndex 2 with
     * pageAll 3 enables load-more, while 3 and 3 disables it. Before any success, pageAll is 0, so
     * load-more stays off.
     */
    private synchronized void onNetFinish() {
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete();
        refreshLayout.setLoadMoreEnabled(currentIndex < pageAll);
    }

    @Override
    public void onItemClick(MessageInfo info) {
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair("页面", "消息中心"));
        params.add(new Pair("行为类型", "点击"));
        GridsumWebDissector.getInstance().trackEvent(this, "", "消息详情",  "", 200, params);
        Intent it = new Intent(this, MessageInfoActivity.class);
        it.putExtra("message_info_content", info.getContent());
        it.putExtra("message_info_time", info.getDate());
        startActivity(it);
        setMessageRead(info.getMsgId());
        setResult(RESULT_OK);
    }

    private void setMessageRead(String msgId) {
        // Only the first entry whose id matches, ignoring case, is set to status 1.
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i).getMsgId().equalsIgnoreCase(msgId)) {
                msgList.get(i).setStatus(1);//设置为已读
                break;
            }
        }
        // The list is redrawn before the server call, so the item looks read at once whatever the
        // server later answers.
        adapter.setData(msgList);
        adapter.notifyDataSetChanged();
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("msgId", msgId);
        params.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
        params.put("token", UserManager.getInstance().getUser().getToken());
        // Server-side mark-read; a failure does not revert the local status.
        NetUtils.getNetAdapter().postSetReadMessage(getOwnerName(), params, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult result) {
                if (result.isSuccess()) {
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }
        });
    }

    @OnClick({R.id.title_top_edit})
    protected void click(View view) {
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair("页面", "消息中心"));
        // Only the title edit button is handled; it logs an event and opens message settings for a
        // result.
        if (view.getId() == R.id.title_top_edit) {
            params.add(new Pair("行为类型", "点击"));
            GridsumWebDissector.getInstance().trackEvent(this, "", "消息设置", "", 200, params);
            Intent it = new Intent(this, MessageSettingActivity.class);
            startActivityForResult(it, TO_MESSAGE_CENTER);
        }
    }

    private void toLoginView() {
        // Warns that the login has expired and opens the login screen with request code 303, which
        // onActivityResult handles.
        Toast.makeText(this, "登录用户失效，请重新登录！", Toast.LENGTH_LONG).show();
        Intent it = new Intent(this, LoginActivity.class);
        startActivityForResult(it, 303);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login or a return from settings, the list reloads from page 1 and
        // RESULT_OK is passed up to this screen's caller.
        if (requestCode == 303 || requestCode == TO_MESSAGE_CENTER) {
            if (resultCode == RESULT_OK) {
                JLog.e("exchange city  ---", "");
                currentIndex = 1;
                getMessageData();
                setResult(RESULT_OK);
            }
        }

    }
}
