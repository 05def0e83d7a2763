package com.bigkoo.convenientbanner.holder;

// Stand-in for this app's ConvenientBanner title callback: called with the bottom bar's title
// view(s) and the item each time a page is shown. With the indicator at one side there is one
// title view; with it centred there are two, one on each side.

import android.widget.TextView;

public interface TitlePagerChangeListener<T> {
    void onTitlePagetChange(TextView titleView, int position, T data);

    void onTitlePagetChange(TextView leftTitle, TextView rightTitle, int position, T data);
}
