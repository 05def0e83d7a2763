/*
 * Shows a channel page with a header banner and a tab pager, loaded through two chained requests.
 * getCaliData fetches the column list for channelUrl and keeps the URLs of the banner (sub-channel
 * type 1) and news (type 6) columns. It then calls getBannerArray, which fills the banner on
 * success. That request's onEnd always builds the tab pager from the news URL, so the pager is set
 * up even when the banner request fails. The isRequesting flag is shared by every trigger that
 * starts loading, so only one column request is in flight at a time.
 */
package com.tornerex.dongqu.ui.fragment;

import android.content.Context;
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

public class CalligrapherFragment extends ColumnBaseFragment implements OnTabSelectListener {
    /**
     * Reused list of pager entries; initCalliList clears and refills it on every load, so the
     * adapter sees the same list instance each time.
     */
    private List<CaliItem> dataList = new ArrayList<>();
    /**
     * Created once by initCalliPager; later loads only push new data into it, so the ViewPager and
     * tab layout stay bound to one adapter.
     */
    private CaligrapherPagerAdapter adapter;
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
     * Sub-channel type codes matched against FocusColumn.getSubChannelType() in getCaliData; the
     * same banner code is also passed as the view type of the banner request.
     */
    public static final int VIEWTYPE_BANNER = 1;
    public static final int VIEWTYPE_NEWS = 6;
    private List<NewsItem> channelBeanList;
    /**
     * Set when a column request starts and cleared only in its onEnd. Overlapping triggers
     * (onViewCreated, onHiddenChanged, onFragmentShow) that arrive meanwhile are dropped rather
     * than queued.
     */
    private boolean isRequesting = false;
    /**
     * URLs picked out of the latest column list. They are reset to null before each scan, so a
     * column missing from a new response does not keep an old URL.
     */
    private String bannerUrlTemp;
    private String hour24UrlTemp;

