/*
 * Renders one post in a list: author, avatar, text, time, location, note, up to two comments, like
 * and comment counts, and then a video cover, one image, a four-image block or a three-column
 * image grid. setData keeps the post and its image list. The click handlers later read them to
 * open the detail or preview screens, or to pass the click to the adapter callback with the row
 * position. The reward value is read at bind time and at click time. Values 3 and 4 add intent
 * extras, 4 skips the note block, and 690 hides the address, report and operation views and blocks
 * the detail screen.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FComment;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.beans.ImageUr;
import com.tornerex.dongqu.ui.activities.ShareDetailActivity;
import com.tornerex.dongqu.ui.adapter.PicAdapter;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.ItemImagTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareHolder extends BaseRebllionHolder {
    @BindView(R.id.item_rebllion_pic_address)
    protected CustomFontTextView address;
    @BindView(R.id.item_rebllion_avatar)
    protected CustomEXImageView avatar;
    @BindView(R.id.item_rebllion_pic_title)
    protected CustomFontTextView content;
    @BindView(R.id.item_rebllion_pic_img1)
    protected CustomEXImageView img1;
    @BindView(R.id.item_rebllion_pic_img2)
    protected CustomEXImageView img2;
    @BindView(R.id.item_rebllion_pic_img3)
    protected CustomEXImageView img3;
    @BindView(R.id.item_rebllion_pic_img4)
    protected CustomEXImageView img4;
    @BindView(R.id.item_rebllion_pic_img5)
    protected CustomEXImageView img5;
    @BindView(R.id.item_rebllion_pic_img6)
    protected CustomEXImageView img6;
    @BindView(R.id.item_rebllion_pic_ll_four)
    protected ViewGroup four_ll;
    @BindView(R.id.item_rebllion_pic_list)
    protected RecyclerView pic_list;
    @BindView(R.id.item_rebllion_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_rebllion_type)
    protected CustomFontTextView type;
    @BindView(R.id.item_rebllion_video_play)
    protected ImageView play;
    @BindView(R.id.item_rebllion_pic_fl)
    protected ViewGroup video_rl;
    @BindView(R.id.item_rebllion_video_img)
    protected ImageView video_img;
    @BindView(R.id.item_rebllion_username)
    protected CustomFontTextView userName;
    /**
     * Used only for its measured width, which becomes the single image's max width.
     */
    @BindView(R.id.item_achor_single_temp)
    protected View singleTemp;
    @BindView(R.id.item_anchor_dynamics_home_page_comment)
    protected LinearLayout llComment;
    @BindView(R.id.tv_anchor_comment)
    protected CustomFontTextView tv_anchor_comment;
    @BindView(R.id.tv_anchor_up_share)
    public CustomFontTextView tv_anchor_up;
    @BindView(R.id.icon_v)
    protected ImageView icon_v;
    @BindView(R.id.iv_reward)
    protected ImageView iv_reward;
    @BindView(R.id.tv_comments_type_new)
    protected CustomFontTextView tv_comments_type_new;
    @BindView(R.id.re_tougao)
    protected RelativeLayout re_tougao;
    @BindView(R.id.div_view)
    protected View div_view;
    @BindView(R.id.tv_report)
    protected CustomFontTextView tv_report;

    /**
     * Created on the first bind that needs the grid, then reused by handing it new data.
     */
    private PicAdapter adapter;
    /**
     * Image list of the last bound post, set only when that post has no video; imgClick builds its
     * preview list from it.
     */
    private List<ImageUr> contentImage;

    /**
     * Loads the single image or the video cover into video_img, capped at the max width measured
     * from singleTemp.
     */
    private ItemImagTarget imgTarget;
    /**
     * The post from the last setData call, read by the click handlers; it stays null until a post
     * is bound.
     */
    private FRebellion fRebellion;
    private GridLayoutManager manager;

    @BindView(R.id.item_comments_operation)
    LinearLayout mOperationLayout;
    /**
     * Stays 0 until setReward is called. Only 3, 4 and 690 are checked, so any other value gets
     * the default layout and click.
     */
    private int reward;

    /**
     * Returns the raw mode value, not a flag.
     */
    public int isReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public ShareHolder(final Context context, View itemView) {
        super(context, itemView);
        // Created first so the layout listener below has a target to hand the measured width to.
        imgTarget = new ItemImagTarget(video_img);
        // singleGlobal is assigned by its field initializer, which Java runs before this
        // constructor body, so the listener registered here is non-null.
        singleTemp.getViewTreeObserver().addOnGlobalLayoutListener(singleGlobal);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built on every tap, but with reward 690 it is never started, so
                // the row ignores taps in that mode.
                Intent intent = new Intent(context, ShareDetailActivity.class);
                // Sends the last bound post and, under do_up_pos, the current adapter position;
                // the comment type is fixed at 4.
                intent.putExtra("ex_data", fRebellion);
                intent.putExtra("ex_comment_type", 4);
                if (reward == 3) {
                    intent.putExtra("reward", "reward");
                } else if (reward == 4) {
                    intent.putExtra("hudong", "hudong");
                }
                intent.putExtra("do_up_pos", getAdapterPosition());
                if (reward != 690) {
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Both callbacks return false, which leaves Glide's default handling of failed and loaded
     * images in place.
     */
    private RequestListener<String, GlideDrawable> lis = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

    /**
     * Waits for a layout pass in which singleTemp has a real width, gives that width to imgTarget
     * as its max width, then removes itself so it runs at most once per holder. Passes with width
     * 0 keep the listener registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener singleGlobal = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (null != imgTarget) {
                if (singleTemp.getWidth() > 0) {
                    imgTarget.setMxW(singleTemp.getWidth());
                    singleTemp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        }
    };

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    protected void initInject() {
        // Binds every @BindView field and @OnClick method of this class to views inside itemView.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(IListShowData dBean) {
        // Any other bean type leaves every view as it was.
        if (dBean instanceof FRebellion) {
            fRebellion = (FRebellion) dBean;
            // Lets the base class bind its part before this class fills its own views.
            super.setData(fRebellion);
            userName.setText(TextUtils.isEmpty(fRebellion.getUserName())?"":fRebellion.getUserName());
            // Topic in red, then the post text in dark grey. For example, topic "#A" and text "hi"
            // give <font color="#E93D34">#A</font><font color="#222222">hi</font>; empty parts
            // become empty strings.
            content.setText(Html.fromHtml("<font color=\"#E93D34\">" + (TextUtils.isEmpty(fRebellion.getTopic()) ? "" : fRebellion.getTopic()) +
                            "</font><font color=\"#222222\">" +
                            (TextUtils.isEmpty(fRebellion.getDiscloseText()) ? "" : fRebellion.getDiscloseText() + "</font>")
            ));
            // An empty publish time shows nothing; otherwise the label shows the relative time
            // from DateUtils.timeAgo.
            time.setText(TextUtils.isEmpty(fRebellion.getPubTime()) ? "" :
                    DateUtils.timeAgo(DateUtils.getDataDate(fRebellion)));
            // The type label text is still set, but the view is hidden right after.
            type.setText(context.getString(FRebellion.getTypeStrRes(fRebellion.getDiscloseType())));
            type.setVisibility(View.GONE);
            // The address shows only when reward is not 690 and the post has a location; its text
            // is set either way.
            if (reward == 690) {
                address.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(fRebellion.getLocation())) {
                address.setVisibility(View.GONE);
            } else {
                address.setVisibility(View.VISIBLE);
            }
            address.setText(TextUtils.isEmpty(fRebellion.getLocation()) ? "" : fRebellion.getLocation());
            imgTarget.setTag(fRebellion.getDiscloseText());
            // The avatar loads through Glide with a circle transform and the default avatar as
            // placeholder and error image; an empty URL sets the default directly.
            if (!TextUtils.isEmpty(fRebellion.getUserAvator())) {
                GlideUtil.getGlid(context, fRebellion.getUserAvator())
                        .error(R.mipmap.icon_circle_avatar)
                        .placeholder(R.mipmap.icon_circle_avatar)
                        .transform(new GlideCircleTransform(context))
                        .into(avatar);
            } else {
                avatar.setImageResource(R.mipmap.icon_circle_avatar);
            }
            if (reward == 690) {
                tv_report.setVisibility(View.GONE);
            } else {
                tv_report.setVisibility(View.VISIBLE);
            }
            if (fRebellion.getIsV() == 1) {
                icon_v.setVisibility(View.VISIBLE);
            } else {
                icon_v.setVisibility(View.GONE);
            }
            // With reward 4 the note block is not touched at all, so re_tougao and div_view keep
            // their visibility from the previous bind. Otherwise a non-empty note shows re_tougao
            // and hides the divider, and an empty note does the reverse.
            if (reward != 4) {
                if (!TextUtils.isEmpty(fRebellion.getNote())) {
                    tv_comments_type_new.setText(fRebellion.getNote());
                    // Only mode 690 adds a start icon to the note; other modes set none here.
                    if (reward == 690) {
                        tv_comments_type_new.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.mipmap.tougao_icon_touxiang, 0, 0, 0);
                    }
                    re_tougao.setVisibility(View.VISIBLE);
                    div_view.setVisibility(View.GONE);
                } else {
                    re_tougao.setVisibility(View.GONE);
                    div_view.setVisibility(View.VISIBLE);
                }
            }
            int countCom = fRebellion.getCountComment();
            // Counts of 0 or less show the placeholder label instead of a number.
            if (countCom > 0) {
                tv_anchor_comment.setText(String.valueOf(countCom));
            } else {
                tv_anchor_comment.setText("评论");
            }

            int prize = fRebellion.getIsPrize();
            //判断是否为精选投稿
            if (prize == 1) {
                iv_reward.setVisibility(View.VISIBLE);
            } else {
                iv_reward.setVisibility(View.GONE);
            }
            //最多展示两条评论
            if ((fRebellion.getCommentList() != null) && ListUtils.isListValued(fRebellion.getCommentList())) {
                llComment.setVisibility(View.VISIBLE);
                llComment.removeAllViews();
                List<FComment> list = fRebellion.getCommentList();
                LayoutInflater inflater = LayoutInflater.from(context);
                // One comment gives one row, and two or more give rows for the first two only. For
                // example, five comments show list.get(0) and list.get(1).
                if (list.size() == 1) {
                    CustomFontTextView fontTextView = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                    FComment fComment = list.get(0);
                    // A reply uses the comment's prepared spanned text; a plain comment shows as
                    // nickname, colon, comment.
                    if (!TextUtils.isEmpty(fComment.getAnswerTo())) {
                        fontTextView.setText(fComment.getCommentSpanned());
                    } else {
                        fontTextView.setText(fComment.getNickName() + " : " + fComment.getComment());
                    }
                    llComment.addView(fontTextView);
                } else if (list.size() >= 2) {
                    for (int i = 0; i < 2; i++) {
                        CustomFontTextView fontTextView = (CustomFontTextView) inflater.inflate(R.layout.item_author_comment, null);
                        FComment fComment = list.get(i);
                        if (!TextUtils.isEmpty(fComment.getAnswerTo())) {
                            fontTextView.setText(fComment.getCommentSpanned());
                        } else {
                            fontTextView.setText(fComment.getNickName() + " : " + fComment.getComment());
                        }
                        llComment.addView(fontTextView);
                    }
                }
            } else {
                // Without a comment list the label keeps the comment count, or the placeholder
                // when the count is 0 or less.
                tv_anchor_comment.setText(countCom > 0 ? String.valueOf(countCom) : "评论");
                llComment.setVisibility(View.GONE);
            }

            // Not liked gives the normal icon and the unselected colour; liked gives the pressed
            // icon and the red main colour. Bounds are set to the drawable's minimum size before
            // it is passed to setDrawables.
            if (!fRebellion.getIsDigg()) {
                Drawable drawable = context.getResources().getDrawable(
                        R.mipmap.icon_compere_btn_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_anchor_up.setDrawables(drawable, null, null, null);
                tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorOpinionSelectNo));
            } else {
                Drawable drawable = context.getResources().getDrawable(
                        R.mipmap.icon_compere_btn_press);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_anchor_up.setDrawables(drawable, null, null, null);
                tv_anchor_up.setTextColor(context.getResources().getColor(R.color.colorTxRedMain_));
            }
            int countUp = fRebellion.getCountDigg();
            // A like count of 0 or less shows the placeholder label.
            if (countUp > 0) {
                tv_anchor_up.setText(String.valueOf(countUp));
            } else {
                tv_anchor_up.setText("点赞");
            }
            // Without a video, the media area follows the image count. One image shows in the
            // large frame, four fill the block, any other non-zero count uses the three-column
            // grid, and no images hides every media view.
            if (TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
                video_img.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                contentImage = fRebellion.getDiscloseImage();
                if (ListUtils.isListValued(contentImage)) {
                    if (contentImage.size() == 1) {
                        pic_list.setVisibility(View.GONE);
                        video_rl.setVisibility(View.VISIBLE);
                        video_img.setVisibility(View.VISIBLE);
                        four_ll.setVisibility(View.GONE);
                        // Loaded into imgTarget rather than straight into the view, so the max
                        // width measured from singleTemp applies.
                        GlideUtil.getGlideWith11DefNoFit(context, contentImage.get(0).getImageUrl()).into(imgTarget);
                    } else if (contentImage.size() == 4) {
                        pic_list.setVisibility(View.GONE);
                        video_rl.setVisibility(View.GONE);
                        four_ll.setVisibility(View.VISIBLE);
                        // The four images go to img1, img2, img4 and img5, and imgClick maps those
                        // views back to indexes 0 to 3. img3 and img6 are cleared so they show no
                        // image left from an earlier post.
                        GlideUtil.loadImgWith11Def(context, contentImage.get(0).getImageUrl(),img1);
                        GlideUtil.loadImgWith11Def(context, contentImage.get(1).getImageUrl(),img2);
                        GlideUtil.loadImgWith11Def(context, contentImage.get(2).getImageUrl(),img4);
                        GlideUtil.loadImgWith11Def(context, contentImage.get(3).getImageUrl(),img5);
                        img3.setImageDrawable(null);
                        img6.setImageDrawable(null);
                    } else {
                        // The grid is set up before the list is made visible.
                        initView(contentImage);
                        pic_list.setVisibility(View.VISIBLE);
                        video_rl.setVisibility(View.GONE);
                        four_ll.setVisibility(View.GONE);
                    }
                } else {
                    pic_list.setVisibility(View.GONE);
                    video_rl.setVisibility(View.GONE);
                    four_ll.setVisibility(View.GONE);
                }
            } else {
                // With a video, only the cover image and play button show; the cover URL comes
                // from getCoverImage, not from the image list.
                pic_list.setVisibility(View.GONE);
                video_img.setVisibility(View.VISIBLE);
                video_rl.setVisibility(View.VISIBLE);
                play.setVisibility(View.VISIBLE);
                four_ll.setVisibility(View.GONE);
                String url = fRebellion.getCoverImage();
                GlideUtil.getGlideWith11DefNoFit(context, url).into(imgTarget);
            }
            // The operation row is hidden only in mode 690.
            mOperationLayout.setVisibility(reward != 690 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * All four views pass the click to the adapter callback with itemView, the clicked view and
     * the adapter position; nothing happens when no callback is set.
     */
    @OnClick({R.id.item_rebllion_video_play, R.id.li_doup, R.id.tv_anchor_comment,R.id.tv_report})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.item_rebllion_video_play:
            case R.id.li_doup:
            case R.id.tv_anchor_comment:
                if (null != internalClick) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
                break;
            case R.id.tv_report:
                if(null!=internalClick) {
                    internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
                }
        }
    }

    @OnClick({R.id.item_rebllion_video_img, R.id.item_rebllion_video_fl})
    public void onlyImgClick(View view) {
        // Preview opens only for image posts. It returns when no post is bound, when the post has
        // a video, or when the first image is missing or has an empty URL.
        if (null == fRebellion || !TextUtils.isEmpty(fRebellion.getDiscloseVideo()) || null == fRebellion.getDiscloseImage()
                || 0 == fRebellion.getDiscloseImage().size() ||
                null == fRebellion.getDiscloseImage().get(0) || TextUtils.isEmpty(fRebellion.getDiscloseImage().get(0).getImageUrl())) {
            return;
        }
        // Only the first image is previewed, its path joined onto the base URL by
        // UrlUtils.linkUrls.
        String url = UrlUtils.linkUrls("http://file.example/"
                , fRebellion.getDiscloseImage().get(0).getImageUrl());
        // The type is chosen by extension: "a/b.GIF" ends with .GIF and gives image/gif, while
        // "a/b.jpg" gives image.
        String type = (url.endsWith(".gif") || url.endsWith(".GIF")) ? "image/gif" : "image";
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        intent.putExtra("type", 1);
        List<LocalMedia> medias = new ArrayList<>();
        // The preview screen gets a one-item list, opened at position 0 with type extra 1.
        LocalMedia media = new LocalMedia(url, "", type);
        medias.add(media);
        intent.putExtra("previewSelectList", (Serializable) medias);
        intent.putExtra("position", 0);
        context.startActivity(intent);
    }

    private void initView(List<ImageUr> imgs) {
        // A new three-column GridLayoutManager is made on every call, while the adapter is created
        // once and afterwards only given new data.
        manager = new GridLayoutManager(context, 3);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        pic_list.setItemAnimator(animator);
        pic_list.setLayoutManager(manager);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        pic_list.setHasFixedSize(true);
        // Nested scrolling is off, so the grid takes no part in nested scrolling with the
        // enclosing list.
        pic_list.setNestedScrollingEnabled(false);
        if (adapter == null) {
            adapter = new PicAdapter(context, imgs);
        } else {
            adapter.setData(imgs);
        }
        pic_list.setAdapter(adapter);
    }

    @OnClick({R.id.item_rebllion_pic_img1,
            R.id.item_rebllion_pic_img2,
            R.id.item_rebllion_pic_img4,
            R.id.item_rebllion_pic_img5})
    public void imgClick(View view) {
        // Maps each block view to its index in contentImage: img1 is 0, img2 is 1, img4 is 2 and
        // img5 is 3.
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        switch (view.getId()) {
            case R.id.item_rebllion_pic_img1:
                intent.putExtra("position", 0);
                break;
            case R.id.item_rebllion_pic_img2:
                intent.putExtra("position", 1);
                break;
            case R.id.item_rebllion_pic_img4:
                intent.putExtra("position", 2);
                break;
            case R.id.item_rebllion_pic_img5:
                intent.putExtra("position", 3);
                break;
        }
        List<LocalMedia> medias = new ArrayList<>();
        // The preview list holds all of contentImage. Each path is the base URL and the image URL
        // joined by plain concatenation, unlike the linkUrls join in onlyImgClick.
        for (ImageUr url : contentImage) {
            LocalMedia media = new LocalMedia();
            media.setPath("http://file.example/" + url.getImageUrl());
            medias.add(media);
        }
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) medias);
        context.startActivity(intent);
    }
}
