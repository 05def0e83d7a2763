package com.tornerex.dongqu.ui.fragment;

import com.tornerex.dongqu.base.BaseFragment;

public class ColumnBaseFragment extends BaseFragment {
    protected String channelUrl;
    protected String channelId;
    protected String tag;
    protected boolean isAct;
    protected int indexInViewPager;
    protected boolean isParentShowing = true;

    public void setChannelUrl(String channelUrl) { this.channelUrl = channelUrl; }
    public String getChannelUrl() { return channelUrl; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setTag(String tag) { this.tag = tag; }
    public void setAct(boolean act) { isAct = act; }
    public void setIndexInViewPager(int i) { indexInViewPager = i; }
    public void setParentShowing(boolean s) { isParentShowing = s; }
}
