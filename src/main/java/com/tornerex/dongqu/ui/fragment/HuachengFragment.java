/*
 * Shows a channel page with a top banner and a tabbed pager of sub-columns, loaded in two network
 * steps. getCaliData fetches the channel's column list. It keeps the banner-type column's URL and
 * puts the news-type columns in subList. getBannerArray then fetches the banner items and shows
 * them as a single image or an auto-turning carousel. When that second request ends, whether it
 * succeeds or fails, initCalliList turns subList into CaliItem pages for the ViewPager and
 * refreshColumnTab sizes the tabs; loads run on view creation and each time the fragment is shown
 * again.
 */
package com.tornerex.dongqu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.TitlePagerChangeListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.CaliItem;
import com.tornerex.dongqu.beans.FocusColumn;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.http.AbsListNetCallback;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.ui.adapter.CaligrapherPagerAdapter;
import com.tornerex.dongqu.ui.adapter.holder.BannerHolder;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HuachengFragment extends ColumnBaseFragment implements OnTabSelectListener {
    /**
     * Values of FocusColumn.getSubChannelType() that getCaliData acts on; columns with any other
     * type are skipped.
     */
    public static final int VIEWTYPE_BANNER = 1;
    public static final int VIEWTYPE_NEWS = 6;

    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.tab_layout)
    protected SlidingTabLayout tabLayout;
    @BindView(R.id.news_convenientBanner)
    protected ConvenientBanner banner;
    @BindView(R.id.iv_banner)
    protected CustomEXImageView ivPic;
    @BindView(R.id.title_bg)
    protected ImageView titleBg;
    @BindView(R.id.left_title)
    protected TextView leftTitle;
    @BindView(R.id.tv_banner_title)
    protected CustomFontTextView tvTitle;
    @BindView(R.id.banner_layout)
    protected RelativeLayout bannerlayout;

    /**
     * News-type columns from the last column response that ListUtils.isListValued accepted;
     * initCalliList reads them once the banner request ends.
     */
    List<FocusColumn> subList = new ArrayList<>();

    private String channelId;
    /**
     * URL of the banner-type column; if several columns have type 1 the last one wins, and it
     * stays null when none does.
     */
    private String bannerUrlTemp;

    /**
     * Banner items currently shown; SetBannerData compares against it to skip the same list, and
     * carousel clicks index into it.
     */
    private List<NewsItem> channelBeanList;
    private List<CaliItem> dataList = new ArrayList<>();
    private CaligrapherPagerAdapter adapter;

    /**
     * Set before the column request and cleared in its onEnd, so calls to getCaliData made during
     * a request are dropped.
     */
    private boolean isRequesting = false;

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        // channelId defaults to an empty string when the key is absent and stays null without
        // arguments; it is copied into each CaliItem.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("channelId", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_huacheng, container, false);
        ButterKnife.bind(this, view);
        JLog.e("Cali页onCreateView!");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        JLog.e("Cali页onViewCreated!");
        // First load; later loads come from onHiddenChanged when the fragment becomes visible
        // again.
        getCaliData();
    }

    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabScrollTo(int position) {

    }

    @Override
    public void onDestroyView() {
        JLog.e("Cali页Destroy!");
        if (tabLayout != null) {
            tabLayout.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Set on every visibility change, but a reload follows only when the fragment is being
        // shown.
        isCoverStatusColor = true;
        if (!hidden) {
            getCaliData();
        }
    }

    @Override
    public String getChannelUrl() {
        // channelUrl is inherited from ColumnBaseFragment and is the URL getCaliData requests.
        return this.channelUrl;
    }

    /**
     * Counts started column requests; it is only used in the log line.
     */
    int requestCount = 0;

    private void getCaliData() {
        if(isRequesting)
            return;

        JLog.e("getCalliData="+channelUrl);
        // Without a channel URL no request is made and isRequesting stays false, so the next call
        // tries again.
        if (TextUtils.isEmpty(channelUrl)) {
            toast(R.string.data_wrong);
        } else {
            requestCount++;
            JLog.e("getCalliData count="+requestCount);
            isRequesting = true;
            NetUtils.getNetAdapter().getChannelArray(getOwnerName(), channelUrl, new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
                @Override
                public void onSuc(List<FocusColumn> list) {
                    // A response rejected by ListUtils.isListValued leaves subList, the banner and
                    // the pager as they were, and no banner request follows.
                    if (ListUtils.isListValued(list)) {
                        bannerUrlTemp = null;
                        subList.clear();
                        for (FocusColumn col : list) {
                            if (col == null) {
                                continue;
                            }
                            switch (col.getSubChannelType()) {
                                case VIEWTYPE_BANNER:
                                    bannerUrlTemp = col.getChannelUrl();
                                    break;
                                case VIEWTYPE_NEWS:
                                    subList.add(col);
                                    break;
                            }
                        }
                        // Runs even when no banner column was found, with a null URL; the pager is
                        // still built from that request's onEnd.
                        getBannerArray(bannerUrlTemp, VIEWTYPE_BANNER);
                    }
                }

                @Override
                public void onError(Throwable ex, String message) {
                    JLog.e("getTvData=onErro+"+message);
                    super.onError(ex, message);
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    JLog.e("getTvData=onEnd+");
                    // Cleared when the column request ends, while the banner request started in
                    // onSuc may still be running.
                    isRequesting = false;
                }
            });
        }
    }
    /**
     * banner
     */
    public void InitBannerHolder() {
        WindowManager manager = (WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int w = display.getWidth();
        // Height follows a 16:9 ratio with integer division, e.g. a 1080 px wide display gives
        // 1080 * 9 / 16 = 607 px.
        int h = w * 9 / 16;
        // Casts to RelativeLayout params and overwrites width and height with the display-based
        // size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        banner.setLayoutParams(layoutParams);
        banner.setIs169(true);
        banner.setBottomWhite(getContext().getResources().getColor(R.color.no_white));
        banner.setBottomBg(R.mipmap.banner_bottom_bg, false);
    }

    //设置中间banner的数据
    public void SetBannerData(final List<NewsItem> item) {
        // Identity check: passing the same list object again returns before any view is touched.
        if (item == channelBeanList) {
            return;
        }

        // One item shows a plain image with its own click handler instead of the carousel; any
        // other size uses the carousel, and both branches hide leftTitle, titleBg and tvTitle.
        if (item.size() == 1) {
            banner.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            GlideUtil.loadImgWith83Def(getContext(), item.get(0).getNewsImage(), ivPic);
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBannerItemClick(item.get(0));
                }
            });
            leftTitle.setVisibility(View.GONE);
            titleBg.setVisibility(View.GONE);

        } else {
            leftTitle.setVisibility(View.GONE);
            titleBg.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            ivPic.setVisibility(View.GONE);
            banner.setTitlePagerChangeListener(new TitlePagerChangeListener<NewsItem>() {
                @Override
                public void onTitlePagetChange(TextView second_text_view, int positon, NewsItem mTopBanners) {
                }

                @Override
                public void onTitlePagetChange(TextView first_text_view, TextView second_text_view, int positon, NewsItem mTopBanners) {
                }
            });

            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerHolder();
                }
            }, item).setPageIndicator(new int[]{R.mipmap.banner_icon_normal, R.mipmap.banner_icon_down}).
                    setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Reads channelBeanList, which is set to item at the end of this method, so
                    // position indexes the list given to setPages.
                    NewsItem item = channelBeanList.get(position);
                    onBannerItemClick(item);
                }
            });

            // Starts turning every 3000 ms only when not already turning, so repeated loads do not
            // restart the timer.
            if (!banner.isTurning())
                banner.startTurning(3000L);
        }

        // Recorded after the views are set up, so the identity check above can skip this list next
        // time.
        channelBeanList = item;
    }

    private void onBannerItemClick(NewsItem item) {
        // list holds the position pair used for both tracking and navigation params; list1 adds
        // the action-type pair for the tracking event only.
        ArrayList<Pair<String, String>> list = new ArrayList<>();
        list.add(new Pair<>("位置", "大图推荐"));
        ArrayList<Pair<String, String>> list1 = new ArrayList<>();
        list1.addAll(list);
        list1.add(new Pair<>("行为类型", "点击"));
        // Tracks with the activity when attached, otherwise with the fragment itself.
        if (getActivity() != null) {
            GridsumWebDissector.getInstance().trackEvent(getActivity(), "", item.getNewsTitle(), "", 200, list1);
        } else if (this != null) {
            GridsumWebDissector.getInstance().trackEvent(this, "", item.getNewsTitle(), "", 200, list1);
        }

        HashMap<String, String> params = new HashMap<>();
        // params get only the pairs from list, so the action-type pair never reaches SkipUtil.
        for (Pair pair : list) {
            params.put((String) pair.first, (String) pair.second);
        }

        // A false result from SkipUtil shows a short error toast.
        if (!SkipUtil.skipWithNewsItem(getContext(), item, params))
            Toast.makeText(getContext(), "数据错误", Toast.LENGTH_SHORT).show();
    }

    private void SetBannerImg(List<NewsItem> list) {
        // Sizes the banner before filling it; on this path the list has passed
        // ListUtils.isListValued in getBannerArray.
        InitBannerHolder();
        SetBannerData(list);
    }

    private void getBannerArray(String mBannerUrl, int subChannelType) {
         // subChannelType is handed to the callback; the only caller passes VIEWTYPE_BANNER.
         NetUtils.getNetAdapter().getNewsArray(getOwnerName(),mBannerUrl, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), subChannelType) {

            @Override
            public void onSuc(List<NewsItem> list) {
                if (ListUtils.isListValued(list)) {
                    SetBannerImg(list);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // The pager is built in onEnd rather than onSuc, so the tabs appear even when the
                // banner request fails or returns nothing.
                initCalliList();
            }
        });
    }


    /**
     * 根據獲取的subList數據構造CaliItem列表
     */
    public void initCalliList() {
        // Rebuilds dataList in place from subList; the same list instance goes to the adapter on
        // every call.
        dataList.clear();
        for (FocusColumn f : subList) {
            //每个子栏目的标题、url、type和channelId组成一个CaliItem
            CaliItem caliBean = new CaliItem(f.getDataTitle(), 1, f.getChannelUrl(), channelId);
            // Each news column becomes one page of type 1 with its title, URL and this fragment's
            // channelId.
            dataList.add(caliBean);
        }
        initCalliPager(dataList);
    }
    /**
     * 初始化Callipager
     */
    private void initCalliPager(List<CaliItem> list) {
        // Adapter and tab binding are created once and later loads only swap the data; the
        // offscreen limit of 1 keeps one page on each side of the current one.
        if (adapter == null) {
            adapter = new CaligrapherPagerAdapter(getContext(), getChildFragmentManager(), list);
            adapter.setIs_calli(true);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(1);
            tabLayout.setViewPager(viewPager);
        } else {
            adapter.setData(list);
        }
        refreshColumnTab();
        // Listener and change-size flag are reapplied on every load; onTabSelect moves the
        // ViewPager to the tapped tab.
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setChangeSize(true);
    }
    private void refreshColumnTab() {
        int count = adapter.getCount();
        // With no pages the tabs keep their old padding and are not refreshed.
        if (count == 0) {
            return;
        }
        tabLayout.setTabSpaceEqual(true);// 设置TAB大小
        float padding = getResources().getDimension(R.dimen.tab_home_padding_m);// 默认
        // Up to 6 tabs use tab_home_padding_l, exactly 7 use tab_home_padding, and 8 or more keep
        // tab_home_padding_m.
        if (count <= 6) {
            padding = getResources().getDimension(R.dimen.tab_home_padding_l);
        } else if (count == 7) {
            padding = getResources().getDimension(R.dimen.tab_home_padding);
        }

        tabLayout.setTabPaddingPx(padding);
        tabLayout.notifyDataSetChanged();
    }
}
