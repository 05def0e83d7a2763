/*
 * Renders one news item into a list row that holds three alternative layouts: no picture, big
 * picture and normal. setData picks one layout from the item's image and big-picture flag and
 * shows only that layout. It then fills the titles, source, read count, media icons and timeline
 * decorations, based on newsType, dataType, itemMode and afterTitleMode. The item is kept in temp,
 * so a tap on the row can record a tracking event and open the item through SkipUtil. ButterKnife
 * fills the view fields when initInject runs, and each use of those fields depends on that
 * binding.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gridsum.tracker.GridsumWebDissector;
import com.ruihang.generalibrary.ui.util.ViewUtils;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.NewsItem;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;
import com.tornerex.dongqu.ui.utils.UIUtils;
import com.tornerex.dongqu.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class News24Holder extends BaseAbsHolder<NewsItem> implements View.OnClickListener {

    /**
     * The line, dot and divider views below form the timeline decoration of the normal layout. The
     * "big" variants play the same role in the big-picture layout.
     */
    @BindView(R.id.item_news_line_top)
    protected View topLine;

    @BindView(R.id.item_news_line_bottom)
    protected View bottomLine;


    @BindView(R.id.item_news_line_big_top)
    protected View bigTopLine;

    @BindView(R.id.item_news_line_big_bottom)
    protected View bigBottomLine;


    @BindView(R.id.item_news_dot)
    protected View dot;

    @BindView(R.id.item_news_big_dot)
    protected View bigDot;

    @BindView(R.id.item_news_divider)
    protected View divider;

    @BindView(R.id.item_news_divider_nopic)
    protected View item_news_divider_nopic;
    @BindView(R.id.item_news_date_nopic)
    protected CustomFontTextView item_news_date_nopic;

    @BindView(R.id.item_news_date)
    protected CustomFontTextView date;

    @BindView(R.id.item_news_views)
    protected CustomFontTextView readviews;

    @BindView(R.id.item_news_big_views)
    protected CustomFontTextView bigNewsViews;

    @BindView(R.id.item_news_views_nopic)
    protected CustomFontTextView item_news_views_nopic;

    @BindView(R.id.item_news_big_date)
    protected CustomFontTextView bigNewsDate;

    @BindView(R.id.item_news_big_divider)
    protected View bigDivider;

    @BindView(R.id.item_news_image)
    protected CustomEXImageView img;

    @BindView(R.id.item_news_big_image)
    protected CustomEXImageView bigImg;

    /**
     * Each branch sets the visibility of all three layouts, so a recycled holder switches cleanly
     * from one layout to another. The item is stored before any branch runs so that onClick always
     * acts on the item shown last.
     */
    @Override
    public void setData(NewsItem item) {
        temp = item;
        // An item without a thumbnail uses the no-picture layout even when its isBigPic flag is 1.
        if (TextUtils.isEmpty(item.getDataImg())) {
            normalLayout.setVisibility(View.GONE);
            itemBigLayout.setVisibility(View.GONE);
            li_nopic.setVisibility(View.VISIBLE);
            item_news_title_nopic.setText(item.getDataTitle());
            // Without a source, the date field shows the read count with a people icon and the
            // views field is hidden. With a source, the date field shows the source and the views
            // field shows the count.
            if (TextUtils.isEmpty(temp.getNewsSource())) {
                item_news_views_nopic.setVisibility(View.GONE);
                item_news_date_nopic.setDrawables(context.getResources().getDrawable(R.mipmap.home_icon_renshu), null, null, null);
                // The 2 dp gap between the icon and the text is converted to pixels for the
                // current screen density.
                item_news_date_nopic.setCompoundDrawablePadding(UIUtils.dip2px(context, 2));
                item_news_date_nopic.setText(UIUtils.getReadingNumber(item.getReadCount()));
            } else {
                item_news_views_nopic.setVisibility(View.VISIBLE);
                // The icon is removed explicitly, because a recycled view may still carry it from
                // an earlier item that had no source.
                item_news_date_nopic.setCompoundDrawables(null, null, null, null);
                item_news_date_nopic.setText(temp.getNewsSource());
                item_news_views_nopic.setText(UIUtils.getReadingNumber(item.getReadCount()));

                // Type 4 hides the read count again right after it was shown, so a type 4 item
                // with a source shows only the source.
                if (item.getNewsType() == 4) {
                    item_news_views_nopic.setVisibility(View.GONE);
                } else {
                    item_news_views_nopic.setVisibility(View.VISIBLE);
                }
            }

            // Modes 1 and 2 both hide the divider. Zero or a negative value shows it.
            if (item.getAfterTitleMode() > 0) {
                if (item.getAfterTitleMode() == 1) {
                    ViewUtils.setViewsGone(item_news_divider_nopic);
                } else if (item.getAfterTitleMode() == 2) {
                    ViewUtils.setViewsGone(item_news_divider_nopic);
                }
            } else {
                ViewUtils.setViewsVisible(item_news_divider_nopic);
            }
        } else if (temp.getIsBigPic() == 1) {
            normalLayout.setVisibility(View.GONE);
            itemBigLayout.setVisibility(View.VISIBLE);
            li_nopic.setVisibility(View.GONE);

            bigNewsTitle.setText(item.getDataTitle());
            // For type 4 the large image is preferred and the thumbnail is the fallback. Other
            // types always load the thumbnail. Type 4 also hides the date field, but the source
            // check below can show it again.
            if (item.getNewsType() == 4) {
                bigNewsDate.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getLargeImage())) {
                    GlideUtil.loadImgSmall169Def(context, item.getLargeImage(), bigImg);
                } else {
                    GlideUtil.loadImgSmall169Def(context, item.getDataImg(), bigImg);
                }
            } else {
                GlideUtil.loadImgSmall169Def(context, item.getDataImg(), bigImg);
                bigNewsDate.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(temp.getNewsSource())) {
                bigNewsViews.setVisibility(View.GONE);
                bigNewsDate.setDrawables(context.getResources().getDrawable(R.mipmap.home_icon_renshu), null, null, null);
                bigNewsDate.setCompoundDrawablePadding(UIUtils.dip2px(context, 2));
                bigNewsDate.setText(UIUtils.getReadingNumber(item.getReadCount()));
            } else {
                bigNewsViews.setVisibility(View.VISIBLE);
                bigNewsDate.setCompoundDrawables(null, null, null, null);
                bigNewsDate.setText(temp.getNewsSource());
                bigNewsViews.setText(UIUtils.getReadingNumber(item.getReadCount()));
            }

            // A live item shows the live tag in place of the media icon and the duration. For a
            // non-live item, a dataType above 1 shows the media icon and, where possible, the
            // duration.
            if (item.isLiving()) {
                ViewUtils.setViewsGone(bigLength, bigMedia);
                liveBigTag.setVisibility(View.VISIBLE);
            } else {
                liveBigTag.setVisibility(View.GONE);
                if (item.getDataType() > 1) {
                    ViewUtils.setViewVisible(bigMedia);
                    if (TextUtils.isEmpty(item.getDataMediaLength())) {
                        bigLength.setVisibility(View.GONE);
                    } else {
                        // The formatter can return an empty string for a value it cannot format.
                        // In that case the duration view is hidden instead of showing blank text.
                        String mediaLengthStr = TimeUtils.formatTimeToHM(item.getDataMediaLength());
                        if (!TextUtils.isEmpty(mediaLengthStr)) {
                            bigLength.setVisibility(View.VISIBLE);
                            bigLength.setText(mediaLengthStr);
                        } else {
                            bigLength.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ViewUtils.setViewsGone(bigLength, bigMedia);
                }
            }
            // This runs after the branch above, so the duration view in the big layout ends up
            // hidden in every case.
            bigLength.setVisibility(View.GONE);

            // Mode 1 hides the divider and makes the top line invisible while keeping its space.
            // Mode 2 hides only the divider. Zero or a negative value shows the dot, divider and
            // top line.
            if (item.getAfterTitleMode() > 0) {
                if (item.getAfterTitleMode() == 1) {
                    ViewUtils.setViewsGone(bigDivider);
                    bigTopLine.setVisibility(View.INVISIBLE);
                } else if (item.getAfterTitleMode() == 2) {
                    ViewUtils.setViewsGone(bigDivider);
                }
            } else {
                ViewUtils.setViewsVisible(bigDot, bigDivider, bigTopLine);
            }

            // This runs last for the media icon, so its result replaces the visibility set by the
            // live and dataType checks. Type 2 gets the voice icon, type 3 the play icon, and any
            // other type hides the icon.
            if (item.getNewsType() == 2) {
                bigMedia.setImageResource(R.mipmap.icon_voice);
                bigMedia.setVisibility(View.VISIBLE);
            } else if (item.getNewsType() == 3) {//视频
                bigMedia.setImageResource(R.mipmap.icon_play);
                bigMedia.setVisibility(View.VISIBLE);
            } else {
                bigMedia.setVisibility(View.GONE);
            }
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            itemBigLayout.setVisibility(View.GONE);
            li_nopic.setVisibility(View.GONE);

            // A positive itemMode hides the dot and the divider. The top line is hidden only for
            // mode 1. For example, mode 2 keeps the top line visible.
            if (item.getItemMode() > 0) {
                dot.setVisibility(View.GONE);
                if (item.getItemMode() == 1) {
                    topLine.setVisibility(View.GONE);
                } else {
                    topLine.setVisibility(View.VISIBLE);
                }

                divider.setVisibility(View.GONE);
            } else {
                // The dot is used as a marker: if it is not visible, an earlier bind with a
                // positive itemMode hid these views, so all three are restored together.
                if (dot.getVisibility() != View.VISIBLE) {
                    dot.setVisibility(View.VISIBLE);
                    topLine.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                }
            }

            if (item.isLiving()) {
                ViewUtils.setViewsGone(length, media);
                liveTag.setVisibility(View.VISIBLE);
            } else {
                liveTag.setVisibility(View.GONE);
                if (item.getDataType() > 1) {
                    ViewUtils.setViewVisible(media);
                    // Unlike the big layout, this branch shows the duration view even when the
                    // formatter returns an empty string.
                    if (TextUtils.isEmpty(item.getDataMediaLength())) {
                        length.setVisibility(View.GONE);
                    } else {
                        length.setVisibility(View.VISIBLE);
                        length.setText(TimeUtils.formatTimeToHM(item.getDataMediaLength()));
                    }
                } else {
                    ViewUtils.setViewsGone(length, media);
                }

            }


            // This runs after the itemMode block and overrides it. Mode 1 hides the dot, divider
            // and top line. Mode 2 keeps the top line. Zero or a negative value shows all three.
            if (item.getAfterTitleMode() > 0) {
                if (item.getAfterTitleMode() == 1) {
                    ViewUtils.setViewsGone(dot, divider, topLine);
                } else if (item.getAfterTitleMode() == 2) {
                    ViewUtils.setViewsGone(dot, divider);
                }
            } else {
                ViewUtils.setViewsVisible(dot, divider, topLine);
            }

            // The hour-level time string is built from the item's date as returned by
            // DateUtils.getDataDate.
            String dateStr = DateUtils.getDateHourString(DateUtils.getDataDate(item));
            time.setText(dateStr);
            if (item.getNewsType() == 4) {
                // Like the big layout, type 4 here falls back to getDataImg when the large image
                // is empty.
                GlideUtil.loadImgSmall169Def(context, TextUtils.isEmpty(item.getLargeImage()) ? item.getDataImg() : item.getLargeImage(), img);
                date.setVisibility(View.GONE);
            } else {
                GlideUtil.loadImgSmall169Def(context, item.getDataImg(), img);
                date.setVisibility(View.VISIBLE);
            }
            // The date field holds either the read count, with an icon, or the source. The count
            // moves to the views field only when a source exists.
            if (TextUtils.isEmpty(temp.getNewsSource())) {
                readviews.setVisibility(View.GONE);
                date.setDrawables(context.getResources().getDrawable(R.mipmap.home_icon_renshu), null, null, null);
                date.setCompoundDrawablePadding(UIUtils.dip2px(context, 2));
                date.setText(UIUtils.getReadingNumber(item.getReadCount()));
            } else {
                readviews.setVisibility(View.VISIBLE);
                date.setCompoundDrawables(null, null, null, null);
                date.setText(temp.getNewsSource());
                readviews.setText(UIUtils.getReadingNumber(item.getReadCount()));
            }
            title.setText(item.getDataTitle());
            // With an empty tag the old text is cleared, so a reused holder does not show the
            // previous item's tag.
            if (!TextUtils.isEmpty(item.getDataTag())) {
                tag.setText(item.getDataTag());
            } else {
                tag.setText("");
            }
            // Only type 2 shows the media icon, with the voice image. Every other type hides it
            // here, which also replaces the dataType result above.
            if (item.getNewsType() == 2) {
                media.setImageResource(R.mipmap.icon_home_voice);
                media.setVisibility(View.VISIBLE);
            } else {
                media.setVisibility(View.GONE);

            }
        }
        // Whichever branch ran, these six timeline views end up hidden. The visibility set for
        // them earlier in this method is overwritten here.
        topLine.setVisibility(View.GONE);
        dot.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        bigTopLine.setVisibility(View.GONE);
        bigBottomLine.setVisibility(View.GONE);
        bigDot.setVisibility(View.GONE);
    }

    /**
     * The base class handles the mode first. Mode -11 then also hides the bottom line, and every
     * other mode leaves the bottom line as the base class set it.
     */
    @Override
    public void setItemMode(int mode) {
        super.setItemMode(mode);
        if (mode == -11) {
            bottomLine.setVisibility(View.GONE);
        }
    }


    @BindView(R.id.item_news_title)
    protected CustomFontTextView title;


    @BindView(R.id.item_news_big_title)
    protected CustomFontTextView bigNewsTitle;

    @BindView(R.id.item_news_tag)
    protected CustomFontTextView tag;


    @BindView(R.id.item_news_mode_tag)
    protected CustomFontTextView liveTag;

    @BindView(R.id.item_news_mode_big_tag)
    protected CustomFontTextView liveBigTag;

    @BindView(R.id.item_news_24_time)
    protected CustomFontTextView time;


    @BindView(R.id.item_news_24_length)
    protected CustomFontTextView length;

    @BindView(R.id.item_news_24_big_length)
    protected CustomFontTextView bigLength;


    @BindView(R.id.item_news_24_media)
    protected ImageView media;

    @BindView(R.id.item_news_24_big_media)
    protected ImageView bigMedia;

    @BindView(R.id.normal_layout)
    protected ConstraintLayout normalLayout;

    /**
     * Holds the item passed to the most recent setData call. It stays null until the first bind,
     * and onClick checks for that case.
     */
    private NewsItem temp;

    @BindView(R.id.item_big_news)
    protected LinearLayout itemBigLayout;

    @BindView(R.id.li_nopic)
    protected LinearLayout li_nopic;
    @BindView(R.id.item_news_title_nopic)
    protected CustomFontTextView item_news_title_nopic;

    /**
     * The whole row acts as the click target, with this holder as the listener.
     */
    public News24Holder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        // Fills every @BindView field of this holder from the row view. setData can run only after
        // this call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Removing the listener stops the row view from keeping a reference to this holder after
        // it is destroyed.
        if (itemView != null) {
            itemView.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap before any data has been bound shows a short toast and neither tracks the tap nor
        // navigates.
        if (temp == null) {
            Toast.makeText(context, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // 点击事件统计
        ArrayList<Pair<String, String>> labelPairList = new ArrayList<>();
        Pair<String, String> label1 = new Pair<>("页面", "首页");
        Pair<String, String> label2 = new Pair<>("栏目", "精选");
        Pair<String, String> label3 = new Pair<>("位置", "24小时");
        labelPairList.add(label1);
        labelPairList.add(label2);
        labelPairList.add(label3);
        ArrayList<Pair<String, String>> labelParams = new ArrayList<>();
        labelParams.addAll(labelPairList);
        Pair<String, String> label4 = new Pair<>("行为类型", "点击");
        labelParams.add(label4);
        // The activity is preferred over the fragment as the tracking context. If both are null,
        // no event is sent, but the navigation below still runs.
        if (activity != null) {
            GridsumWebDissector.getInstance().trackEvent(activity, "", temp.getNewsTitle(),
                    "", 200, labelParams);
        } else if (fragment != null) {
            GridsumWebDissector.getInstance().trackEvent(fragment, "", temp.getNewsTitle(),
                    "", 200, labelParams);
        }
        HashMap<String, String> ggParam = new HashMap<>();

        // The three keys are distinct, so the map keeps every label pair.
        for (Pair<String, String> pair : labelPairList) {
            ggParam.put(pair.first, pair.second);
        }
        SkipUtil.skipWithNewsItem(context, temp, ggParam);
    }
}
