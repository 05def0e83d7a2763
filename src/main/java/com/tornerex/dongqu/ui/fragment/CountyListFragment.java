/*
 * Fetches pages of one institution's news for the paging that NewsListFragment provides. Each
 * loadPage call posts page, size, site and node id, then reports the list with the server's page
 * count through onPageLoaded, or calls onPageFailed when the id is empty or no success came.
 */
package com.tornerex.dongqu.ui.fragment;

import android.text.TextUtils;

import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.GovDetailBean;
import com.tornerex.dongqu.http.AbsNetCallBack;
import com.tornerex.dongqu.http.NetUtils;

import java.util.HashMap;

/**
 * 县区 / 乡镇: the news of one town or institution (argument "channelId" = its institution id),
 * paged like the other news columns.
 */
public class CountyListFragment extends NewsListFragment {

    private static final int PAGE_SIZE = 10;

    @Override
    protected void loadPage(final int page) {
        // The argument "channelId" wins over the value from setChannelId; with no arguments only
        // the field is used.
        String id = getArguments() == null ? channelId : getArguments().getString("channelId", channelId);
        if (TextUtils.isEmpty(id)) {
            toast("数据错误");
            onPageFailed();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        params.put("siteNumber", "405");
        params.put("nodeId", id);
        NetUtils.getNetAdapter().getOrgInfos(getOwnerName(), params, new AbsNetCallBack<GovDetailBean>(GovDetailBean.class) {
            // Set only in onSuc, so onEnd calls onPageFailed just when no success arrived, for
            // example after onError.
            private boolean handed;

            @Override
            public void onSuc(GovDetailBean bean) {
                handed = true;
                onPageLoaded(bean.getDataList(), page, bean.getPageAll(), 0);
            }

            @Override
            public void onError(Throwable ex, String msg) {
                toast(R.string.loading_no_data);
            }

            @Override
            public void onEnd() {
                if (!handed) {
                    onPageFailed();
                }
            }
        });
    }
}
