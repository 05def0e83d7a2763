/*
 * Binds an ADynamicsItem as one entry of a vertical time line. setItemMode trims the line above
 * the first entry and below the last, and setData fills the time, the text and one of two picture
 * layouts. The ButterKnife annotations bind the views and route taps. The play button and a video
 * cover go to the video player screen, while picture taps become an index into the item's images,
 * handed to the inherited listener. The bound item is kept in a field for those click handlers.
 */
package com.tornerex.dongqu.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.utils.DateUtils;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.beans.ADynamicsItem;
import com.tornerex.dongqu.beans.ImageUr;
import com.tornerex.dongqu.ui.utils.GlideUtil;
import com.tornerex.dongqu.ui.utils.SkipUtil;

import java.util.List;

/**
 * One post of a live room's timeline: its time on the time line, its text, and one picture (or a
 * video's cover) or a grid of up to nine pictures; a picture tapped goes to the image listener, a
 * video plays.
 */
public class LiveRoomDynamicHolder extends BaseAbsHolder<ADynamicsItem> {

    @BindView(R.id.item_live_room_time)
    protected CustomFontTextView time;
    @BindView(R.id.item_live_room_content)
    protected CustomFontTextView content;
    @BindView(R.id.item_live_room_dv_top)
    protected View up;
    @BindView(R.id.item_live_room_divider)
    protected View top;
    @BindView(R.id.item_live_room_dv_bottom)
    protected View bottom;
    @BindView(R.id.item_live_room_imgs_list)
    protected ViewGroup imgListLay;
    @BindView(R.id.item_live_room_imgs)
    protected ViewGroup imgLay;
    @BindView(R.id.item_live_room_imgs1)
    protected ViewGroup imgLay1;
    @BindView(R.id.item_live_room_imgs2)
    protected ViewGroup imgLay2;
    @BindView(R.id.item_live_room_play)
    protected ImageView playBtn;
    @BindView(R.id.item_live_room_img1)
    protected ImageView img1;
    @BindView(R.id.item_live_room_img2)
    protected ImageView img2;
    @BindView(R.id.item_live_room_img3)
    protected ImageView img3;
    @BindView(R.id.item_live_room_img4)
    protected ImageView img4;
    @BindView(R.id.item_live_room_img5)
    protected ImageView img5;
    @BindView(R.id.item_live_room_img6)
    protected ImageView img6;
    @BindView(R.id.item_live_room_img7)
    protected ImageView img7;
    @BindView(R.id.item_live_room_img8)
    protected ImageView img8;
    @BindView(R.id.item_live_room_img9)
    protected ImageView img9;
    @BindView(R.id.iv_item_live_room_single)
    protected ImageView ivSingle;

    private ADynamicsItem item;

    public LiveRoomDynamicHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setItemMode(int mode) {
        // The top segment turns INVISIBLE rather than GONE, so the first entry keeps its spacing.
        // The bottom segment is removed outright on the last entry.
        up.setVisibility(mode == ITEMMODE_FIRST || mode == ITEMMODE_SINGLE ? View.INVISIBLE : View.VISIBLE);
        bottom.setVisibility(mode == ITEMMODE_LAST || mode == ITEMMODE_SINGLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setData(ADynamicsItem data) {
        item = data;
        time.setText(TextUtils.isEmpty(data.getPubTime()) ? "" : DateUtils.formatDate(DateUtils.getDataDate(data), "MM-dd HH:mm"));
        content.setText(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent());
        // imgLay2 is hidden on every bind and never shown here.
        imgLay2.setVisibility(View.GONE);
        List<ImageUr> images = data.getImages();
        int count = images == null ? 0 : images.size();
        // A video URL wins over pictures: its cover goes in the single view, along with the play
        // button.
        boolean video = !TextUtils.isEmpty(data.getVideoUrl());
        // With no video and no images, the whole picture area goes. One image uses the single
        // view; two or more use the grid.
        imgListLay.setVisibility(video || count > 0 ? View.VISIBLE : View.GONE);
        imgLay.setVisibility(video || count == 1 ? View.VISIBLE : View.GONE);
        imgLay1.setVisibility(!video && count > 1 ? View.VISIBLE : View.GONE);
        playBtn.setVisibility(video ? View.VISIBLE : View.GONE);
        // With neither a video nor images, the grid branch still runs with count 0. It hides every
        // cell without reading the null or empty list.
        if (video) {
            load(data.getCoverImage(), ivSingle);
        } else if (count == 1) {
            load(images.get(0).getImageUrl(), ivSingle);
        } else {
            // Only the first nine images show. Cells past count are INVISIBLE so their row keeps
            // its width, and the second and third rows are dropped when empty. For 5 images, img1
            // to img5 show, img6 keeps its space, the second row stays and the third goes.
            ImageView[] grid = {img1, img2, img3, img4, img5, img6, img7, img8, img9};
            for (int i = 0; i < grid.length; i++) {
                grid[i].setVisibility(i < count ? View.VISIBLE : View.INVISIBLE);
                if (i < count) {
                    load(images.get(i).getImageUrl(), grid[i]);
                }
            }
            ((View) img4.getParent()).setVisibility(count > 3 ? View.VISIBLE : View.GONE);
            ((View) img7.getParent()).setVisibility(count > 6 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Empty URLs are skipped.
     */
    private void load(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtil.getGlideWithLarge169DefNotFit(context, url).into(view);
        }
    }

    @OnClick(R.id.item_live_room_play)
    public void playCLick(View v) {
        // Opens the player only when the item has a video and the context is an Activity. The
        // adapter position and the cover are passed along with the address.
        if (item != null && !TextUtils.isEmpty(item.getVideoUrl()) && context instanceof Activity) {
            SkipUtil.skipToVideoPlayWithCover((Activity) context, item.getVideoUrl(), 0, getAdapterPosition(), item.getCoverImage());
        }
    }

    @OnClick(R.id.iv_item_live_room_single)
    public void singleClick(View v) {
        // The single view holds either a video cover or the lone picture, so a tap either plays
        // the video or previews picture 0.
        if (item != null && !TextUtils.isEmpty(item.getVideoUrl())) {
            playCLick(v);
        } else {
            showImage(0);
        }
    }

    @OnClick({R.id.item_live_room_img1, R.id.item_live_room_img2, R.id.item_live_room_img3})
    public void imgClick1(View v) {
        // The three cells of the first row map to images 0 to 2.
        showImage(v == img1 ? 0 : v == img2 ? 1 : 2);
    }

    @OnClick({R.id.item_live_room_img4, R.id.item_live_room_img5, R.id.item_live_room_img6})
    public void imgClick2(View v) {
        // The second row maps to images 3 to 5.
        showImage(v == img4 ? 3 : v == img5 ? 4 : 5);
    }

    @OnClick({R.id.item_live_room_img7, R.id.item_live_room_img8, R.id.item_live_room_img9, R.id.iv_item_live_room_only})
    public void imgClick3(View v) {
        // The third row maps to images 6 to 8, and iv_item_live_room_only falls to index 0.
        showImage(v == img7 ? 6 : v == img8 ? 7 : v == img9 ? 8 : 0);
    }

    private void showImage(int index) {
        // The tap is ignored when the index is past the end of the list, or when the listener or
        // the list is missing.
        if (listener != null && item != null && item.getImages() != null && index < item.getImages().size()) {
            listener.onClick(item.getImages().get(index).getImageUrl());
        }
    }
}
