/*
 * Binds one government-institution row in a recycler list from a GovItemBean and forwards taps on
 * its parts to the internalClick listener. setData stores the bean in item, then shows either the
 * mailbox block (re_above) or the institution block (li_below). The institution block has a name,
 * a round icon, a subscribe button and up to two news previews. onClick reads that same stored
 * item, so it must run after setData. Before calling the listener, it tags the tapped view with
 * the data the listener needs.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ruihang.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.GovItemBean;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;

/**
 * A single onClick handles every tappable part and tells them apart by view id.
 */
public class GovStuffHolder extends BaseRecylerHolder<GovItemBean> implements View.OnClickListener {

    /**
     * Holds the bean from the last setData call; onClick reads it, so it is null until the first
     * bind.
     */
    private GovItemBean item;

    @BindView(R.id.item_city_state_news_img)
    protected CustomEXImageView img;

    @BindView(R.id.item_city_state_news_title)
    protected CustomFontTextView title;

    @BindView(R.id.item_city_state_news_img_2)
    protected CustomEXImageView img_2;

    @BindView(R.id.item_city_state_news_title_2)
    protected CustomFontTextView title_2;

    @BindView(R.id.item_city_state_channel_icon)
    protected CustomEXImageView icon;

    @BindView(R.id.item_city_state_channel_name)
    protected CustomFontTextView item_city_state_channel_name;

    @BindView(R.id.li_one)
    protected LinearLayout li_one;

    @BindView(R.id.li_two)
    protected LinearLayout li_two;

    @BindView(R.id.li_all)
    protected LinearLayout li_all;

    @BindView(R.id.iv_shuji)
    protected ImageView iv_shuji;

    @BindView(R.id.iv_shizhang)
    protected ImageView iv_shizhang;

    @BindView(R.id.li_below)
    protected LinearLayout li_below;

    @BindView(R.id.re_above)
    protected RelativeLayout re_above;

    @BindView(R.id.item_city_state_channel_status)
    protected CustomFontTextView item_city_state_channel_status;

    /**
     * All tappable parts share this holder as their listener. These calls use the bound views
     * right after super returns, so the view fields must already be bound by then or the calls
     * throw.
     */
    public GovStuffHolder(Context context, View convertView) {
        super(context, convertView);
        convertView.setOnClickListener(this);

        li_one.setOnClickListener(this);
        li_two.setOnClickListener(this);
        li_all.setOnClickListener(this);
        iv_shuji.setOnClickListener(this);
        iv_shizhang.setOnClickListener(this);
        item_city_state_channel_status.setOnClickListener(this);

    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Each branch sets the visibility of both re_above and li_below, so a reused row never keeps
     * the block shown for its previous bean.
     */
    @Override
    public void setData(GovItemBean govItemBean) {
        item = govItemBean;
        if (govItemBean.isMailBox()) {
            li_below.setVisibility(View.GONE);
            re_above.setVisibility(View.VISIBLE);
        } else {
            li_below.setVisibility(View.VISIBLE);
            re_above.setVisibility(View.GONE);

            // An empty name clears the text, and an empty image URL shows the default icon.
            if (!TextUtils.isEmpty((govItemBean.getInstitutionName()))) {
                item_city_state_channel_name.setText(govItemBean.getInstitutionName());
            } else {
                item_city_state_channel_name.setText("");
            }

            if (!TextUtils.isEmpty((govItemBean.getInstitutionImage()))) {
                GlideUtil
                        .getGlid(context, govItemBean.getInstitutionImage())
                        .error(R.mipmap.icon_circle_avatar)
                        .placeholder(R.mipmap.icon_circle_avatar)
                        .transform(new GlideCircleTransform(context))
                        .into(icon);
            } else {
                icon.setImageResource(R.mipmap.icon_circle_avatar);
            }

            // The three calls read the same flag. A subscribed bean gets the red background, the
            // subscribed text and white text. Otherwise the row gets the look-back background, the
            // not-subscribed text and the ucrop_sure_bg color.
            item_city_state_channel_status.setBackgroundResource(govItemBean.isSubscibe() ? R.drawable.ucrop_bg_cv_red : R.drawable.bg_look_back);
            item_city_state_channel_status.setText(govItemBean.isSubscibe() ? context.getString(R.string.city_state_subscribe) : context.getString(R.string.city_state_no_subscribe));
            item_city_state_channel_status.setTextColor(govItemBean.isSubscibe() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.ucrop_sure_bg));

            // A null list leaves the four preview views as they were, while an empty list hides
            // all four.
            if (govItemBean.getInfoList() != null) {
                if (govItemBean.getInfoList().size() == 0) {
                    img.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                    img_2.setVisibility(View.GONE);
                    title_2.setVisibility(View.GONE);
                } else if (govItemBean.getInfoList().size() == 1) {
                    if (!TextUtils.isEmpty(govItemBean.getInfoList().get(0).getNewsImage())) {
                        GlideUtil.getGlideWithSmall169Def(context, govItemBean.getInfoList().get(0).getNewsImage())
                                .into(img);
                        img.setVisibility(View.VISIBLE);
                    } else {
                        img.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(govItemBean.getInfoList().get(0).getNewsTitle())) {
                        title.setVisibility(View.VISIBLE);
                        title.setText(govItemBean.getInfoList().get(0).getNewsTitle());
                    } else {
                        title.setVisibility(View.GONE);
                    }
                    img_2.setVisibility(View.GONE);
                    title_2.setVisibility(View.GONE);

                } else if (govItemBean.getInfoList().size() >= 2) {
                    if (!TextUtils.isEmpty(govItemBean.getInfoList().get(0).getNewsImage())) {
                        GlideUtil.getGlideWithSmall169Def(context, govItemBean.getInfoList().get(0).getNewsImage())
                                .into(img);
                        img.setVisibility(View.VISIBLE);

                    } else {
                        img.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(govItemBean.getInfoList().get(0).getNewsTitle())) {
                        title.setVisibility(View.VISIBLE);
                        title.setText(govItemBean.getInfoList().get(0).getNewsTitle());
                    } else {
                        title.setVisibility(View.GONE);
                    }


                    if (!TextUtils.isEmpty(govItemBean.getInfoList().get(1).getNewsImage())) {
                        GlideUtil.getGlideWithSmall169Def(context, govItemBean.getInfoList().get(1).getNewsImage())
                                .into(img_2);
                        img_2.setVisibility(View.VISIBLE);
                    } else {
                        img_2.setVisibility(View.GONE);
                    }


                    if (!TextUtils.isEmpty(govItemBean.getInfoList().get(1).getNewsTitle())) {
                        title_2.setVisibility(View.VISIBLE);
                        title_2.setText(govItemBean.getInfoList().get(1).getNewsTitle());
                    } else {
                        title_2.setVisibility(View.GONE);
                    }

                }
            }

        }
    }


