/*
 * Binds an FRebellion into a post row: the author and avatar, relative time, type, colored topic
 * and text, location, note, comment and like counts, and one media layout. setData stores the post
 * in fRebellion, which the click methods read afterwards. A tap on the whole row and itemClick
 * both report through the inherited internalClick. Picture taps open the picture preview activity
 * with every picture of the post. RebllionPicHolder calls super.setData first and adds its
 * comments after it.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.TextViewExpandableAnimation;
import com.ruihang.generalibrary.utils.DateUtils;
import com.ruihang.generalibrary.utils.ListUtils;
import com.ruihang.generalibrary.utils.UrlUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.FRebellion;
import com.tornerex.dongqu.beans.ImageUr;
import com.tornerex.dongqu.ui.adapter.PicAdapter;
import com.tornerex.dongqu.ui.util.IListShowData;
import com.tornerex.dongqu.ui.utils.GlideCircleTransform;
import com.tornerex.dongqu.ui.utils.GlideUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post row of the report lists (ApplyHolder, ReportHolder, RebllionPicHolder): author, type,
 * text, note, pictures or video, likes. A tap on the row asks for the post's comments (as a click on
 * tv_anchor_comment); the play button and the like go to the row's internal click.
 */
public class RebllionRowHolder extends BaseRebllionHolder {

    protected CustomEXImageView avatar;
    protected CustomFontTextView userName;
    protected CustomFontTextView time;
    protected CustomFontTextView type;
    protected TextViewExpandableAnimation content;
    protected CustomFontTextView address;
    protected RecyclerView pic_list;
    protected ImageView video_img;
    protected ImageView play;
    protected View singleTemp;
    protected ViewGroup video_rl;
    protected ViewGroup four_ll;
    protected CustomEXImageView img1;
    protected CustomEXImageView img2;
    protected CustomEXImageView img3;
    protected CustomEXImageView img4;
    protected CustomEXImageView img5;
    protected CustomEXImageView img6;
    public CustomFontTextView tv_anchor_up;
    protected CustomFontTextView tv_comments_type;

    protected FRebellion fRebellion;
    private PicAdapter picAdapter;

