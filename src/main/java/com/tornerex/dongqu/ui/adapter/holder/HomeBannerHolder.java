/*
 * Binds a home-list row whose content is a list of news items. A null or empty list hides the
 * whole row. A single item shows the static image and title views, and two or more items fill an
 * auto-turning ConvenientBanner. The constructor sizes the banner to the screen width at 16:9, and
 * setData then switches visibility between the banner and the single-image views. The last bound
 * list is kept in channelBeanList, which both short-circuits a rebind with the same list object
 * and supplies the item for banner clicks. A click in either mode sends an event through
 * GridsumWebDissector, then opens the item through SkipUtil and shows a toast when that fails.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.TitlePagerChangeListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.util.IAndroidLittleLife;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.ListUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.HomeListItem;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeBannerHolder extends BaseAbsHolder<HomeListItem> implements IAndroidLittleLife {

    public static final int[] channelImgs = new int[]{
            R.drawable.test_ic_ns1, R.drawable.test_ic_ns2
    };
    private Context context;

    @BindView(R.id.news_convenientBanner)
    protected ConvenientBanner banner;

    @BindView(R.id.iv_banner)
    protected CustomEXImageView ivPic;

    @BindView(R.id.tv_banner_title)
    protected CustomFontTextView tvTitle;

    /**
     * Last list handed to the views; it is compared by reference, not by contents, so a new list
     * object holding the same items is still rebound.
     */
    private List<NewsItem> channelBeanList;

    public HomeBannerHolder(Context context, View convertView) {
        super(context, convertView);
        this.context = context;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Height is the default display width times 9/16 in integer math, e.g. a width of 1080
        // gives 9720 / 16 = 607, with the .5 dropped.
        int width = wm.getDefaultDisplay().getWidth();
        int height = (width * 9) / 16;
        // The cast requires the banner's parent to be a RelativeLayout, and banner must already be
        // bound when the super call returns, since it is dereferenced right here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        params.width = width;
        params.height = height;
        banner.setLayoutParams(params);
        banner.setIs169(false);
        banner.setBottomWhite(context.getResources().getColor(R.color.no_white));
        banner.setBottomBg(R.mipmap.banner_bottom_bg, true);
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(HomeListItem data) {
        //如果loop里面的数据<=1，布局用另个展示
        if (data != null && ListUtils.isListValued(data.getNewsItemList())) {
            // A recycled holder may have been hidden by an earlier empty bind, so visibility is
            // restored before the early return below.
            if (itemView.getVisibility() != View.VISIBLE)
                itemView.setVisibility(View.VISIBLE);
            //如果数据和控件中的数据是同个对象，不重新装在数据
            if (data.getNewsItemList() == channelBeanList) {
                // Identity check only; the listeners installed by the earlier bind already read
                // from this same list.
                return;
            }
            // Exactly one item takes the static image path; two or more fall through to the
            // banner.
            if (data.getNewsItemList().size() == 1) {
                banner.setVisibility(View.GONE);
                ivPic.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                GlideUtil
                        .getGlid(context, data.getNewsItemList().get(0).getNewsImage())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_def_8_3)
                        .error(R.mipmap.icon_def_8_3)
                        .into(ivPic);

                // The listener uses the first item of the data captured at this bind, and each
                // rebind with a different list installs a new listener.
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //统计埋点
                        ArrayList<Pair<Object, Object>> pairs = new ArrayList<>();
                        // Only the location pair is sent here; unlike the banner path, the
                        // holder's shared pairs are not included.
                        pairs.add(new Pair<Object, Object>("位置", "大图推荐"));
                        // The event goes to the activity when set, otherwise to the fragment; with
                        // neither, no event is sent but navigation still runs.
                        if (activity != null) {
                            GridsumWebDissector.getInstance().trackEvent(activity, "", data.getNewsItemList().get(0).getNewsTitle(), "", 200, pairs);
                        } else if (fragment != null) {
                            GridsumWebDissector.getInstance().trackEvent(fragment, "", data.getNewsItemList().get(0).getNewsTitle(), "", 200, pairs);
                        }
                        //统计埋点
                        HashMap<Object, Object> dataMap = new HashMap<>();
                        // Turns the tracking pairs into the map SkipUtil takes; a repeated key
                        // keeps the last value.
                        for (Pair<Object, Object> pair : pairs) {
                            dataMap.put(pair.first, pair.second);
                        }
                        // A false return means the item could not be opened, so the user gets a
                        // short error toast.
                        if (!SkipUtil.skipWithNewsItem(context, data.getNewsItemList().get(0), dataMap)) {
                            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } else {
                banner.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                ivPic.setVisibility(View.GONE);
                // Only the single-TextView callback acts. It shows and fills the title when the
                // item has a non-empty data title, and otherwise leaves the text view as it was.
                banner.setTitlePagerChangeListener(new TitlePagerChangeListener<NewsItem>() {
                    @Override
                    public void onTitlePagetChange(TextView curTv, int position, NewsItem t) {
                        if (t != null && !TextUtils.isEmpty(t.getDataTitle())) {
                            curTv.setVisibility(View.VISIBLE);
                            curTv.setText(t.getDataTitle());
                        }
                    }

                    @Override
                    public void onTitlePagetChange(TextView curTv, TextView prevTv, int position, NewsItem t) {

                    }
                });
                // Each page view comes from a new BannerHolder(0); the indicator uses two mipmaps
                // and is aligned to the parent's right.
                banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerHolder(0);
                    }
                }, data.getNewsItemList())
                        .setPageIndicator(new int[]{R.mipmap.banner_icon_normal, R.mipmap.banner_icon_down})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Reads channelBeanList at click time; it is assigned below, after this
                        // listener is set, so the position indexes the list bound in this same
                        // call.
                        NewsItem item = channelBeanList.get(position);

                        // The event gets the holder's shared pairs plus location and action type,
                        // while the navigation map below gets the shared pairs plus location only.
                        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                        pairs.addAll(HomeBannerHolder.this.pairs);
                        pairs.add(new Pair<String, String>("位置", "大图推荐"));
                        pairs.add(new Pair<String, String>("行为类型", "点击"));
                        if (activity != null) {
                            GridsumWebDissector.getInstance().trackEvent(activity, "", item.getNewsTitle(), "", 200, pairs);
                        } else if (fragment != null) {
                            GridsumWebDissector.getInstance().trackEvent(fragment, "", item.getNewsTitle(), "", 200, pairs);
                        }
                        HashMap<Object, Object> dataMap = new HashMap<>();
                        for (Pair<String, String> pair : HomeBannerHolder.this.pairs) {
                            dataMap.put(pair.first, pair.second);
                        }
                        dataMap.put("位置", "大图推荐");
                        if (!SkipUtil.skipWithNewsItem(context, item, dataMap)) {
                            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Turning starts only when it is not already running, so a rebind does not restart
                // it.
                if (!banner.isTurning()) {
                    banner.startTurning(3000);
                }
            }

            // Stored after both branches so the next bind can detect the same list and banner
            // clicks can index into it.
            channelBeanList = data.getNewsItemList();
        } else {
            // Hiding keeps channelBeanList, so a later bind of that earlier list object makes the
            // row visible again and then returns early.
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int onIResume() {
        return 0;
    }

    @Override
    public int onIPause() {
        return 0;
    }

    @Override
    public int onIDestory() {
        // Destroy clears the Context field, which the click listeners read when they run; the
        // other hooks just return 0.
        context = null;
        return 0;
    }

    private boolean hasInManager;

    @Override
    public void setHasInManager(boolean flag) {
        this.hasInManager = flag;
    }

    @Override
    public boolean hasInManager() {
        return this.hasInManager;
    }


    private int lifeMode = 0;

    @Override
    public void setLifeMode(int lifemode) {
        this.lifeMode = lifemode;
    }

}
