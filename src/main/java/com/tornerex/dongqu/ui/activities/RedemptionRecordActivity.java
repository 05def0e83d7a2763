/*
 * Shows the signed-in user's redemption records in a list that can be pulled to refresh and can
 * load further pages. Each request sends the user's phone number and token with a zero-based page
 * number and a page size of 10. The page count in the answer is kept in pageAll and decides
 * whether load-more stays enabled. Page 0 replaces the list and later pages are appended; if a
 * later page fails, pageNo steps back so the next load-more asks for that page again. The adapter
 * reads straight from records, so each change to records is followed by notifyDataSetChanged.
 */
package com.tornerex.dongqu.ui.activities;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.ConvertRecordBean;
import com.tornerex.dongqu.beans.FUsers;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.TitleUtils;
import com.tornerex.dongqu.utils.ListTypeUtils;
import com.tornerex.dongqu.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录: the user's redemptions from the server, newest first, 10 a page.
 */
public class RedemptionRecordActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    /**
     * Number of rows asked for per request, sent as "size".
     */
    private static final int PAGE_SIZE = 10;

    private CanRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView noData;

    /**
     * Backing list of the adapter. It is cleared only when a page-0 answer arrives, so a failed
     * refresh keeps the rows already shown.
     */
    private final List<ConvertRecordBean> records = new ArrayList<>();
    /**
     * Zero-based index of the page last requested. pageAll holds the page count from the last
     * successful answer and stays 0 until one arrives.
     */
    private int pageNo = 0;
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
        noData = (TextView) findViewById(R.id.no_data);
        new TitleUtils(this).useAndSetTxTitle(R.string.convert_record);
        noData.setText("暂无兑换记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until the first answer sets pageAll; onEnd turns it on when a
        // further page exists.
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 0, and that answer replaces records instead of adding to it.
        pageNo = 0;
        getData();
    }

    @Override
    public void onLoadMore() {
        // pageNo is zero-based, so with pageAll 3 the pages are 0, 1 and 2. From pageNo 1 this
        // loads page 2; from pageNo 2 the check 3 < 3 fails and only the spinner is stopped.
        if (pageNo + 1 < pageAll) {
            pageNo++;
            getData();
        } else {
            refreshLayout.loadMoreComplete();
        }
    }

    private void getData() {
        FUsers user = UserManager.getInstance().getUser();
        // With no signed-in user no request is sent, and the spinner is stopped before going to
        // login so it does not keep running.
        if (user == null) {
            refreshLayout.refreshComplete();
            toLogin();
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", user.getPhoneNumber());
        params.put("token", user.getToken());
        params.put("page", pageNo);
        params.put("size", PAGE_SIZE);
        NetUtils.getNetAdapter().getConvertRecords(getOwnerName(), params,
                new AbsListNetCallback<ConvertRecordBean>(ListTypeUtils.ConvertRecord()) {
                    @Override
                    public void onSuc(List<ConvertRecordBean> list) {
                        // Stored before the rows are merged so that onEnd can decide whether
                        // load-more applies.
                        pageAll = getPageResponse().getData().getPageAll();
                        if (pageNo == 0) {
                            records.clear();
                        }
                        if (list != null) {
                            records.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable ex, String msg) {
                        // Reverses the increment made in onLoadMore so a retry asks for the same
                        // page; page 0 is never moved below zero.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                        toast(TextUtils.isEmpty(msg) ? getString(R.string.loading_no_data) : msg);
                    }

                    @Override
                    public void onEnd() {
                        // Both spinners are stopped because onEnd follows a refresh and a
                        // load-more alike.
                        refreshLayout.refreshComplete();
                        refreshLayout.loadMoreComplete();
                        refreshLayout.setLoadMoreEnabled(pageNo + 1 < pageAll);
                        // Checked after success and failure alike, so the empty text reflects
                        // whatever records holds at that point.
                        noData.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private final RecyclerView.Adapter<RecordHolder> adapter = new RecyclerView.Adapter<RecordHolder>() {
        @Override
        public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_convert_record, parent, false));
        }

        @Override
        public void onBindViewHolder(RecordHolder holder, int position) {
            ConvertRecordBean record = records.get(position);
            holder.name.setText(record.getGoodsName());
            holder.integral.setText("-" + record.getIntegral() + "积分　" + (record.getStatus() == null ? "" : record.getStatus()));
            holder.address.setText(record.getReceiver() + "  " + record.getAddress());
            holder.time.setText(record.getTime());
            // The image request is skipped for a record without a picture.
            if (!TextUtils.isEmpty(record.getGoodsImage())) {
                GlideUtil.getGlideWithSmall169Def(RedemptionRecordActivity.this, record.getGoodsImage()).into(holder.img);
            }
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    };

    static class RecordHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name;
        final TextView integral;
        final TextView address;
        final TextView time;

        RecordHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.record_img);
            name = (TextView) itemView.findViewById(R.id.record_name);
            integral = (TextView) itemView.findViewById(R.id.record_integral);
            address = (TextView) itemView.findViewById(R.id.record_address);
            time = (TextView) itemView.findViewById(R.id.record_time);
        }
    }
}