    /**
     * Read from the fragment arguments in initViews. It stays null when no arguments were set, and
     * is "" when the arguments lack the key.
     */
    private String channelId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_caligrapher, container, false);
        ButterKnife.bind(this, view);
        JLog.e("Cali页onCreateView!");
        return view;
    }

    @Override
    protected void initViews(View view, @Nullable Bundle bundle) {
        // A missing "channelId" key falls back to the empty string.
        Bundle bundleData = getArguments();
        if (bundleData != null) {
            channelId = bundleData.getString("channelId", "");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        JLog.e("Cali页onViewCreated!");
        // First load once the views are bound; the request needs the bound banner and pager views.
        getCaliData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every hide or show change marks the status bar colour to be covered; only becoming
        // visible reloads the data.
        isCoverStatusColor = true;
        if (!hidden) {
            getCaliData();
        }
    }

    @Override
    protected boolean onFragmentShow(boolean showTitle, boolean isShow) {
        getCaliData();
        return super.onFragmentShow(showTitle, isShow);
    }

    /**
     * Counts started column requests; it is only written to the log.
     */
    int requestCount = 0;

    private void getCaliData() {
        if (isRequesting)
            return;
        JLog.e("getCalliData=" + channelUrl);
        // Without a channel URL there is nothing to request, so a data-error toast is shown and
        // isRequesting stays false.
        if (TextUtils.isEmpty(channelUrl)) {
            toast(R.string.data_wrong);
            return;
        }
        requestCount++;
        JLog.e("getCalliData count=" + requestCount);
        isRequesting = true;
        NetUtils.getNetAdapter().getChannelArray(getOwnerName(), channelUrl, new AbsListNetCallback<FocusColumn>(ListTypeUtils.FocusColums()) {
            @Override
            public void onSuc(List<FocusColumn> data) {
                // An empty or null column list leaves the banner and pager untouched and makes no
                // follow-up request.
                if (ListUtils.isListValued(data)) {
                    bannerUrlTemp = null;
                    hour24UrlTemp = null;
                    for (FocusColumn it : data) {
                        // Null entries are skipped. If several columns share a type, the last one
                        // in the list wins.
                        if (it != null)
                            switch (it.getSubChannelType()) {
                                case VIEWTYPE_BANNER:
                                    bannerUrlTemp = it.getChannelUrl();
                                    break;
                                case VIEWTYPE_NEWS:
                                    hour24UrlTemp = it.getChannelUrl();
                                    break;
                                default:
                            }
                    }
                    // Chained request: the banner load and, through its onEnd, the tab pager build
                    // both depend on the URLs chosen above. bannerUrlTemp may still be null here
                    // if no banner column was found.
                    getBannerArray(bannerUrlTemp, VIEWTYPE_BANNER);
                }
            }

            @Override
            public void onError(Throwable e, String error) {
                JLog.e("getTvData=onErro+" + error);
                super.onError(e, error);

            }

            @Override
            public void onEnd() {
                super.onEnd();
                JLog.e("getTvData=onEnd+");
                // Cleared in onEnd rather than onSuc, so both success and failure reopen the guard
                // for the next trigger.
                isRequesting = false;
            }
        });
    }

    /**
     * Sizes the carousel to the full screen width at 16:9 before pages are set. For example, a
     * width of 1080 gives 1080 * 9 / 16 = 607 after integer division.
     */
    public void InitBannerHolder() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);          //获得窗口管理对象
        Display display = windowManager.getDefaultDisplay();            //获取默认显示区
        int screenWidth = display.getWidth();             //获得屏幕宽
        int hight = screenWidth * 9 / 16;                    //设置图片高度
        // The cast needs the banner's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();                           //获得banner布局对象
        params.width = screenWidth;                                            //设置宽
        params.height = hight;                                                  //设置高
        banner.setLayoutParams(params);
        banner.setIs169(true);
        banner.setBottomWhite(getContext().getResources().getColor(R.color.no_white));
        banner.setBottomBg(R.mipmap.banner_bottom_bg, true);
    }

    public void SetBannerData(final List<NewsItem> item) {
        // Identity check: passing the very list object already shown skips re-binding. A new list
        // with equal contents is still rebound.
        if (item == channelBeanList)
            return;
        // A single item is shown as a static image with its title instead of a one-page carousel.
        // Callers pass only non-empty lists, so get(0) has an element.
        if (item.size() == 1) {
            banner.setVisibility(View.GONE);//隐藏轮播图
            ivPic.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.get(0).getNewsTitle());
            GlideUtil.loadImgWith83Def(getContext(), item.get(0).getNewsImage(), ivPic);
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captures the item list passed to this call, not channelBeanList.
                    onBannerItemClick(item.get(0));
                }
            });
            leftTitle.setVisibility(View.GONE);
            titleBg.setVisibility(View.VISIBLE);
        } else {
            leftTitle.setVisibility(View.GONE);
            titleBg.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            ivPic.setVisibility(View.GONE);
            banner.setTitlePagerChangeListener(new TitlePagerChangeListener<NewsItem>() {
                @Override
                public void onTitlePagetChange(TextView tv_lefttitle, int position, NewsItem ca) {
                    if (ca != null && !TextUtils.isEmpty(ca.getDataTitle())) {
                        tv_lefttitle.setVisibility(View.VISIBLE);
                        tv_lefttitle.setText(ca.getDataTitle());
                    }
                }

                @Override
                public void onTitlePagetChange(TextView tv_lefttitle, TextView tv_righttitle, int position, NewsItem newsItem) {

                }
            });
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerHolder();
                }
            }, item).setPageIndicator(new int[]{R.mipmap.banner_icon_normal, R.mipmap.banner_icon_down})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Reads channelBeanList at click time. It is assigned at the end of this
                    // method, so it holds the list passed in the latest call.
                    NewsItem item = channelBeanList.get(position);
                    onBannerItemClick(item);

                }
            });
            // Calling startTurning only when the carousel is idle keeps a reload from restarting
            // an auto-turn that is already running.
            if (!banner.isTurning()) {
                banner.startTurning(3000);
            }
        }
        // Remembered after the views are updated so that the next call can make the identity check
        // above.
        channelBeanList = item;
    }

    private void onBannerItemClick(NewsItem itemData) {
        // bigPics holds the position label alone. touchPics copies it and adds the action-type
        // pair for the analytics event, while only bigPics becomes the navigation params.
        ArrayList<Pair<String, String>> bigPics = new ArrayList<>();
        bigPics.add(new Pair("位置", "大图推荐"));

        ArrayList<Pair<String, String>> touchPics = new ArrayList<>();
        touchPics.addAll(bigPics);
        touchPics.add(new Pair("行为类型", "点击"));

        // The event is tracked against the hosting activity when the fragment is attached,
        // otherwise against the fragment itself.
        if (getActivity() != null) {
            GridsumWebDissector.getInstance().trackEvent(getActivity(), "", itemData.getNewsTitle(), "", 200, touchPics);
        } else if (this != null) {
            GridsumWebDissector.getInstance().trackEvent(this, "", itemData.getNewsTitle(), "", 200, touchPics);
        }

        HashMap<String, String> params = new HashMap<>();
        for (Pair<String, String> data : bigPics) {
            params.put(data.first, data.second);
        }
        // The item is opened through SkipUtil; when it reports the item cannot be opened, the user
        // gets a data-error toast instead.
        if (!SkipUtil.skipWithNewsItem(getContext(), itemData, params)) {
            Toast.makeText(getContext(), "数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The layout size has to be set before SetBannerData hands pages to the carousel.
     */
    private void SetBannerImg(final List<NewsItem> item) {
        InitBannerHolder();
        SetBannerData(item);
    }


    private void getBannerArray(String url, int viewtype) {
        NetUtils.getNetAdapter().getNewsArray(getOwnerName(), url, new AbsListNetCallback<NewsItem>(ListTypeUtils.NewsItem(), viewtype) {
            @Override
            public void onSuc(List<NewsItem> data) {
                // An empty result leaves the banner area as it was; onEnd still builds the pager.
                if (ListUtils.isListValued(data)) {
                    SetBannerImg(data);
                }
            }

            @Override
            public void onError(Throwable e, String error) {
                super.onError(e, error);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Runs after success and after failure, so the tab pager is built whichever way
                // the banner request ends.
                initCalliList();
            }
        });
    }

    /**
     * The pager always gets exactly one tab, which lists items from the news column URL (null if
     * no type-6 column came back) for this channelId.
     */
    public void initCalliList() {
        dataList.clear();

        CaliItem caliItem24h = new CaliItem("新动态", 1, hour24UrlTemp, channelId);
        dataList.add(caliItem24h);
        initCalliPager(dataList);

    }


    private void initCalliPager(List<CaliItem> data) {
        if (adapter == null) {
            adapter = new CaligrapherPagerAdapter(getContext(), getChildFragmentManager(), data);
            adapter.setIs_calli(true);
            viewPager.setAdapter(adapter);
            // Keeps one page on each side of the current page alive while the user swipes.
            viewPager.setOffscreenPageLimit(1);
            tabLayout.setViewPager(viewPager);
        } else {
            adapter.setData(data);
        }

        // The listener and size flag are set on every load, including when an existing adapter is
        // reused.
        tabLayout.setOnTabSelectListener(this);
        tabLayout.setChangeSize(true);
        refreshColumnTab();
    }

    /**
     * Picks the tab padding from the tab count: up to 6 tabs get the large padding, exactly 7 get
     * the normal padding, and 8 or more get the medium padding. With the single tab from
     * initCalliList, count is 1, which selects the large padding.
     */
    private void refreshColumnTab() {
        int count = adapter.getCount();
        if (count == 0)
            return;
        float padding = getResources().getDimension(R.dimen.tab_home_padding_m);
        if (count <= 6)
            padding = getResources().getDimension(R.dimen.tab_home_padding_l);
        else if (count == 7)
            padding = getResources().getDimension(R.dimen.tab_home_padding);
        tabLayout.setTabPaddingPx(padding);
        tabLayout.notifyDataSetChanged();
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
        // Tab views are removed before the superclass tears down the view; tabLayout is
        // null-checked because the bound fields may already be cleared.
        if (tabLayout != null)
            tabLayout.removeAllViews();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public String getChannelUrl() {
        return channelUrl;
    }
}
