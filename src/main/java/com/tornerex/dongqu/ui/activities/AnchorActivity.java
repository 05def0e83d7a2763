/*
 * Shows the anchors' files from one server request and reloads them on pull-down. onCreate sets
 * the title texts, hides the header image and the video area, and gives the RecyclerView a
 * FilesAdapter. It then starts the first load by calling onRefresh itself, and each later pull
 * calls onRefresh again. The response replaces the adapter's data, and the refresh indicator stops
 * when the request ends.
 */
package com.tornerex.dongqu.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ruihang.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.base.BaseActivity;
import com.tornerex.dongqu.beans.AFileItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.holder.AnchorFilesHolder;
import com.tornerex.dongqu.ui.util.RBaseItemDecoration;
import com.tornerex.dongqu.ui.utils.TitleUtils;

import java.util.List;

/**
 * 主播: the anchors' files (name, current programme, intro); one opens the anchor's page.
 */
public class AnchorActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener {

    /** The anchors' files ("ex_url" may name another list). */
    public static final String ANCHOR_LIST_URL = "sctv/anchor/list.json";

    @BindView(R.id.fragment_anchor_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected CustomLinearLayout detail;
    @BindView(R.id.anchor_list)
    protected RecyclerView anchor_list;
    @BindView(R.id.anchor_video_container)
    protected AbsoluteLayout videoContainer;
    @BindView(R.id.layout_title)
    protected View headView;
    @BindView(R.id.iv_item_anchor_title)
    protected ImageView ivHeadView;
    @BindView(R.id.tv_item_anchor_title_name)
    protected CustomFontTextView tvHeadText;

    /**
     * Created in onCreate before the first onRefresh, because the success callback writes into it.
     */
    private FilesAdapter adapter;

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_anchor);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).useAndSetTxTitle("主播");
        ivHeadView.setVisibility(View.GONE);
        tvHeadText.setText("主播档案");
        videoContainer.setVisibility(View.GONE);
        anchor_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        anchor_list.addItemDecoration(new RBaseItemDecoration(2));
        adapter = new FilesAdapter(this);
        anchor_list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // Only one list is fetched, with no paging, so pull-up loading is turned off.
        refreshLayout.setLoadMoreEnabled(false);
        // The first load runs without a pull gesture but takes the same path as a manual refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // An empty or absent "ex_url" falls back to ANCHOR_LIST_URL.
        String url = getIntent().getStringExtra("ex_url");
        NetUtils.getNetAdapter().getAnchorArray(getOwnerName(), TextUtils.isEmpty(url) ? ANCHOR_LIST_URL : url,
                new AbsListNetCallback<AFileItem>(null) {
                    @Override
                    public void onSuc(List<AFileItem> list) {
                        adapter.setData(list);
                    }

                    @Override
                    public void onError(Throwable ex, String msg) {
                        // Shows the server's message when there is one, and the generic data_wrong
                        // text otherwise.
                        toast(TextUtils.isEmpty(msg) ? getString(R.string.data_wrong) : msg);
                    }

                    @Override
                    public void onEnd() {
                        // Ends the pull-to-refresh animation once the request is over.
                        refreshLayout.refreshComplete();
                    }
                });
    }

    /**
     * A static nested class, so it keeps no reference to the activity. It starts with a null list
     * and gets its rows from setData.
     */
    private static class FilesAdapter extends BaseHolderAbsAdapter<AFileItem, AnchorFilesHolder> {

        FilesAdapter(Context context) {
            super(context, null);
        }

        @Override
        public AnchorFilesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates item_anchor_file without attaching it to the parent, and the
            // holder shows one AFileItem.
            return new AnchorFilesHolder(context, LayoutInflater.from(context).inflate(R.layout.item_anchor_file, parent, false));
        }
    }
}