    public RebllionRowHolder(Context context, View itemView) {
        super(context, itemView);
        // A tap anywhere on the row is reported as if tv_anchor_comment had been clicked. Nothing
        // happens without a listener, or when that view is not in the layout.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View comment = RebllionRowHolder.this.itemView.findViewById(R.id.tv_anchor_comment);
                if (internalClick != null && comment != null) {
                    internalClick.onItemInternalClick(RebllionRowHolder.this.itemView, comment, getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void setData(IListShowData data) {
        // Data of another type is ignored, and the row keeps whatever it showed before.
        if (!(data instanceof FRebellion)) {
            return;
        }
        fRebellion = (FRebellion) data;
        userName.setText(TextUtils.isEmpty(fRebellion.getUserName()) ? "" : fRebellion.getUserName());
        // Shows elapsed time through DateUtils.timeAgo instead of a date.
        time.setText(TextUtils.isEmpty(fRebellion.getPubTime()) ? "" : DateUtils.timeAgo(DateUtils.getDataDate(fRebellion)));
        type.setText(FRebellion.getTypeStrRes(fRebellion.getDiscloseType()));
        if (!TextUtils.isEmpty(fRebellion.getUserAvator())) {
            // The avatar is cropped to a circle. The round placeholder shows on a load error or
            // when there is no URL.
            GlideUtil.getGlid(context, fRebellion.getUserAvator()).error(R.mipmap.icon_circle_avatar)
                    .transform(new GlideCircleTransform(context)).into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.icon_circle_avatar);
        }
        // The topic comes first in red, then the text in dark grey, built as HTML font tags. A
        // missing part becomes empty.
        content.setText(Html.fromHtml("<font color=\"#E93D34\">" + (TextUtils.isEmpty(fRebellion.getTopic()) ? "" : fRebellion.getTopic())
                + "</font><font color=\"#222222\">" + (TextUtils.isEmpty(fRebellion.getDiscloseText()) ? "" : fRebellion.getDiscloseText()) + "</font>"));
        address.setText(TextUtils.isEmpty(fRebellion.getLocation()) ? "" : fRebellion.getLocation());
        address.setVisibility(TextUtils.isEmpty(fRebellion.getLocation()) ? View.GONE : View.VISIBLE);
        tv_comments_type.setText(TextUtils.isEmpty(fRebellion.getNote()) ? "" : fRebellion.getNote());
        tv_comments_type.setVisibility(TextUtils.isEmpty(fRebellion.getNote()) ? View.GONE : View.VISIBLE);
        // Layouts without a comment counter skip it. A zero count shows the word 评论 instead of 0.
        TextView comment = (TextView) itemView.findViewById(R.id.tv_anchor_comment);
        if (comment != null) {
            comment.setText(fRebellion.getCountComment() > 0 ? String.valueOf(fRebellion.getCountComment()) : "评论");
        }
        showUp();
        showMedia();
    }

    private void showUp() {
        // The pressed or normal icon, and the red or grey color, follow getIsDigg. A zero like
        // count shows 点赞.
        boolean digg = fRebellion.getIsDigg();
        Drawable drawable = context.getResources().getDrawable(digg ? R.mipmap.icon_compere_btn_press : R.mipmap.icon_compere_btn_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_anchor_up.setDrawables(drawable, null, null, null);
        tv_anchor_up.setTextColor(context.getResources().getColor(digg ? R.color.colorTxRedMain_ : R.color.colorOpinionSelectNo));
        tv_anchor_up.setText(fRebellion.getCountDigg() > 0 ? String.valueOf(fRebellion.getCountDigg()) : "点赞");
    }

    /** A video shows its cover and play button; one picture the wide view; four a 2x2 block; more a grid. */
    private void showMedia() {
        List<ImageUr> images = fRebellion.getDiscloseImage();
        // All layouts are hidden first, so a recycled row shows only the one chosen below. No
        // video and no pictures leaves all of them hidden.
        pic_list.setVisibility(View.GONE);
        four_ll.setVisibility(View.GONE);
        video_rl.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        // A video wins over pictures. Without a cover, the previous cover is cleared.
        if (!TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
            video_rl.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(fRebellion.getCoverImage())) {
                GlideUtil.getGlideWithLarge169Def(context, fRebellion.getCoverImage()).into(video_img);
            } else {
                video_img.setImageDrawable(null);
            }
        } else if (ListUtils.isListValued(images) && images.size() == 1) {
            video_rl.setVisibility(View.VISIBLE);
            GlideUtil.getGlideWithLarge169Def(context, images.get(0).getImageUrl()).into(video_img);
        } else if (ListUtils.isListValued(images) && images.size() == 4) {
            four_ll.setVisibility(View.VISIBLE);
            CustomEXImageView[] cells = {img1, img2, img4, img5};
            for (int i = 0; i < 4; i++) {
                GlideUtil.loadImgWith11Def(context, images.get(i).getImageUrl(), cells[i]);
            }
            img3.setImageDrawable(null);
            img6.setImageDrawable(null);
        } else if (ListUtils.isListValued(images)) {
            pic_list.setVisibility(View.VISIBLE);
            // A new GridLayoutManager is set on every bind that reaches this case.
            pic_list.setLayoutManager(new GridLayoutManager(context, 3));
            pic_list.setNestedScrollingEnabled(false);
            if (picAdapter == null) {
                picAdapter = new PicAdapter(context, images);
            } else {
                picAdapter.setData(images);
            }
            pic_list.setAdapter(picAdapter);
        }
    }

    /**
     * Reports the clicked view together with the row and its position.
     */
    public void itemClick(View view) {
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, view, getAdapterPosition());
        }
    }

    /** The cover plays the video; a lone picture opens in the preview. */
    public void onlyImgClick(View view) {
        // Before any post is bound, there is nothing to open.
        if (fRebellion == null) {
            return;
        }
        if (!TextUtils.isEmpty(fRebellion.getDiscloseVideo())) {
            // A tap on a video's cover counts as a tap on play.
            itemClick(play);
        } else if (ListUtils.isListValued(fRebellion.getDiscloseImage())) {
            preview(0);
        }
    }

    /** img1, img2, img4 and img5 of the four-picture block are pictures 0 to 3. */
    public void imgClick(View view) {
        // Any id other than img1, img2 or img4 maps to picture 3, which img5 shows.
        int id = view.getId();
        preview(id == R.id.item_rebllion_pic_img1 ? 0 : id == R.id.item_rebllion_pic_img2 ? 1
                : id == R.id.item_rebllion_pic_img4 ? 2 : 3);
    }

    private void preview(int position) {
        if (fRebellion == null || !ListUtils.isListValued(fRebellion.getDiscloseImage())) {
            return;
        }
        // Every picture of the post goes into the preview list, each path being the image URL
        // joined onto a fixed file host. position picks the picture shown first.
        List<LocalMedia> medias = new ArrayList<>();
        for (ImageUr image : fRebellion.getDiscloseImage()) {
            LocalMedia media = new LocalMedia();
            media.setPath(UrlUtils.linkUrls("http://file.media.example/", image.getImageUrl()));
            medias.add(media);
        }
        Intent intent = new Intent(context, PictureExternalPreviewActivity.class);
        // The list is passed as a Serializable under previewSelectList, along with type 1 and the
        // start position.
        intent.putExtra("type", 1);
        intent.putExtra("previewSelectList", (Serializable) medias);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
