package com.tornerex.dongqu.ui.fragment;

import android.text.TextUtils;

/**
 * A plain news column (社区, 活动 with activity rows, and the lists MingshengActivity hosts): the
 * list of the column, or of the address given as argument "ex_url".
 */
public class CommonFragment extends NewsListFragment {

    @Override
    protected String getListUrl() {
        String url = getArguments() == null ? null : getArguments().getString("ex_url");
        return TextUtils.isEmpty(url) ? channelUrl : url;
    }
}
