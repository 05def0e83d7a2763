/*
 * Lists upcoming lives from a paged server list and lets the user book or cancel each one on this
 * device. The list address comes from the ex_url extra, or else from the value stored under
 * subscribe_key; with neither, the empty view shows. Bookings are a JSON array of live addresses
 * stored under subscribed_lives, read and written through the static isSubscribed and
 * setSubscribed. Each loaded item gets its booking flag from that array before it is shown. pageNo
 * and pageAll hold the paging state shared by refresh, load-more and the request callbacks.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ruihang.generalibrary.ui.util.OnItemInternalClick;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.FSubscribe;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.MySubscribeAdapter;
import com.tornerex.dongqu.ui.utils.TitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约: the coming lives of the advance column ("ex_url", else the one the live column saved
 * under "subscribe_key"), paged, each with its booking state; the button books or cancels. The
 * bookings are kept on the device by the live's address (isSubscribed / setSubscribed), so the
 * other live screens can read and set them too.
 */
public class MySubscribeActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    /**
     * Preference key for the JSON array of booked live addresses.
     */
    private static final String KEY_BOOKED = "subscribed_lives";

    private CanRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CustomFontTextView noData;

    private MySubscribeAdapter adapter;
    private String url;
    /**
     * Zero-based page last asked for: set to 0 on refresh, raised by load-more, and lowered again
     * when that request fails.
     */
    private int pageNo = 0;
    /**
     * Page count from the last successful response; load-more asks only while pageNo + 1 is below
     * it.
     */
    private int pageAll = 0;

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_common_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout = (CanRefreshLayout) findViewById(R.id.common_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        noData = (CustomFontTextView) findViewById(R.id.no_data);
        new TitleUtils(this).useAndSetTxTitle("我的预约");
        url = getIntent().getStringExtra("ex_url");
        if (TextUtils.isEmpty(url)) {
            url = (String) SharedPreferencesUtil.getParam(this, "subscribe_key", "");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MySubscribeAdapter(this, null);
        adapter.setItemInternalClick(bookClick);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a response has told how many pages there are.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.autoRefresh();
    }

    /**
     * A field initializer, so it is set when the instance is created, before onCreate hands it to
     * the adapter.
     */
    private final OnItemInternalClick bookClick = new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            FSubscribe item = (FSubscribe) itemView.getTag(R.id.adapter_item_data_key);
            // An item without a live address cannot be booked, because the address is the key it
            // is stored under.
            if (item == null || TextUtils.isEmpty(item.getLiveUrl())) {
                return;
            }
            // Flips the state: tapping a booked item calls setSubscribed with false, which drops
            // its address, and then only that row is redrawn.
            boolean book = !item.isSubscribe();
            setSubscribed(MySubscribeActivity.this, item.getLiveUrl(), book);
            item.setSubscribe(book);
            adapter.notifyItemChanged(position);
            toast(book ? "预约成功，开播前会提醒您" : "已取消预约");
        }
    };

    @Override
    public void onRefresh() {
        pageNo = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Example: with pageAll 3 and pageNo 2, the test 3 < 3 fails, so no request is sent and
        // the spinner just closes.
        if (pageNo + 1 < pageAll) {
            pageNo++;
            getData();
        } else {
            refreshLayout.loadMoreComplete();
        }
    }

    private void getData() {
        // With no list address there is nothing to request; the empty view shows and the refresh
        // indicator closes.
        if (TextUtils.isEmpty(url)) {
            showEmpty(true);
            refreshLayout.refreshComplete();
            return;
        }
        NetUtils.getNetAdapter().getSubscribeListPage(getOwnerName(), url, pageNo, new AbsListNetCallback<FSubscribe>(null) {
            @Override
            public void onSuc(List<FSubscribe> list) {
                // The page count is taken again on every success, so each new page can change how
                // far load-more goes.
                pageAll = getPageResponse().getData().getPageAll();
                List<FSubscribe> items = list == null ? new ArrayList<FSubscribe>() : list;
                for (FSubscribe item : items) {
                    // The booking flag comes from device storage, not from the server.
                    item.setSubscribe(isSubscribed(MySubscribeActivity.this, item.getLiveUrl()));
                }
                // Page 0 replaces the whole list, and later pages are added at the end.
                if (pageNo == 0) {
                    adapter.setData(items);
                } else {
                    adapter.addDatas(items);
                }
            }

            @Override
            public void onError(Throwable ex, String msg) {
                // A failed later page rolls pageNo back, so the next load-more asks for the same
                // page again; a failed first page stays at 0.
                if (pageNo > 0) {
                    pageNo--;
                }
                toast(TextUtils.isEmpty(msg) ? getString(R.string.loading_no_data) : msg);
            }

            @Override
            public void onEnd() {
                // Closes both indicators, turns load-more on only while pages remain, and shows
                // the empty view when the adapter holds nothing.
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
                refreshLayout.setLoadMoreEnabled(pageNo + 1 < pageAll);
                showEmpty(adapter.getItemCount() == 0);
            }
        });
    }

    private void showEmpty(boolean empty) {
        noData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** Whether the live at this address is booked on this device. */
    public static boolean isSubscribed(Context context, String liveUrl) {
        // An empty address never counts as booked.
        return !TextUtils.isEmpty(liveUrl) && booked(context).contains(liveUrl);
    }

    /** Books (or cancels the booking of) the live at this address. */
    public static void setSubscribed(Context context, String liveUrl, boolean subscribed) {
        List<String> list = booked(context);
        // Removing first keeps each address in the list only once: booking a live that is already
        // booked moves it to the end instead of adding a copy.
        list.remove(liveUrl);
        if (subscribed) {
            list.add(liveUrl);
        }
        // The whole list is written back as JSON on every change.
        SharedPreferencesUtil.setParam(context, KEY_BOOKED, new Gson().toJson(list));
    }

    private static List<String> booked(Context context) {
        String json = (String) SharedPreferencesUtil.getParam(context, KEY_BOOKED, "");
        List<String> list = TextUtils.isEmpty(json) ? null
                : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() { }.getType());
        // When the key is unset, or ListUtils does not accept the parsed list, a new empty
        // ArrayList is returned so the caller can add to it.
        return ListUtils.isListValued(list) ? list : new ArrayList<String>();
    }
}
