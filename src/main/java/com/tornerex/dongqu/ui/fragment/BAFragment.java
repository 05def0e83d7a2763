package com.tornerex.dongqu.ui.fragment;

/**
 * 文艺: the column's news list; the column's id is given through setChannelId.
 */
public class BAFragment extends NewsListFragment {
}