    /**
     * Each branch goes by the id of the tapped view and needs internalClick to be set. A view
     * whose id matches none of the checks below sends nothing.
     */
    @Override
    public void onClick(View v) {
        // The news preview taps put the info entry at index 0 or 1 in the tag under
        // adapter_item_data_key, so the listener can tell which news was chosen. They also need
        // infoList to be non-null.
        if (v.getId() == R.id.li_one) {
            if (internalClick != null && item.getInfoList() != null) {
                li_one.setTag(R.id.adapter_item_data_key, item.getInfoList().get(0));
                internalClick.onItemInternalClick(li_one, v, getAdapterPosition());
            }
        } else if (v.getId() == R.id.li_two) {
            if (internalClick != null && item.getInfoList() != null) {
                li_two.setTag(R.id.adapter_item_data_key, item.getInfoList().get(1));
                internalClick.onItemInternalClick(li_two, v, getAdapterPosition());
            }
        }

        // The li_all and status taps tag the whole bean instead, so the listener gets the
        // institution and its subscribe flag rather than one news entry.
        if (v.getId() == R.id.li_all) {
            if (internalClick != null) {
                li_all.setTag(R.id.adapter_item_data_key, item);
                internalClick.onItemInternalClick(li_all, v, getAdapterPosition());
            }
        } else if (v.getId() == R.id.item_city_state_channel_status) { //订阅
            if (internalClick != null) {
                item_city_state_channel_status.setTag(R.id.adapter_item_data_key, item);
                internalClick.onItemInternalClick(item_city_state_channel_status, v, getAdapterPosition());
            }
        }

        // These two taps set no tag, so the listener has only the views and the adapter position
        // to go on.
        if (v.getId() == R.id.iv_shuji) {
            if (internalClick != null) {
                internalClick.onItemInternalClick(iv_shuji, v, getAdapterPosition());
            }
        }
        if (v.getId() == R.id.iv_shizhang) {
            if (internalClick != null) {
                internalClick.onItemInternalClick(iv_shizhang, v, getAdapterPosition());
            }
        }
    }


}
